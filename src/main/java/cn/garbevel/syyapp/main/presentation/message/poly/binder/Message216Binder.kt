/*
 * Recycler adapter for group invitation messages. Each bind fills in the avatar, display name,
 * friendly time and first rich-text tag, and attaches click listeners built from this binder and
 * the current item. Callers set group info, which the binder uses for the sender's role and crowd
 * flag. They also set a SuperGroupInvitation, which handleInvitation calls only while inGroup is
 * true.
 */
package cn.garbevel.syyapp.main.presentation.message.poly.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.im.IMFragmentNavigator
import cn.garbevel.syyapp.main.data.MessageV2
import cn.garbevel.syyapp.main.widget.PostAvatarLayout
import com.android.base.recycler.BaseDataAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.utils.android.views.ViewUtils
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.data.DataContext
import com.app.base.data.models.GroupInfo
import com.app.base.data.models.TextTag
import com.app.base.utils.DateUtils
import com.app.base.utils.GroupRoleHelper
import com.app.base.utils.TextTagSpans
import java.util.ArrayList
import javax.inject.Inject

class Message216Binder @Inject constructor(
        internal val imNavigator: IMFragmentNavigator
) : BaseDataAdapter<MessageV2, ContainerViewHolder>() {
    /**
     * Read only by handleInvitation. It starts as true.
     */
    private var inGroup = true
    private var groupInfo: GroupInfo? = null
    /**
     * Until a callback is set, handleInvitation does nothing when inGroup is true, because it uses
     * a safe call.
     */
    private var superGroupInvitation :SuperGroupInvitation?=null
    /**
     * May be null. Group info is read at the next bind, so items that are already bound keep the
     * role and crowd flag they had.
     */
    fun setGroupInfo(groupInfo: GroupInfo?) {
        this.groupInfo = groupInfo
    }

    fun setSuperGroupInvitation(superGroupInvitation: SuperGroupInvitation){
        this.superGroupInvitation=superGroupInvitation
    }

    // Forwards the invitation only while the user is still a member of the group.
    internal fun handleInvitation(item: MessageV2) {
        if (!inGroup) {
            BaseTipsManager.showMessage("您已不在本群中")
        } else {
            // Passes the group id and ext from the message content, plus the sender id. The ext
            // value may be null.
            superGroupInvitation?.invite(item.noNullMsgContent.groupId, item.fromUserId, item.noNullMsgContent.ext)
        }
    }

    override fun onBindViewHolder(holder: ContainerViewHolder, item: MessageV2) {
        // Role is computed even when groupInfo is null, and GroupRoleHelper handles that case.
        val role = GroupRoleHelper.instance.getUserRole(item.fromUserId, groupInfo)
        // True only when group info exists and its BZGroupType equals 8. Null group info gives
        // false.
        val isIndCrowd = groupInfo != null && groupInfo!!.BZGroupType == 8
        val messageAvatarIv = holder.getView(R.id.messageAvatarIv) as PostAvatarLayout
        messageAvatarIv.setPostHeaderData(role, item.fromUserHurl, 1, isIndCrowd)
        // The avatar and name listeners are created again on every bind, so a recycled view always
        // acts on the item it currently shows.
        ViewUtils.click(holder.getView(R.id.messageAvatarIv) as PostAvatarLayout, InvitationAvatarClickListener(this, item))
        (holder.getView(R.id.messageAvatarNameTv) as TextView).text = DataContext.getInstance().getRemarkName(item.fromUserId, item.fromUserName)
        ViewUtils.click(holder.getView(R.id.messageAvatarNameTv) as TextView, InvitationNameClickListener(this, item))
        (holder.getView(R.id.messageCreateTimeTv) as TextView).text = DateUtils.getFriendlyTime(item.createTime)
        // Only the first rich-content tag is rendered. A null or empty list gives an empty tag
        // sequence.
        val textTags: MutableList<TextTag> = ArrayList()
        val infoList = item.noNullMsgContent.richContent
        if (infoList != null && infoList.isNotEmpty()) {
            textTags.add(infoList[0])
        }
        (holder.getView(R.id.contentTv) as TextView).text = TextTagSpans.createTagSequence(textTags)
        // The process button and the whole content area get separate listeners, and each is bound
        // to the same item.
        ViewUtils.click(holder.getView(R.id.processTv) as TextView, InvitationProcessClickListener(this, item))
        ViewUtils.click(holder.getView(R.id.messageContent) as ConstraintLayout, InvitationContentClickListener(this, item))
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ContainerViewHolder {
        // attachToRoot is false because the RecyclerView adds the view to its parent itself.
        val item = inflater.inflate(R.layout.main_message_216_item, parent, false)
        return ContainerViewHolder(item)
    }

    /**
     * Receives the group id, sender id and optional ext for an invitation the user chooses to act
     * on.
     */
    interface SuperGroupInvitation {
        fun invite(id: String,userId:String,ext:String?)
    }
}
