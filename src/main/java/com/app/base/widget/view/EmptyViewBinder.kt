/*
 * Adapter that binds a single empty-state row: it picks the text to show, sets the empty view's
 * top margin and, unless in no-posts mode, attaches an EmptyLayoutListener that later reads
 * heightProvider to show or hide the guide. The public fields are read at bind or layout time, so
 * they must be set before the row is bound, and matchParent affects only rows created after it is
 * set.
 */
package com.app.base.widget.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.base.recycler.BaseDataAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.utils.android.views.ViewUtils
import com.app.base.R
import com.app.base.data.models.EmptyViewData
import dagger.hilt.android.scopes.FragmentScoped
import javax.inject.Inject

@FragmentScoped
class EmptyViewBinder @Inject constructor() :BaseDataAdapter<EmptyViewData, RecyclerView.ViewHolder>() {
     /**
      * Read by EmptyLayoutListener on every layout pass; while it is null, the guide keeps
      * whatever visibility it already had.
      */
     var heightProvider: HeightProvider? = null

     var noPostsMode: Boolean = false

     var message = ""

    /** True: the empty row fills the list's height. */
    private var matchParent = false

    fun setMatchParent(matchParent: Boolean) {
        this.matchParent = matchParent
    }

    interface HeightProvider {
        fun getHeight(): Int
    }

    override fun onCreateViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val itemView = inflater.inflate(R.layout.app_base_empty_binder, parent, false)
        if (matchParent) itemView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        return ContainerViewHolder(itemView)
    }

    override fun onBindViewHolder(
            viewHolder: RecyclerView.ViewHolder,
            data: EmptyViewData
    ) {
        val holder = viewHolder as ContainerViewHolder
        // Text priority is this message, then a non-empty data.content, then a fixed text chosen
        // by noPostsMode.
        if (message.isNotEmpty()) { // optional message
            holder.getView<FeedEmptyView>(R.id.feedEmptyView)!!.setContent(message)
        } else if (data.content != null && data.content.isNotEmpty()) {
            holder.getView<FeedEmptyView>(R.id.feedEmptyView)!!.setContent(data.content)
        } else {
            holder.getView<FeedEmptyView>(R.id.feedEmptyView)!!
                    .setContent(if (noPostsMode) "暂无帖子，敬请期待" else "还没有内容，去发一个吧~")
        }
        if (data.margin > 0) {
            ViewUtils.setMarginTop(holder.getView<FeedEmptyView>(R.id.feedEmptyView)!!, data.margin)
        } else {
            // Without a positive margin, the view's current top margin is re-applied, or 0 when
            // its params carry no margins.
            val params =
                    holder.getView<FeedEmptyView>(R.id.feedEmptyView)!!.layoutParams as? ViewGroup.MarginLayoutParams
            ViewUtils.setMarginTop(holder.getView<FeedEmptyView>(R.id.feedEmptyView)!!, params?.topMargin?:0)
        }
        if (noPostsMode) {
            holder.getView<FeedEmptyView>(R.id.feedEmptyView)!!.setGuideVisible(false)
        } else {
            // The listener is stored as a tag on the view so a rebind can remove the previous one
            // first; otherwise each bind would stack another listener on the same tree observer.
            val emptyView = holder.getView<ViewGroup>(R.id.feedEmptyView)!!
            (emptyView.getTag(R.id.feedEmptyView) as? EmptyLayoutListener)?.let {
                emptyView.viewTreeObserver.removeOnGlobalLayoutListener(it)
            }
            val listener = EmptyLayoutListener(this, holder)
            emptyView.setTag(R.id.feedEmptyView, listener)
            emptyView.viewTreeObserver.addOnGlobalLayoutListener(listener)
        }
    }



}
