package cn.garbevel.syyapp.group.presentation.memberlist

import cn.garbevel.syyapp.main.data.OwnGroupData
import io.reactivex.functions.Consumer
import com.github.dmstocking.optional.java.util.Optional

/**
 * The item must be an Optional instance. The value given to orElse is an empty OwnGroupData.
 */
class ListOwnerGroupsSuccess<T>(private val onResponse: (OwnGroupData) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        onResponse(
            (t as Optional<OwnGroupData>)
                .orElse(OwnGroupData())
        )
    }
}
