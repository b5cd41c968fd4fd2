/*
 * Groups the SDK's shared constants by area: server hosts and HTTP endpoint paths, conversation,
 * message, friend and application status codes, and WebSocket command, notification and
 * content-type codes. Everything is a compile-time constant except two kinds of value. The two
 * host URLs are mutable and are written when the SDK is initialised. The default content-type
 * array is a plain value.
 */
package io.im.android.sdk.base

object Constants {

    interface Net{
        companion object {
            /**
             * Empty until IMClient.initSDK assigns them; because they are global, a second initSDK
             * call overwrites them for every user.
             */
            var HOST_HTTP: String = ""
            var HOST_WX: String = ""

            /**
             * These are route paths only, each starting with a slash; the host is kept separately
             * in HOST_HTTP.
             */
            const val TASK_ADD_FRIEND = "/friend/add_friend"
            const val TASK_GET_SELF_USER_INFO = "/user/get_self_user_info"
            const val TASK_GET_USER_INFO = "/user/get_users_info"
            const val TASK_GET_FRIEND_LIST = "/friend/get_friend_list"
            const val TASK_DEL_FRIEND = "/friend/delete_friend"
            const val TASK_ACCEPT_APPLY = "/friend/add_friend_response"
            const val TASK_GET_APPLY_LIST = "/friend/get_friend_apply_list"
            const val TASK_GET_SELF_FRIEND_LIST = "/friend/get_self_friend_apply_list"
            const val SetFriendRemark = "/friend/set_friend_remark"
            const val TASK_GET_CONVERSATION_OPT = "/conversation/get_all_conversation_message_opt"
            const val TASK_SET_CONVERSATION_OPT = "/conversation/set_receive_message_opt"
            const val TASK_APPLY_VIEW_TIME = "/user/update_apply_view_time"
        }
    }

    interface Conversation {
        companion object {
            const val TYPE_SINGLE = 1
            const val TYPE_GROUP = 2

            // 消息置顶
            const val MSG_TOP_OPEN = 1
            const val MSG_TOP_CLOSE = 0

            // 免打扰
            const val MSG_NO_DISTURB_OPEN = 2
            /**
             * Do-not-disturb uses 2 rather than 1 when on, unlike the pinning pair, so the two
             * options cannot share a 0/1 check.
             */
            const val MSG_NO_DISTURB_CLOSE = 0
        }
    }

    interface Msg {
        companion object {
            const val MSX_MSG_SEQ = "MSX_MSG_SEQ_"
            /**
             * NORMAL_MSG and SYSTEM_MSG carry the same numbers as WS.MSG_FROM_USER and
             * WS.MSG_FROM_SYSTEM.
             */
            const val NORMAL_MSG = 100
            const val SYSTEM_MSG = 200

            // 消息状态
            const val MSG_STATUS_ING = 1
            const val MSG_STATUS_SUC = 2
            const val MSG_STATUS_ERROR = 3
            const val MSG_STATUS_DEL = 4
            /**
             * Statuses run from 1 to 5 with no zero, so an unset 0 matches none of them.
             */
            const val MSG_STATUS_WITHDRAW = 5

            //消息类型
            const val MSG_TEXT = 101
        }
    }

    interface Friend {
        companion object {
            // 双方都加过
            const val IS_FRIEND = 1

            //自己加好友对方没加
            const val SELF_ADD_FRIEND = 16

            //好友加自己
            const val FRIEND_ADD_SELF = 8

            //自己删除对方
            const val SELF_DEL_FRIEND = 64

            //对方删除自己
            const val FRIEND_DEL_SELF = 32
            /**
             * APPLICATION_OVERDUE equals Application.APPLICATION_STATUS_OVERDUE. The values 8, 16,
             * 32 and 64 are single bits, while 1, 20 and 111 are not, so these codes do not form a
             * pure bit set.
             */
            const val APPLICATION_OVERDUE = 20
            const val IS_EDU_FRIEND = 111
        }
    }

    interface Application {
        companion object {
            //双方都添加完好友
            const val APPLICATION_STATUS_FRIEND = 1

            //好友加自己待确认
            const val APPLICATION_STATUS_RECEIVE_WAIT_ACCEPT = 8

            //已过期
            const val APPLICATION_STATUS_OVERDUE = 20
            /**
             * Application statuses 1, 8, 16 and 20 reuse the numbers of the Friend codes
             * IS_FRIEND, FRIEND_ADD_SELF, SELF_ADD_FRIEND and APPLICATION_OVERDUE.
             */
            const val APPLICATION_STATUS_SEND_WAIT_ACCEPT = 16

            const val APPLICATION_VIEW_TIME = "APPLICATION_VIEW_TIME"
        }
    }

    interface WS {
        companion object {
            // WS SEND
            const val WSGetNewestSeq = 1001
            const val WSPullMsgBySeqList = 1002
            const val WSSendMsg = 1003
            const val WSPushMsg = 2001
            const val WSKickOnlineMsg = 2002
            const val WsLogoutMsg = 2003

            const val WSPlatform_Android = 2

            //消息来源
            const val MSG_FROM_USER = 100
            const val MSG_FROM_SYSTEM = 200

            //消息类型
            const val MsgUserText = 101

            // 通知展示类型
            const val FriendApplicationAddNotification = 101
            const val FriendApplicationAddNotificationTip = 115
            const val HomeworkMsg = 116
            const val WSSendMsgIsRead = 112

            // 错误码
            const val WSSendMsgErrorNOFRIEND = 301
            const val MSG_CONTENT_TYPE_RICH_CONTENT = 105

            //好友关系
            const val FriendApplicationApprovedNotification = 1201
            const val FriendApplicationRejectedNotification = 1202

            const val FriendApplicationNotification = 1203
            const val FriendAddedNotification = 1204
            const val FriendDeletedNotification = 1205
            const val BlackAddedNotification = 1207
            const val BlackDeletedNotification = 1208
            /**
             * FriendRemarkSetNotification is 1206, which fills the gap between 1205 and 1207 even
             * though it is listed last.
             */
            const val FriendRemarkSetNotification = 1206

            // 会话
            const val ConversationOptChangeNotification = 1300

            //用户信息
            const val UserInfoUpdatedNotification = 1303


            /**
             * This is a plain val because arrays cannot be const. The single IntArray is shared
             * and writable, so changing an element changes it for every reader. MsgUserText and
             * FriendApplicationAddNotification are both 101, so the six entries hold five distinct
             * values.
             */
            val DEFAULT_ALL_CONTENT_TYPE =
                intArrayOf(
                    MsgUserText,
                    FriendApplicationAddNotification,
                    FriendApplicationAddNotificationTip,
                    FriendApplicationApprovedNotification,
                    FriendApplicationNotification,
                    HomeworkMsg
                )

            //edu
            const val EduAddTeacherFriendMsg = 1401
            /**
             * The edu codes are 1401, 1402 and 1404; 1403 is not defined here.
             */
            const val EduAddStudentFriendMsg = 1402
            const val EduIsShowFriendMsg = 1404

        }
    }


}
