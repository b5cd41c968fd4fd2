/*
 * Binds browsing-history entry rows in a feed. Each item is turned into card data and handed to a
 * FeedBrowsingHistoryEntryCard, together with the page name set on this binder. The page name is
 * read at bind time, so setPageName should be called before rows bind for it to apply.
 */
package cn.garbevel.syyapp.main.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.widget.card.feed.FeedBrowsingHistoryEntryCard
import com.android.base.recycler.BaseDataAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.utils.android.views.setVisible
import com.app.base.card.data.HistoryEntryCardData
import dagger.hilt.android.qualifiers.ActivityContext
import javax.inject.Inject

class BrowsingHistoryBinder @Inject constructor(
    @ActivityContext context: Context
) : BaseDataAdapter<Any, RecyclerView.ViewHolder>() {

    /**
     * Stays empty until setPageName is called, and rows bound before then pass the empty name to
     * their card.
     */
    private var pageName = ""

    fun setPageName(pageName: String) {
        this.pageName = pageName
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: Any) {
        val holder = holder as ContainerViewHolder
        // Items routed to this binder must be EntryVO. Any other type throws ClassCastException
        // here.
        val info = data as EntryVO
        // 处理单独的第一次展示的横线
        val topLine = holder.findViewById<View>(R.id.topLine)
        // This is set on every bind, so a recycled row that was first hides the line again for
        // later items.
        topLine.setVisible(info.isShowFirst)
        holder.findViewById<FeedBrowsingHistoryEntryCard>(R.id.cardHistoryEntry).run {
            setPageName(pageName)
            // Copies the entry's title, text, button text and jump URL into the card data, in that
            // order.
            bindData(HistoryEntryCardData(info.title, info.text, info.btnText, info.jumpUrl))
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.main_feed_item_history_entry, parent, false)
        return ContainerViewHolder(view)
    }

}
