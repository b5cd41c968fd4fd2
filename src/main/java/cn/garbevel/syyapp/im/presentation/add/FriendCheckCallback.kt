/*
 * Relays the result of a friendship check onto the receiver_im_is_friend event channel, so
 * observers of that channel receive it instead of the caller.
 */
package cn.garbevel.syyapp.im.presentation.add

import cn.garbevel.syyapp.im.event.IMEventBus

import io.im.android.sdk.listener.OnBase
import io.im.android.sdk.models.FriendshipInfo

class FriendCheckCallback internal constructor() : OnBase<FriendshipInfo> {

    override fun onError(errorCode: Int, errorMsg: String?) {
        // On error a default FriendshipInfo is posted, so listeners receive a value on both paths
        // and cannot tell a failure from a default result.
        IMEventBus.instance.getChannel("receiver_im_is_friend").postValue(FriendshipInfo())
    }

    override fun onSuccess(result: FriendshipInfo) {
        IMEventBus
            .instance
            .getChannel("receiver_im_is_friend")
            .postValue(result as FriendshipInfo)
    }
}
