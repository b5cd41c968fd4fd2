/*
 * Shows super-group invitation rows backed by groupList, which setItems replaces and addItems
 * appends to, each followed by a full refresh. onBindViewHolder builds one row from one
 * GroupRelationshipItemInfo: the inviter's name, the invite time, the avatar, and an action button
 * whose state follows relationType. A tap on the button goes to the listener given to
 * setOnItemClickListener. That listener must be set before any row is tapped, because the field is
 * lateinit.
 */
package cn.garbevel.syyapp.group.presentation.apply.relationship

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.library.net_lib.utils.etag.avatarDisplayConfig
import cn.garbevel.syyapp.group.data.GroupRelationshipItemInfo
import cn.garbevel.syyapp.home.R
import com.android.base.recycler.BaseRecyclerAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.imageloader.ImageLoader2
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.onClick
import com.android.base.utils.android.views.visible
import com.app.base.data.DataContext
import com.app.base.utils.DateUtils
import kotlinx.android.synthetic.main.group_relationship_apply_list_item.*

/**
 * 群关系申请Adapter
 */
class GroupApplyRelationshipAdapter : BaseRecyclerAdapter<Any, RecyclerView.ViewHolder> {

    // The same list backs getItem, getItemCount, getList and binding. getList hands out this
    // object itself, so a caller's edits to it trigger no notify call.
    private val groupList = mutableListOf<GroupRelationshipItemInfo>()
    private val inflater: LayoutInflater
    // Reading this before setOnItemClickListener throws UninitializedPropertyAccessException, both
    // in getOnItemClickListener and in a row tap.
    private lateinit var onItemClickListener: OnItemClickListener

    constructor(context: Context) : super(context) {
        inflater = LayoutInflater.from(context)
    }

    // The JVM sees this method as addRelationshipItems, while Kotlin callers still call addItems.
    @JvmName("addRelationshipItems")
    fun addItems(list: MutableList<GroupRelationshipItemInfo>) {
        groupList.addAll(list)
        this.notifyDataSetChanged()
    }

    // If list is the very object returned by getList, clear empties it first and the adapter ends
    // with no rows.
    fun setItems(list: MutableList<GroupRelationshipItemInfo>) {
        groupList.clear()
        groupList.addAll(list)
        this.notifyDataSetChanged()
    }

    fun getOnItemClickListener(): OnItemClickListener = onItemClickListener

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    override fun getItem(position: Int): GroupRelationshipItemInfo {
        return groupList[position]
    }

    override fun getItemCount(): Int {
        return groupList.size
    }

    override fun getList(): MutableList<GroupRelationshipItemInfo> {
        return groupList
    }

    // Every row inflates the same layout, and viewType is ignored.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ApplyRelationshipViewHolder {
        val view = inflater.inflate(R.layout.group_relationship_apply_list_item, parent, false)
        return ApplyRelationshipViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder always returns an ApplyRelationshipViewHolder,
        // a ContainerViewHolder, whose synthetic view accessors are used below.
        val item = holder as ContainerViewHolder
        val data = groupList[position]
        // The length of name decides where the grey span starts.
        val name = DataContext.getInstance().getRemarkName(data.owner.userId, data.owner.name)
        val message =
            "$name  邀请您的小群加入「${data.name}」超群"
        val ssb = SpannableString(message)
        // Greys everything after the name. For a name of length 2, the span runs from index 2 to
        // the end, so the name keeps the view's default colour and the rest of the sentence,
        // leading spaces included, turns grey.
        ssb.setSpan(ForegroundColorSpan(Color.parseColor("#838383")), name.length, ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        item.groupRelationshipApplyTvName.text = ssb
        item.groupRelationshipApplyTvTime.text = "邀请时间: ${DateUtils.formatAutoShort(data.applyTime)}"
        // A null or empty avatar url falls back to the bundled app icon.
        if (!TextUtils.isEmpty(data.owner.image)) {
            ImageLoader2.getInstance().display(item.groupRelationshipApplyIvBg, data.owner.image,
                DimenUtils.avatarDisplayConfig(context))
        } else {
            item.groupRelationshipApplyIvBg.setImageResource(R.drawable.icon_app)
        }
        // The handler is set again on every bind and captures this position and data, so a
        // recycled view always reports its current row.
        item.groupRelationshipApplyTvAgree.onClick {
            onItemClickListener.onItemClick(item.groupRelationshipApplyTvAgree, position, data)
        }

        // The labels show 1 as agreed, 3 as awaiting action and 4 as refused. Any other value
        // leaves the button text, colour, enabled state and icon as the recycled view last had
        // them.
        when(data.relationType){
            1->{
                item.groupRelationshipApplyTvAgree.isEnabled = false
                item.groupRelationshipApplyTvAgree.text = "已同意"
                // Only the agreed state shows the extra icon. States 3 and 4 hide it so that a
                // recycled row does not keep it.
                item.groupRelationshipApplyIv.visible()
                item.groupRelationshipApplyTvAgree.setTextColor(ContextCompat.getColor(context, R.color.font_f1 ))
            }
            3->{
                item.groupRelationshipApplyTvAgree.isEnabled = true
                item.groupRelationshipApplyIv.gone()
                item.groupRelationshipApplyTvAgree.text = "点击处理"
                item.groupRelationshipApplyTvAgree.setTextColor(ContextCompat.getColor(context, R.color.app_main_b1 ))
            }
            4->{
                item.groupRelationshipApplyTvAgree.isEnabled = false
                item.groupRelationshipApplyTvAgree.text = "已拒绝"
                item.groupRelationshipApplyIv.gone()
                item.groupRelationshipApplyTvAgree.setTextColor(ContextCompat.getColor(context, R.color.font_f1 ))
            }
        }

    }

    class ApplyRelationshipViewHolder(containerView: View) : ContainerViewHolder(containerView)

    interface OnItemClickListener {

        fun onItemClick(view: View, position: Int, mData: GroupRelationshipItemInfo)
    }
}
