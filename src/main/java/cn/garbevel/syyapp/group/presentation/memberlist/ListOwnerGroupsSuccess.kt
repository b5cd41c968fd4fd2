package cn.garbevel.syyapp.group.presentation.memberlist

import cn.garbevel.syyapp.main.data.OwnGroupData
import io.reactivex.functions.Consumer

/**
 * The item must be an com.github.dmstocking.optional.java.util.Optional instance. The value given to g is an empty OwnGroupData.
 */
class ListOwnerGroupsSuccess<T>(private val onResponse: (OwnGroupData) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        onResponse(
            (t as com.github.dmstocking.optional.java.util.Optional<OwnGroupData>)
                .orElse(OwnGroupData())
        )
    }
}
