package io.im.android.sdk.base.impl

import io.im.android.sdk.listener.OnBase
import io.im.android.sdk.models.FriendApplicationInfo

/**
 * 请求记录
 */
interface ApplicationInterface {
    //申请列表
    fun getFriendApplicationList(callback: OnBase<List<FriendApplicationInfo>>)

    //最新申请记录
    fun getLastFriendApplicationList(callback: OnBase<List<FriendApplicationInfo>>)

    //接受好友申请
    fun acceptFriendApplication(callback: OnBase<String>, userId: String, nickName: String,faceUrl:String,handleMsg:String)

    //获取申请的信息
    fun getApplicationMsgList(callback: OnBase<List<String>>, senderId: String, receiverId: String, limit: Int)

    //创建申请数据
    fun createApplyData(userId: String,userName: String,userUrl:String):FriendApplicationInfo
    //更新请求消息时间
    fun updateApplyViewTime(newestTime: Long,callback: OnBase<String>)
    //同步到数据库
    fun syncApplicationToDb()
    //删除好友之后更新好友关系
    fun delFriendAfterUpdateFriendRelationship(userId:String)

}
