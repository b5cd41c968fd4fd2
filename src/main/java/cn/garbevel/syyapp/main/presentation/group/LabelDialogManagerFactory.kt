/*
 * Supplies a new LabelDialogManager each time it is invoked.
 */
package cn.garbevel.syyapp.main.presentation.group

import com.app.base.label.LabelDialogManager

internal object LabelDialogManagerFactory : () -> LabelDialogManager {

    override fun invoke(): LabelDialogManager {
        return LabelDialogManager()
    }
}
