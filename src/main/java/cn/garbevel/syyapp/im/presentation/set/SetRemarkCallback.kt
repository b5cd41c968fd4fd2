/*
 * Handles the reply to a remark change on IMSetRemarkFragment, storing the new remark locally and
 * notifying the fragment through its lifecycle coroutines.
 */
package cn.garbevel.syyapp.im.presentation.set

import androidx.lifecycle.lifecycleScope
import app.log.Logger
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.data.DataContext
import io.im.android.sdk.listener.OnBase
import kotlinx.coroutines.launch

public class SetRemarkCallback(private val remarkFragment: IMSetRemarkFragment, private val remark: String) : OnBase<String> {
    public override fun onSuccess(data: String) {
        Logger.log("setFriendRemark onSuccess: " + remark + ' ')
        remarkFragment.getUser()?.let { user ->
            user.remark = remark.trim()
            DataContext.getInstance().updateRemarkKV(user.id, user.remark)
            remarkFragment.lifecycleScope.launch { remarkFragment.syncRemark(user) }
        }
        // Launched separately, so it does not wait for syncRemark and runs even when the fragment
        // has no user.
        remarkFragment.lifecycleScope.launch { remarkFragment.onRemarkSynced() }
    }

    public override fun onError(errorCode: Int, message: String?) {
        Logger.log("setFriendRemark onError:$message")
        remarkFragment.dismissLoadingDialog()
        BaseTipsManager.showMessage(message + errorCode)
    }
}
