/*
 * Only logs the cancel_quit statistic, so the page stays open and no state changes.
 */
package cn.garbevel.syyapp.publish.presentation.mix

/** 取消退出：仅记录统计，不做任何操作。 */
internal class CancelQuitAction(private val fragment: MixPublishFragment) :
  Function0<Unit> {
  override fun invoke() {
    fragment.dataViewModel.clickStatistics("cancel_quit")
  }
}
