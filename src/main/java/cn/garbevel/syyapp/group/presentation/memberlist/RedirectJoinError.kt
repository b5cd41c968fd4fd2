/*
 * Error handler for a redirect join. An ApiErrorException yields (toGroupId, its code), so code
 * 500 gives (toGroupId, 500); any other or null error yields (toGroupId, -1).
 */
package cn.garbevel.syyapp.group.presentation.memberlist

import cn.garbevel.library.net.exception.ApiErrorException
import io.reactivex.functions.Consumer
import kotlin.Pair

class RedirectJoinError(
    private val onResponse: (Pair<String, Int>) -> Unit,
    private val toGroupId: String
) : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        if (t is ApiErrorException) {
            onResponse(
                Pair(toGroupId, t.code)
            )
        } else {
            onResponse(
                Pair(toGroupId, -1)
            )
        }
    }
}
