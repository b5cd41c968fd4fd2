/*
 * Handles the mute switch on the chat settings page. When the fragment has conversation info, it
 * sends the new receive-message option for that conversation to the IM SDK, with the current
 * user's id, and records a click statistic. The switch shows its new state before the SDK answers.
 * On success the new state is posted on the event bus; on error the switch is reset without firing
 * listeners and the SDK's message is shown. When there is no conversation info, nothing happens.
 */
package cn.garbevel.syyapp.im.presentation.set

import android.widget.CompoundButton
import android.widget.Toast
import cn.garbevel.syyapp.im.event.IMEventBus
import cn.garbevel.syyapp.im.statistical.IMStatistics
import com.app.base.AppContext
import com.kyleduo.switchbutton.SwitchButton
import io.im.android.sdk.IMClient
import io.im.android.sdk.listener.OnBase
import app.log.Logger

internal class MuteSwitchListener(private val fragment: IMChatSetFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        fragment.getConversationInfoFrom()?.let { info ->
            val onBase = object : OnBase<String> {
                override fun onSuccess(s: String) {
                    // The event is posted only after the SDK reports success. On error the switch
                    // is put back and the SDK message is shown.
                    IMEventBus.instance.getLiveData<Boolean>("receiver_im_msg_no_disturb").postValue(isChecked)
                    Logger.log("消息免打扰 onSuccess $s")
                }

                override fun onError(code: Int, error: String) {
                    Logger.log("消息免打扰 onError $code $error")
                    // View.post runs the reset and the toast on the main thread.
                    button.post {
                        (button as? SwitchButton)?.setCheckedImmediatelyNoEvent(!isChecked)
                        Toast.makeText(button.context, error, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            IMClient.getInstance().conversationManager.setConversationRecvMessageOpt(
                onBase,
                info.conversationID,
                isChecked,
                AppContext.appLocator.appDataSource.user().id
            )
            // The statistic is sent right after the request, whatever the SDK later answers.
            // Missing ids are sent as "".
            IMStatistics.chatSetPageClick(
                if (isChecked) "mute_on" else "mute_off",
                fragment.getConversationInfoFrom()?.userID ?: "",
                fragment.fromPage,
                fragment.getProcessIdFrom() ?: ""
            )
        }
    }
}
