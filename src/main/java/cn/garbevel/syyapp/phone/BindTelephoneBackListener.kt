/*
 * Top-left back click handler: records the tracking event first, then hands control to the
 * fragment's own back handling.
 */
package cn.garbevel.syyapp.phone

import android.view.View
import cn.garbevel.syyapp.phone.track.BindTracker

class BindTelephoneBackListener(private val fragment: BindTelephoneFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        BindTracker.trackButtonClick("phoneNoBindingPage", "top_left_back")
        fragment.handleBackPress()
    }

}
