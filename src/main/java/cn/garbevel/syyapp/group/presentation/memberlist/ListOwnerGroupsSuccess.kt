package cn.garbevel.syyapp.group.presentation.memberlist

import cn.garbevel.syyapp.main.data.OwnGroupData
import io.reactivex.functions.Consumer

/**
 * The item must be an e.e.a.a.a.a.a instance. The value given to g is an empty OwnGroupData.
 */
class ListOwnerGroupsSuccess<T>(private val onResponse: (OwnGroupData) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        onResponse(
            (t as e.e.a.a.a.a.a<OwnGroupData>)
                .g(OwnGroupData())
        )
    }
}
