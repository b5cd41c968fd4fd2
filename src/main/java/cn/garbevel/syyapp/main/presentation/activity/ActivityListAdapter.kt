/*
 * Binds one list of SimpleActivityData to a RecyclerView, where each item's own viewType picks its
 * layout: 1 a history header, 100 a load-more footer, and any other value an activity row. Several
 * methods treat the last position as the footer: addAllData inserts in front of it, and
 * setAllLoaded, showLoading and hideLoading redraw only it. The `loading` and `allLoaded` flags
 * shape only the footer, and groupName labels the rows that are not super-group posts. The click
 * listener must be set before a row of type 0 is tapped.
 */
package cn.garbevel.syyapp.main.presentation.activity

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net_lib.utils.etag.dp
import cn.garbevel.syyapp.home.R
import com.android.base.recycler.BaseRecyclerAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.imageloader.ImageLoader2
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.onClick
import com.android.base.utils.android.views.setBoldStyle
import com.android.base.utils.android.views.visible
import com.app.base.data.models.SimpleActivityData
import com.blankj.utilcode.util.SpanUtils
import com.google.android.material.imageview.ShapeableImageView
import javax.inject.Inject

class ActivityListAdapter @Inject constructor(context: Context) :
    BaseRecyclerAdapter<Any, RecyclerView.ViewHolder>(context) {
    override fun getItem(position: Int): Any {
        return items[position]
    }

    fun isHeaderVisible(): Boolean {
        return headerVisible
    }

    fun setHeaderVisible(headerVisible: Boolean) {
        this.headerVisible = headerVisible
    }

    /**
     * Redraws only the last position, assumed to be the footer.
     */
    fun setAllLoaded(allLoaded: Boolean) {
        this.allLoaded = allLoaded
        notifyItemChanged(itemCount - 1)
    }

    /**
     * Returns the backing mutable list itself, so the caller sees later inserts and removals.
     */
    fun getItems(): List<SimpleActivityData> {
        return items
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The type comes from the item, so footer and header are ordinary entries in `items` and
     * positions need no offset.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val root: View
        root = when (viewType) {
            1 -> {
                //历史活动的header
                LayoutInflater.from(context)
                    .inflate(R.layout.group_adapter_group_history_activity_header, parent, false)
            }

            100 -> LayoutInflater.from(context)
                .inflate(R.layout.main_item_user_praise_loadmore, parent, false)

            else     //我参与的，举办的item
            -> LayoutInflater.from(context)
                .inflate(R.layout.group_adapter_group_activity_item, parent, false)
        }
        return ContainerViewHolder(root)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        //设置数据
        val h = holder as ContainerViewHolder
        // Footer states: while loading only the spinner shows; after loading, allLoaded shows
        // "已显示全部内容~", and otherwise the footer is blank.
        if (items[position].viewType == 100) {
            if (this.loading) {
                h.getView<ProgressBar>(R.id.progressBar).visible()
                h.getView<TextView>(R.id.tvNoMore).gone()
                h.getView<TextView>(R.id.tvNoMore).text = "点击或上拉加载更多~"
            } else {
                h.getView<ProgressBar>(R.id.progressBar).gone()
                if (this.allLoaded) {
                    h.getView<TextView>(R.id.tvNoMore).visible()
                    h.getView<TextView>(R.id.tvNoMore).text =
                        "已显示全部内容~"
                    h.getView<TextView>(R.id.tvNoMore)
                        .setPadding(0, dp(10), 0, dp(10))
                } else {
                    h.getView<TextView>(R.id.tvNoMore).gone()
                    h.getView<TextView>(R.id.tvNoMore).text = "点击或上拉加载更多~"
                    h.getView<TextView>(R.id.tvNoMore)
                        .setPadding(0, dp(10), 0, 10)
                }
            }
        } else {
            val data: SimpleActivityData = items[position]
            // Only type 0 binds click, image, title and group name; a row whose type falls to the
            // item layout without being 0 keeps the views it was inflated or recycled with.
            if (data.viewType == 0) {
                //我参与的，举办的item viewType 0
                h.getView<ConstraintLayout>(R.id.clActivityItemRoot).onClick {
                    // The listener is read at tap time; it is lateinit, so a tap before
                    // setOnItemClickListener throws UninitializedPropertyAccessException.
                    onItemClickListener.onItemClick(data)
                }
                ImageLoader2.getInstance().load(
                    h.getView<ShapeableImageView>(R.id.ivActivityAvatar),
                    data.image
                )
                h.getView<TextView>(R.id.tvActivityName).text = data.title
                h.getView<TextView>(R.id.tvActivityName)
                    .setBoldStyle()
                // Super-group posts (superType 1) show an icon followed by the super group's name,
                // or empty text when there is no name; other rows share the adapter-wide
                // groupName, "" until setGroupName.
                if (data.superType == 1) {
                    data.superGroupInfo?.name?.let { name ->
                        h.getView<TextView>(R.id.tvGroupName)
                            .text = SpanUtils().appendImage(
                            com.app.base.R.drawable.app_base_icon_super_group_post_x3, 2
                        ).append(" ").append(name).create()
                    } ?: run {
                        h.getView<TextView>(R.id.tvGroupName).text = ""
                    }
                } else {
                    h.getView<TextView>(R.id.tvGroupName).text = groupName
                }

            }
            if (1 == data.viewType) {
                h.getView<TextView>(R.id.tvHistoryTitle).setBoldStyle()
            }
        }
    }

    /**
     * Inserts in front of the last item to keep the footer last: with 4 rows plus a footer, new
     * items start at index 4. On an empty list the index is -1 and addAll throws.
     */
    fun addAllData(newData: List<SimpleActivityData>) {
        items.addAll(itemCount - 1, newData)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(onItemClickListener2: OnItemClickListener) {
        onItemClickListener = onItemClickListener2
    }

    fun showLoading() {
        loading = true
        notifyItemChanged(itemCount - 1)
    }

    fun hideLoading() {
        loading = false
        notifyItemChanged(itemCount - 1)
    }

    /**
     * Removes the first equal element and redraws everything; an absent element leaves the list
     * unchanged.
     */
    fun removeItem(data: SimpleActivityData) {
        items.remove(data)
        notifyDataSetChanged()
    }

    internal lateinit var onItemClickListener: OnItemClickListener
    private var headerVisible = false
    private var loading = false
    private var allLoaded = false
    private val items: MutableList<SimpleActivityData> = ArrayList()
    private var groupName = ""

    /**
     * Inserts at index 0, ahead of any header item already in the list.
     */
    fun prependData(newData: List<SimpleActivityData>) {
        items.addAll(0, newData)
        notifyDataSetChanged()
    }

    fun setGroupName(groupName: String) {
        this.groupName = groupName
    }

    interface OnItemClickListener {
        fun onItemClick(item: SimpleActivityData)
    }
}
