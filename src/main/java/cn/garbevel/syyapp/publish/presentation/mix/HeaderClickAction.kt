/*
 * Ignores header taps while the header binder reports loading; otherwise it starts the publish
 * flow through clickPublish.
 */
package cn.garbevel.syyapp.publish.presentation.mix

import android.view.View

/** Header 点击回调：非编辑模式下调用 onPublishClick。 */
internal class HeaderClickAction(private val fragment: MixPublishFragment) :
  Function1<View, Unit> {
  override fun invoke(view: View) {
    if (fragment.headerBinder.isShowLoading()) return
    fragment.clickPublish()
  }
}
