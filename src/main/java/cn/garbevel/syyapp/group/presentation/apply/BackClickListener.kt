/*
 * Forwards each click on the view it is attached to into the fragment's handleBackPress.
 */
package cn.garbevel.syyapp.group.presentation.apply

import android.view.View

internal class BackClickListener(private val fragment: GroupApplyMyFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.handleBackPress()
    }
}
