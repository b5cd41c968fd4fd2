/*
 * Shows Message entries in a diff-based RecyclerView adapter, with each row inflated from
 * main_message_item. The host Fragment supplies the context and is passed to the image loader for
 * the avatar and source image. Each bind fills the time, the user name and the two texts, choosing
 * prefixes by op. It then stores the Message in the row tag and attaches onMessageClickListener.
 */
package cn.garbevel.syyapp.main.presentation.message

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.data.Message
import com.android.base.adapter.recycler.DiffRecyclerAdapter
import com.android.base.adapter.recycler.KtViewHolder
import com.android.base.imageloader.ImageLoaderFactory
import com.android.base.interfaces.OnItemClickListener
import com.app.base.utils.formatMillisecondsToDetailDesc
import kotlinx.android.synthetic.main.main_message_item.*

/**
 * DESC ：拉新消息列表
 */

class MessageAdapter constructor(private val host:Fragment):DiffRecyclerAdapter<Message> (host.requireContext(),MessageDiffCallback()){

    // Read on each bind, so a listener assigned later reaches only rows bound after that point;
    // null clears the row's listener.
    var onMessageClickListener: OnItemClickListener<Message>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KtViewHolder {
        return KtViewHolder(LayoutInflater.from(context).inflate(R.layout.main_message_item,parent,false))
    }

    override fun onBindViewHolder(holder: KtViewHolder, position: Int) {
        getItem(position)?.let {
            ImageLoaderFactory.getImageLoader().display(host,holder.messageIvAvatar,it.fromUserHurl)
            // ct is multiplied into milliseconds before formatting; for example, 1600000000
            // becomes 1600000000000L.
            holder.messageTime.text = (it.ct *  1000L).formatMillisecondsToDetailDesc()
            holder.messageTvUser.text = it.fromUserName

            when(it.op){

                2->{
                    holder.messageTvReplayContent.text = it.text
                    holder.messageTvPost.text = it.srcText
                }

                // Op 3 adds fixed prefixes meaning "replied to me" and "me"; op 2 and any other op
                // show the raw texts.
                3->{
                    holder.messageTvReplayContent.text = "回复我："+it.text
                    holder.messageTvPost.text = "我："+it.srcText
                }

                else->{
                    holder.messageTvReplayContent.text = it.text
                    holder.messageTvPost.text = it.srcText
                }
            }
            ImageLoaderFactory.getImageLoader().display(host,holder.messageIvPost,it.srcImgUrl)

            holder.itemView.tag = it
            holder.itemView.setOnClickListener(onMessageClickListener)
        }
    }

}
