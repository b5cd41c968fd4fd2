/*
 * Error handler for the all-followers load: hands the callback an empty GroupMemberData and
 * discards the error.
 */
package cn.garbevel.syyapp.group.presentation.memberlist

import cn.garbevel.syyapp.group.data.GroupMemberData
import io.reactivex.functions.Consumer

class GroupAllFollowersError<T>(private val onResponse: (GroupMemberData) -> Unit) :
    Consumer<T> {
    override fun accept(error: T) {
        onResponse(
            GroupMemberData()
        )
    }
}
