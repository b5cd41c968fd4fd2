/*
 * Pops the host activity's fragment back stack when the owner-transfer back view is clicked.
 */
package cn.garbevel.syyapp.group.presentation.memberlist

import android.view.View

/**
 * 群主转让页面返回
 */
internal class ChangeOwnerBackClickListener(val fragment: GroupChangeOwnerFragment) : View.OnClickListener {
    override fun onClick(v: View) = fragment.requireActivity().supportFragmentManager.popBackStack()
}
