/*
 * Shared stateless click listener whose click has no effect.
 */
package cn.garbevel.syyapp.main.widget.dialog

import android.view.View

object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View?) {

    }
}
