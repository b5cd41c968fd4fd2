@file:JvmName("UtilsKt")

package cn.garbevel.syyapp.publish.presentation.edit.photo

import android.app.Dialog
import androidx.fragment.app.Fragment
import cn.garbevel.library.net_lib.utils.etag.showConfirmDialog

/**
 * Asks whether to keep the edit before leaving: "保留并退出" runs onSaveAndExit, "不保留" onExitDirectly,
 * and cancelling the dialog onCancel.
 */
fun Fragment.saveIfSavePostWhenExit(
    onSaveAndExit: () -> Unit,
    onExitDirectly: () -> Unit,
    onCancel: () -> Unit
): Dialog? {
    return showConfirmDialog {
        title = "保留此次编辑吗？"
        message = "保留你的编辑，方便之后继续操作"
        positiveText = "保留并退出"
        negativeText = "不保留"
        setOnConfirm {
            onSaveAndExit()
        }
        setOnCancel {
            onExitDirectly()
        }
    }.apply {
        // Back or a touch outside cancels the dialog.
        setOnCancelListener { onCancel() }
    }
}
