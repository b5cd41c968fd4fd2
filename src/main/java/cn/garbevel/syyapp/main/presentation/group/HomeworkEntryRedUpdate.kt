/*
 * A suspend step that marks the "homework_review" entry as loading exactly when the fragment's
 * pending homework messages are not empty.
 */
package cn.garbevel.syyapp.main.presentation.group

import io.im.android.sdk.models.Message
import kotlinx.coroutines.CoroutineScope

internal class HomeworkEntryRedUpdate(
    private val fragment: GroupBaseFragment,
    private val message: Message
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val pending = fragment.pendingHomeworkMessages
        fragment.getGroupAppEntryCallback()?.setEntryLoading(pending.isNotEmpty(), "homework_review")
    }
}
