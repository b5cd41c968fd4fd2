/*
 * Calls the imported refresh extension on the fragment whenever the view this listener is set on
 * is clicked.
 */
package cn.garbevel.syyapp.edu.presentation.homework

import android.view.View
import cn.garbevel.library.net_lib.utils.etag.refresh

/**
 *description：刷新点击监听类
 */
class RefreshClickListener(private val fragment: HomeworkListFragment) :
    View.OnClickListener {
    override fun onClick(view: View) {
        fragment.refresh()
    }
}
