/*
 * Replaces the header labels in place with the dialog's selection and redraws them; postId is not
 * used.
 */
package cn.garbevel.syyapp.publish.presentation.mix

import com.app.base.data.api.StickLabel

/** 标签对话框回调：保存选中标签到 ViewModel 并刷新标签列表。 */
internal class LabelSelectionCallback(private val action: LabelEntryClickAction) :
  Function2<List<StickLabel>, String, Unit> {
  override fun invoke(tagLabels: List<StickLabel>, postId: String) {
    // If labels is null, both list calls are skipped, but showLabels still receives the new
    // selection.
    action.fragment.dataViewModel.headerData.labels?.clear()
    action.fragment.dataViewModel.headerData.labels?.addAll(tagLabels)
    action.fragment.showLabels(tagLabels)
  }
}
