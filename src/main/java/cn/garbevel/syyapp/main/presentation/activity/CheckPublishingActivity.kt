/*
 * Waits 100 ms, then fetches the publishing activity for the group after lastId. The fetch is
 * skipped if the fragment was detached during the wait.
 */
package cn.garbevel.syyapp.main.presentation.activity

import kotlinx.coroutines.delay

internal suspend fun checkPublishingActivity(fragment: ActivitiesFragment, groupId: String, lastId: String?) {
    delay(100)
    if (fragment.isDetached) return
    else ActivitiesFragment.fetchPublishingActivity(fragment, groupId, lastId)
}
