/*
 * Recycler adapter for messages whose rich text links to a group. Each bind renders the content
 * with a GroupLinkSpan for that message's group and makes the text respond to link taps. It also
 * swallows long presses on the content.
 */
package cn.garbevel.syyapp.main.presentation.message.poly.binder

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainNavigator
import cn.garbevel.syyapp.main.data.MessageV2
import com.android.base.recycler.BaseDataAdapter
import com.android.base.recycler.ContainerViewHolder
import com.app.base.R as AppR
import com.app.base.utils.TextTagSpans
import com.blankj.utilcode.util.ColorUtils
import javax.inject.Inject

class Message217Binder @Inject constructor(
        internal val mainNavigator: MainNavigator
) : BaseDataAdapter<MessageV2, ContainerViewHolder>() {
    /**
     * GroupLinkSpan reads this at click time, so changing it affects spans that are already bound
     * without a rebind.
     */
    var enabled = true
    /**
     * LinkMovementMethod is required for the span to receive taps. LongClickConsumer returns true,
     * so long presses on the text are consumed.
     */
    override fun onBindViewHolder(holder: ContainerViewHolder, item: MessageV2) {
        (holder.getView(R.id.contentTv) as TextView).text = TextTagSpans.createTagSequence(item.noNullMsgContent.richContent, ColorUtils.getColor(AppR.color.font_f2),
                GroupLinkSpan(this, item.groupId, item.groupName)
        )
        (holder.getView(R.id.contentTv) as TextView).movementMethod = LinkMovementMethod.getInstance()
        (holder.getView(R.id.contentTv) as TextView).setOnLongClickListener(LongClickConsumer)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ContainerViewHolder {
        val item = inflater.inflate(R.layout.main_message_217_item, parent, false)
        return ContainerViewHolder(item)
    }
}
