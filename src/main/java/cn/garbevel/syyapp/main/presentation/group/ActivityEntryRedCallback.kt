/*
 * Marks the "activity" group app entry as loading exactly when count is positive, so 3 gives true
 * and 0 gives false.
 */
package cn.garbevel.syyapp.main.presentation.group

import com.app.base.data.api.FeedHasMoreResponse

internal class ActivityEntryRedCallback(private val fragment: GroupBaseFragment) : (FeedHasMoreResponse, Long) -> Unit {
    override fun invoke(response: FeedHasMoreResponse, count: Long) {
        fragment.getGroupAppEntryCallback()?.setEntryLoading(count > 0, "activity")
    }
}
