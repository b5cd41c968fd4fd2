/*
 * Opens the label dialog for the group stored in the view model's header data.
 * LabelSelectionCallback receives the result and reaches the fragment through this action's public
 * field.
 */
package cn.garbevel.syyapp.publish.presentation.mix

import android.view.View

import com.android.sdk.mediaselector.common.JavaDoubleClickUtils
import com.app.base.data.api.SimpleGroupInfo
import com.app.base.data.api.toRole

/** 标签入口点击：显示标签选择对话框。 */
internal class LabelEntryClickAction(val fragment: MixPublishFragment) :
  Function1<View, Unit> {
  override fun invoke(view: View) {
    // Rapid repeat taps are dropped here.
    if (JavaDoubleClickUtils.isDoubleClickCheck()) return
    // Without group info there is nothing to build SimpleGroupInfo from, so the click ends
    // silently.
    val simple =
      fragment.dataViewModel.headerData.groupInfo?.let {
        SimpleGroupInfo(
          id = it.id,
          role = toRole(it.role),
        )
      } ?: return
    // The current labels go to the dialog, or an empty list when they are null; group tag clicks
    // are ignored.
    fragment.labelDialogManager.showAppLabelDialog(
      "",
      simple,
      "producePage",
      fragment.dataViewModel.headerData.labels ?: emptyList(),
      fragment,
      GroupTagNoOpAction,
      LabelSelectionCallback(this),
    )
  }
}
