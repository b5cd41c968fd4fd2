package cn.garbevel.syyapp.main.presentation.activity

import android.text.SpannableStringBuilder

import cn.garbevel.syyapp.home.R

import com.app.base.widget.dialog.MessageDialog
import com.blankj.utilcode.util.ColorUtils

/**
 * Sets up the confirm dialog; msg is the styled prompt built by SuperGroupMemberStateCallback.
 */
internal class JoinSuperGroupDialogSetup(val outer: SuperGroupMemberStateCallback, private val msg: SpannableStringBuilder) : Function1<MessageDialog, Unit> {
    override fun invoke(dialog: MessageDialog) {
        dialog.setTitle("提示");
        dialog.setContentText(msg);
        dialog.setNegativeText("取消");
        val cancelAction = DismissDialogAction;
        // Cancel only runs the shared dismissAction; confirm alone starts the join via
        // JoinSuperGroupConfirmAction.
        dialog.setOnCancel(cancelAction);
        dialog.setPositiveText("申请");
        val positiveColor = ColorUtils.getColor(R.color.app_main_b1)
        dialog.setPositiveColor(positiveColor);
        dialog.setOnConfirm(JoinSuperGroupConfirmAction(this));
    }
}
