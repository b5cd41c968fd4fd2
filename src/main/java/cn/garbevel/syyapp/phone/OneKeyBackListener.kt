/*
 * Routes back-button clicks to the one-key bind fragment's back handling.
 */
package cn.garbevel.syyapp.phone

import android.view.View

class OneKeyBackListener(private val fragment: OneKeyBindFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.handleBackPress()
    }
}
