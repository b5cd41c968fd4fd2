/*
 * Dialog builder carrying a group's info and an action callback, both null until set;
 * ForwardClickListener runs the callback.
 */
package cn.garbevel.syyapp.group.presentation.widget

import android.content.Context
import com.app.base.data.models.GroupInfo
import com.app.base.widget.dialog.AppDialogBuilder

/**
 *    desc   : 持有群聊信息和回调的dialog
 */
class GroupInfoDialog(context: Context) : AppDialogBuilder(context) {
    var groupInfo: GroupInfo? = null
    var onAction: (() -> Unit)? = null
}
