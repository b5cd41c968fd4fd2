package cn.garbevel.syyapp.group.presentation.memberlist

import com.android.base.data.Resource
import com.app.base.livedata.base.ResourceBus
import io.reactivex.functions.Consumer

/**
 * One fixed key is shared by every request that reports failures without a tag. error must be
 * non-null.
 */
object NetErrorNotifier : Consumer<Throwable> {
    override fun accept(error: Throwable?) {
        ResourceBus.postEvent(
            Resource.error(error!!),
            "receiver_net_error_group_set"
        )
    }
}
