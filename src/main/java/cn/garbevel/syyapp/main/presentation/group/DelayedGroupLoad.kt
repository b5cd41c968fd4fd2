/*
 * A suspend step that sleeps for lastLoadTime milliseconds when that value is positive, then sets
 * it to 100 and loads the unread homework messages.
 */
package cn.garbevel.syyapp.main.presentation.group

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class DelayedGroupLoad(private val fragment: GroupBaseFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Wait out the pending delay before loading
        if (fragment.lastLoadTime > 0L) {
            delay(fragment.lastLoadTime)
        }
        // A first run with 0 loads at once, and a run after it waits 100 ms unless something
        // resets the value.
        fragment.lastLoadTime = 100L
        fragment.loadHomeworkUnReadMessage()
    }
}
