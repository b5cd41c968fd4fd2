/*
 * Builds flat string maps of analytics fields for label, post and message interactions and hands
 * each to AnalyticsCollector.collect under an event kind of "click", "show" or "comment". All
 * methods live in the companion object, which holds no state, so calls are independent and can
 * come in any order. Each method fills and sends its map inside a try, and an Exception thrown
 * there is logged through Logger.error rather than reaching the caller. Label lists are joined as
 * "#a||#b". Optional fields such as activity_id, from_page, message_id and agg_label are left out
 * when empty.
 */
package cn.garbevel.syyapp.main.presentation.statistics

import android.text.TextUtils
import cn.lanvabex.lib.collect.AnalyticsCollector
import com.app.base.data.api.LabelBean
import com.app.base.data.api.StickLabel
import app.log.Logger

class Statistics {
    /**
     * The companion is named Tracker, so its methods are called as Statistics.trackGroupClick(...)
     * and so on, or through Statistics.tracker, which returns this same object.
     */
    companion object Tracker {
        /** The tracker itself, under the name its callers use. */
        val tracker: Tracker get() = this


        /**
         * Only the label name "icon" changes the output: it sends type "icon", name
         * "all_group_labels" and an empty label. "全部" and every other name share one result; for
         * example, label "travel" gives type "label", name "group_pinned_labels" and label
         * "#travel".
         */
        fun trackGroupClick(page: String, gid: String, label: StickLabel) {
            val name: String
            val eventType: String
            val eventName: String
            when (label.name) {
                "全部" -> {
                    eventType = "label"
                    eventName = "group_pinned_labels"
                    name = "#" + label.name
                }
                "icon" -> {
                    eventType = "icon"
                    eventName = "all_group_labels"
                    name = ""
                }
                else -> {
                    eventType = "label"
                    eventName = "group_pinned_labels"
                    name = "#" + label.name
                }
            }

            try {
                val hashMap = HashMap<String, String>()
                hashMap["type"] = eventType
                hashMap["name"] = eventName
                hashMap["page"] = page
                hashMap["gid"] = gid
                hashMap["label"] = name
                AnalyticsCollector.collect("click", hashMap)
            } catch (e: java.lang.Exception) {
                Logger.error("groupClick ${e.message}")
            }
        }

        /**
         * Always reports type "label" and name "all_post_labels", whatever the label;
         * trackPostLabelClick instead branches on the label name.
         */
        fun trackLabelClick(page: String, gid: String, label: LabelBean, postId: String, activityId: String, aggLabel: String) {
            try {
                val hashMap = HashMap<String, String>()
                hashMap["page"] = page
                hashMap["gid"] = gid
                hashMap["post_id"] = postId
                // activityId is non-null here, so this is an emptiness check, and an empty id
                // leaves activity_id out of the map.
                if (activityId.isNullOrEmpty().not()) {
                    hashMap["activity_id"] = activityId.orEmpty()
                }
                hashMap["type"] = "label"
                hashMap["name"] = "all_post_labels"
                hashMap["label"] = "#" + label.name
                // agg_label is sent only from page "labelContentPage" with a non-empty aggLabel,
                // and a "#" is prefixed only when missing: "travel" becomes "#travel", while
                // "#travel" stays as it is.
                if (TextUtils.equals(page, "labelContentPage") && aggLabel.isNotEmpty()) {
                    if (aggLabel.startsWith("#")) {
                        hashMap["agg_label"] = aggLabel
                    } else {
                        hashMap["agg_label"] = "#$aggLabel"
                    }
                }
                AnalyticsCollector.collect("click", hashMap)
            } catch (e: java.lang.Exception) {
                Logger.error("groupClick ${e.message}")
            }
        }

        /**
         * Fills the same fields as trackLabelClick, but the label name picks the values. "全部"
         * gives label "#全部" with name "all_post_labels". "icon" gives type "icon", an empty label
         * and name "all_post_labels". Any other name, such as "travel", gives label "#travel" with
         * name "post_labels".
         */
        fun trackPostLabelClick(page: String, gid: String, label: LabelBean, postId: String, activityId: String, aggLabel: String) {
            val name: String
            val eventType: String
            val eventName: String
            when (label.name) {
                "全部" -> {
                    name = "#" + label.name
                    eventType = "label"
                    eventName = "all_post_labels"
                }
                "icon" -> {
                    name = ""
                    eventType = "icon"
                    eventName = "all_post_labels"
                }
                else -> {
                    name = "#" + label.name
                    eventType = "label"
                    eventName = "post_labels"
                }
            }
            try {
                val hashMap = HashMap<String, String>()
                hashMap["page"] = page
                hashMap["gid"] = gid
                hashMap["post_id"] = postId
                if (activityId.isNullOrEmpty().not()) {
                    hashMap["activity_id"] = activityId.orEmpty()
                }
                hashMap["type"] = eventType
                hashMap["name"] = eventName
                hashMap["label"] = name
                // Same rule as in trackLabelClick: applied only on "labelContentPage", with a "#"
                // prefixed only when aggLabel lacks one.
                if (TextUtils.equals(page, "labelContentPage") && aggLabel.isNullOrEmpty().not()) {
                    if (aggLabel.startsWith("#")) {
                        hashMap["agg_label"] = aggLabel
                    } else {
                        hashMap["agg_label"] = "#$aggLabel"
                    }
                }
                AnalyticsCollector.collect("click", hashMap)
            } catch (e: java.lang.Exception) {
                Logger.error("groupClick ${e.message}")
            }
        }

        /**
         * Joins the labels in list order with "||", each prefixed by "#": names a, b and c give
         * "#a||#b||#c", and an empty list sends an empty labels value.
         */
        fun trackLabelExposure(page: String, gid: String, labels: List<StickLabel>, pinned: Boolean) {
            val labelNames = StringBuffer()
            labels.forEachIndexed { index, label ->
                if (index == 0) {
                    labelNames.append("#" + label.name)
                } else {
                    labelNames.append("||#" + label.name)
                }
            }

            try {
                val hashMap = HashMap<String, String>()
                hashMap["type"] = "label_list"
                hashMap["name"] = if (pinned) "pinned_labels" else "other_labels"
                hashMap["page"] = page
                hashMap["gid"] = gid
                hashMap["labels"] = labelNames.toString()
                AnalyticsCollector.collect("show", hashMap)
            } catch (e: java.lang.Exception) {
                Logger.error("tagsExposure ${e.message}")
            }
        }

        /**
         * Reports a post impression as a "show" event. Labels use the same "#a||#b" joining, and a
         * null or empty list leaves the labels key out.
         */
        fun trackPostShow(page: String, type: Int, gid: String, postId: String, activityId: String?, labels: List<LabelBean>?, aggLabel: String) {
            try {
                val hashMap = HashMap<String, String>()
                hashMap["type"] = "post"
                // Maps the numeric post type to a name: 0 image, 1 album, 6 video, 7 template, 8
                // text. Any other code, such as 2, leaves "name" out of the map.
                when (type) {
                    0 -> hashMap["name"] = "image"
                    1 -> hashMap["name"] = "album"
                    6 -> hashMap["name"] = "video"
                    7 -> hashMap["name"] = "template"
                    8 -> hashMap["name"] = "text"
                }
                hashMap["page"] = page
                hashMap["gid"] = gid
                hashMap["post_id"] = postId
                if (activityId.isNullOrEmpty().not()) {
                    hashMap["activity_id"] = activityId.orEmpty()
                }
                if (labels.isNullOrEmpty().not()) {
                    val postLabels = StringBuffer()
                    labels?.forEachIndexed { index, label ->
                        if (index == 0) {
                            postLabels.append("#" + label.name)
                        } else {
                            postLabels.append("||#" + label.name)
                        }
                    }
                    hashMap["labels"] = postLabels.toString()
                }
                // Unlike the click methods, aggLabel is sent as given, with no "#" prefix and no
                // page check.
                if (aggLabel.isEmpty().not()) {
                    hashMap["agg_label"] = aggLabel
                }
                AnalyticsCollector.collect("show", hashMap)
            } catch (e: java.lang.Exception) {
                Logger.error("postShowStatistics---${e.message}")
            }
        }

        /**
         * An empty page returns before anything is sent. gid and messageId default to "" and are
         * omitted when null or empty, so a call with only page, type and name sends three fields.
         */
        fun trackMessageClick(page: String, type: String, name: String, gid: String? = "", messageId: String? = "") {
            try {
                if (page.isEmpty()) {
                    return
                }

                val hashMap = HashMap<String, String>()
                hashMap["type"] = type
                hashMap["name"] = name
                hashMap["page"] = page

                if (!gid.isNullOrEmpty()) {
                    hashMap["gid"] = gid
                }

                if (!messageId.isNullOrEmpty()) {
                    hashMap["message_id"] = messageId
                }
                AnalyticsCollector.collect("click", hashMap)
            } catch (e: Exception) {
                Logger.error("messageClick ${e.message}")
            }
        }

        /**
         * Returns without sending when page is empty. gid and post_id are always sent, even if
         * empty, while activity_id and from_page are added only when non-empty.
         */
        fun trackPostClick(page: String, type: String, name: String, gid: String, postId: String, activityId: String? = "", fromPage: String? = "") {
            try {
                if (page.isEmpty()) {
                    return
                }
                val hashMap = HashMap<String, String>()
                hashMap["type"] = type
                hashMap["name"] = name
                hashMap["page"] = page
                hashMap["gid"] = gid
                hashMap["post_id"] = postId

                if (!activityId.isNullOrEmpty()) {
                    hashMap["activity_id"] = activityId
                }

                if (!fromPage.isNullOrEmpty()) {
                    hashMap["from_page"] = fromPage
                }
                AnalyticsCollector.collect("click", hashMap)
            } catch (e: Exception) {
                Logger.error("postClick ${e.message}")
            }
        }

        /**
         * Builds the same fields as trackPostClick, with the same empty-page guard, but sends them
         * as a "comment" event.
         */
        fun trackPostComment(page: String, type: String, name: String, gid: String, postId: String, activityId: String? = "", fromPage: String? = "") {
            try {
                if (page.isEmpty()) {
                    return
                }
                val hashMap = HashMap<String, String>()
                hashMap["type"] = type
                hashMap["name"] = name
                hashMap["page"] = page
                hashMap["gid"] = gid
                hashMap["post_id"] = postId

                if (!activityId.isNullOrEmpty()) {
                    hashMap["activity_id"] = activityId
                }

                if (!fromPage.isNullOrEmpty()) {
                    hashMap["from_page"] = fromPage
                }

                AnalyticsCollector.collect("comment", hashMap)
            } catch (e: Exception) {
                Logger.error("postComment ${e.message}")
            }
        }
    }
}
