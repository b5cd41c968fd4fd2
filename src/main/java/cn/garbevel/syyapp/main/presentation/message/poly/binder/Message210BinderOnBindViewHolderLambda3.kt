/*
 * Handles a comment tap on a Message210Binder item. A deleted target shows a tip; otherwise the
 * binder's openComment runs with both flags false.
 */
package cn.garbevel.syyapp.main.presentation.message.poly.binder

import android.view.View
import cn.garbevel.syyapp.main.data.MessageV2
import com.android.sdk.mediaselector.common.BaseTipsManager

class Message210BinderOnBindViewHolderLambda3(val binder: Message210Binder, val item : MessageV2): (View) -> Unit{
    override fun invoke(it: View) {
        // Unlike the Message200Binder reply handler, there is no network check before this branch.
        if (item.isTargetDeleted) {
            BaseTipsManager.showMessage("该帖子已被删除，不支持回复")
        } else {
            binder.openComment(item, false, false)
        }
    }
}
