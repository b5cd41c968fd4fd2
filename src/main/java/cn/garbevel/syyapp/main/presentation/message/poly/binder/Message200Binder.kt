/*
 * Binds one comment message row in a group message list and routes taps on its parts to
 * navigation, replies and click statistics. The owner pushes group state in through the setters at
 * the bottom. That state is read when a row is bound (avatar role) and when a reply is attempted
 * (sendReply's checks). Binding fills avatar, name, time, a post thumbnail, a source line and a
 * comment body that is either expandable text or an AudioPlayerView. It then attaches nested
 * listener classes that each hold this binder and the message. Rows are recycled, so every branch
 * sets visibility both ways and clears any leftover audio player before adding one.
 */
package cn.garbevel.syyapp.main.presentation.message.poly.binder

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import cn.garbevel.library.net_lib.utils.etag.dp
import cn.garbevel.library.net_lib.utils.etag.toResString
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.im.IMFragmentNavigator
import cn.garbevel.syyapp.main.MainNavigator
import cn.garbevel.syyapp.main.data.MessageV2
import cn.garbevel.syyapp.main.data.MsgContent
import cn.garbevel.syyapp.main.presentation.message.CommentParams
import cn.garbevel.syyapp.main.presentation.statistics.Statistics
import cn.garbevel.syyapp.main.widget.PostAvatarLayout
import com.android.base.recycler.BaseDataAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.imageloader.ImageLoader2
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.goneAll
import com.android.base.utils.android.views.invisible
import com.android.base.utils.android.views.onClick
import com.android.base.utils.android.views.visible
import com.android.base.utils.android.views.visibleOrGone
import com.android.base.widget.expandabletextview.ExpandableTextView
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.AppContext
import com.app.base.data.DataContext
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.GroupInfo
import com.app.base.data.models.User
import com.app.base.utils.DateUtils
import com.app.base.utils.GroupRoleHelper
import com.app.base.widget.view.AudioPlayerView
import com.blankj.utilcode.util.ColorUtils
import com.google.android.material.imageview.ShapeableImageView
import dagger.hilt.android.qualifiers.ActivityContext
import javax.inject.Inject
import app.common.CommonHelpers

/**
 * 评论 消息
 */
class Message200Binder @Inject constructor(
    @ActivityContext private val context: Context,
    private val mainNavigator: MainNavigator,
    private val imNavigator: IMFragmentNavigator,
    private val appDataSource: AppDataSource,

    ) : BaseDataAdapter<MessageV2, ContainerViewHolder>() {

    /**
     * When true, sendReply stops with a tip before any other check runs.
     */
    private var pendingReview = false
    /**
     * Copied into the message's bzGroupType before replying and into CommentParams when opening a
     * post; the value 8 picks a distinct non-member tip.
     */
    private var groupType = 0
    /**
     * Used for the sender's role lookup and for the avatar flag that is true only when its
     * BZGroupType is 8.
     */
    private var groupInfo: GroupInfo? = null
    /**
     * Only consulted after member has been found false, to choose which tip to show.
     */
    private var groupNotExist = false
    /**
     * Starts true, so replies are allowed until setMember(false) is called.
     */
    private var member = true

    /**
     * Picks the label put before the source text. A parent-level message (empty parentCId) with a
     * non-empty activityId and attribute of at least 100 gets "活动：". Otherwise a present
     * toUserInfo gives "我：" when it is the current user, or that user's remark name plus "：". When
     * toUserInfo is null, the outer toUserId is compared instead, giving "我：" or an empty string.
     */
    private fun getSenderPrefix(msg: MessageV2): String {
        val userId = CommonHelpers.getCurrentUserId()
        val isParentMsg = msg.noNullMsgContent.parentCId.isEmpty()

        return when {
            // 情况1：父评论消息且有活动标识
            isParentMsg &&
                    !TextUtils.isEmpty(msg.noNullMsgContent.activityId) &&
                    msg.noNullMsgContent.attribute >= 100 -> "活动："

            // 情况2：针对用户的评论（toUserInfo）
            else -> msg.noNullMsgContent.toUserInfo?.let {
                // Attribute 99 with an activity, or any child comment, falls through to this
                // target-user lookup.
                when {
                    it.userId == userId -> "我："  // 当前用户是目标用户
                    else -> "${
                        DataContext.getInstance().getRemarkName(it.userId, it.name)
                    }："
                }
            } ?:
            // 情况3：使用外层toUserId
            if (msg.toUserId == userId) "我：" else "" // 当前用户是目标用户
        }
    }

    /**
     * Runs checks in a fixed order: pending review, then membership, then the deleted-post flag.
     * It returns after showing a tip at the first failure, so navigation and tracking happen only
     * when all checks pass. isCardClick changes both the deleted-post tip wording and the tracked
     * action name.
     */
    fun sendReply(msg: MessageV2, isParent: Boolean, earliestCId: String, isCardClick: Boolean) {
        // 1. 权限检查
        if (pendingReview == true) {
            BaseTipsManager.showMessage("您还不在本群中，请等待群主审核通过")
            return
        }
        // Among non-members, group type 8 takes priority over groupNotExist when choosing the tip.
        if (!member) {
            when {
                groupType == 8 -> BaseTipsManager.showMessage("由于您的群变动，已与本超群无关联")
                groupNotExist -> BaseTipsManager.showMessage("群已经不存在")
                else -> BaseTipsManager.showMessage("您已不在此群中")
            }
            return
        }

        // 3. 帖子删除检查
        val deletePostPrefix = "post_del_"
        // The deleted flag lives in user storage under "post_del_" plus the post's srcId and reads
        // as false when no entry exists.
        val postDeleteKey = deletePostPrefix + msg.noNullMsgContent.srcId
        val isPostDeleted = AppContext.AppLocator.getStorageManager().userStorage()
            .getBoolean(postDeleteKey, false)

        if (isPostDeleted) {
            if (isCardClick) {
                BaseTipsManager.showMessage("该帖已被删除，不支持回复")
            } else {
                BaseTipsManager.showMessage("该帖已被删除")
            }
            return
        }

        // 4. 准备导航数据并跳转
        msg.noNullMsgContent.bzGroupType = groupType

        // bzGroupType is written onto the message just before this call, so the comment screen
        // receives the current group type with it.
        mainNavigator.openMessageComment(msg, isParent, earliestCId)

        // 5. 统计点击事件
        val action = if (isCardClick) "reply_message" else "message_item"
        // Example: a tap on the comment area (isCardClick true) logs action "reply_message", while
        // the reply button path logs "message_item".
        Statistics.trackMessageClick(
            "groupMessages",
            "button",
            action,
            msg.groupId,
            msg.seqId.toString()
        )
    }

    /**
     * Opens the post of a message with its comments, at the given comment when there is one.
     */
    fun openPostDetail(postId: String, commentId: String) {
        // groupType travels as BZGroupType and "groupMessages" is passed alongside the params;
        // callers pass an empty commentId when no comment should be targeted.
        mainNavigator.openCommentPlatform(
            CommentParams(PostId = postId, CommentId = commentId, BZGroupType = groupType),
            "groupMessages"
        )
    }

    /**
     * 回复评论
     *
     * @param msg 消息实体数据
     */
    internal fun replyToComment(msg: MessageV2) {
        // A deleted comment yields an empty earliestCId instead of its id; the reply is always
        // sent with isParent false and isCardClick false.
        val commentId = if (msg.isCommentDeleted) {
            ""
        } else {
            msg.noNullMsgContent.commentId
        }
        sendReply(msg, false, commentId, false)
    }

    /**
     * Builds the prefix from getSenderPrefix followed by the source text. When that text is empty
     * and the message has no activityId, a placeholder is appended by postType. For example,
     * postType 3 with empty text gives prefix plus "[视频]", and postType 8 adds nothing. The
     * placeholder reads msg.noNullMsgContent, while the text comes from the passed content;
     * callers pass the same object.
     */
    private fun buildSourceText(msg: MessageV2, noNullMsgContent: MsgContent): CharSequence {
        return SpannableStringBuilder().apply {
            val srcMsgText = noNullMsgContent.getSrcMsgText()
            append(getSenderPrefix(msg)).append(srcMsgText)

            if (srcMsgText.isEmpty()) {
                val fallback = if (msg.noNullMsgContent.activityId.isEmpty()) {
                    when (msg.noNullMsgContent.postType) {
                        0 -> "[图片]"       // 图片类型
                        8 -> ""
                        9 -> "[文章]"
                        else -> "[视频]"   // 默认类型
                    }
                } else ""

                append(fallback)
            }
        }
    }

    /**
     * Opens the sender's friend card from the message's fromUser fields and logs "message_head".
     */
    class AvatarClickListener(private val binder: Message200Binder, private val msg: MessageV2) :
        (View) -> Unit {
        override fun invoke(v: View) {
            binder.imNavigator
                .openFriendCard(user = User(id = msg.fromUserId, nick = msg.fromUserName, hurl = msg.fromUserHurl))
            Statistics.trackMessageClick(
                "groupMessages", "button", "message_head", msg.groupId,
                msg.seqId.toString()
            )
        }
    }

    /**
     * Same navigation as AvatarClickListener, but logs "message_nickname" for taps on the name.
     */
    class AvatarNameClickListener(
        private val binder: Message200Binder,
        private val msg: MessageV2,
    ) : (View) -> Unit {
        override fun invoke(v: View) {
            binder.imNavigator
                .openFriendCard(user = User(id = msg.fromUserId, nick = msg.fromUserName, hurl = msg.fromUserHurl))
            Statistics.trackMessageClick(
                "groupMessages",
                "button",
                "message_nickname",
                msg.groupId,
                msg.seqId.toString()
            )
        }
    }

    /**
     * Used for rows whose op is neither 200 nor 212. For a parent-level comment, a non-zero
     * attribute always opens the post, even when postType is 9. Attribute 0 with postType 9 opens
     * the article, and anything else opens the post. A child comment opens by parentCId together
     * with its commentId. "message_source" is logged in every case.
     */
    class ParentContentClickListener(
        private val binder: Message200Binder,
        private val msg: MessageV2,
        private val noNullMsgContent: MsgContent,
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            if (noNullMsgContent.parentCId.isEmpty()) {
                if (noNullMsgContent.attribute != 0) {
                    binder.openPostDetail(msg.noNullMsgContent.srcId, "")
                } else if (msg.noNullMsgContent.postType == 9) {
                    binder.mainNavigator.apply {
                        showArticleDetail(msg.noNullMsgContent.srcId)
                    }
                } else {
                    binder.openPostDetail(msg.noNullMsgContent.srcId, "")
                }
            } else {
                // Here parentCId is passed in the post id position.
                binder.openPostDetail(msg.noNullMsgContent.parentCId, msg.noNullMsgContent.commentId)
            }
            Statistics.trackMessageClick(
                "groupMessages",
                "button",
                "message_source",
                msg.groupId,
                msg.seqId.toString()
            )
        }
    }

    /**
     * Used for op 200 and 212 rows. An activityId wins over postType 9 and opens the post with no
     * comment target. An article opens the article view, and any other post opens at the message's
     * commentId.
     */
    class ContentAttributeClickListener(
        private val binder: Message200Binder,
        private val noNullMsgContent: MsgContent,
        private val msgV2: MessageV2,
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            if (noNullMsgContent.activityId.isNotEmpty()) {
                binder.openPostDetail(noNullMsgContent.srcId, "")
            } else if (noNullMsgContent.postType == 9) {
                binder.mainNavigator.apply {
                    showArticleDetail(noNullMsgContent.srcId)
                }
            } else {
                binder.openPostDetail(noNullMsgContent.srcId, noNullMsgContent.commentId)
            }
            Statistics.trackMessageClick(
                "groupMessages",
                "button",
                "message_source",
                msgV2.groupId,
                msgV2.seqId.toString()
            )
        }
    }

    /**
     * Both branches open the same post with no comment target, and nothing is logged. A blank url
     * on a clickable other than R.id.message does nothing.
     */
    class MessageLinkClickListener(
        private val binder: Message200Binder,
        private val msg: MessageV2,
    ) : ExpandableTextView.OnLinkClickListener {
        override fun onLinkClick(url: String?, clickableId: Int) {
            if (clickableId == R.id.message) {
                binder.openPostDetail(msg.noNullMsgContent.srcId, "")

            } else if (!url.isNullOrBlank()) {
                binder.openPostDetail(msg.noNullMsgContent.srcId, "")
            }
        }
    }

    /**
     * Logs "reply_user" before routing, so the statistic is recorded even when a blank url leads
     * to no navigation.
     */
    class LinkClickListener(
        private val binder: Message200Binder,
        private val msg: MessageV2,
    ) : ExpandableTextView.OnLinkClickListener {
        override fun onLinkClick(url: String?, clickableId: Int) {
            Statistics.trackMessageClick(
                "groupMessages",
                "button",
                "reply_user",
                msg.groupId,
                msg.seqId.toString()
            )

            if (clickableId == R.id.message) {
                binder.openPostDetail(msg.noNullMsgContent.srcId, "")
            } else if (!url.isNullOrBlank()) {
                binder.openPostDetail(msg.noNullMsgContent.srcId, "")
            }
        }
    }

    /**
     * Attached to the comment area of non-200/212 rows; replies with isCardClick true and an empty
     * earliestCId.
     */
    class NetworkCheckedClickListener(
        private val binder: Message200Binder,
        private val msg: MessageV2,
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            binder.sendReply(msg, false, "", true)
        }
    }

    /**
     * Same as NetworkCheckedClickListener but with isCardClick false, so the tip and tracked
     * action follow the list-item wording.
     */
    class NetworkCheckedMessageClickListener(
        private val binder: Message200Binder,
        private val msg: MessageV2,
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            binder.sendReply(msg, false, "", false)
        }
    }

    /**
     * Routes like ContentAttributeClickListener but never targets a comment, and logs
     * "message_image".
     */
    class PostImageClickListener(private val binder: Message200Binder, private val msg: MessageV2) :
        (View) -> Unit {
        override fun invoke(v: View) {
            if (msg.noNullMsgContent.activityId.isNotEmpty()) {
                binder.openPostDetail(msg.noNullMsgContent.srcId, "")
            } else if (msg.noNullMsgContent.postType == 9) {
                binder.mainNavigator.apply {
                    showArticleDetail(msg.noNullMsgContent.srcId)
                }
            } else {
                binder.openPostDetail(msg.noNullMsgContent.srcId, "")
            }
            Statistics.trackMessageClick(
                "groupMessages",
                "button",
                "message_image",
                msg.groupId,
                msg.seqId.toString()
            )
        }
    }

    /**
     * Delegates to replyToComment, which swaps in an empty comment id when the comment is deleted.
     */
    class ReplyClickListener(private val binder: Message200Binder, private val msg: MessageV2) :
        View.OnClickListener {
        override fun onClick(v: View) {
            binder.replyToComment(msg)
        }
    }

    /**
     * Binds in four stages: header (avatar, name, time), thumbnail, source line plus comment body
     * chosen by op, then the reply button and thumbnail click. Every listener is replaced on each
     * bind so it captures the current message.
     */
    override fun onBindViewHolder(holder: ContainerViewHolder, msg: MessageV2) {
        // The role depends on groupInfo as last set, so a later setGroupInfo only shows up on rows
        // bound afterwards.
        val role = GroupRoleHelper.instance.getUserRole(msg.fromUserId, groupInfo)
        holder.getView<View>(R.id.messageAvatarIv).let {
            val postLayout = it as PostAvatarLayout
            postLayout.setPostHeaderData(
                role,
                msg.fromUserHurl,
                1,
                (groupInfo != null && groupInfo?.BZGroupType == 8),
            )
        }
        // The same avatar view is fetched again here only to attach the click listener.
        holder.getView<View>(R.id.messageAvatarIv).apply {
            this.onClick(AvatarClickListener(this@Message200Binder, msg))
        }
        holder.getView<TextView>(R.id.messageAvatarNameTv).let {
            it.text =
                DataContext.getInstance().getRemarkName(msg.fromUserId, msg.fromUserName)
        }
        // Name text uses the remark name when DataContext has one for the sender id, falling back
        // to fromUserName.
        holder.getView<TextView>(R.id.messageAvatarNameTv).apply {
            this.onClick(AvatarNameClickListener(this@Message200Binder, msg))
        }
        holder.getView<TextView>(R.id.messageCreateTimeTv).let {
            it.text =
                DateUtils.getFriendlyTime(msg.createTime)
        }

        // A thumbnail is shown only for parent-level messages that have both resIds and resURLs.
        // Every other case hides the play icon and count and makes the thumbnail invisible,
        // keeping its space.
        if (msg.noNullMsgContent.parentCId.isEmpty()) {
            if (msg.resIds.isNotEmpty() && msg.resURLs.isNotEmpty()) {
                holder.getView<ShapeableImageView>(R.id.messagePostIv).apply {
                    visible()
                    val postType = msg.noNullMsgContent.postType
                    // Badge choice by postType: above 0 and not 9 shows the play icon, 9 shows
                    // neither, and 0 or below shows a count only when imgCount exceeds 1. For
                    // example, imgCount 3 gives "3图".
                    if (postType > 0 && postType != 9) {
                        holder.getView<TextView>(R.id.messagePostNumTv).gone()
                        holder.getView<ImageView>(R.id.messagePostPlayIv).visible()
                    } else if (postType == 9) {
                        holder.getView<ImageView>(R.id.messagePostPlayIv).gone()
                        holder.getView<TextView>(R.id.messagePostNumTv).gone()
                    } else {
                        holder.getView<ImageView>(R.id.messagePostPlayIv).gone()
                        if (msg.noNullMsgContent.imgCount > 1) {
                            holder.getView<TextView>(R.id.messagePostNumTv).apply {
                                visible()
                                text = buildString {
                                    append(msg.noNullMsgContent.imgCount)
                                    append('图')
                                }
                            }
                        } else {
                            holder.getView<TextView>(R.id.messagePostNumTv).gone()
                        }
                    }
                }
                holder.getView<ShapeableImageView>(R.id.messagePostIv)
                    .apply {
                        // The image address is looked up in resURLs with the first element of
                        // resIds.
                        ImageLoader2.getInstance().display(
                            this,
                            msg.resURLs[msg.resIds[0]]
                        )
                    }
            } else {
                with(holder) {
                    goneAll(getView<ImageView>(R.id.messagePostPlayIv), getView<TextView>(R.id.messagePostNumTv))

                    getView<ShapeableImageView>(R.id.messagePostIv).invisible()
                }
            }
        } else {
            with(holder) {
                goneAll(getView<ImageView>(R.id.messagePostPlayIv), getView<TextView>(R.id.messagePostNumTv))

                getView<ShapeableImageView>(R.id.messagePostIv).invisible()
            }
        }
        // Ops 200 and 212 take the second branch, which skips the deleted-target check on the
        // source line and attaches different source and link listeners.
        val op = msg.noNullMsgContent.op
        if (op != 200 && 212 != op) {
            msg.noNullMsgContent.apply content@{
                with(holder) {
                    // A deleted target keeps the sender prefix but replaces the source text with
                    // the deleted-comment string.
                    if (msg.isTargetDeleted) {
                        getView<TextView>(R.id.messageSrcTv).text =
                            getSenderPrefix(msg) + R.string.main_comment_deleted.toResString()
                    } else {
                        getView<TextView>(R.id.messageSrcTv).text = buildSourceText(msg, this@content)
                    }
                    getView<TextView>(R.id.messageSrcTv).setOnClickListener(
                        ParentContentClickListener(this@Message200Binder, msg, this@content)
                    )
                }
                // A recycled row may still hold a player from an earlier bind; only the first
                // AudioPlayerView found is removed here.
                val findPlayer: Boolean =
                    holder.getView<LinearLayout>(R.id.messageCommentRoot).children.firstOrNull {
                        it is AudioPlayerView
                    } != null
                if (findPlayer) {
                    holder.getView<LinearLayout>(R.id.messageCommentRoot).apply {
                        removeView(children.firstOrNull { it is AudioPlayerView })
                    }
                }
                // Deleted comments show the deleted string in font_f2 and scan the root for
                // further players to remove.
                if (msg.isCommentDeleted) {
                    with(holder) {
                        getView<ExpandableTextView>(R.id.messageCommentTv).visible()
                        getView<ExpandableTextView>(R.id.messageCommentTv)
                            .setContent(R.string.main_comment_deleted.toResString())
                        getView<ExpandableTextView>(R.id.messageCommentTv).apply {
                            setTextColor(ColorUtils.getColor(R.color.font_f2))
                        }
                        val childCount = getView<LinearLayout>(R.id.messageCommentRoot).childCount
                        if (childCount > 0) {
                            for (i in 0 until childCount) {
                                if (getView<LinearLayout>(R.id.messageCommentRoot).getChildAt(i) is AudioPlayerView) {
                                    getView<LinearLayout>(R.id.messageCommentRoot).removeViewAt(i)
                                }
                            }
                        }
                    }
                } else {
                    this.initBase()
                    // With an audio URL, the text view is hidden and a new 180dp-wide player is
                    // added. The root's minimum height is set to 36dp, and the content object
                    // itself becomes the player's audioItem.
                    if (this.audioUrl.isNotEmpty()) {
                        holder.getView<ExpandableTextView>(R.id.messageCommentTv).gone()
                        val item = AudioPlayerView(context)
                        holder.getView<LinearLayout>(R.id.messageCommentRoot).apply {
                            minimumHeight = 36.dp
                            addView(item, LinearLayout.LayoutParams(180.dp, WRAP_CONTENT))
                        }
                        holder.adapterPosition
                        item.audioItem = this
                    } else {
                        // Both content and text colours are reset to font_f0 here, undoing the
                        // font_f2 grey a recycled row may carry from a deleted comment.
                        val highlightTextIndex = this.getHighlightTextIndex()
                        holder.getView<ExpandableTextView>(R.id.messageCommentTv).apply {
                            visible()
                            setContentTextColor(ColorUtils.getColor(R.color.font_f0))
                            setHighlightTextIndex(highlightTextIndex)
                            setContent(this@content.getMsgText())
                            setTextColor(ColorUtils.getColor(R.color.font_f0))
                        }
                    }
                }
                // The link listener is attached whether the body shows text, audio or the deleted
                // string.
                holder.getView<ExpandableTextView>(R.id.messageCommentTv).apply {
                    setLinkClickListener(LinkClickListener(this@Message200Binder, msg))
                }
                // Taps on the comment area go through sendReply's checks before any navigation.
                holder.getView<LinearLayout>(R.id.messageCommentRoot).apply {
                    setOnClickListener(NetworkCheckedClickListener(this@Message200Binder, msg))
                }
            }
        } else {
            msg.noNullMsgContent.apply content@{
                val findPlayer: Boolean =
                    holder.getView<LinearLayout>(R.id.messageCommentRoot).children.firstOrNull {
                        it is AudioPlayerView
                    } != null
                if (findPlayer) {
                    holder.getView<LinearLayout>(R.id.messageCommentRoot).apply {
                        removeView(children.firstOrNull { it is AudioPlayerView })
                    }
                }
                // Unlike the other branch, the deleted case here removes no further players beyond
                // the one cleared above.
                if (msg.isCommentDeleted) {
                    with(holder) {
                        this.getView<ExpandableTextView>(R.id.messageCommentTv).apply {
                            visible()
                            setContent(R.string.main_comment_deleted.toResString())
                            setTextColor(ColorUtils.getColor(R.color.font_f2))
                        }
                    }
                } else {
                    this.initBase()
                    if (this.audioUrl.isNotEmpty()) {
                        holder.getView<ExpandableTextView>(R.id.messageCommentTv).gone()
                        val item = AudioPlayerView(context)
                        holder.getView<LinearLayout>(R.id.messageCommentRoot).apply {
                            // This branch does not set the root's minimum height when adding the
                            // player.
                            addView(item, LinearLayout.LayoutParams(180.dp, WRAP_CONTENT))
                        }
                        holder.adapterPosition
                        item.audioItem = this
                    } else {
                        val highlightTextIndex = this.getHighlightTextIndex()
                        holder.getView<ExpandableTextView>(R.id.messageCommentTv).apply {
                            visible()
                            setContentTextColor(ColorUtils.getColor(R.color.font_f0))
                            setHighlightTextIndex(highlightTextIndex)
                            setContent(this@content.getMsgText())
                            setTextColor(ColorUtils.getColor(R.color.font_f0))
                        }
                    }
                }
                holder.getView<ExpandableTextView>(R.id.messageCommentTv).apply {
                    setLinkClickListener(MessageLinkClickListener(this@Message200Binder, msg))
                }
                holder.getView<LinearLayout>(R.id.messageCommentRoot).apply {
                    setOnClickListener(NetworkCheckedMessageClickListener(this@Message200Binder, msg))
                }

                // The source text is rebuilt without checking isTargetDeleted, and taps route
                // through ContentAttributeClickListener.
                with(holder) {
                    getView<TextView>(R.id.messageSrcTv).apply {
                        text = buildSourceText(msg, this@content)
                    }

                    getView<TextView>(R.id.messageSrcTv).apply {
                        setOnClickListener(ContentAttributeClickListener(this@Message200Binder, this@content, msg))
                    }
                }
            }
        }

        // The reply button is hidden only for op 212, but its listener is still replaced on every
        // bind.
        holder.getView<TextView>(R.id.messageReplyTv).visibleOrGone(op != 212)
        holder.getView<TextView>(R.id.messageReplyTv).setOnClickListener(ReplyClickListener(this, msg))

        // The thumbnail listener is attached even when the thumbnail is invisible.
        holder.getView<ShapeableImageView>(R.id.messagePostIv).apply {
            onClick(PostImageClickListener(this@Message200Binder, msg))
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ContainerViewHolder {
        // attachToRoot is false, so parent only supplies layout params and the adapter adds the
        // view itself.
        val root = inflater.inflate(R.layout.main_message_200_item, parent, false)
        return ContainerViewHolder(root)
    }

    /**
     * Read on the next sendReply call; rows already bound are not refreshed.
     */
    fun setPendingReview(pendingReview: Boolean) {
        this.pendingReview = pendingReview
    }

    /**
     * Affects later replies and post openings, not rows already on screen.
     */
    fun setGroupType(groupType: Int) {
        this.groupType = groupType
    }

    /**
     * False makes sendReply refuse replies, with the tip chosen from groupType and groupNotExist.
     */
    fun setMember(member: Boolean) {
        this.member = member
    }

    /**
     * Affects sender roles and the avatar flag only for rows bound after this call.
     */
    fun setGroupInfo(groupInfo: GroupInfo?) {
        this.groupInfo = groupInfo
    }

    /**
     * Only affects the tip shown while member is false.
     */
    fun setGroupNotExist(groupNotExist: Boolean) {
        this.groupNotExist = groupNotExist
    }
}
