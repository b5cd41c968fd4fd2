/*
 * Error handler for inactive members: hands the callback an empty NotActiveMemberData and discards
 * the error.
 */
package cn.garbevel.syyapp.group.presentation.memberlist

import cn.garbevel.syyapp.group.data.NotActiveMemberData
import io.reactivex.functions.Consumer

class NotActiveMemberError<T>(private val onResponse: (NotActiveMemberData) -> Unit) : Consumer<T> {
    override fun accept(error: T) {
        onResponse(NotActiveMemberData())
    }
}
