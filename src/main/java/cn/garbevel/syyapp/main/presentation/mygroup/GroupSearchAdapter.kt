/*
 * Lists group search results with icon, name, optional description and a selection mark. The
 * adapter keeps its own selection set, seeded from the constructor and tested by group id rather
 * than by object. The row click is handled by SearchItemClickListener, which gets this adapter and
 * reaches the selection through selectedSet and isGroupSelected. The shown list lives in the base
 * adapter, and removeItem, replaceItem and update change it in place through the base adapter's
 * helpers. The search type decides whether the selection mark is shown.
 */
package cn.garbevel.syyapp.main.presentation.mygroup

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import com.android.base.imageloader.ImageLoader2
import com.android.base.recycler.BaseRecyclerAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.utils.android.views.ViewUtils
import com.app.base.data.models.BaseGroupInfo
import com.app.base.data.models.ChangedGroupInfo
import com.google.android.material.imageview.ShapeableImageView
import me.bribevan.widget.common.XngView

/**
 * 群聊搜索适配器
 */
class GroupSearchAdapter(
    context: Context,
    val type: SearchType,
    val selectMode: Int, //选择模式
    selectedGroups: List<BaseGroupInfo>
) : BaseRecyclerAdapter<Any, RecyclerView.ViewHolder>(context) {

    private val inflater = LayoutInflater.from(context)

    /**
     * Keeps groups in the order they were added, which is the order getSelectedGroups returns.
     */
    private val selectedGroups = LinkedHashSet<BaseGroupInfo>()


    init {
        if (selectedGroups.isNotEmpty()) {
            this.selectedGroups.addAll(selectedGroups)
        }
    }

    private fun containsGroup(groupInfo: BaseGroupInfo): Boolean {
        // Linear scan by id, so a group from a fresh result counts as selected when its id
        // matches, even if it is a different object; TextUtils.equals also treats two null ids as
        // equal.
        return selectedGroups.any { TextUtils.equals(it.id, groupInfo.id) }
    }

    /**
     * Returns a copy, so later selection changes do not reach a list already handed out.
     */
    fun getSelectedGroups():List<BaseGroupInfo> = selectedGroups.toList()

    // The selection under the names the row click listener uses.
    internal val selectedSet: MutableSet<BaseGroupInfo> get() = selectedGroups
    /**
     * Uses the same id test that decides the selection mark in onBindViewHolder.
     */
    internal fun isGroupSelected(groupInfo: BaseGroupInfo): Boolean = containsGroup(groupInfo)

    /** Removes the groups the predicate matches. */
    fun removeItem(predicate: (BaseGroupInfo) -> Boolean) = removeIf { it is BaseGroupInfo && predicate(it) }

    /** Puts newGroup in place of the first group the predicate matches; nothing when none does. */
    fun replaceItem(newGroup: BaseGroupInfo, predicate: (BaseGroupInfo) -> Boolean) {
        // The list holds Any, so the predicate is tried only on BaseGroupInfo items, and only the
        // first match is replaced.
        val old = getList().firstOrNull { it is BaseGroupInfo && predicate(it) } ?: return
        replace(old, newGroup)
    }

    /** Takes the new name, description and cover of the listed groups that are shown. */
    fun update(changed: List<ChangedGroupInfo>) {
        // Each changed entry updates at most the first listed group with the same id; ids not in
        // the list are ignored. The fields are written onto the listed object itself before that
        // element is refreshed.
        changed.forEach { group ->
            getList().filterIsInstance<BaseGroupInfo>().firstOrNull { it.id == group.id }?.let {
                it.name = group.name
                it.desc = group.desc
                it.image = group.img
                notifyElementChanged(it)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ContainerViewHolder
        // Assumes every item is a BaseGroupInfo; any other item would throw ClassCastException
        // here.
        val item = getItem(position) as BaseGroupInfo
        //选择模式
        when (type) {
            // Only SELECT_NOTICE shows the selection mark; other types not named here leave
            // whatever visibility the recycled view already had.
            SearchType.CREATE_GROUP,
            SearchType.SELECT_GROUP -> {
                ViewUtils.hide(viewHolder.getView(R.id.ivSelect))
            }

            SearchType.SELECT_NOTICE -> {
                ViewUtils.show(viewHolder.getView(R.id.ivSelect))
            }
            else -> {}
        }

        //头像
        if (item.image.isEmpty()) {
            // Falls back to the avatar only when image is empty, and to the placeholder icon when
            // both are empty.
            if (item.avatar.isEmpty()) {
                viewHolder.getView<ShapeableImageView>(R.id.ivGroupIcon)
                    .setImageResource(R.drawable.icon_app)
            } else {
                ImageLoader2.getInstance().load(
                    viewHolder.getView<ShapeableImageView>(R.id.ivGroupIcon), item.avatar, DimenUtils.defaultImageOptions(context)
                )
            }
        } else {
            ImageLoader2.getInstance().load(
                viewHolder.getView<ShapeableImageView>(R.id.ivGroupIcon), item.image, DimenUtils.defaultImageOptions(context)
            )
        }

        //群聊名称标识
        val tvGroupName: AppCompatTextView = viewHolder.getView(R.id.tvGroupName)
        tvGroupName.text = item.getGroupName(16, 16)

        //设置群聊描述
        if (TextUtils.isEmpty(item.desc)) {
            // The text is cleared as well as hidden, so a recycled row never keeps another group's
            // description.
            viewHolder.getView<AppCompatTextView>(R.id.tvGroupDesc).text = ""
            ViewUtils.hide(viewHolder.getView<AppCompatTextView>(R.id.tvGroupDesc))
        } else {
            viewHolder.getView<AppCompatTextView>(R.id.tvGroupDesc).text = item.desc
            ViewUtils.show(viewHolder.getView<AppCompatTextView>(R.id.tvGroupDesc))
        }

        //选择处理
        if (containsGroup(item)) {
            viewHolder.getView<ImageView>(R.id.ivSelect).setImageResource(R.drawable.base_icon_selected)
        } else {
            viewHolder.getView<ImageView>(R.id.ivSelect).setImageResource(R.drawable.base_icon_unselected)
        }

        // A new listener is made on each bind and holds this item, so a click acts on the group
        // bound at that moment.
        ViewUtils.onClick(viewHolder.itemView, SearchItemClickListener(this, item))

        // The red dot in the shared item layout is always hidden in search results.
        ViewUtils.hide(viewHolder.getView<XngView>(R.id.tvRedDot))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ContainerViewHolder(inflater.inflate(R.layout.main_item_group_sort, parent, false))
    }

    interface SearchSelectListener {
        fun onGroupChosen(groupInfo: BaseGroupInfo)
        fun onClearSelection()
    }

    var listener: SearchSelectListener? = null

}
