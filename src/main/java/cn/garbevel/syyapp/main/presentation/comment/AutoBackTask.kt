package cn.garbevel.syyapp.main.presentation.comment

import app.common.CommonHelpers
import kotlinx.coroutines.delay

class AutoBackTask(val fragment: CommentDetailFragment) {

    suspend fun execute() {
        // After two seconds, pop back only if not already dismissing; pop errors are reported, not
        // thrown.
        delay(2000)
        if (fragment.isDismissing().not()) {
            try {
                fragment.activity?.supportFragmentManager?.popBackStack()
            } catch (e: Exception) {
                CommonHelpers.reportCaughtException(e, "popBackStack() error", e)
            }
        }
    }
}

/** Leaves the page two seconds after its post turned out to be gone. */
suspend fun autoBack(fragment: CommentDetailFragment) = AutoBackTask(fragment).execute()
