/*
 * Back-button handler that pops the top entry from the host activity's fragment back stack;
 * requireActivity throws if the fragment is detached.
 */
package cn.garbevel.syyapp.main.presentation.mygroup

import android.view.View

internal class ManagedGroupBackListener(private val fragment: MyManagedGroupFragment) : View.OnClickListener {

    override fun onClick(v: View) = fragment.requireActivity().supportFragmentManager.popBackStack()

}
