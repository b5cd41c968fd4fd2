/*
 * Suspends for three seconds, then reloads the feed list; cancelling the coroutine during the wait
 * skips the reload.
 */
package cn.garbevel.syyapp.main.presentation.group

import kotlinx.coroutines.delay

internal suspend fun GroupHomeFragment.reloadAfterDelay() {
    delay(3000L)
    reloadFeedList()
}
