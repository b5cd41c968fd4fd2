/*
 * Observer for an invitation result. When the SimpleData value is not flagged isNullData, it posts
 * msg_refresh on MessageBus and then calls DimenUtils.refresh on the fragment; otherwise it does
 * nothing.
 */
package cn.garbevel.syyapp.group.presentation.supergroup

import androidx.lifecycle.Observer
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.group.data.SimpleData
import cn.garbevel.syyapp.main.events.MessageBus

internal class OperatorInvitationResultObserver<T : Any?>(private val fragment: OperatorInvitationFragment) :
    Observer<Any?> {
    override fun onChanged(it: Any?) {
        // A null or non-SimpleData value makes this cast throw.
        if (!(it as SimpleData).isNullData) {
            MessageBus.postBooleanWithDefaults("msg_refresh")
            DimenUtils.refresh(fragment, false, 1)
        }
    }
}
