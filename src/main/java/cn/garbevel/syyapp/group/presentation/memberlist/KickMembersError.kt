/*
 * Error handler for kicking members: reports KickMemberResult(succeed = false) to the callback,
 * whatever the error.
 */
package cn.garbevel.syyapp.group.presentation.memberlist

import cn.garbevel.syyapp.group.data.KickMemberResult
import io.reactivex.functions.Consumer

class KickMembersError<T>(private val onResponse: (KickMemberResult) -> Unit) : Consumer<T> {
    override fun accept(error: T) {
        onResponse(
            KickMemberResult(
                succeed = false
            )
        )
    }
}
