/*
 * Sends one "click" analytics event for a "complete" button, tagged with the caller's page and
 * gid; any exception thrown while building or tracking it is logged and swallowed.
 */
package com.bilibili.boxing_impl.statistics

import app.log.Logger
import cn.lanvabex.lib.collect.AnalyticsCollector
import kotlin.jvm.JvmStatic

class PostStatistics {
    companion object {
        @JvmStatic
        fun templateFinishClick(page: String, gid: String, activity_id: String) {
            try {
                hashMapOf(
                    "type" to "button",
                    "name" to "complete",
                    "page" to page,
                    "gid" to gid,
                ).apply {
                    // An empty activity_id leaves that key out of the event entirely instead of
                    // sending a blank value.
                    if (activity_id.isNotEmpty()) put("activity_id", activity_id)
                }.let {
                    AnalyticsCollector.track("click", it)
                }
            }catch (e: Exception) {
                Logger.e("templateFinishClick $e")
            }
        }
    }


}
