/*
 * Sends IM click statistics to AnalyticsCollector. Each method of the PageClickTracker companion
 * builds a fresh map of string parameters for one screen and hands it to trackEvent, which adds
 * page and type and reports it under the event name "click" unless another is given. Every public
 * method wraps its work in a try block, so an Exception while building or sending is only logged
 * with the method name and the name label, and never reaches the caller.
 */
package cn.garbevel.syyapp.im.statistical

import app.log.Logger
import cn.lanvabex.lib.collect.AnalyticsCollector

class IMStatistics {

    /**
     * Named companion, so callers write IMStatistics.PageClickTracker.chatSetPageClick(...) as
     * PinSwitchListener does, or go through instance.
     */
    companion object PageClickTracker {
        /** The tracker itself, under the name its callers use. */
        val instance: PageClickTracker get() = this

        // Adds page and type to the params and reports them under eventName, "click" if none is given
        private fun trackEvent(
            params: HashMap<String, String>,
            page: String,
            type: String,
            detail: String? = null,
            note: String? = null,
            eventName: String? = null,
        ) {
            // Added last, so page and type replace any same-named keys a caller put in params.
            params.put("page", page)
            params.put("type", type)
            // AnalyticsCollector receives the same map object, now holding page and type as well.
            AnalyticsCollector.track(eventName ?: "click", params)
        }

        /**
         * 聊天主页(私信页)点击
         */
        public fun chatListPageClick(name: String, type: String, related_uid: String?) {
            // The map is built inside the try block, so a failure in any put or in trackEvent is
            // caught and logged under chatListPageClick.
            try {
                val params = HashMap<String, String>()
                params.put("name", name)
                // Null or empty related_uid leaves the key out of the event.
                if (!related_uid.isNullOrEmpty()) {
                    params.put("related_uid", related_uid)
                }
                // Unlike most methods, the type here comes from the caller.
                trackEvent(params, IMPageConfig.IM_CHAT_LIST, type)
            } catch (e: Exception) {
                Logger.log("chatListPageClick--$name: $e")
            }
        }

        /**
         * 聊天主页(消息主页)点击
         */
        public fun messageHomePageClick(name: String) {
            try {
                val params = HashMap<String, String>()
                params.put("name", name)
                // Page is the literal "messageIndex", not one of the IMPageConfig names.
                trackEvent(params, "messageIndex", "button")
            } catch (e: Exception) {
                Logger.log("messageHomePageClick--$name: $e")
            }
        }

        /**
         * 好友列表页点击
         */
        fun friendListPageClick(name: String) {
            try {
                val params = HashMap<String, String>()
                params.put("name", name)
                trackEvent(params, IMPageConfig.IM_FRIEND_LIST, "button")
            } catch (e: Exception) {
                Logger.log("friendListPageClick--$name: $e")
            }
        }

        /**
         * 添加好友页点击
         */
        fun addFriendPageClick(name: String, related_uid: String) {
            try {
                val params = HashMap<String, String>()
                params.put("name", name)
                // related_uid is required here and always sent, even when empty.
                params.put("related_uid", related_uid)
                trackEvent(params, IMPageConfig.IM_ADD_FRIEND, "button")
            } catch (e: Exception) {
                Logger.log("addFriendPageClick--$name: $e")
            }
        }

        /**
         * 申请列表点击
         */
        fun applicationListPageClick(name: String, related_uid: String) {
            try {
                val params = HashMap<String, String>()
                params.put("name", name)
                params.put("related_uid", related_uid)
                // Reported with type "user_card" rather than "button".
                trackEvent(params, IMPageConfig.IM_APPLICATION_LIST, "user_card")
            } catch (e: Exception) {
                Logger.log("applicationListPageClick--$name: $e")
            }
        }

        /**
         * 同意好友申请的确认按钮
         */
        fun acceptApplicationPageClick(name: String, related_uid: String) {
            try {
                val params = HashMap<String, String>()
                params.put("name", name)
                params.put("related_uid", related_uid)
                trackEvent(params, IMPageConfig.IM_ACCEPT, "button")
            } catch (e: Exception) {
                Logger.log("acceptApplicationPageClick--$name: $e")
            }
        }

        /**
         * 用户卡片页点击
         */
        fun userCardPageClick(name: String, related_uid: String, status: String) {
            try {
                val params = HashMap<String, String>()
                params.put("name", name)
                params.put("related_uid", related_uid)
                params.put("status", status)
                trackEvent(params, IMPageConfig.IM_USER_CARD, "button")
            } catch (e: Exception) {
                Logger.log("userCardPageClick--$name: $e")
            }
        }

        /**
         * 页面跳转前点击
         */
        fun toUserCardPageClick(page: String, name: String, type: String, related_uid: String, post_id: String? = null) {
            try {
                val params = HashMap<String, String>()
                params.put("name", name)
                params.put("related_uid", related_uid)
                if (!post_id.isNullOrEmpty()) {
                    params.put("post_id", post_id)
                }
                // The page comes from the caller, so one method covers several screens; post_id is
                // added only when non-empty.
                trackEvent(params, page, type)
            } catch (e: Exception) {
                Logger.log("toUserCardPageClick--$name: $e")
            }
        }

        /**
         * 新建好友私信会话点击
         */
        public fun chatPageSendMsg(name: String, status: String, related_uid: String, process_entry_page: String, process_id: String) {
            try {
                val params = HashMap<String, String>()
                params.put("name", name)
                params.put("status", status)
                params.put("related_uid", related_uid)
                params.put("process_entry_page", process_entry_page)
                // process_name is always "chat", whatever the entry page.
                params.put("process_name", "chat")
                params.put("process_id", process_id)
                // The only event here not reported as "click": it goes out as "chat" with page
                // IM_CHAT and type "text".
                trackEvent(params, IMPageConfig.IM_CHAT, "text", eventName = "chat")
            } catch (e: Exception) {
                Logger.log("chatPageSendMsg--$name: $e")
            }
        }

        /**
         * 聊天设置页面的点击
         */
        public fun chatSetPageClick(name: String, related_uid: String, process_entry_page: String, process_id: String, extra: String? = null) {
            try {
                val params = HashMap<String, String>()
                params.put("name", name)
                params.put("related_uid", related_uid)
                params.put("process_entry_page", process_entry_page)
                params.put("process_name", "chat")
                params.put("process_id", process_id)
                // E.g. ("pin_on", "42", "home", "") reports "click" with name=pin_on,
                // related_uid=42, process_entry_page=home, process_name=chat, process_id empty,
                // page=chatSettings, type=setting.
                trackEvent(params, IMPageConfig.IM_CHAT_SET, "setting")
            } catch (e: Exception) {
                Logger.log("chatSetPageClick--$name: $e")
            }
        }
    }
}
