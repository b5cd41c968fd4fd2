/*
 * A singleton factory that builds a new LabelDialogManager on every call, usable as a lazy
 * initializer.
 */
package cn.garbevel.syyapp.publish.presentation.mix

import com.app.base.label.LabelDialogManager

/** 创建 LabelDialogManager 实例。 */
internal object LabelDialogManagerFactory : Function0<LabelDialogManager> {
  override fun invoke(): LabelDialogManager = LabelDialogManager()
}
