/*
 * Gives a new LabelDialogManager on each call, wherever a no-argument LabelDialogManager factory
 * is expected.
 */
package cn.garbevel.syyapp.main.presentation.comment

import com.app.base.label.LabelDialogManager

/**
 * 标签弹窗管理器工厂
 */
internal object LabelDialogManagerFactory : () -> LabelDialogManager {
    override fun invoke(): LabelDialogManager = LabelDialogManager()
}
