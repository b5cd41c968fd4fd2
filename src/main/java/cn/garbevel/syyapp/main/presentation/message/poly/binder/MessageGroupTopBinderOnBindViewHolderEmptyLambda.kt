/*
 * Click handler that does nothing; it holds no state, so the single shared INSTANCE is reused.
 */
package cn.garbevel.syyapp.main.presentation.message.poly.binder

import android.view.View

class MessageGroupTopBinderOnBindViewHolderEmptyLambda private constructor() : (View) -> Unit {
    override fun invoke(it: View) {
        // do nothing
    }

    companion object {
        val INSTANCE = MessageGroupTopBinderOnBindViewHolderEmptyLambda()
    }
}
