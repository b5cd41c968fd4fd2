/*
 * Shows the fragment's message red point when a conversation lookup fails, or when it succeeds
 * with a recvMsgOpt other than 2.
 */
package cn.garbevel.syyapp.main

import io.im.android.sdk.listener.OnBase
import io.im.android.sdk.models.ConversationInfo
import io.im.android.sdk.models.Message

class ConversationInfoCallback(private val mainFragment: MainFragment, message: Message) :
    OnBase<ConversationInfo> {
    override fun onError(code: Int, error: String?) {
        mainFragment.showMsgRedPoint()
    }

    override fun onSuccess(data: ConversationInfo) {
        data.let {
            if (it.recvMsgOpt != 2)
                mainFragment.showMsgRedPoint()
        }
    }
}
