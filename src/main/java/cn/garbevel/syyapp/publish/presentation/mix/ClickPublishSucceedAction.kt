/*
 * Reacts to a SimpleData result. On success it hides the soft keyboard for the host activity, then
 * asks the view model to run its pre-publish check. On failure it does nothing.
 */
package cn.garbevel.syyapp.publish.presentation.mix

import cn.garbevel.syyapp.publish.common.SimpleData

import com.blankj.utilcode.util.KeyboardUtils

/** 点击发布成功后的键盘收起与校验逻辑。 */
internal class ClickPublishSucceedAction(private val fragment: MixPublishFragment) :
  Function1<SimpleData, Unit> {
  override fun invoke(data: SimpleData) {
    if (data.succeed) {
      KeyboardUtils.hideSoftInput(fragment.requireActivity())
      fragment.dataViewModel.checkBeforePublish()
    }
  }
}
