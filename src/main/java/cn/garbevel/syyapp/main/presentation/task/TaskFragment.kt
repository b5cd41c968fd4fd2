/*
 * Base for task screens: it calls setOpenCollect(false) after the base onCreate, and is open for
 * subclassing.
 */
package cn.garbevel.syyapp.main.presentation.task

import android.os.Bundle

import com.android.base.app.fragment.BaseFragment

open
class TaskFragment : BaseFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setOpenCollect(false)
    }

}
