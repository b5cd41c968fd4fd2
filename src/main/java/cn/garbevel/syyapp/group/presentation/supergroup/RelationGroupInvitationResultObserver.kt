/*
 * Observer for a relation invitation result. When the SimpleData value is not flagged isNullData,
 * it posts msg_refresh on MessageBus, shows a fixed success tip through BaseTipsManager, and then
 * calls DimenUtils.refresh on the fragment. A null or non-SimpleData value makes the cast throw.
 */
package cn.garbevel.syyapp.group.presentation.supergroup

import androidx.lifecycle.Observer
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.group.data.SimpleData
import cn.garbevel.syyapp.main.events.MessageBus
import com.android.sdk.mediaselector.common.BaseTipsManager

internal class RelationGroupInvitationResultObserver<T : Any?>(private val fragment: RelationGroupInvitationFragment) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        if (!(it as SimpleData).isNullData) {
            MessageBus.postBooleanWithDefaults("msg_refresh")
            BaseTipsManager.showTips("恭喜成功关联超群")
            DimenUtils.refresh(fragment, false, 1)
        }
    }
}
