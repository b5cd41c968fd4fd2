package cn.garbevel.syyapp.main.presentation.activity.publish

import android.app.AlertDialog
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.app.base.widget.dialog.DialogBuilder

/** Asks, on leaving the editor with content, whether to keep the activity being written. */
internal fun Fragment.saveIfSaveActivityWhenExit(onSaveAndExit: () -> Unit, onExitDirectly: () -> Unit): Dialog {
    val builder = DialogBuilder(requireContext()).also(SaveActivityExitDialogBuilder(onSaveAndExit, onExitDirectly))
    return AlertDialog.Builder(requireContext())
        .setTitle(builder.title)
        .setMessage(builder.message)
        .setPositiveButton(builder.confirmText) { _, _ -> builder.onConfirm?.invoke() }
        .setNeutralButton(builder.neutralText) { _, _ -> builder.onNeutral?.invoke() }
        .setNegativeButton(builder.cancelText) { _, _ -> builder.onCancel?.invoke() }
        .show()
}
