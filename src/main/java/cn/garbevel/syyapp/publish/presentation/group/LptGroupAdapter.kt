/*
 * Binds group rows for picking a group. Each row shows the avatar, a pinned flag, the name and an
 * optional description, and is highlighted when its id equals selectedGroupId. Clicking an
 * unmasked row records it as selected, rebinds every row and passes its GroupInfo to the listener.
 * When a whitelist is set, groups not in it are masked, and tapping the mask shows a tip instead.
 * Every item must be a GroupInfo, because onBindViewHolder casts each one.
 */
package cn.garbevel.syyapp.publish.presentation.group

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net_lib.utils.etag.groupDisplayConfig
import cn.garbevel.syyapp.publish.R
import cn.garbevel.syyapp.publish.data.WhiteListConfig
import com.android.base.recycler.BaseRecyclerAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.imageloader.DisplayConfig
import com.android.base.imageloader.ImageLoader2
import com.android.base.utils.android.views.clearTextDrawables
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.isVisible
import com.android.base.utils.android.views.onClick
import com.android.base.utils.android.views.setTextDrawable
import com.android.base.utils.android.views.visible
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.data.models.GroupInfo
import com.blankj.utilcode.util.ColorUtils
import com.google.android.material.imageview.ShapeableImageView

/**
 * 群列表 Adapter
 **/
class LptGroupAdapter(context: Context) : BaseRecyclerAdapter<Any, RecyclerView.ViewHolder>(context) {
    /**
     * Starts empty. It is changed by setSelectedGroupId and by row clicks, and compared with each
     * GroupInfo.id during binding.
     */
    private var selectedGroupId = ""
    private val inflater = LayoutInflater.from(context)
    private var listener: GroupSelectListener? = null
    /**
     * Null means no whitelist, so every group stays unmasked.
     */
    private var whiteListConfig: WhiteListConfig? = null
    private val displayConfig by lazy {
        DisplayConfig.create().setLoadingDrawable(context.getDrawable(R.drawable.icon_app))
    }

    fun setSelectedGroupId(groupId: String) {
        selectedGroupId = groupId
        // A full refresh lets both the old and the new selected row redraw their backgrounds.
        notifyDataSetChanged()
    }

    fun setListener(listener: GroupSelectListener) {
        this.listener = listener
    }

    fun setWhiteListConfig(config: WhiteListConfig?) {
        // The adapter is not notified here, so rows already bound keep their mask state until they
        // are bound again.
        whiteListConfig = config
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val holder = holder as ContainerViewHolder
        val info = getItem(i) as GroupInfo

        ImageLoader2.getInstance().display(holder.getView(R.id.ivGroupAvatar) as ShapeableImageView?, info.groupCover, context.groupDisplayConfig())
        if (info.isShortcut) {
            holder.getView<View>(R.id.ivStuckFlag).visible()
        } else {
            holder.getView<View>(R.id.ivStuckFlag).gone()
        }

        // Groups whose BZGroupType is 8 get the super-group icon beside the name. Other rows clear
        // their text drawables, because a recycled holder may still carry that icon.
        if (info.BZGroupType == 8) {
            (holder.getView(R.id.tvGroupName) as TextView).text = info.name.orEmpty()
            (holder.getView(R.id.tvGroupName) as TextView).setTextDrawable(R.drawable.app_base_icon_super_group)
        } else {
            (holder.getView(R.id.tvGroupName) as TextView).text = info.name.orEmpty()
            (holder.getView(R.id.tvGroupName) as TextView).clearTextDrawables()
        }

        // Without a description, the name may wrap to two lines and the description view is
        // hidden. With a description, the name is held to one line.
        if (TextUtils.isEmpty(info.desc)) {
            (holder.getView(R.id.tvGroupName) as TextView).maxLines = 2
            (holder.getView(R.id.tvGroupDesc) as TextView).gone()
        } else {
            (holder.getView(R.id.tvGroupName) as TextView).maxLines = 1
            (holder.getView(R.id.tvGroupDesc) as TextView).visible()
        }
        (holder.getView(R.id.tvGroupDesc) as TextView).text = info.desc.orEmpty()

        if (TextUtils.equals(selectedGroupId, info.id)) {
            holder.itemView.setBackgroundColor(ColorUtils.getColor(R.color.line_l0))
        } else {
            holder.itemView.setBackgroundColor(Color.WHITE)
        }

        // The click handler reads the bound GroupInfo back from this tag.
        holder.itemView.tag = info
        holder.itemView.onClick {
            // The mask visibility checked here is set further down in the same bind, so groups
            // masked by the whitelist cannot be selected.
            if (!(holder.getView(R.id.tvMask) as TextView).isVisible()) {
                val tag = it.tag as GroupInfo
                selectedGroupId = tag.id
                notifyDataSetChanged()
                listener?.onGroupSelected(tag)
            }
        }

        val id = info.id
        // 未配置白名单时不限制
        val hasPermission = whiteListConfig?.white_list?.contains(id) ?: true
        // A null whitelist or a null white_list counts as permitted. Otherwise the id must be in
        // the list; for example, the list [a, b] masks group c.
        if (hasPermission) {
            (holder.getView(R.id.tvMask) as TextView).gone()
        } else {
            (holder.getView(R.id.tvMask) as TextView).visible()
        }
        (holder.getView(R.id.tvMask) as TextView).onClick {
            // Tapping a visible mask shows this tip rather than selecting the group.
            BaseTipsManager.showMessage("此群不支持发布模板视频")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        // Every row inflates the same layout whatever the view type, and onBindViewHolder relies
        // on this for its ContainerViewHolder cast.
        val view = inflater.inflate(R.layout.publish_item_lpt_group, parent, false)
        return ContainerViewHolder(view)
    }
}
