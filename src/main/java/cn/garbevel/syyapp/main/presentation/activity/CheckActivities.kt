/*
 * Waits 200 ms, then fetches the activity list for the current tag's group after lastId. Without a
 * current tag or group id, nothing is fetched.
 */
package cn.garbevel.syyapp.main.presentation.activity

import kotlinx.coroutines.delay

internal suspend fun checkActivities(fragment: ActivitiesFragment, lastId: String?) {
    delay(200)
    ActivitiesFragment.getCurrentTag(fragment)?.groupId?.apply {
        ActivitiesFragment.fetchActivityList(fragment, this, lastId)
    }
}
