/*
 * Logs the discard click and clears saved data through the view model, and only then exits the
 * page.
 */
package cn.garbevel.syyapp.publish.presentation.mix

/** 不保存并退出：清除草稿 + 关闭页面。 */
internal class DiscardAndQuitAction(private val fragment: MixPublishFragment) :
  Function0<Unit> {
  override fun invoke() {
    fragment.dataViewModel.clickStatistics("discard_and_quit")
    fragment.dataViewModel.cleanSavedData()
    fragment.publishNavigator.exitPage(true)
  }
}
