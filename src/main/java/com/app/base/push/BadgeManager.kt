/*
 * Keeps the app icon's badge count in memory and pushes each change to the launcher badge.
 */
package com.app.base.push

import com.app.base.AppContext
import com.app.base.R
import com.app.base.utils.BadgeUtil
import kotlin.math.max

object BadgeManager {
    private var badgeCount = 0

    fun setBadgeCount(count: Int) {
        badgeCount = count
        BadgeUtil.setBadgeCount(AppContext.appLocator.context, badgeCount, R.drawable.icon_app)
    }

    fun reduceBadgeCount(count: Int) {
        // Clamps at zero: count 3 reduced by 5 gives 0, which resets the badge instead of setting
        // it.
        badgeCount = max(0, badgeCount - count)
        if (badgeCount == 0) {
            BadgeUtil.resetBadgeCount(AppContext.appLocator.context, R.drawable.icon_app)
        } else {
            BadgeUtil.setBadgeCount(AppContext.appLocator.context, badgeCount, R.drawable.icon_app)
        }
    }
}
