package cn.garbevel.syyapp.main.stat.feed

import cn.lanvabex.lib.collect.AnalyticsCollector

/** Reports a tap on an activity card of a feed. */
object ActivityTracker {

    fun track(page: String, activityId: String, title: String, groupId: String, source: String) {
        val map = HashMap<String, String>()
        map["type"] = "activity"
        map["page"] = page
        map["activity_id"] = activityId
        map["title"] = title
        map["gid"] = groupId
        if (source.isNotEmpty()) map["source"] = source
        AnalyticsCollector.track("click", map)
    }
}
