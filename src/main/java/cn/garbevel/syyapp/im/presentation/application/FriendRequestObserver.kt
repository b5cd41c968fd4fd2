/*
 * Applies friend-application events to IMAcceptFriendApplicationFragment. The type code fixed at
 * construction decides how the emitted value and the target are cast.
 */
package cn.garbevel.syyapp.im.presentation.application

import androidx.lifecycle.Observer
import io.im.android.sdk.models.FriendApplicationInfo

/**
 * 好友申请修改的观察者
 */
class FriendRequestObserver<T : Any>(private val type: Int, private val target: Any) : Observer<T> {

    override fun onChanged(t: T) {
        when (type) {
            // Type 0 keeps only messages whose sender is the user shown on the page. When three or
            // more messages are held, the oldest is removed before appending, so three messages
            // stay three.
            0 -> {
                val any = t as FriendApplicationInfo
                val fragment = target as IMAcceptFriendApplicationFragment
                if (any.fromUserID == fragment.peekUserData()?.id) {
                    fragment.leaveMsgAdapter.apply {
                        if (list.size >= 3) {
                            removeAt(0)
                        }
                        add(any.reqMsg)
                    }
                }
            }
            // Type 1 refreshes the accept state through changeAccept whatever the Boolean value
            // is.
            1 -> {
                val isSuccess = t as Boolean
                (target as IMAcceptFriendApplicationFragment).changeAccept()
            }
            else -> {
                throw NullPointerException()
            }
        }
    }

}
