/*
 * Sends analytics events for the phone-binding process, tagging each one with a shared process
 * type and process id. That state lives in the companion object, so every caller in the process
 * shares it. Until startProcess runs, the type is "popup" and the id is a UUID generated when the
 * companion initializes. startProcess should run before a new binding flow begins, so that events
 * logged afterwards carry a fresh id and the right type.
 */
package cn.garbevel.syyapp.phone.track

import cn.lanvabex.lib.collect.AnalyticsCollector
import java.util.UUID

class BindTracker {
    companion object {
        // 绑定手机流程
        private var processId: String = UUID.randomUUID().toString()

        // 绑定方式
        private var processType: String = "popup"

        fun getProcessId(): String {
            return processId
        }

        fun getProcessType(): String {
            return processType
        }

        /**
         * The setters overwrite the shared values directly, which changes the tags on every later
         * event from any caller.
         */
        fun setProcessId(processId: String) {
            this.processId = processId
        }

        fun setProcessType(processType: String) {
            this.processType = processType
        }

        /**
         * 页面toast展示
         */
        fun trackToastShown(
            fromPage: String,
            name: String
        ) {
            // Every event carries the same three process fields as getProcessParams, read at call
            // time, plus page, type and name.
            val params = hashMapOf(
                "page" to fromPage,
                "type" to "toast",
                "name" to name,
                "process_type" to getProcessType(),
                "process_id" to getProcessId(),
                "process_name" to "phone_no_binding"
            )
            // A toast is reported as a "show" event with type "toast", while the click methods
            // below report "click".
            AnalyticsCollector.trackEvent("show", params)
        }

        /**
         * 获取流程的埋点参数
         */
        fun getProcessParams():HashMap<String,String>{
            // This returns a new map on each call, so a caller may add its own keys without
            // affecting later events.
            return hashMapOf(
                "process_type" to getProcessType(),
                "process_id" to getProcessId(),
                "process_name" to "phone_no_binding"
            )
        }

        /**
         * 弹窗按钮点击
         */
        fun trackPopupClick(
            fromPage: String,
            name: String
        ) {
            // The popup click event differs from trackButtonClick only in its type, which is
            // "popup" instead of "button".
            val params = hashMapOf(
                "page" to fromPage,
                "type" to "popup",
                "name" to name,
                "process_type" to getProcessType(),
                "process_id" to getProcessId(),
                "process_name" to "phone_no_binding"
            )
            AnalyticsCollector.trackEvent("click", params)
        }

        /**
         * 按钮点击
         */
        fun trackButtonClick(
            fromPage: String,
            name: String
        ) {
            val params = hashMapOf(
                "page" to fromPage,
                "type" to "button",
                "name" to name,
                "process_type" to getProcessType(),
                "process_id" to getProcessId(),
                "process_name" to "phone_no_binding"
            )
            AnalyticsCollector.trackEvent("click", params)
        }

        /**
         * 按钮点击
         */
        fun trackButtonPress(
            fromPage: String,
            name: String
        ) {
            // This builds the same parameters and event name as trackButtonClick, so the two calls
            // are indistinguishable in the collected data.
            val params = hashMapOf(
                "page" to fromPage,
                "type" to "button",
                "name" to name,
                "process_type" to getProcessType(),
                "process_id" to getProcessId(),
                "process_name" to "phone_no_binding"
            )
            AnalyticsCollector.trackEvent("click", params)
        }

        /**
         * 开启新流程，并按类型设置流程类型
         * @param type 0 -> 弹窗， 1 -> 活跃绑定弹窗， 其他 -> 更换手机号弹窗
         */
        fun startProcess(type: Int) {
            // For example, type 0 gives "popup" and type 1 gives "active_binding", while any other
            // value, such as 2 or -1, gives "change_phone_no".
            val realType = when (type) {
                0 -> {
                    "popup"
                }
                1 -> {
                    "active_binding"
                }
                else -> {
                    "change_phone_no"
                }
            }
            setProcessType(realType)
            // A new random UUID separates this run's events from earlier runs, even when the type
            // has not changed.
            setProcessId(UUID.randomUUID().toString())
        }
    }
}
