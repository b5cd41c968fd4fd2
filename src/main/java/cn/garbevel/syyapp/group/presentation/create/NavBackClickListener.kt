/*
 * Sends navigation-bar back clicks to the fragment's popBackOrFinish.
 */
package cn.garbevel.syyapp.group.presentation.create

import android.view.View

internal class NavBackClickListener(
    private val fragment: GroupCreateFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.popBackOrFinish()
    }
}
