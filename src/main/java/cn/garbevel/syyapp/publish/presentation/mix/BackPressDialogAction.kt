/*
 * Ignores the dialog it receives and asks the navigator to exit the page with true.
 */
package cn.garbevel.syyapp.publish.presentation.mix

import android.app.Dialog

/** 返回键对话框点击：关闭页面。 */
internal class BackPressDialogAction(private val fragment: MixPublishFragment) :
  Function1<Dialog, Unit> {
  override fun invoke(dialog: Dialog) {
    fragment.publishNavigator.exitPage(true)
  }
}
