/*
 * Error handler for listing owned groups: hands the callback an empty OwnGroupData.
 */
package cn.garbevel.syyapp.group.presentation.memberlist

import cn.garbevel.syyapp.main.data.OwnGroupData
import io.reactivex.functions.Consumer

class ListOwnerGroupsError<T>(private val onResponse: (OwnGroupData) -> Unit) : Consumer<T> {
    override fun accept(error: T) {
        onResponse(OwnGroupData())
    }
}
