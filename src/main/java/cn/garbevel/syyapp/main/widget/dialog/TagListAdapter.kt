/*
 * Shows a paged list of StickLabel tags followed by one permanent sentinel row holding the loading
 * spinner or the no-more text. Each insertion keeps the sentinel last: addAllData appends just
 * before it, and replaceData clears the tags ahead of it before inserting at the front.
 * showLoading, hideLoading and setNoMore only change flags and rebind that last row. Tapping a tag
 * hands it to callback.
 */
package cn.garbevel.syyapp.main.widget.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import com.android.base.recycler.BaseRecyclerAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.utils.android.views.hide
import com.android.base.utils.android.views.onClick
import com.android.base.utils.android.views.show
import com.app.base.data.api.StickLabel

class TagListAdapter(context: Context) : BaseRecyclerAdapter<Any, RecyclerView.ViewHolder>(context) {
    internal var callback: StickLabelListener? = null
    private val inflater = LayoutInflater.from(context)
    val labels = mutableListOf<StickLabel>()
    private var isLoading = false
    internal var noMore = false

    init {
        // "-999" marks the trailing load-more item
        labels.add(StickLabel(ID = "-999"))
    }

    fun addAllData(newList: List<StickLabel>) {
        // Inserting at itemCount - 1 places the new tags just before the sentinel. For example,
        // with 3 tags plus the sentinel, the new tags start at index 3.
        labels.addAll(itemCount - 1, newList)
        notifyDataSetChanged()
    }

    override fun getItem(position: Int) = labels[position]

    override fun getItemCount() = labels.size

    /**
     * onCreateViewHolder maps type -1 to the load-more layout and type 0 to the tag layout.
     */
    override fun getItemViewType(position: Int) = if (labels[position].ID == "-999") -1 else 0

    fun isNoMore() = noMore

    fun showLoading() {
        isLoading = true
        notifyItemChanged(itemCount - 1)
    }

    fun hideLoading() {
        isLoading = false
        notifyItemChanged(itemCount - 1)
    }

    fun replaceData(newList: List<StickLabel>) {
        // When only the sentinel is present there is nothing to clear; otherwise the tags ahead of
        // it are removed.
        if (labels.isNotEmpty() && labels.size > 1) {
            val tt = labels.subList(0, itemCount - 1)
            labels.removeAll(tt)
        }
        // Inserting at index 0 leaves the sentinel at the end.
        labels.addAll(0, newList)
        notifyDataSetChanged()
    }

    fun setNoMore(isNoMore: Boolean) {
        this.noMore = isNoMore
        notifyItemChanged(itemCount - 1)
    }

    fun setCallback(tagListDialogInterface: StickLabelListener) {
        this.callback = tagListDialogInterface
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as ContainerViewHolder
        val item = labels[position]
        when (getItemViewType(position)) {
            0 -> {
                // Tags with an empty ID get font_f1 and all others get font_f0. Both branches set
                // a colour so that recycled rows don't keep the wrong one.
                if (item.ID.isEmpty()) {
                    holder.getView<TextView>(R.id.tagName).setTextColor(DimenUtils.getColor(holder, R.color.font_f1))
                } else {
                    holder.getView<TextView>(R.id.tagName).setTextColor(DimenUtils.getColor(holder, R.color.font_f0))
                }
                holder.getView<TextView>(R.id.tagName).text = "#${item.name}"
                holder.getView<TextView>(R.id.tagName).onClick { callback?.onStickLabelSelected(item) }
            }

            else -> {
                // While loading, only the spinner is shown and the text padding stays as it was
                // last set.
                if (isLoading) {
                    holder.getView<ProgressBar>(R.id.progressBar).show()
                } else {
                    holder.getView<ProgressBar>(R.id.progressBar).hide()
                    // When there are no more pages, the no-more text gets 50dp of bottom padding;
                    // otherwise it gets none.
                    if (noMore) {
                        holder.getView<TextView>(R.id.tvNoMore).setPadding(
                            0,
                            0,
                            0,
                            DimenUtils.dp2px(50)
                        )
                    } else {
                        holder.getView<TextView>(R.id.tvNoMore).setPadding(0, 0, 0, 0)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = when (viewType) {
            0 -> {
                inflater.inflate(R.layout.main_item_tag_dialog, parent, false)
            }

            else -> {
                inflater.inflate(R.layout.main_item_user_praise_loadmore, parent, false)
            }
        }
        return ContainerViewHolder(view)
    }
}
