/*
 * Sends every click to the MemberSearchFragment's handleBackPress, whichever view was clicked.
 */
package cn.garbevel.syyapp.group.presentation.memberlist

import android.view.View

internal class MemberSearchBackClickListener(private val fragment: MemberSearchFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.handleBackPress()
    }
}
