/*
 * Handles the answer to a pin request started by PinSwitchListener for one conversation and pinned
 * state.
 */
package cn.garbevel.syyapp.im.presentation.set

import android.widget.Toast
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.im.presentation.chat.IMMessageRepository
import com.app.base.AppContext
import com.kyleduo.switchbutton.SwitchButton
import io.im.android.sdk.listener.OnBase
import io.im.android.sdk.models.ConversationInfo

internal class PinResultCallback(private val conversationInfo: ConversationInfo, private val outerCallback: PinSwitchListener, private val isPinned: Boolean) : OnBase<String> {
    override fun onSuccess(s: String) {
        var repository = IMMessageRepository.getInstance()
        var pinChatCallback = PinChatCallback()
        var conversationID = conversationInfo.conversationID
        var pinned = isPinned
        // On success the same conversation and state go to pinConversation again, answered by
        // PinChatCallback.
        repository.pinConversation(pinChatCallback, conversationID, pinned, AppContext.appLocator.getAppDataSource().user().id)
    }

    /**
     * On a failure the switch is put back and the SDK message is shown.
     */
    override fun onError(code: Int, error: String) {
        // Without a fragment view or switch, nothing is restored or shown.
        val button = outerCallback.owner.view?.findViewById<SwitchButton>(R.id.chatSetMsgTopOnOff) ?: return
        button.post {
            // The no-event setter leaves PinSwitchListener silent, so restoring the switch sends
            // no new pin request.
            button.setCheckedImmediatelyNoEvent(!isPinned)
            Toast.makeText(button.context, error, Toast.LENGTH_SHORT).show()
        }
    }
}
