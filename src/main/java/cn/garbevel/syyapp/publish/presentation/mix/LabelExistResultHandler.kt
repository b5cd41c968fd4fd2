/*
 * Applies the outcome of a label-existence check. It can reset the label view first, then shows
 * the clLabels container when result is true and hides it otherwise.
 */
package cn.garbevel.syyapp.publish.presentation.mix

import cn.garbevel.syyapp.publish.R

import com.android.base.utils.android.views.ViewUtils
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout

/** 标签检查结果回调：根据是否存在标签显示/隐藏 clLabels 并可选重置。 */
internal class LabelExistResultHandler(
  private val fragment: MixPublishFragment,
  private val reset: Boolean,
) : Function1<Boolean, Unit> {
  override fun invoke(result: Boolean) {
    // The reset runs before the visibility change, so the container's final state always follows
    // result.
    if (reset) {
      fragment.resetLabelView()
    }
    if (result) {
      val clLabels: QMUIRoundLinearLayout =
        fragment.requireView().findViewById(R.id.clLabels)
      ViewUtils.show(clLabels)
    } else {
      val clLabels: QMUIRoundLinearLayout =
        fragment.requireView().findViewById(R.id.clLabels)
      ViewUtils.hide(clLabels)
    }
  }
}
