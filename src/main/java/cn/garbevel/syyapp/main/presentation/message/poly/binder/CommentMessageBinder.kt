/*
 * Binds one message into a main_message_210_item row: the sender's avatar and name, a friendly
 * time, an optional post thumbnail with a play or image-count badge, and the comment text. Row
 * taps go through the companion's openComment. It checks group membership and a locally stored
 * deleted-post flag before it asks MainNavigator to open the comment screen and logs a statistics
 * event. Comment-text clicks and link taps use the two listener classes, which call replyToComment
 * so the screen opens with the keyboard and the target comment id. The owner sets groupInfo and
 * inGroup, and they are read on each bind and click.
 */
package cn.garbevel.syyapp.main.presentation.message.poly.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.im.IMFragmentNavigator
import cn.garbevel.syyapp.main.MainNavigator
import cn.garbevel.syyapp.main.data.MessageV2
import cn.garbevel.syyapp.main.presentation.statistics.Statistics
import cn.garbevel.syyapp.main.widget.PostAvatarLayout
import com.android.base.recycler.BaseDataAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.imageloader.ImageLoader2
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.onClick
import com.android.base.utils.android.views.visible
import com.android.base.utils.common.WithData
import com.android.base.widget.expandabletextview.ExpandableTextView
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.AppContext
import com.app.base.data.DataContext
import com.app.base.data.models.GroupInfo
import com.app.base.data.models.User
import com.app.base.utils.DateUtils
import com.app.base.utils.GroupRoleHelper
import com.blankj.utilcode.util.ColorUtils
import com.google.android.material.imageview.ShapeableImageView
import javax.inject.Inject

class CommentMessageBinder @Inject constructor(private val mainNavigator: MainNavigator, private val imNavigator: IMFragmentNavigator) : BaseDataAdapter<MessageV2, RecyclerView.ViewHolder>() {

    /**
     * Read on each bind: it is passed to GroupRoleHelper to get the sender's role, and a
     * BZGroupType of 8 makes the last argument of setPostHeaderData true; when it is null, that
     * argument is false.
     */
    var groupInfo: GroupInfo? = null
    /**
     * When false, openComment shows a tip and returns before any navigation or tracking, so taps
     * on bound rows open nothing.
     */
    var inGroup = true

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: MessageV2) {
        // The adapter is typed for RecyclerView.ViewHolder, but onCreateViewHolder always creates
        // a ContainerViewHolder, so the cast holds and containerView gives access to the inflated
        // layout.
        holder as ContainerViewHolder
        item as MessageV2
        val role = GroupRoleHelper.instance.getUserRole(item.fromUserId, groupInfo)
        holder.containerView.findViewById<PostAvatarLayout>(R.id.messageAvatarIv)
            .setPostHeaderData(role, item.fromUserHurl, 1, groupInfo?.BZGroupType == 8)
        // The avatar and the name both open the sender's friend card, built from the message's
        // sender id, name and avatar URL.
        holder.containerView.findViewById<PostAvatarLayout>(R.id.messageAvatarIv).onClick { imNavigator.openFriendCard(user = User(id = item.fromUserId, nick = item.fromUserName, hurl = item.fromUserHurl)) }
        // Shows the remark name that DataContext returns for the sender id, with fromUserName
        // passed alongside it.
        holder.containerView.findViewById<TextView>(R.id.messageAvatarNameTv).text = DataContext.getInstance().getRemarkName(item.fromUserId, item.fromUserName)
        holder.containerView.findViewById<TextView>(R.id.messageAvatarNameTv).onClick { imNavigator.openFriendCard(user = User(id = item.fromUserId, nick = item.fromUserName, hurl = item.fromUserHurl)) }
        holder.containerView.findViewById<TextView>(R.id.messageCreateTimeTv).text =
            DateUtils.getFriendlyTime(item.createTime)

        // The thumbnail area shows only when both resURLs and resIds are non-empty, which also
        // ensures that resIds[0] exists for the lookup below.
        if (!item.resURLs.isNullOrEmpty() && !item.resIds.isNullOrEmpty()) {
            holder.containerView.findViewById<ConstraintLayout>(R.id.messaageSrcRoot).visible()
            holder.containerView.findViewById<ShapeableImageView>(R.id.messagePostIv).visible()
            // Badge choice: a postType above 0 other than 9 shows the play icon; exactly 9 hides
            // both badges; 0 or below shows the count only when imgCount > 1, for example imgCount
            // 3 gives "3图" while 1 hides it.
            if (item.noNullMsgContent.postType > 0 && item.noNullMsgContent.postType != 9){
                holder.containerView.findViewById<TextView>(R.id.messagePostNumTv).gone()
                holder.containerView.findViewById<ImageView>(R.id.messagePostPlayIv).visible()
            }else if (item.noNullMsgContent.postType == 9){
                holder.containerView.findViewById<ImageView>(R.id.messagePostPlayIv).gone()
                holder.containerView.findViewById<TextView>(R.id.messagePostNumTv).gone()
            }else{
                holder.containerView.findViewById<ImageView>(R.id.messagePostPlayIv).gone()
                if (item.noNullMsgContent.imgCount > 1){
                    holder.containerView.findViewById<TextView>(R.id.messagePostNumTv).visible()
                    holder.containerView.findViewById<TextView>(R.id.messagePostNumTv).text = "${item.noNullMsgContent.imgCount}图"
                }else{
                    holder.containerView.findViewById<TextView>(R.id.messagePostNumTv).gone()
                }
            }
            // The first id in resIds is the key into resURLs that picks the thumbnail image.
            ImageLoader2.getInstance().display(holder.containerView.findViewById<ShapeableImageView>(R.id.messagePostIv),item.resURLs!![item.resIds!![0]])
        }else{
            holder.containerView.findViewById<ConstraintLayout>(R.id.messaageSrcRoot).gone()
        }

        // Only op 210 sets the comment text and its two click listeners here.
        if (item.noNullMsgContent.op == 210) {
            // A deleted comment shows a fixed string in font_f2 in place of its text, with no
            // highlight setup.
            if (item.isCommentDeleted){
                holder.containerView.findViewById<ExpandableTextView>(R.id.messageCommentTv).setContent(DimenUtils.getString(R.string.main_feed_is_delete))
                holder.containerView.findViewById<ExpandableTextView>(R.id.messageCommentTv).setTextColor(ColorUtils.getColor(R.color.font_f2))
            }else{
                // For a live comment, the content's highlight indexes go to setToUserIds, and both
                // the highlight and the text use font_f0.
                val highlightList = item.noNullMsgContent.getHighlightTextIndex()
                holder.containerView.findViewById<ExpandableTextView>(R.id.messageCommentTv).setHighlightTextColor(ColorUtils.getColor(R.color.font_f0))
                holder.containerView.findViewById<ExpandableTextView>(R.id.messageCommentTv).setToUserIds(highlightList)
                holder.containerView.findViewById<ExpandableTextView>(R.id.messageCommentTv).setContent(item.noNullMsgContent.getMsgText())
                holder.containerView.findViewById<ExpandableTextView>(R.id.messageCommentTv).setTextColor(ColorUtils.getColor(R.color.font_f0))
            }
            // Both listeners are set even for a deleted comment; in that case replyToComment
            // passes an empty reply id.
            holder.containerView.findViewById<ExpandableTextView>(R.id.messageCommentTv).setLinkClickListener(CommentLinkListener(this, item))
            holder.containerView.findViewById<LinearLayout>(R.id.messageCommentRoot).setOnClickListener(CommentClickListener(this, item))
        }
        // A tap elsewhere on the row opens the comment screen without the keyboard or a reply id
        // and is tracked as message_item.
        holder.containerView.findViewById<ConstraintLayout>(R.id.message_content).onClick { openComment(this, item, resolveReplyId = false) }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return ContainerViewHolder(inflater.inflate(R.layout.main_message_210_item, parent, false))
    }

    companion object {
        /**
         * Checks run in order: not being in the group shows a tip; a true post_del_ flag for the
         * content's srcId in user storage shows a deleted-post tip, worded differently when
         * resolveReply is true. Either case returns with nothing opened or tracked.
         */
        @JvmStatic
        fun openComment(binder: CommentMessageBinder, message: MessageV2, keyBoard: Boolean = false, resolveReplyId: Boolean, replyId: String = "", resolveReply: Boolean = false) {
            if (!binder.inGroup) {
                BaseTipsManager.showMessage("您已不在此群中")
                return
            } else if (AppContext.storageManager().userStorage().getBoolean("post_del_" + message.noNullMsgContent.srcId, false)) {
                if (resolveReply) {
                    BaseTipsManager.showMessage("该帖已被删除，不支持回复")
                } else {
                    BaseTipsManager.showMessage("该帖已被删除")
                }
                return
            }
            // Sets bzGroupType to 0 on the message's content object, which is then handed to
            // openMessageComment together with the keyboard flag and replyId.
            message.noNullMsgContent.bzGroupType = 0
            binder.mainNavigator.openMessageComment(message, keyBoard, replyId)
            // The tracked button name is reply_message for replies and message_item otherwise,
            // logged under groupMessages with the group id and seqId as a string.
            val button: String
            if (resolveReply) {
                WithData(Unit)
                button = "reply_message"
            } else {
                button = "message_item"
            }
            Statistics.trackMessageClick("groupMessages", "button", button, message.groupId, message.seqId.toString())
        }

        /**
         * Opens the comment screen with the keyboard shown and replyId set to the comment id, or
         * to an empty id when the comment is deleted; it is tracked as reply_message and is still
         * subject to the checks in openComment.
         */
        @JvmStatic
        fun replyToComment(binder: CommentMessageBinder, message: MessageV2) {
            openComment(binder, message, keyBoard = true, resolveReplyId = true, replyId = if (message.isCommentDeleted) "" else message.noNullMsgContent.commentId, resolveReply = true)
        }
    }
}
