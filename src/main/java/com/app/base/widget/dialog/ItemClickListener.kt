/*
 * Handles an item click in a list dialog. It dismisses the dialog first, then passes the selected
 * index and its entry in items to onItemSelected, if one is set.
 */
package com.app.base.widget.dialog

import android.view.View

internal class ItemClickListener(
    private val dialog: ListDialog,
    private val params: ListDialogParams,
    private val items: Array<CharSequence>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        ListDialog.dismissDialog(dialog, params)
        params.onItemSelected?.invoke(
            ListDialog.getSelectedIndex(dialog),
            items[ListDialog.getSelectedIndex(dialog)]
        )
    }
}
