/*
 * Suspends for 200 ms, then calls the fragment's onStartLoad.
 */
package cn.garbevel.syyapp.main.presentation.tag

import kotlinx.coroutines.delay

suspend fun TagsContentFragment.startLoadAfterDelay() {
    delay(200)
    onStartLoad()
}
