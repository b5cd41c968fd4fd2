/*
 * Holds the state a confirm dialog is built from: a lifecycle owner, title, message, button text,
 * a mandatory flag that defaults to true, and a confirm callback.
 */
package cn.garbevel.syyapp.group.presentation.widget

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.app.base.widget.dialog.AppDialogBuilder

class ConfirmDialog(context: Context) : AppDialogBuilder(context) {
    var lifecycleOwner: LifecycleOwner? = null
    var title: String = ""
    var message: String = ""
    var buttonText: String = ""
    var isMandatory: Boolean = true
    var onConfirm: (() -> Unit)? = null
}
