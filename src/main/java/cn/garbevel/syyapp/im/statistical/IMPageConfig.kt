package cn.garbevel.syyapp.im.statistical

/**
 * Page names sent as the page param of IM analytics events. Changing a value changes the name
 * reports receive.
 */
class IMPageConfig {

    companion object {

        // 聊天
        const val IM_CHAT: String = "chat"

        // 私信list
        const val IM_CHAT_LIST: String = "chatList"

        // 聊天设置
        const val IM_CHAT_SET: String = "chatSettings"

        // 好友list
        const val IM_FRIEND_LIST: String = "friendList"

        // 添加好友
        const val IM_ADD_FRIEND: String = "friendRequestApplication"

        // 申请列表
        const val IM_APPLICATION_LIST: String = "friendRequestList"

        // 同意好友申请的确认按钮
        const val IM_ACCEPT: String = "friendRequestConfirmation"

        // 用户卡片
        const val IM_USER_CARD: String = "userProfile"

        // 俱乐部投稿与聚合页
        const val IM_USER_GROUP_AGG_POSTS: String = "userGroupAggPosts"
    }

    // Marks a String as one of the page names above
    annotation class Page
}
