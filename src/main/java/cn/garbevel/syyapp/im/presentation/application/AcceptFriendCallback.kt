/*
 * Handles the result of an accept-friend request started from IMAcceptFriendApplicationFragment.
 * Both outcomes close the loading dialog first. A failure shows a tip with the applicant's
 * nickname, error code and info, then calls changeAccept. A success marks the C2C conversation
 * with the applicant as read, then either resets the card state or opens the friend card.
 */
package cn.garbevel.syyapp.im.presentation.application

import cn.garbevel.syyapp.im.presentation.chat.IMMessageRepository
import com.android.sdk.mediaselector.common.BaseTipsManager
import io.im.android.sdk.listener.OnBase

class AcceptFriendCallback(private val fragment: IMAcceptFriendApplicationFragment) : OnBase<String> {

    override fun onError(errorCode: Int, errorInfo: String) {
        fragment.dismissLoadingDialog()
        BaseTipsManager.showMessage("同意${fragment.peekUserData()?.nick}的好友申请失败：$errorCode $errorInfo ")
        fragment.changeAccept()
    }

    override fun onSuccess(data: String) {

        fragment.dismissLoadingDialog()
        fragment.peekUserData()?.let {
            val repository = IMMessageRepository.getInstance()

            repository.markC2CAsRead(it.id, ArrayList())
            // isFromCardPage is cleared before changeAccept, so the next success opens the friend
            // card unless the flag is set again.
            if (fragment.isFromCardPage == true) {

                fragment.isFromCardPage = false
                fragment.changeAccept()

            } else {

                fragment.mNavigator.openFriendCard(
                    it,
                    true
                )

            }

        }
    }

}
