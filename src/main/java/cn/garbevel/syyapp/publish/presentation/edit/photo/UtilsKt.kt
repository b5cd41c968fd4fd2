@file:JvmName("UtilsKt")

package cn.garbevel.syyapp.publish.presentation.edit.photo

import android.app.Dialog
import androidx.fragment.app.Fragment
import cn.garbevel.library.net_lib.utils.etag.showConfirmDialog

/**
 * Asks whether to keep the edit before leaving. Each button, and cancelling the dialog, is wired
 * to one of the three callbacks.
 */
fun Fragment.saveIfSavePostWhenExit(
    onSaveAndExit: () -> Unit,
    onExitDirectly: () -> Unit,
    onCancel: () -> Unit
): Dialog? {
    return showConfirmDialog {
        title = "保留此次编辑吗？"
        message = "保留你的编辑，方便之后继续操作"
        confirmText = "保留并退出"
        neutralText = "不保留"
        setOnNeutral {
            onSaveAndExit()
        }
        setOnConfirm {
            onExitDirectly()
        }
        setOnCancel {
            onCancel()
        }
    }
}
