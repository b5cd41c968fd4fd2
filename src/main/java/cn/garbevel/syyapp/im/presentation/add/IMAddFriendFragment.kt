/*
 * Screen for sending a friend request to the user passed in the im_data argument. When the view is
 * prepared, it prefills the message with the current user's nick. It also caps the message at 50
 * characters with a watcher that is removed on destroy, and wires the send button to the IM
 * friendship manager. The navigation callback and the request callback both receive this fragment.
 * The page name and the from_page and related_uid map are handed back to the base class.
 */
package cn.garbevel.syyapp.im.presentation.add

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.im.IMManager
import cn.garbevel.syyapp.im.statistical.IMStatistics
import com.android.base.app.fragment.tools.FragmentArgumentDelegate
import com.android.base.utils.android.views.ViewUtils
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.AppContext
import com.app.base.data.models.User
import com.app.base.widget.AppNavigationBar
import com.blankj.utilcode.util.KeyboardUtils
import dagger.hilt.android.AndroidEntryPoint
import io.im.android.sdk.IMClient
import app.log.Logger

@AndroidEntryPoint
class IMAddFriendFragment :
    Hilt_IMAddFriendFragment() {
    /**
     * Null when the argument is absent; in that case sending does nothing and related_uid is
     * empty.
     */
    private val userData: User? by FragmentArgumentDelegate("im_data")

    override fun provideLayout() = R.layout.main_im_fragment_add_friend

    private var textWatcher: TextWatcher? = null

    /**
     * After the base scaling, the send button is set to a fixed 280 by 56 dp.
     */
    override fun adaptationBigScaleLevel(scaleLevel: Float) {
        // 兼容超大字体
        super.adaptationBigScaleLevel(scaleLevel)
        ViewUtils.setSize(
            requireView().findViewById<Button>(R.id.btnSend),
            DimenUtils.dpToPx(280),
            DimenUtils.dpToPx(56)
        )
    }

    override fun onDestroy() {
        // The safe calls skip the removal when the view is already gone.
        view?.findViewById<EditText>(R.id.etSendContent)?.removeTextChangedListener(textWatcher)
        super.onDestroy()
    }

    override fun onViewPrepared(view: View, state: Bundle?) {
        super.onViewPrepared(view, state)
        requireView().findViewById<AppNavigationBar>(R.id.NbAddFriend)
            .setOnNavigationClickListener(AddFriendNavigationCallback(this))
        val etSendContent = requireView().findViewById<EditText>(R.id.etSendContent)

        // Set before the watcher is attached, so a long prefilled text is not cut to 50.
        etSendContent.setText("我是${AppContext.getAppDataSource().user().nick}")

        textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                DimenUtils.ifNotNull(s) {
                    // Example: pasting up to 60 characters keeps the first 50 and puts the cursor
                    // at the end. The setText call re-enters this watcher with length 50, which
                    // fails the check, so there is no loop.
                    if (length > 50) {
                        BaseTipsManager.showMessage("最多输入50个字")
                        etSendContent.setText(subSequence(0, 50))
                        etSendContent.setSelection(50)
                        // If checkActivity returns null, the keyboard is left as it is.
                        checkActivity()?.run {
                            if (KeyboardUtils.isSoftInputVisible(this)) {
                                KeyboardUtils.hideSoftInput(this)
                            }
                        }
                    }
                }
            }
        }
        etSendContent.addTextChangedListener(textWatcher)
        ViewUtils.onClick(requireView().findViewById<Button>(R.id.btnSend)) {
            // The click does nothing when checkNetwork returns false.
            if (IMManager.getInstance().checkNetwork()) {
                try {
                    val etSendContent = requireView().findViewById<EditText>(R.id.etSendContent)
                    var sendMsg = etSendContent.text.toString()
                    // A blank or whitespace-only message is replaced by the default request text.
                    if (sendMsg.trim().isEmpty()) {
                        sendMsg = "请求添加你为好友"
                    }
                    // Inside run, id, hurl and nick are the target user's fields. The loading
                    // dialog is shown before the request is sent.
                    userData?.run {
                        showLoadingDialog()
                        IMStatistics.addFriendPageClick("send_friend_request", id)
                        IMClient.getInstance().friendshipManager.addFriend(
                            AddFriendRequestCallback(this@IMAddFriendFragment),
                            id, hurl, nick, sendMsg
                        )
                    }
                } catch (e: Exception) {
                    // Errors are only logged and the click ends without rethrowing.
                    Logger.error(e.toString())
                }
            }
        }
    }

    override fun getPageName(): String = "friendRequestApplication"

    override fun setCollectData(): Map<String, String> {
        val map = hashMapOf<String, String>()
        map["from_page"] = fromPage
        // Empty string when no user was passed.
        map["related_uid"] = userData?.id ?: ""
        return map
    }
}
