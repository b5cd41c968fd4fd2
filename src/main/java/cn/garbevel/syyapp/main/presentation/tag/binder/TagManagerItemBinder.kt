/*
 * Renders each StickLabel as a "#name" chip. The bind picks the text colour from the name, and it
 * picks the side icons from the label's locked flag and the binder's selectable flag. A click goes
 * first to deleteDialog and then to one of two listener callbacks. Each bound row view also
 * carries its label as a view tag.
 */
package cn.garbevel.syyapp.main.presentation.tag.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.presentation.tag.TagActionListener
import cn.garbevel.syyapp.main.widget.dialog.StickLabelListener
import com.android.base.recycler.BaseDataAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.utils.android.views.ViewUtils
import com.app.base.data.api.StickLabel
import javax.inject.Inject

class TagManagerItemBinder @Inject constructor() : BaseDataAdapter<Any, RecyclerView.ViewHolder>() {
    // 是否可选中
    var selectable = false
    /**
     * This listener is read at click time, so a change applies to rows that are already bound.
     */
    var listener: TagActionListener? = null
    var deleteDialog: StickLabelListener? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return ContainerViewHolder(inflater.inflate(R.layout.main_item_tag_manager, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        val containerViewHolder = holder as ContainerViewHolder
        val tag = item as StickLabel
        // Exactly one fixed name gets font_f1 and every other name gets font_f0. Both branches set
        // the colour, so a recycled view never keeps an old colour.
        if (tag.name == "全部") {
            (containerViewHolder.findCachedViewById(R.id.tagsManagerTagName) as TextView)
                .setTextColor(DimenUtils.getColor(containerViewHolder, R.color.font_f1))
        } else {
            (containerViewHolder.findCachedViewById(R.id.tagsManagerTagName) as TextView)
                .setTextColor(DimenUtils.getColor(containerViewHolder, R.color.font_f0))
        }
        (containerViewHolder.findCachedViewById(R.id.tagsManagerTagName) as TextView).apply {
            this.text = "#${tag.name}"

            // Every branch sets both icon slots, so recycled views are reset. If selectable, the
            // add icon goes on the right and locked labels also get a lock on the left. If not
            // selectable, only locked labels get the lock and the right slot gets 0.
            if (selectable) {
                when {
                    tag.locked -> ViewUtils.setLeftRightDrawables(
                        this,
                        R.drawable.icon_tag_lock,
                        R.drawable.icon_tag_add
                    )
                    else -> ViewUtils.setLeftRightDrawables(
                        this,
                        0,
                        R.drawable.icon_tag_add
                    )
                }
            } else {
                when {
                    tag.locked -> ViewUtils.setLeftRightDrawables(
                        this,
                        R.drawable.icon_tag_lock,
                        0
                    )
                    else -> ViewUtils.setLeftRightDrawables(
                        this,
                        0,
                        0
                    )
                }
            }
        }

        // The lambda reads selectable when the click happens. Toggling it after a bind changes the
        // click routing at once, but the icons change only when the row is bound again.
        ViewUtils.onClick(containerViewHolder.itemView) {
            // deleteDialog is told about the label on every click, before the listener gets it.
            deleteDialog?.onStickLabelSelected(tag)
            // If selectable, a click calls onLabelLocked; otherwise it calls onLabelSelected.
            if (selectable) {
                listener?.onLabelLocked(tag)
            } else {
                listener?.onLabelSelected(tag)
            }
        }
        // The label is stored under R.id.id_view_tag, so code that holds only the item view can
        // read back its label.
        containerViewHolder.itemView.setTag(R.id.id_view_tag, tag)
    }

}
