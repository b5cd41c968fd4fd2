/*
 * On a message notification, waits 100 ms on the fragment's lifecycle scope. It then reloads
 * unread homework messages only if the message's clientMsgID is among pendingHomeworkMessages.
 */
package cn.garbevel.syyapp.main.presentation.group

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import io.im.android.sdk.models.Message
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class HomeworkMessageObserver<T>(private val fragment: GroupBaseFragment) : Observer<T> {
    override fun onChanged(t: T) {
        val message = t as Message?
        fragment.lifecycleScope.launch {
            delay(100L)
            fragment.pendingHomeworkMessages.firstOrNull { it.clientMsgID == message?.clientMsgID }?.let {
                fragment.loadHomeworkUnReadMessage()
            }
        }
    }
}
