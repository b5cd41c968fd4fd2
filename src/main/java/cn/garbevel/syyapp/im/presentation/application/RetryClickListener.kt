/*
 * Re-runs the fragment's changeAccept on each tap of the view it is attached to.
 */
package cn.garbevel.syyapp.im.presentation.application

import android.view.View

internal class RetryClickListener(val fragment: IMAcceptFriendApplicationFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.changeAccept()
    }

}
