/*
 * RecyclerView adapter that binds GroupInfo items into group_adapter_group_relation_list rows,
 * showing an icon, a name, an optional description and a more icon. Each bind attaches two
 * GroupClickListener instances, one on the more icon with code 0 and one on the row root with code
 * 1. Each listener gets the position, this adapter and the item. The action listener, the editable
 * flag and the more-icon visibility are set from outside through setGroupItem, setEditable and
 * setMoreVisible.
 */
package cn.garbevel.syyapp.group.presentation.supergroup

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.library.net_lib.utils.etag.placeholderFor
import cn.garbevel.syyapp.home.R
import com.android.base.recycler.BaseRecyclerAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.imageloader.ImageLoaders
import com.android.base.utils.android.views.ViewUtils
import com.app.base.data.models.GroupInfo
import com.google.android.material.imageview.ShapeableImageView
import javax.inject.Inject

class GroupRelationAdapter @Inject constructor(host: Fragment) :
    BaseRecyclerAdapter<Any, RecyclerView.ViewHolder>(host.requireContext()) {
    /**
     * Applied to every row's ivMore on each bind; setMoreVisible does not rebind, so rows already
     * shown keep the old state until they are bound again.
     */
    private var moreVisible = false
    interface GroupRelationActionListener {
        fun onGroupClick(item: GroupInfo, position: Int)
        fun onItemMoreClick(item: GroupInfo, position: Int)
    }
    // Read by the item click listeners.
    internal var groupItem: GroupRelationActionListener? = null
    /**
     * Not read during binding; it is exposed through editableOf in the companion.
     */
    internal var editable = false
    fun setGroupItem(groupItem: GroupRelationActionListener) {
        this.groupItem = groupItem
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(
            R.layout.group_adapter_group_relation_list, parent, false
        )
        // There is a single view type: every row uses the same container holder, and its child
        // views are looked up by id on each bind.
        return ContainerViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ContainerViewHolder).apply {
            val item = getItem(position)
            // Casting to the nullable GroupInfo? lets a null item through, and that leaves the row
            // unbound. An item of any other type throws ClassCastException.
            val groupInfo = item as GroupInfo?
            if (groupInfo != null) {
                ViewUtils.setVisible(containerView.findViewById<ImageView>(R.id.ivMore), moreVisible)
                val options = DimenUtils.placeholderFor(context)
                groupInfo.apply {
                    // A non-empty image is used; an empty image falls back to avatar. Both loads
                    // use the same placeholder options.
                    if (this.image.isEmpty()) {
                        ImageLoaders.getInstance().load(containerView.findViewById<ShapeableImageView>(R.id.ivGroupIcon), this.avatar,
                            options
                        )
                    } else {
                        ImageLoaders.getInstance().load(containerView.findViewById<ShapeableImageView>(R.id.ivGroupIcon), this.image,
                            options
                        )
                    }
                    // Both branches set visibility and maxLines because holders are reused. A row
                    // bound without a description after one that had a description must hide the
                    // old text and allow two name lines again.
                    if (TextUtils.isEmpty(this.desc)) {
                        ViewUtils.hide(containerView.findViewById<TextView>(R.id.tvGroupDesc))
                        containerView.findViewById<TextView>(R.id.tvGroupName).maxLines = 2
                    } else {
                        ViewUtils.setVisible(containerView.findViewById<TextView>(R.id.tvGroupDesc), true)
                        containerView.findViewById<TextView>(R.id.tvGroupDesc).text = this.desc
                        containerView.findViewById<TextView>(R.id.tvGroupName).maxLines = 1
                    }
                containerView.findViewById<TextView>(R.id.tvGroupName).text = this.getGroupName(12, 12)
                // New listeners are created on each bind, replacing a recycled view's old ones, so
                // the captured position and item belong to the row just bound. Code 0 marks the
                // more icon.
                containerView.findViewById<ImageView>(R.id.ivMore).setOnClickListener(GroupClickListener(0, position, this@GroupRelationAdapter, this))
                    // Code 1 marks a tap on the whole row.
                    containerView.findViewById<ConstraintLayout>(R.id.clItemRoot).setOnClickListener(GroupClickListener(1, position, this@GroupRelationAdapter, this))
                }
            }
        }
    }

    /**
     * Only stores the flag; no rows are rebound.
     */
    fun setEditable(editable: Boolean) {
        this.editable = editable
    }
    /**
     * Takes effect at the next bind, because no notify call is made here.
     */
    fun setMoreVisible(moreVisible: Boolean) {
        this.moreVisible = moreVisible
    }

    /** The listener and the editable flag as GroupClickListener reads them. */
    companion object {
        @JvmStatic
        fun groupItemOf(adapter: GroupRelationAdapter) = adapter.groupItem

        @JvmStatic
        fun editableOf(adapter: GroupRelationAdapter) = adapter.editable
    }
}
