/*
 * Completion handler for a redirect join: calls the callback with (toGroupId, 1).
 */
package cn.garbevel.syyapp.group.presentation.memberlist

import io.reactivex.functions.Action
import kotlin.Pair

class RedirectJoinComplete(
    private val onResponse: (Pair<String, Int>) -> Unit,
    private val toGroupId: String
) : Action {
    override fun run() {
        onResponse(
            Pair(toGroupId, 1)
        )
    }
}
