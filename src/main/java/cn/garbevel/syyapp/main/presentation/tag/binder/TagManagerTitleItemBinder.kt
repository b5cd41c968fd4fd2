/*
 * Binds a section title given as a String and sets up its add button and its add tip. The button
 * shows only when canAdd is true and hideAddTip is false, and a click on it calls onAddRequested.
 * The tip shows exactly when hideAddTip is true.
 */
package cn.garbevel.syyapp.main.presentation.tag.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.presentation.tag.TagActionListener
import com.android.base.recycler.BaseDataAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.utils.android.views.ViewUtils
import javax.inject.Inject

/**
 * 标签管理 title binder
 */
class TagManagerTitleItemBinder @Inject constructor() : BaseDataAdapter<Any, RecyclerView.ViewHolder>() {
    var listener: TagActionListener? = null
    var canAdd = false // have permission
    /**
     * When this is true, the add button is hidden and the tip is shown, whatever canAdd holds.
     */
    var hideAddTip: Boolean = false

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return ContainerViewHolder(inflater.inflate(R.layout.main_item_tag_title_manager, parent, false))
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        val containerViewHolder = holder as ContainerViewHolder
        // The item must be a String, or this cast throws.
        val title = item as String
        (containerViewHolder.findCachedViewById(R.id.tagsManagerTitle) as TextView).apply {
            ViewUtils.setupView(this, 0, 1)
            this.text = title
        }
        (containerViewHolder.findCachedViewById(R.id.tvAddTag) as TextView?)?.apply {
            ViewUtils.setVisibleOrGone(this, canAdd && !hideAddTip)
            ViewUtils.onClick(this) {
                // The listener is read at click time, so a null listener makes the click do
                // nothing.
                listener?.onAddRequested()
            }
        }

        (containerViewHolder.findCachedViewById(R.id.tvAddTagTip) as TextView).apply {
            ViewUtils.setVisibleOrGone(this, hideAddTip)
        }
    }


}
