/*
 * Handles callbacks from the feed's group row. Clicks on groups, the more-groups entry and invite
 * actions go to the fragment's navigators. Read state is kept in stable storage, and the
 * more-groups and group clicks are tracked for analytics.
 */
package cn.garbevel.syyapp.main.presentation.feed

import timber.log.Timber
import android.view.View
import android.widget.ImageView
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.common.getScreenY
import com.app.base.AppContext
import com.app.base.data.models.BaseGroupInfo
import cn.lanvabex.lib.collect.AnalyticsCollector
import java.util.HashMap

class FeedGroupActionHandler(private val feedFragment: FeedFragment) : GroupItemBinder.GroupItemCallback {

    /**
     * 获取发布按钮Y轴坐标
     */
    override fun getPublishPos(): Int {
        // Returns 0 when the fragment has no view yet or the publish button is absent; requireView
        // is reached only after this check has found a view.
        if (feedFragment.view?.findViewById<ImageView>(R.id.ivMixPublish) != null) {
            return getScreenY(feedFragment.requireView().findViewById<ImageView>(R.id.ivMixPublish))
        }
        return 0
    }

    /**
     * 显示多群聊
     */
    override fun onEmptyVisibleChanged(showEmpty: Boolean) {
        if (showEmpty) {
            feedFragment.refreshGroupItem()
            // False is stored under "feed_is_show_point" only when showEmpty is true; the
            // navigation below happens either way.
            AppContext.storageManager.stableStorage().putBoolean("feed_is_show_point", false)
        }
        feedFragment.mainNavigator.showNewMyGroup()
        val page = "dynamicIndex"
        // Analytics failures are logged rather than rethrown, so the navigation already done is
        // unaffected.
        try {
            if (page.isNotEmpty()) {
                val map = HashMap<String, String>()
                map["type"] = "button"
                map["name"] = "more_groups"
                map["page"] = page
                map["gid"] = ""
                AnalyticsCollector.trackEvent("click", map)
            }
        } catch (e: Exception) {
            Timber.d("groupClick $e")
        }
    }

    /**
     * 获取anchorView
     */
    override fun getAnchorView(): View? {
        // Null when the fragment's view is not created.
        return feedFragment.view?.findViewById<ImageView>(R.id.ivMixPublish)
    }

    override fun onGroupHeightChanged(groupHeight: Int) {
        // groupHeight goes in as showInviteWeb's first argument, the same slot onEvent fills with
        // its type.
        feedFragment.mainNavigator.showInviteWeb(groupHeight, "", "")
    }

    override fun onEvent(type: Int) {
        feedFragment.mainNavigator.showInviteWeb(type, "", "")
    }

    override fun onInviteClick() {
        feedFragment.mGroupMainNavigator.navigateToCreateGroup(true)
    }

    override fun onDataChanged() {
        feedFragment.mGroupMainNavigator.openSuperGroup(true, "")
    }

    /**
     * 跳转群聊
     */
    override fun onGroupClicked(position: Int, info: BaseGroupInfo) {
        // State 0 opens the invite page with 24 and the group id; there is no read mark and no
        // tracking on this path.
        if (info.state == 0) {
            feedFragment.mainNavigator.showInviteWeb(24, info.id, "")
        } else {
            // Marks the group as read under its id in stable storage, refreshes the adapter and
            // clears the unread count before opening the group.
            AppContext.storageManager.stableStorage().putBoolean(info.id, true)
            feedFragment.feedAdapter.notifyDataSetChanged()
            info.unreadNum = 0

            feedFragment.mainNavigator.openGroup(info)
            val gid = info.id
            val page = "dynamicIndex"
            try {
                if (page.isNotEmpty()) {
                    val map = HashMap<String, String>()
                    map["type"] = "button"
                    map["name"] = "group_icon"
                    map["page"] = page
                    // Unlike the more-groups event, this event carries the clicked group's id.
                    map["gid"] = gid
                    AnalyticsCollector.trackEvent("click", map)
                }
            } catch (e: Exception) {
                Timber.d("groupClick $e")
            }
        }
    }

}
