/*
 * Turns each toggle of the pin switch into a pin request for the fragment's current conversation,
 * answered by PinResultCallback, then records the toggle in chat-settings statistics.
 */
package cn.garbevel.syyapp.im.presentation.set

import android.widget.CompoundButton
import cn.garbevel.syyapp.im.presentation.chat.IMMessageRepository
import cn.garbevel.syyapp.im.statistical.IMStatistics
import com.app.base.AppContext

internal class PinSwitchListener(val owner: IMChatSetFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
        var conversationInfo = owner.getConversationInfoFrom()
        // Without conversation info neither the request nor the statistics event is sent, and the
        // switch keeps its new state.
        if (conversationInfo != null) {
            IMMessageRepository.getInstance().pinConversation(PinResultCallback(conversationInfo, this, isChecked), conversationInfo.conversationID, isChecked, AppContext.appLocator.getAppDataSource().user().id)
            IMStatistics.PageClickTracker.chatSetPageClick(if (isChecked) "pin_on" else "pin_off", owner.getConversationInfoFrom()?.userID ?: "", owner.getFromPage(), owner.getProcessIdFrom() ?: "")
        }
    }
}
