/*
 * Contract for friend management, combining list reads and server requests that answer through
 * callbacks with direct lookups that other SDK classes call. FriendImpl implements it using the
 * local database and HTTP tasks.
 */
package io.im.android.sdk.base.impl

import io.im.android.sdk.base.data.IMProto
import io.im.android.sdk.listener.OnBase
import io.im.android.sdk.models.EduFriendInfo
import io.im.android.sdk.models.FriendInfo
import io.im.android.sdk.models.FriendshipInfo

interface FriendInterface {
    //获取好友列表
    fun friendList(callback:OnBase<List<FriendInfo>>)
    //批量获取好友列表
    fun allFriendList(callback:OnBase<List<FriendInfo>>)
     //获取同班同校的好友列表
     fun eduFriendList(callback:OnBase<List<EduFriendInfo>>)

    //添加好友
    fun addFriend(callback: OnBase<String>, userId: String, userUrl: String, userName: String, reqMessage: String)
    //查询两个人的关系
    fun checkFriend(callback: OnBase<FriendshipInfo>, userId: String)
    //删除好友
    fun delFriend(callback: OnBase<String>, userId: String)

    //获取好友ID列表
    fun friendIdList():List<String>

    //更新好友信息
    fun onFriendInfoChanged(userId: String)

    /**
     * msgData defaults to null, which asks for a full sync; passing a socket message narrows what
     * is stored to the friends it names.
     */
    fun syncFriendListToDb(msgData: IMProto.MsgData? = null)

    fun getFriendByUserId(userId:String):FriendInfo?

    fun setFriendRemark(callback: OnBase<String>, userId: String, remark: String, nickname: String)

    fun updateFriendRemark(userId: String, remark: String)

    fun getFriendRemark(userId: String):String

    fun createFriend(userId:String,nickName:String,faceUrl:String):FriendInfo
}
