/*
 * Dismisses the more-items dialog on click, then runs its optional onItemClick callback if one is
 * set.
 */
package com.app.base.widget.dialog

import android.view.View

internal class MoreItemCancelClickListener(private val dialog: AppMoreItemDialog) : View.OnClickListener {

    override fun onClick(view: View) {
        dialog.dismiss()
        dialog.dialogClickListener.onItemClick?.invoke()
    }
}
