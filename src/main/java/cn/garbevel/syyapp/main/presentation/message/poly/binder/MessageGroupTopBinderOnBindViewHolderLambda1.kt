/*
 * On tap, calls onCancel on the binder's callback; if the callback is null, nothing happens.
 */
package cn.garbevel.syyapp.main.presentation.message.poly.binder

import android.view.View

class MessageGroupTopBinderOnBindViewHolderLambda1(val binder: MessageGroupTopBinder, val item : MessageTopData): (View) -> Unit{
    override fun invoke(it: View) {
        binder.callback?.onCancel()
    }
}
