/*
 * Binds group message items to list rows: onCreateViewHolder inflates the message row layout, and
 * onBindViewHolder fills a row's avatar, role badge, name, text and time from the item at that
 * position.
 */
package cn.garbevel.syyapp.module_group.presentation.task

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible

import cn.garbevel.syyapp.module_group.R
import cn.garbevel.syyapp.module_group.data.GroupMessageData

import com.android.base.adapter.recycler.KtViewHolder
import com.android.base.adapter.recycler.RecyclerAdapter
import com.android.base.imageloader.ImageLoaderFactory
import com.app.base.utils.formatMillisecondsToDetailDesc

import kotlinx.android.synthetic.main.group_message_list_item.*

class GroupMessageListAdapter(context: Context) :
    RecyclerAdapter<GroupMessageData, KtViewHolder>(context) {

    private val layoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KtViewHolder {
        return KtViewHolder(layoutInflater.inflate(R.layout.group_message_list_item, parent, false))
    }

    override fun onBindViewHolder(viewHolder: KtViewHolder, position: Int) {
        // With no item at this position, binding stops early and the row keeps whatever views it
        // already showed.
        val item = getItem(position) ?: return
        ImageLoaderFactory.getImageLoader()
            .display(viewHolder.groupAvatarIv, item.image)
        var createTime = item.createTime
        // The badge is visible only when role is exactly 60; every other value hides it, so
        // recycled rows reset.
        viewHolder.groupRoleTv.isVisible = item.role == 60
        viewHolder.groupUserNameTv.text = item.name
        viewHolder.groupMessageTv.text = item.text
        // A missing creation time is shown as the current time
        if (createTime == 0L) {
            createTime = System.currentTimeMillis()
        }
        // For example, a zero createTime becomes the current time before being formatted here.
        viewHolder.groupCreateTimeTv.text = createTime.formatMillisecondsToDetailDesc()
    }
}
