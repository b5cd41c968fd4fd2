/*
 * Adapter for the tag manager list. It holds the labels in its own list, binds each as a "#name"
 * row with lock and delete icons that depend on edit mode, and attaches a StickLabelClickListener
 * to each row. TagItemTouchCallback reorders this same list through itemMove, and getList exposes
 * it, so the list passed in must be mutable. Position 0 gets no delete icon, and the click and
 * drag code ignore it.
 */
package cn.garbevel.syyapp.main.presentation.tag

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.CommonHelpers
import app.log.Logger
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import com.android.base.recycler.BaseRecyclerAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.utils.android.views.ViewUtils
import com.app.base.data.api.StickLabel
import javax.inject.Inject

class TagManagerAdapter @Inject constructor(
    context: Context,
    items: List<StickLabel>,
    private val listener: TagActionListener?
) : BaseRecyclerAdapter<StickLabel, RecyclerView.ViewHolder>(context, items) {

    /**
     * This shadows the base list. setItems updates this reference and also hands the list to the
     * base's replaceAll.
     */
    private var items: List<StickLabel> = items
    /**
     * setEditable does not notify the adapter, so rows show a new mode only once they are rebound.
     */
    private var editable: Boolean = false

    companion object {
        fun getListener(adapter: TagManagerAdapter): TagActionListener? {
            return adapter.listener
        }
    }

    override fun getItem(position: Int): StickLabel {
        return items[position]
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /** The labels as shown (the list [itemMove] reorders). */
    @Suppress("UNCHECKED_CAST")
    override fun getList(): MutableList<StickLabel> = items as MutableList<StickLabel>

    fun isEditable(): Boolean {
        return editable
    }

    /**
     * Removes the label, then reinserts it. For example, moving from 3 to 1 takes the label at 3
     * and inserts it at 1, which shifts the labels at 1 and 2 down by one.
     */
    fun itemMove(fromPosition: Int, toPosition: Int) {
        val label = items[fromPosition]
        (items as MutableList<StickLabel>).removeAt(fromPosition)
        (items as MutableList<StickLabel>).add(toPosition, label)
        notifyItemMoved(fromPosition, toPosition)
    }

    fun setItems(items: List<StickLabel>) {
        this.items = items
        replaceAll(items)
    }

    fun setEditable(editable: Boolean) {
        this.editable = editable
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val containerHolder = holder as ContainerViewHolder
        // Any exception during binding is logged, and the row keeps whatever state binding had
        // reached.
        try {
            val label = items[position]
            containerHolder.itemView.setOnClickListener(
                StickLabelClickListener(
                    label,
                    containerHolder,
                    this,
                    position
                )
            )
            // The label with exactly this name gets the font_f1 colour; all other labels get
            // font_f0.
            val textColorRes = if (label.name == "全部") {
                R.color.font_f1
            } else {
                R.color.font_f0
            }
            val textColor = DimenUtils.resolveColor(containerHolder, textColorRes)
            val tagName = R.id.tagsManagerTagName
            (containerHolder.getView(tagName) as TextView).setTextColor(textColor)
            val textView = containerHolder.getView(tagName) as TextView
            textView.text = "#" + label.name
            // In edit mode, rows after the first show the delete icon, with the lock on the left
            // when the label is locked. Otherwise only a locked label shows the lock.
            if (editable && position > 0) {
                if (label.locked) {
                    ViewUtils.setLeftRightDrawables(
                        textView,
                        R.drawable.icon_tag_lock,
                        R.drawable.icon_tag_del
                    )
                } else {
                    ViewUtils.setLeftRightDrawables(textView, 0, R.drawable.icon_tag_del)
                }
            } else if (label.locked) {
                ViewUtils.setLeftRightDrawables(textView, R.drawable.icon_tag_lock, 0)
            } else {
                ViewUtils.setLeftRightDrawables(textView, 0, 0)
            }
            containerHolder.itemView.setTag(R.id.id_view_tag, label)
        } catch (e: Exception) {
            Logger.debug(CommonHelpers.concatException("error: ", e))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(context)
            .inflate(R.layout.main_item_tag_manager, parent, false)
        return ContainerViewHolder(inflate)
    }
}
