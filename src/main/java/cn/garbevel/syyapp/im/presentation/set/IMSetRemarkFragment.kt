/*
 * Lets the user edit a friend's remark of up to 16 characters and saves it through the IM SDK's
 * friendship manager. The page is filled from the User passed in the arguments, and the nav bar
 * buttons go through NavBarClickListener. Typing goes through RemarkTextWatcher, and back presses
 * go through ConfirmSaveDialog. saveRemark shows a loading dialog and sends the request. On
 * success, SetRemarkCallback posts the User on the event bus after 100 ms, then dismisses the
 * loading dialog and leaves the page after 200 ms.
 */
package cn.garbevel.syyapp.im.presentation.set

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.im.IMManager
import cn.garbevel.syyapp.im.event.IMEventBus
import com.android.base.app.fragment.tools.FragmentArgumentDelegate
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.data.models.User
import com.app.base.widget.dialog.MessageDialog
import com.blankj.utilcode.util.KeyboardUtils
import dagger.hilt.android.AndroidEntryPoint
import io.im.android.sdk.IMClient
import io.im.android.sdk.listener.OnBase
import kotlinx.android.synthetic.main.main_im_fragment_set_remark.*
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class IMSetRemarkFragment : Hilt_IMSetRemarkFragment() {
    /**
     * Read from the fragment arguments under "im_data". When it is absent the field stays unfilled
     * and saveRemark sends a null id and nick.
     */
    private val userData: User? by FragmentArgumentDelegate<User>("im_data")

    override fun provideLayout(): Any = R.layout.main_im_fragment_set_remark

    internal fun getUser(): User? = userData

    /** Tells the other screens of the friend's new remark. */
    internal suspend fun syncRemark(user: User) {
        delay(100)
        IMEventBus.instance.getLiveData<User>("receiver_im_set_remark").postValue(user)
    }

    /** The remark is saved: the page closes. */
    internal suspend fun onRemarkSynced() {
        delay(200)
        dismissLoadingDialog()
        DimenUtils.exitFragment(this, false, 1)
    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        NbRemark.apply {
            setTitle("设置备注名称")
            isTitleExpandFlag = true
            isTitleCentered = false
            setBackText("取消")
            setBackClickListener(NavBarClickListener(0, this@IMSetRemarkFragment))
            showRightImage()
            setRightClickListener(NavBarClickListener(1, this@IMSetRemarkFragment))
            isRightTextVisible = false
        }

        userData?.also { user ->
            val remark = user.remark.takeIf { it.isNotEmpty() } ?: user.nick
            if(user.remark.isEmpty()){
                etIMRemake.setHint(remark)
            }else{
                etIMRemake.setText(remark)
            }
            // The counter counts the stored remark, not the hint.
            tvIMCount.text = "${user.remark.length}/16"
            etIMRemake.isCursorVisible = false
        }
        KeyboardUtils.registerSoftInputChangedListener(requireActivity(), RemarkKeyboardListener(this))
        // The watcher is added after the initial setText, so filling the field does not run it.
        // That is why the counter is set by hand above.
        etIMRemake.addTextChangedListener(RemarkTextWatcher(this))
    }

    override fun handleBackPress(): Boolean {
        KeyboardUtils.hideSoftInput(requireActivity())
        // Returning true consumes the back press, so the page closes only through the dialog's
        // actions.
        DimenUtils.showMessageDialog(this, ConfirmSaveDialog(this))
        return true
    }

    override fun onDestroy() {
        etIMRemake?.removeTextChangedListener(null)
        var window = requireActivity().window
        // Pairs with the registration in onViewPrepared, undoing it through the activity window.
        KeyboardUtils.unregisterSoftInputChangedListener(window)
        KeyboardUtils.hideSoftInput(requireActivity())
        super.onDestroy()
    }

    internal fun saveRemark() {
        showLoadingDialog()
        // Whitespace-only input is sent as "", and any other input is sent untrimmed. For example,
        // "   " becomes "" and " Tom " stays " Tom ".
        val remark = if (etIMRemake?.text.toString().trim().isEmpty()) {
            ""
        } else {
            etIMRemake?.text.toString()
        }
        // The loading dialog shown above is dismissed only in SetRemarkCallback.onSuccess.
        IMClient.getInstance().friendshipManager.setFriendRemark(
            cn.garbevel.syyapp.im.presentation.set.SetRemarkCallback(this, remark),
            userData?.id,
            remark,
            userData?.nick
        )
    }

    private class SetRemarkCallback(
        private val fragment: IMSetRemarkFragment,
        private val remark: String
    ) : OnBase<String> {
        override fun onSuccess(s: String) {
            // Both coroutines start at once on lifecycleScope, so the bus post at 100 ms comes
            // before the exit at 200 ms. Both are cancelled if the fragment's lifecycle ends
            // first.
            fragment.lifecycleScope.launch {
                delay(100)
                // This throws if no User was passed in the arguments.
                IMEventBus.instance.getLiveData<User>("receiver_im_set_remark").postValue(fragment.userData!!)
            }
            fragment.lifecycleScope.launch {
                delay(200)
                fragment.dismissLoadingDialog()
                DimenUtils.exitFragment(fragment, false, 1)
            }
        }

        override fun onError(code: Int, error: String) {}
    }

    class RemarkTextWatcher(private val fragment: IMSetRemarkFragment) : TextWatcher {
        @SuppressLint("SetTextI18n")
        override fun afterTextChanged(editable: Editable?) {
            DimenUtils.ifNotNull(editable) { text ->
                if (text.length > 16) {
                    BaseTipsManager.showMessage("最多输入16个字")
                    fragment.etIMRemake.setText(text.subSequence(0, 16))
                    fragment.etIMRemake.setSelection(16)
                    fragment.tvIMCount.text = "16/16"
                } else {
                    fragment.tvIMCount.text = "${text.length}/16"
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    /**
     * A setup block handed to DimenUtils.showMessageDialog. The negative button leaves without
     * saving and the positive button saves.
     */
    internal class ConfirmSaveDialog(private val fragment: IMSetRemarkFragment) : (MessageDialog) -> Unit {
        override fun invoke(dialog: MessageDialog) {
            dialog.setTitle("")
            dialog.setContentText("保存本次编辑？")
            dialog.setNegativeText("不保存")
            dialog.setOnCancel(CancelAction(fragment))
            dialog.setPositiveText("保存")
            dialog.setOnConfirm(ConfirmAction(fragment))
        }

        private class CancelAction(private val fragment: IMSetRemarkFragment) : (Dialog) -> Unit {
            override fun invoke(dialog: Dialog) {
                DimenUtils.exitFragment(fragment, false, 1)
            }
        }

        private class ConfirmAction(private val fragment: IMSetRemarkFragment) : (Dialog) -> Unit {
            override fun invoke(dialog: Dialog) {
                // The save runs only when the network check passes.
                if (IMManager.getInstance().checkNetwork()) {
                    fragment.saveRemark()
                }
            }
        }
    }
}
