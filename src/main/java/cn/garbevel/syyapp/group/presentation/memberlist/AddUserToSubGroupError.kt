/*
 * Error handler for moving a user into a sub-group. An ApiErrorException passes (toGroupId, its
 * code), so code 403 gives (toGroupId, 403); any other error gives (toGroupId, -1).
 */
package cn.garbevel.syyapp.group.presentation.memberlist

import cn.garbevel.library.net.exception.ApiErrorException
import io.reactivex.functions.Consumer
import kotlin.Pair

class AddUserToSubGroupError<T>(
    private val onResponse: (Pair<String, Int>) -> Unit,
    private val toGroupId: String
) : Consumer<T> {
    override fun accept(t: T) {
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
