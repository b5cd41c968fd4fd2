/*
 * Offers a click handler that ignores its view and does nothing.
 */
package cn.garbevel.syyapp.main.presentation.comment

import android.view.View

object NoOpClickListener {
    fun noOpClick(v: View) {}
}
