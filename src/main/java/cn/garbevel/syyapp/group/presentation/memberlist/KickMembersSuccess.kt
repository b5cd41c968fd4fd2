package cn.garbevel.syyapp.group.presentation.memberlist

import cn.garbevel.syyapp.group.data.KickMemberResult
import io.reactivex.functions.Consumer
import com.github.dmstocking.optional.java.util.Optional

/**
 * The value given to orElse has succeed = true. The error path always reports succeed = false.
 */
class KickMembersSuccess<T>(private val onResponse: (KickMemberResult) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        val response = t as Optional<KickMemberResult>
        onResponse(
            response.orElse(
                KickMemberResult(
                    succeed = true
                )
            )
        )
    }
}
