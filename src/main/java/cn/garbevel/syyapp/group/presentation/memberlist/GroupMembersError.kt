/*
 * Error handler for the members first page: hands the callback an empty GroupUserData.
 */
package cn.garbevel.syyapp.group.presentation.memberlist

import cn.garbevel.syyapp.group.data.GroupUserData
import io.reactivex.functions.Consumer

class GroupMembersError<T>(private val onResponse: (GroupUserData) -> Unit) : Consumer<T> {
    override fun accept(error: T) {
        onResponse(GroupUserData())
    }
}
