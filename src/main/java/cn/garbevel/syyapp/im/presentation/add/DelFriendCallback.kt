/*
 * Callback for deleting a friend from IMFriendCardFragment. On success it posts the friend's id on
 * receiver_im_i_del_friend, has imViewModel delete the friend, and removes the stored remark. It
 * then clears the user's remark and reposts the user on receiver_im_set_remark. Only after that
 * does it dismiss the loading dialog and exit the fragment.
 */
package cn.garbevel.syyapp.im.presentation.add

import cn.garbevel.syyapp.im.event.IMEventBus

import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.data.DataContext

import io.im.android.sdk.listener.OnBase

import cn.garbevel.library.net_lib.utils.etag.DimenUtils

class DelFriendCallback internal constructor(private val owner: IMFriendCardFragment) : OnBase<String> {

    override fun onError(i: Int, error: String) {
        owner.dismissLoadingDialog()
        BaseTipsManager.showMessage("删除好友失败:$i")
    }

    override fun onSuccess(uid: String) {

        val eventBus = IMEventBus.instance
        // When userData is null, each of the three id uses here falls back to an empty id.
        eventBus.getChannel("receiver_im_i_del_friend").postValue(owner.userData?.id ?: "")

        owner.imViewModel.delFriend(owner.userData?.id ?: "")
        DataContext.getInstance().removeRemark(owner.userData?.id ?: "")
        owner.userData?.let {
            it.remark = ""
            eventBus.getChannel("receiver_im_set_remark").postValue(it)
        }

        owner.dismissLoadingDialog()
        DimenUtils.exitFragment(owner, false, 1)
    }
}
