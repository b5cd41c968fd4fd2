/*
 * Result callback for an add-friend request made from IMAddFriendFragment. Both outcomes first
 * dismiss the fragment's loading dialog and then show a tip.
 */
package cn.garbevel.syyapp.im.presentation.add

import com.android.sdk.mediaselector.common.BaseTipsManager

import io.im.android.sdk.listener.OnBase

import cn.garbevel.library.net_lib.utils.etag.DimenUtils

class AddFriendRequestCallback internal constructor(private val owner: IMAddFriendFragment) : OnBase<String> {
    override fun onError(code: Int, error: String) {
        owner.dismissLoadingDialog()
        // The numeric error code is appended to the tip text.
        BaseTipsManager.showMessage("添加好友失败:" + code)
    }

    override fun onSuccess(uid: String) {

        owner.dismissLoadingDialog()
        BaseTipsManager.showMessage("已发送")

        // The fragment is exited only on success; on error it stays open.
        DimenUtils.exitFragment(owner, false, 1)
    }
}
