/*
 * Installs a click listener on a view that dispatches double clicks and, optionally, single
 * clicks.
 */
package app.ui.clicks

import android.view.View

fun View.setOnDoubleClickListener(onSingleClicked: ((v: View) -> Unit)? = null
                                  ,onDoubleClicked: (v: View) -> Unit) {
    this.setOnClickListener(SingleAndDoubleClickListener(onDoubleClicked, onSingleClicked))
}
