package cn.garbevel.syyapp.main.presentation.feed

import cn.garbevel.syyapp.main.data.GroupUserData
import cn.garbevel.syyapp.main.data.MultiFeedListData
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.data.api.LabelBean
import com.github.dmstocking.optional.java.util.Optional
import com.github.dmstocking.optional.java.util.function.Consumer
import io.reactivex.functions.Consumer as RxConsumer
import kotlin.jvm.internal.Ref

/** A page of a group's feed: keeps where the next page starts, whether there is one, and its label. */
internal class FeedListCallback(
    private val module: FeedViewModule,
    private val hasMore: Ref.BooleanRef,
    private val label: Ref.ObjectRef<LabelBean?>
) : Consumer<MultiFeedListData> {
    override fun accept(t: MultiFeedListData) {
        module.feedStartId = t.nextID
        hasMore.element = t.hasNext
        label.element = t.labelInfo
    }
}

/** A page of the main feed: keeps where the next page starts and whether there is one. */
internal class MoreFeedListCallback(
    private val module: FeedViewModule,
    private val hasMore: Ref.BooleanRef
) : Consumer<MultiFeedListData> {
    override fun accept(t: MultiFeedListData) {
        module.lastFeedId = t.nextID
        hasMore.element = t.hasNext
    }
}

/** The group's members, handed to the member list; an empty answer hands an empty list. */
internal class GroupUserListConsumer(private val module: FeedViewModule) : RxConsumer<Optional<GroupUserData>> {
    override fun accept(t: Optional<GroupUserData>) {
        module.groupUserData.postValue(t.orElse(GroupUserData()))
    }
}

/** A failed member load leaves the list as it was and only says so. */
internal class GroupUserListErrorConsumer(private val module: FeedViewModule) : RxConsumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }
}

/** Tells the user the network failed (posted to the main thread). */
internal class ToastRunnable private constructor() : Runnable {
    override fun run() {
        BaseTipsManager.showMessage("网络不可用，请检查网络设置")
    }

    companion object {
        @JvmField
        val instance = ToastRunnable()
    }
}

internal class NetErrorRunnable private constructor() : Runnable {
    override fun run() {
        BaseTipsManager.showMessage("网络不可用，请检查网络设置")
    }

    companion object {
        @JvmField
        val instance = NetErrorRunnable()
    }
}

/** A label a feed can be filtered by: one that is there and has an id. */
internal fun isLabelValid(label: cn.garbevel.syyapp.module_group.data.StickLabel?): Boolean = label != null && label.ID.isNotEmpty()
