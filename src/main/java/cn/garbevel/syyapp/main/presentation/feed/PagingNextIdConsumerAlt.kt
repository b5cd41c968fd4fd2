/*
 * Consumer for the Alt paging path: it stores the next-page cursor on the FeedViewModel reached
 * through FeedPostPagingAlt and reports hasNext through a shared BooleanRef.
 */
package cn.garbevel.syyapp.main.presentation.feed

import cn.garbevel.syyapp.main.data.MultiFeedListData

import kotlin.jvm.internal.Ref

import com.github.dmstocking.optional.java.util.function.Consumer as ValueConsumer

/**
 * 行为：viewModel.feedPostNextPageInfo = nextID; hasNext.element = hasNext
 */
internal class PagingNextIdConsumerAlt<T>(
    owner: FeedViewModel.FeedPostPagingAlt,
    private val hasNextRef: Ref.BooleanRef
) : ValueConsumer<Any?> {

    override fun accept(t: Any?) {
        // The cast throws ClassCastException for anything other than MultiFeedListData.
        val it = t as MultiFeedListData
        viewModel.feedPostNextPageInfo = it.nextID
        // Writing into the Ref exposes hasNext to the caller's captured flag.
        hasNextRef.element = it.hasNext
    }

    private val owner: FeedViewModel.FeedPostPagingAlt = owner
    /**
     * Resolved through owner on each access, not stored.
     */
    private val viewModel: FeedViewModel get() = owner.viewModel
}
