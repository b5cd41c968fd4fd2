package cn.garbevel.syyapp.module_group.presentation.task

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.syyapp.module_group.R
import cn.garbevel.syyapp.module_group.data.GroupMessageData
import com.android.base.imageloader.ImageLoader
import com.android.base.recycler.BaseRecyclerAdapter
import com.android.base.recycler.ContainerViewHolder
import com.app.base.utils.DateUtils

/**
 * The pact guest book's messages: the owner's at the top, then the members' (avatar, name, text, time).
 */
class MessageAdapter(context: Context) : BaseRecyclerAdapter<GroupMessageData, RecyclerView.ViewHolder>(context) {

    private val inflater = LayoutInflater.from(context)

    /** Puts the message in the row at position, when that row exists. */
    fun setData(position: Int, message: GroupMessageData) = replaceAt(position, message)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ContainerViewHolder(inflater.inflate(R.layout.group_item_pact_message, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ContainerViewHolder
        val message = getItem(position) ?: return
        ImageLoader.instance().load(viewHolder.getView<ImageView>(R.id.groupMessageIvAvatar), message.image)
        viewHolder.getView<TextView>(R.id.groupMessageTvName).text = message.name
        viewHolder.getView<TextView>(R.id.groupMessageTvText).text = message.text
        viewHolder.getView<TextView>(R.id.groupMessageTvTime).text =
            if (message.createTime > 0) DateUtils.getFriendlyTime(message.createTime) else ""
    }
}
