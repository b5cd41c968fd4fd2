package com.app.base.widget.dialog

import android.app.Dialog
import android.content.Context
import androidx.fragment.app.Fragment

/**
 * The confirm dialog under the names some screens call; see [DialogManager].
 */
object DialogUtils {

    fun showConfirmDialog(host: Context, block: ConfirmDialogBuilder.() -> Unit): Dialog? =
        DialogManager.showConfirmDialog(host, block)

    fun showConfirmDialog(host: Fragment, block: ConfirmDialogBuilder.() -> Unit): Dialog? =
        DialogManager.showConfirmDialog(host, block)

    fun showDialog(host: Context, block: ConfirmDialogBuilder.() -> Unit): Dialog = DialogManager.showConfirmDialog(host, block)

    fun showDialog(host: Fragment, block: ConfirmDialogBuilder.() -> Unit): Dialog = DialogManager.showConfirmDialog(host, block)
}
