/*
 * Shows chat settings for one conversation taken from fragment arguments, with mute and pin
 * switches, a clear-history entry and a report entry. The switch states are seeded from the
 * conversation before their listener objects, which receive this fragment, are attached. Clearing
 * history runs through a confirmation dialog and a network check, then shows a loading dialog
 * until the callback is given the means to dismiss it. The internal getters expose the same
 * arguments within the module, and the analytics map reuses them.
 */
package cn.garbevel.syyapp.im.presentation.set

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.im.IMManager
import cn.garbevel.syyapp.im.statistical.IMStatistics
import com.android.base.app.fragment.tools.FragmentArgumentDelegate
import com.android.base.utils.android.views.ViewUtils
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.widget.AppNavigationBar
import com.kyleduo.switchbutton.SwitchButton
import dagger.hilt.android.AndroidEntryPoint
import io.im.android.sdk.IMClient
import io.im.android.sdk.models.ConversationInfo

@AndroidEntryPoint
class IMChatSetFragment : Hilt_IMChatSetFragment() {

    /**
     * Null when the argument is absent; then the switches keep their layout defaults and the
     * clear-history click does nothing.
     */
    private val conversationInfo: ConversationInfo? by FragmentArgumentDelegate("im_data_conversation")

    private val processId: String? by FragmentArgumentDelegate("im_data_processId")

    private val processEntryPage: String? by FragmentArgumentDelegate("im_data_entry_page")

    internal fun getConversationInfoFrom(): ConversationInfo? = conversationInfo

    internal fun getProcessIdFrom(): String? = processId

    override fun getPageName(): String = "chatSettings"

    override fun provideLayout(): Any = R.layout.main_im_fragment_chat_set

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        requireView().findViewById<AppNavigationBar>(R.id.NbChatSet).apply {
            setShowBack(true)
            setOnBackClickListener(ClearHistoryClickListener(this@IMChatSetFragment))
        }
        // Seeded without events and before the listeners below are attached, so the initial state
        // does not run the change handlers.
        conversationInfo?.apply {
            // Only a recvMsgOpt of exactly 2 shows the no-disturb switch as on; any other value
            // leaves it off.
            requireView().findViewById<SwitchButton>(R.id.chatSetMsgNoDisturbOnOff)
                .setCheckedImmediatelyNoEvent(recvMsgOpt == 2)
            requireView().findViewById<SwitchButton>(R.id.chatSetMsgTopOnOff)
                .setCheckedImmediatelyNoEvent(isPinned)
        }

        requireView().findViewById<SwitchButton>(R.id.chatSetMsgNoDisturbOnOff)
            .setOnCheckedChangeListener(MuteSwitchListener(this))

        requireView().findViewById<SwitchButton>(R.id.chatSetMsgTopOnOff)
            .setOnCheckedChangeListener(PinSwitchListener(this))

        ViewUtils.onDebouncedClick(requireView().findViewById<LinearLayout>(R.id.containerClearChatMsg), {
            conversationInfo?.apply {
                // A missing user id or process id is logged as an empty string.
                IMStatistics.chatSetPageClick(
                    "clear_chat_history", conversationInfo?.userID ?: "",
                    fromPage,
                    processId ?: "",
                )

                DimenUtils.showConfirmDialog(this@IMChatSetFragment) {
                    setTitle("")
                    setContentText("确定删除和${showName}的聊天记录吗？")
                    setOnConfirm {
                        // If checkNetwork returns false, confirming clears nothing and shows no
                        // loading dialog.
                        if (IMManager.getInstance().checkNetwork()) {
                            showLoadingDialog()
                            // dismissLoadingDialog is passed to the callback as a function
                            // reference, because this call does not dismiss the loading dialog
                            // itself.
                            IMClient.getInstance().messageManager.clearC2CHistoryMessage(
                                ClearChatCallback(::dismissLoadingDialog),
                                userID
                            )
                        }
                    }
                }
            }
        })


        ViewUtils.onDebouncedClick(requireView().findViewById<LinearLayout>(R.id.containerReportChatMsg), {
            // Only shows a fixed message; no request is sent here.
            BaseTipsManager.showMessage("举报成功，已通知管理员")
        })
    }

    /**
     * Every key is always present; missing ids and entry page become empty strings, while
     * from_page is stored as-is and may be null.
     */
    override fun setCollectData(): Map<String, String?> {
        return hashMapOf<String, String?>().apply {
            put("from_page", fromPage)
            put("related_uid", conversationInfo?.userID ?: "")
            put("process_entry_page", processEntryPage ?: "")
            put("process_name", "chat")
            put("process_id", processId ?: "")
        }
    }
}
