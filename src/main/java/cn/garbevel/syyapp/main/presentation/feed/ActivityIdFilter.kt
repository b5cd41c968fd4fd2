/*
 * Predicate that matches feed items against one activity id; only ActivityEventVO items can match,
 * through either their activityId or their id2 field.
 */
package cn.garbevel.syyapp.main.presentation.feed

import android.text.TextUtils
import cn.garbevel.syyapp.main.common.ActivityEventVO

internal class ActivityIdFilter(private val activityId:String):(Any?)->Boolean {
    override fun invoke(feedItem: Any?): Boolean {
        return when (feedItem) {
            is ActivityEventVO -> {
                TextUtils.equals(feedItem.activityId, activityId) || TextUtils.equals(feedItem.id2, activityId)
            }
            else -> false
        }
    }
}
