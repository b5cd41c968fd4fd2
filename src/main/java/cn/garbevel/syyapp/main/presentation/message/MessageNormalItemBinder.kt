/*
 * Binds comment and reply notifications (MessageV2) into main_message_item rows. onBindViewHolder
 * fills the shared fields and stores the item in the tags of the top area and the bottom content
 * area. It then picks showCommentMsg for op 200 or showReplayMsg for op 201, and each of these
 * sets texts, colours and click listeners for both areas from the deleted flags. The listeners are
 * single shared instances that read the message back from the clicked view's tag. Each first
 * passes it through checkIfCanProcess, then builds CommentParams with buildCommentParams and asks
 * MainNavigator for the matching screen.
 */
package cn.garbevel.syyapp.main.presentation.message

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainNavigator
import cn.garbevel.syyapp.main.data.MessageV2
import com.android.base.adapter.recycler.ItemViewBinder
import com.android.base.adapter.recycler.KtViewHolder
import com.android.base.imageloader.ImageLoaderFactory
import com.android.base.utils.android.views.Resources
import com.app.base.utils.formatMillisecondsToDetailDesc
import com.app.base.widget.dialog.TipsManager
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout
import javax.inject.Inject
import me.bribevan.widget.clicks.SingleClickListener

internal class MessageNormalItemBinder @Inject constructor(
        private val mainNavigator: MainNavigator
) :
        ItemViewBinder<MessageV2, KtViewHolder>() {

    override fun onBindViewHolder(holder: KtViewHolder, item: MessageV2) {
        ImageLoaderFactory.getImageLoader().display(holder.findViewById(R.id.messageIvAvatar), item.fromUserHurl)

        holder.findViewById<TextView>(R.id.messageTime).apply {
            text = item.createTime.formatMillisecondsToDetailDesc()
        }

        holder.findViewById<TextView>(R.id.messageTvUser).apply {
            text = item.fromUserName
        }

        // Both tags are set on every bind, before any listener is attached. The shared listeners
        // have no other way to know which row was clicked, so a click on a reused view always sees
        // the message bound last.
        holder.findViewById<ConstraintLayout>(R.id.messageClTop).apply {
            tag = item
        }

        holder.findViewById<QMUIRoundFrameLayout>(R.id.messageClContent).apply {
            tag = item
        }

        // The op decides which texts and listeners the two areas get. For example, a message with
        // op 201 whose target comment was deleted shows the deleted string in the post area and
        // makes that area unclickable.
        when (item.contentObj.op) {
            200 -> {
                showCommentMsg(item, holder)
            }
            201 -> {
                showReplayMsg(item, holder)
            }
        }

        // If either list is empty, the image is cleared so a reused view does not keep the
        // previous row's picture. Otherwise the URL is looked up by the first resource id.
        if (item.resIds.isEmpty() || item.resURLs.isEmpty()) {
            holder.findViewById<ImageView>(R.id.messageIvPost).setImageDrawable(null)
        } else {
            ImageLoaderFactory.getImageLoader().display(holder.findViewById(R.id.messageIvPost), item.resURLs[item.resIds[0]])
        }
    }

    /**
     * Handles a comment on the user's post. The top area shows the comment text and opens its
     * detail unless the comment is deleted; then it shows the deleted string in the lighter level3
     * grey and has no click listener.
     */
    private fun showCommentMsg(item: MessageV2, holder: KtViewHolder) {
        if (item.isCommentDeleted) {
            holder.findViewById<TextView>(R.id.messageTvReplayContent).apply {
                setText(R.string.main_comment_deleted)
            }
            holder.findViewById<ConstraintLayout>(R.id.messageClTop).apply {
                setOnClickListener(null)
            }

            holder.findViewById<TextView>(R.id.messageTvReplayContent).apply {
                setTextColor(Resources.getColorCompat(holder, R.color.app_gray_level3))
            }
        } else {
            holder.findViewById<TextView>(R.id.messageTvReplayContent).apply {
                text = item.contentObj.text
            }
            holder.findViewById<TextView>(R.id.messageTvReplayContent).apply {
                setTextColor(Resources.getColorCompat(holder, R.color.app_gray_level2))
            }
            holder.findViewById<ConstraintLayout>(R.id.messageClTop).apply {
                setOnClickListener(onFirstLevelMessageClickListener)
            }
        }

        // The post text is shown the same way in both branches. Only the bottom click changes: it
        // is removed when the post is deleted, and otherwise it opens the post's comments.
        if (item.isPostDeleted) {
            holder.findViewById<TextView>(R.id.messageTvPost).apply {
                text = item.contentObj.srcText
            }
            holder.findViewById<QMUIRoundFrameLayout>(R.id.messageClContent).apply {
                setOnClickListener(null)
            }
        } else {
            holder.findViewById<TextView>(R.id.messageTvPost).apply {
                text = item.contentObj.srcText
            }
            holder.findViewById<QMUIRoundFrameLayout>(R.id.messageClContent).apply {
                setOnClickListener(onMessageBottomClickListener)
            }
        }

        // Resets the post text colour to level2 because showReplayMsg can have left it at level3
        // on a reused holder.
        holder.findViewById<TextView>(R.id.messageTvPost).apply {
            setTextColor(Resources.getColorCompat(holder, R.color.app_gray_level2))
        }
    }

    /**
     * Handles a reply to the user's comment. The bottom area shows the user's own comment prefixed
     * "me:" and the top area shows the reply prefixed "replied to me:". Each area falls back to
     * the deleted string, level3 grey and no listener when its own deleted flag (isTargetDeleted
     * or isCommentDeleted) is set.
     */
    private fun showReplayMsg(item: MessageV2, holder: KtViewHolder) {
        if (item.isTargetDeleted) {
            holder.findViewById<TextView>(R.id.messageTvPost).apply {
                setText(R.string.main_comment_deleted)
            }
            holder.findViewById<TextView>(R.id.messageTvPost).apply {
                setTextColor(Resources.getColorCompat(holder, R.color.app_gray_level3))
            }
            holder.findViewById<QMUIRoundFrameLayout>(R.id.messageClContent).apply {
                setOnClickListener(null)
            }
        } else {
            holder.findViewById<TextView>(R.id.messageTvPost).apply {
                text = "我：" + item.contentObj.srcText
            }
            holder.findViewById<TextView>(R.id.messageTvPost).apply {
                setTextColor(Resources.getColorCompat(holder, R.color.app_gray_level2))
            }
            holder.findViewById<QMUIRoundFrameLayout>(R.id.messageClContent).apply {
                setOnClickListener(onSecondLevelByMeMessageClickListener)
            }
        }

        if (item.isCommentDeleted) {
            holder.findViewById<TextView>(R.id.messageTvReplayContent).apply {
                setText(R.string.main_comment_deleted)
            }
            holder.findViewById<TextView>(R.id.messageTvReplayContent).apply {
                setTextColor(Resources.getColorCompat(holder, R.color.app_gray_level3))
            }
            holder.findViewById<ConstraintLayout>(R.id.messageClTop).apply {
                setOnClickListener(null)
            }
        } else {
            holder.findViewById<TextView>(R.id.messageTvReplayContent).apply {
                text = "回复我：" + item.contentObj.text
            }
            holder.findViewById<TextView>(R.id.messageTvReplayContent).apply {
                setTextColor(Resources.getColorCompat(holder, R.color.app_gray_level2))
            }
            holder.findViewById<ConstraintLayout>(R.id.messageClTop).apply {
                setOnClickListener(onSecondLevelToMeMessageClickListener)
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): KtViewHolder {
        return KtViewHolder(inflater.inflate(R.layout.main_message_item, parent, false))
    }

    /**
     * Copies the message's source, sender, receiver and id fields into CommentParams. The two
     * Booleans are positional, isNeedReplay first and then isSelfFirstLevel, so swapping them at a
     * call site still compiles but changes the screen's behaviour.
     */
    private fun buildCommentParams(message: MessageV2, isNeedReplay: Boolean, isSelfFirstLevel: Boolean, commentId: String, replayId: String): CommentParams {
        return CommentParams(
                srcId = message.contentObj.srcId,
                postImage = message.contentObj.srcImage,
                fromUserHurl = message.fromUserHurl,
                fromUserName = message.fromUserName,
                createTime = message.createTime,
                messageId = message.oId,
                fromUserId = message.fromUserId,
                toUserId = message.toUserId,
                seqId = message.seqId,
                targetCommentId = commentId,
                targetCommentReplayId = replayId,
                isSelfFirstLevelComment = isSelfFirstLevel,
                isNeedReplay = isNeedReplay
        )
    }


    private val onFirstLevelMessageClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            val message = v.tag as MessageV2
            if (checkIfCanProcess(message)) return

            // A first-level comment targets its own commentId with no reply id, asks for a reply,
            // and is never marked as the user's own first-level comment.
            val params = buildCommentParams(message, true, false, message.contentObj.commentId, "")
            mainNavigator.showCommentDetail(params)
        }
    }

    private val onSecondLevelToMeMessageClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            val message = v.tag as MessageV2
            if (checkIfCanProcess(message)) return

            // If parentCId and replyCId are both "A", the reply answered the first-level comment
            // itself and isSelfFirstLevel is true. The parent id becomes the target and the
            // reply's own commentId becomes the reply id.
            val isSelfFirstLevel = message.contentObj.parentCId == message.contentObj.replyCId
            val params = buildCommentParams(message, true, isSelfFirstLevel, message.contentObj.parentCId, message.contentObj.commentId)
            mainNavigator.showCommentDetail(params)
        }
    }

    private val onSecondLevelByMeMessageClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            val message = v.tag as MessageV2
            if (checkIfCanProcess(message)) return
            // Unlike the "to me" case, isNeedReplay is false here and the reply id is replyCId,
            // the comment the user wrote, rather than the incoming commentId.
            val isMeFirstLevelComment = message.contentObj.parentCId == message.contentObj.replyCId
            val params = buildCommentParams(message, false, isMeFirstLevelComment, message.contentObj.parentCId, message.contentObj.replyCId)
            mainNavigator.showCommentDetail(params)
        }
    }

    /**
     * Returns true, after showing a tip, when the message has version 1. Every listener returns
     * early on true, so version-1 messages never reach navigation.
     */
    private fun checkIfCanProcess(message: MessageV2): Boolean {
        if (message.version == 1) {
            TipsManager.showMessage(R.string.main_old_mes_des)
            return true
        }
        return false
    }

    private val onMessageBottomClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            val message = v.tag as MessageV2
            if (checkIfCanProcess(message)) return

            // Passes the whole message to the post comment screen rather than building
            // CommentParams.
            mainNavigator.showPostComment(message)
        }
    }
}
