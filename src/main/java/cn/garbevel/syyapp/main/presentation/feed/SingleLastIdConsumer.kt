/*
 * Consumer for a single-feed paging result. It writes the next ID into FeedViewModel.mSingleLastId
 * and hands hasNext and labelInfo back to the caller through shared Ref holders.
 */
package cn.garbevel.syyapp.main.presentation.feed

import cn.garbevel.syyapp.main.data.MultiFeedListData

import kotlin.jvm.internal.Ref

import lib.support.core.base.common.util.function.ValueConsumer

/**
 * 行为：viewModel.mSingleLastId = nextID; hasNext.element = hasNext; labelInfo.element = labelInfo
 */
internal class SingleLastIdConsumer<T>(
    owner: FeedViewModel.SingleFeedPaging,
    private val hasNextRef: Ref.BooleanRef,
    private val labelInfoRef: Ref.ObjectRef<Any?>
) : ValueConsumer {

    override fun accept(t: Any?) {
        // The cast throws ClassCastException for anything other than MultiFeedListData.
        val it = t as MultiFeedListData
        viewModel.mSingleLastId = it.nextID
        hasNextRef.element = it.hasNext
        // labelInfo is stored as it is, null included, in the ObjectRef.
        labelInfoRef.element = it.labelInfo
    }

    private val owner: FeedViewModel.SingleFeedPaging = owner
    private val viewModel: FeedViewModel get() = owner.viewModel
}
