/*
 * Carries the callbacks that DoubleClickListener invokes once its click-counting delay ends.
 */
package app.ui.clicks

import android.view.View

class SingleAndDoubleClickListener(
    val onDoubleClick: (v: View) -> Unit,
    val onSingleClick: ((v: View) -> Unit)?
) :DoubleClickListener() {

}
