package io.im.android.sdk.base.callback

//添加为好友时收到对方的同意或拒绝。
//删除好友时收到通知。
//删除好友申请时收到通知。
//向某人申请好友时收到通知。
//被申请方接受好友申请时收到通知。
//被申请方拒绝好友申请时收到通知。
//好友被拉入黑名单时收到通知。
//好友信息改变时收到通知。
interface SDKOnFriendshipListener {
    //onFriendAdded 添加为好友时收到对方的同意或拒绝
    fun onFriendAdded(userId:String)
    //onFriendDeleted 删除好友时收到通知
    fun onFriendDeleted(userId:String)
    //onFriendApplicationAdded  向别人申请好友
    fun onFriendApplicationAdded(info:String)
    //onFriendApplicationDeleted  删除申请时会通知
    fun onFriendApplicationDeleted(info:String)
    //onFriendApplicationAccepted 请求方会收到这个通知 表示同意改好友申请
    fun onFriendApplicationAccepted(info:String)
    //onFriendApplicationRejected 请求方会收到这个通知 拒绝了该好友申请
    fun onFriendApplicationRejected(info:String)
    //onFriendInfoChanged   好友信息发生修改
    fun onFriendInfoChanged(info:String)
    //onBlackAdded 对方被拉入你的黑名单
    fun onBlackAdded(userId:String)
    /**
     * Counterpart of onBlackAdded, called with the affected user's id.
     */
    fun onBlackDeleted(userId:String)
    /**
     * Called with the friend's info as a String.
     */
    fun onFriendIsShow(info:String)

    /**
     * Remarks arrive as a string-to-string map typed as mutable, so edits made here may reach
     * whoever passed it.
     */
    fun onFriendRemarkMap(remark:MutableMap<String, String>)
}
