/*
 * Asks whether to keep the current edit before leaving the screen.
 */
@file:JvmName("UtilsKt")

package cn.garbevel.syyapp.publish.presentation.edit

import android.app.Dialog

import androidx.fragment.app.Fragment

import com.app.base.widget.dialog.DialogManager
import com.app.base.widget.dialog.MoreItemDialogBuilder

/**
 * Item 1 runs onSaveAndExit and item 2 runs onExitDirectly; the Dialog is returned so the caller
 * can hold on to it or dismiss it.
 */
fun Fragment.saveIfSavePostWhenExit(onSaveAndExit: () -> Unit, onExitDirectly: () -> Unit): Dialog {
    return DialogManager.showMoreItemDialog(this) {
        setTitleText("保留此次编辑吗？")
        setContentText("保留你的编辑，方便之后继续操作")
        setItem1Text("保留并退出")
        setItem2Text("不保留")
        setItem1Listener {
            onSaveAndExit()
        }
        setItem2Listener {
            onExitDirectly()
        }
    }
}
