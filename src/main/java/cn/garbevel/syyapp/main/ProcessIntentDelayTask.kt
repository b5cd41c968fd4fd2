/*
 * Suspends for 100 milliseconds, then hands the action code to cachedViews on this activity.
 */
package cn.garbevel.syyapp.main

import android.content.Intent
import kotlinx.coroutines.delay

internal suspend fun MainActivity.processIntentDelayTask(action: Int, intent: Intent) {
    delay(100)
    cachedViews(action)
}
