/*
 * Binds invitation messages into main_message_209_item rows as rich text whose tagged part is a
 * clickable InvitationSpan. The span reads this binder's enabled flag and invitation listener at
 * tap time, so changes made after binding take effect on the next tap. The host registers the
 * listener through setInvitationListener; until then, taps do nothing.
 */
package cn.garbevel.syyapp.main.presentation.message.poly.binder

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.data.MessageV2
import com.android.base.recycler.BaseDataAdapter
import com.android.base.recycler.ContainerViewHolder
import com.app.base.R.color
import com.app.base.utils.TextTagSpans
import com.blankj.utilcode.util.ColorUtils
import javax.inject.Inject

class GroupInvitationBinder @Inject constructor() : BaseDataAdapter<MessageV2, RecyclerView.ViewHolder>() {

    interface InvitationClickListener {
        fun onInvitationClick(groupId : String, superGroupId : String,userId : String)
    }

    /**
     * The internal getter lets InvitationSpan reach the listener; while it is null, span taps are
     * ignored.
     */
    internal var invitation : InvitationClickListener? = null
        private set
    /**
     * When false, InvitationSpan shows a tip instead of calling the listener.
     */
    var enabled = true

    fun setInvitationListener(superGroupRelationInvitation: InvitationClickListener) {
        invitation = superGroupRelationInvitation
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: MessageV2) {
        holder as ContainerViewHolder
        item as MessageV2
        // Builds the text from richContent with font_f2 and a span that holds the content's group
        // and super-group ids and the sender id.
        holder.containerView.findViewById<TextView>(R.id.contentTv).text = TextTagSpans.createTagSequence(item.noNullMsgContent.richContent
                , ColorUtils.getColor(color.font_f2)
                , InvitationSpan(this,item.noNullMsgContent.groupId,item.noNullMsgContent.superGroupId,item.fromUserId)
        )
        // LinkMovementMethod is needed for the TextView to deliver taps to the ClickableSpan.
        holder.containerView.findViewById<TextView>(R.id.contentTv).movementMethod = LinkMovementMethod.getInstance()
        // Long presses on the text are consumed so they go no further.
        holder.containerView.findViewById<TextView>(R.id.contentTv).setOnLongClickListener(ConsumeLongClickListener)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return ContainerViewHolder(inflater.inflate(R.layout.main_message_209_item,parent,false))
    }

}
