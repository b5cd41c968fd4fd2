/*
 * Binds a GroupMessageVO into the main_message_group_item row. The avatar is always the app icon
 * and the sender name is a fixed string, while the time, content and action label come from the
 * item. The action view carries the item in its tag, and one shared click listener reads it back
 * to open either the invite screen or the group home page.
 */
package cn.garbevel.syyapp.main.presentation.message

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainNavigator
import com.android.base.adapter.recycler.ItemViewBinder
import com.android.base.adapter.recycler.KtViewHolder
import com.android.base.imageloader.ImageLoaderFactory
import com.android.base.imageloader.Source
import com.app.base.data.models.GroupInfo
import javax.inject.Inject
import me.bribevan.widget.clicks.SingleClickListener

internal class MessageGroupItemBinder @Inject constructor(
        private val mainNavigator: MainNavigator
) :
        ItemViewBinder<GroupMessageVO, KtViewHolder>() {

    override fun onBindViewHolder(holder: KtViewHolder, item: GroupMessageVO) {
        ImageLoaderFactory.getImageLoader().display(holder.findViewById(R.id.messageIvAvatar), Source.create(R.drawable.icon_app))

        holder.findViewById<TextView>(R.id.messageTime).apply {
            text = item.time
        }

        holder.findViewById<TextView>(R.id.messageTvUser).apply {
            text = "茶余公摄APP"
        }

        holder.findViewById<TextView>(R.id.messageTvContent).apply {
            text = item.content
        }

        holder.findViewById<TextView>(R.id.messageTvAction).apply {
            // op 202 labels the action "click to view" and op 203 "go look in the group". Any
            // other op leaves the label empty, but the click listener is still attached below.
            text = when (item.op) {
                202 -> "点击查看"
                203 -> "去群里看看"
                else -> ""
            }
        }

        holder.findViewById<TextView>(R.id.messageTvAction).apply {
            tag = item
            setOnClickListener(onMessageClickListener)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): KtViewHolder {
        val holder = KtViewHolder(inflater.inflate(R.layout.main_message_group_item, parent, false))
        holder.findViewById<TextView>(R.id.messageTvAction).apply {
            // The underline is set once here, so every later bind of this reused view keeps it
            // without setting it again.
            paint.isUnderlineText = true
        }
        return holder
    }

    private val onMessageClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            // The tag is read back as the item stored by onBindViewHolder. op 202 opens the invite
            // flow with the item's group and sender ids; every other op, 203 included, opens the
            // group home page for that group id.
            val message = v.tag as GroupMessageVO
            when (message.op) {
                202 -> {
                    //邀请
                    mainNavigator.showInviteGroup(22, message.groupId, message.fromUserId)
                }
                else -> {
                    mainNavigator.showGroupHomePage(GroupInfo(message.groupId))
                }
            }
        }
    }
}
