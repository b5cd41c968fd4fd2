/*
 * Shows a comment's replies in a RecyclerView, one row per CommentDetail, and passes taps on
 * avatars, names, content, reply and operation controls to callbacks supplied by the host. Data
 * arrives as CommentReplayList pages: appendReplayList adds a page's items to the end, and
 * replaceReplayList takes over a page's list. Both keep the last page so that nextId can provide
 * the cursor for the next request. Each bind rebuilds the row from the item's oPStatus: it chooses
 * audio or text, real content or a deletion placeholder, and whether replies and the operation
 * icon are allowed. Callbacks may be set at any time, and taps do nothing until they are set.
 */
package cn.garbevel.syyapp.main.presentation.comment

import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.common.CommonHelpers
import app.log.Logger
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.data.CommentDetail
import cn.garbevel.syyapp.main.data.CommentReplayList
import cn.garbevel.syyapp.main.widget.HackTextView
import cn.garbevel.syyapp.main.widget.PostAvatarLayout
import com.android.base.recycler.BaseRecyclerAdapter
import com.android.base.adapter.recycler.ContainerViewHolder as BaseContainerViewHolder
import com.android.base.utils.android.views.ViewUtils
import com.android.base.utils.common.ifNonEmpty
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.AppContext
import com.app.base.data.DataContext
import com.app.base.data.models.GroupInfo
import com.app.base.data.models.User
import com.app.base.utils.DateUtils
import com.app.base.utils.GroupRoleHelper
import com.app.base.utils.TextTagSpans
import com.app.base.widget.view.AudioPlayerView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils

/**
 * mId is the id of the comment whose replies are shown, and binding compares each reply's replyCId
 * against it. isAuthorView changes which statuses show the operation icon.
 */
class CommentReplayAdapter(context: Context, mId: String, private var groupInfo: GroupInfo?, private val isAuthorView: Boolean) : BaseRecyclerAdapter<Any, RecyclerView.ViewHolder>(context) {

    /**
     * Holds the most recently loaded page. Only nextId reads it.
     */
    private var replayList: CommentReplayList? = null
    override fun getItem(position: Int): Any {
        return items!![position]
    }

    override fun getItemCount(): Int {
        return items!!.size
    }

    override fun getList(): List<Any> {
        return items!!
    }

    /**
     * Appends instead of replacing, so earlier pages stay in place. When a page's items are null,
     * nothing is added, but the page still becomes the source of nextId.
     */
    fun appendReplayList(list: CommentReplayList) {
        replayList = list
        list.items?.let { this.items.addAll(it) }
        notifyDataSetChanged()
    }

    /**
     * Falls back to an empty string when no page has been loaded or the page has no nextID.
     */
    val nextId: String
        get() = replayList?.nextID ?: ""

    /**
     * Removes the first element equal to detail. A failure is logged and not rethrown, and the
     * whole list is refreshed either way.
     */
    fun removeDetail(detail: CommentDetail) {
        try {
            this.items.remove(detail)
        } catch (e: Exception) {
            Logger.error("error: $e")
        }

        notifyDataSetChanged()
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, pos: Int) {
        val itemHolder = viewHolder as BaseContainerViewHolder
        // items holds CommentDetail, so the reply fields below can be read without a cast.
        val item = items!![pos]
        itemHolder.itemView.setTag(R.id.id_view_tag, item)
        val textColor = ColorUtils.getColor(R.color.font_f0)

        // The role comes from groupInfo. The avatar receives a flag that is true only when the
        // group's BZGroupType is 8.
        val re = GroupRoleHelper.instance.getUserRole(item.userId, groupInfo)
        itemHolder.containerView.findViewById<PostAvatarLayout>(R.id.commentReplayIvHead)
                .setPostHeaderData(re, item.userURL, 3, groupInfo?.BZGroupType == 8)

        // A reply from the current user with an empty userURL shows the signed-in user's nick
        // instead of the name stored on the reply.
        if (item.userURL.isEmpty() && item.userId == AppContext.appDataSource().user().id) {
            itemHolder.containerView.findViewById<TextView>(R.id.commentReplayTvName).text = SpanUtils().append(AppContext.appDataSource().user().nick).setForegroundColor(textColor)
                    .create()
        } else {
            itemHolder.containerView.findViewById<TextView>(R.id.commentReplayTvName).text = SpanUtils().append(DataContext.getInstance().getRemarkName(item.userId, item.userName)).setForegroundColor(textColor)
                    .create()
        }

        ViewUtils.setOnClick(itemHolder.containerView.findViewById<PostAvatarLayout>(R.id.commentReplayIvHead)) {
            anchorListener?.onAvatarClicked(User(id = item.userId, nick = item.userName, hurl = item.userURL))
        }

        ViewUtils.setOnClick(itemHolder.containerView.findViewById<TextView>(R.id.commentReplayTvName)) {
            anchorListener?.onAvatarClicked(User(id = item.userId, nick = item.userName, hurl = item.userURL))
        }

        // initBase runs before any of the audio fields are read.
        item.initBase()
        var useAudioSource = false
        // Audio is used only when audioUrl is not empty. Status 0 or any unlisted status uses
        // audio, 8 and 32 never do, and 1 does only for the reply's own author. For example,
        // status 1 with a URL shows audio to its writer and text to everyone else.
        if (item.audioUrl.isNotEmpty()) {
            useAudioSource =
                    when {
                        item.oPStatus == 0 -> true
                        item.oPStatus == 8 -> false
                        item.oPStatus == 32 -> false
                        item.oPStatus == 1 -> {
                            CommonHelpers.isCurrentUser(item.userId)
                        }
                        else -> true
                    }
        }

        // audio
        val container = itemHolder.containerView.findViewById<LinearLayoutCompat>(R.id.llContentContainer)
        // Rows are recycled, so a player added by an earlier bind must be removed first. Without
        // this, a reused row would gain a second player. Each bind adds at most one player, so
        // removing the first one found is enough.
        val audioView = container.children.firstOrNull { it is AudioPlayerView }
        if (audioView != null) {
            container.removeView(audioView)
        }
        // When audio is used, the text view is hidden and a new 180×38 dp player is added to the
        // container.
        if (useAudioSource) {
            val textContent = itemHolder.containerView.findViewById<HackTextView>(R.id.commentReplayTvContent)
            ViewUtils.gone(textContent)
            val audioPlayerView = AudioPlayerView(context)
            container.addView(audioPlayerView, LinearLayout.LayoutParams(DimenUtils.dpToPx(180), DimenUtils.dpToPx(38)))
            audioPlayerView.audioItem = item
        } else {
            // The text view is made visible again because a recycled row may have had it hidden by
            // an audio bind.
            ViewUtils.visible(itemHolder.containerView.findViewById<HackTextView>(R.id.commentReplayTvContent))
        }

        // 引用评论

        if (item.replyCId != mId && item.userName != item.replyUserName) {
            itemHolder.containerView.findViewById<TextView>(R.id.commentReplayTvName).text = SpanUtils().append(DataContext.getInstance().getRemarkName(item.userId, item.userName)).setForegroundColor(textColor)
                    .create()
        }

        // 内容
        if (item.oPStatus == 0) {
            itemHolder.containerView.findViewById<HackTextView>(R.id.commentReplayTvContent).text = TextTagSpans.createTagSequence(item.richContent)
        } else if (item.oPStatus == 8 || item.oPStatus == 32) {
            itemHolder.containerView.findViewById<HackTextView>(R.id.commentReplayTvContent).text = "[内容已被删除]"
        } else if (item.oPStatus == 1) {
            if (CommonHelpers.isCurrentUser(item.userId)) {
                itemHolder.containerView.findViewById<HackTextView>(R.id.commentReplayTvContent).text = TextTagSpans.createTagSequence(item.richContent)
            } else {
                itemHolder.containerView.findViewById<HackTextView>(R.id.commentReplayTvContent).text = "[内容已被删除]"
            }
        } else {
            itemHolder.containerView.findViewById<HackTextView>(R.id.commentReplayTvContent).text = TextTagSpans.createTagSequence(item.richContent)
        }
        itemHolder.containerView.findViewById<TextView>(R.id.commentTvTime).text = DateUtils.getFriendlyTime(item.createTime)

        // The row, the content and the reply button share one guard: status 8, status 32, or
        // status 1 when isReplyable is false shows a tip instead. pos is captured at bind time,
        // and only the reply button passes the extra true argument.
        ViewUtils.setOnClick(itemHolder.containerView.findViewById<ConstraintLayout>(R.id.commentTwoCL)) {
            if (item.oPStatus == 8 || (item.oPStatus == 1 && !isReplyable(item)) || item.oPStatus == 32) {
                BaseTipsManager.showMessage("不支持回复已删除的评论")
            } else {
                replyListener?.onAction(pos, item, it);
            }
        }
        ViewUtils.setOnClick(itemHolder.containerView.findViewById<HackTextView>(R.id.commentReplayTvContent)) {
            if (item.oPStatus == 8 || (item.oPStatus == 1 && !isReplyable(item)) || item.oPStatus == 32) {
                BaseTipsManager.showMessage("不支持回复已删除的评论")
            } else {
                replyListener?.onAction(pos, item, it);
            }
        }
        ViewUtils.setOnClick(itemHolder.containerView.findViewById<TextView>(R.id.commentReplayTvReplay)) {
            if (item.oPStatus == 8 || (item.oPStatus == 1 && !isReplyable(item)) || item.oPStatus == 32) {
                BaseTipsManager.showMessage("不支持回复已删除的评论")
            } else {
                replyListener?.onAction(pos, item, it, true);
            }
        }

        // Operation icon rules. In author view the icon is hidden only for status 32. For the
        // user's own replies outside author view, it is hidden for 8 and 32. For other users'
        // replies outside author view, it is shown only for status 0.
        if (CommonHelpers.isCurrentUser(item.userId)) { // 自己的评论
            if (isAuthorView) {
                if (item.oPStatus == 32) {
                    ViewUtils.gone(itemHolder.containerView.findViewById<ImageView>(R.id.commentReplayIvOperation))
                } else {
                    ViewUtils.visible(itemHolder.containerView.findViewById<ImageView>(R.id.commentReplayIvOperation))
                }
            } else {
                if (item.oPStatus == 8 || item.oPStatus == 32) {
                    ViewUtils.gone(itemHolder.containerView.findViewById<ImageView>(R.id.commentReplayIvOperation))
                } else {
                    ViewUtils.visible(itemHolder.containerView.findViewById<ImageView>(R.id.commentReplayIvOperation))
                }
            }
        } else { // 不是自己的评论
            if (isAuthorView) {
                if (item.oPStatus == 32) {
                    ViewUtils.gone(itemHolder.containerView.findViewById<ImageView>(R.id.commentReplayIvOperation))
                } else {
                    ViewUtils.visible(itemHolder.containerView.findViewById<ImageView>(R.id.commentReplayIvOperation))
                }
            } else {
                if (item.oPStatus == 0) {
                    ViewUtils.visible(itemHolder.containerView.findViewById<ImageView>(R.id.commentReplayIvOperation))
                } else {
                    ViewUtils.gone(itemHolder.containerView.findViewById<ImageView>(R.id.commentReplayIvOperation))
                }
            }
        }
        // The listener receives the position and item from this bind.
        ViewUtils.setOnClick(itemHolder.containerView.findViewById<ImageView>(R.id.commentReplayIvOperation)) {
            operationListener?.onAction(pos, item, it)
        }

        // 加载更多
        if (item.showLoadPre) {
            itemHolder.containerView.findViewById<TextView>(R.id.tvShowPreMore2).visibility = View.VISIBLE
        } else {
            itemHolder.containerView.findViewById<TextView>(R.id.tvShowPreMore2).visibility = View.GONE
        }
        ViewUtils.setOnClick(itemHolder.containerView.findViewById<TextView>(R.id.tvShowPreMore2)) {
            preMoreListener?.onAction(pos, item, it)
        }

        // The flag is cleared before the animation starts, so a later rebind of the same item does
        // not replay it. The marker fades from alpha 1 to 0 over 3000 ms. The listener receives
        // the view and the item, and the host is told about the content view.
        if (item.showAnchorAnimation) {
            val vInnerAnchor = itemHolder.containerView.findViewById<View>(R.id.vInnerAnchor)
            item.showAnchorAnimation = false
            val animator = ObjectAnimator.ofFloat(vInnerAnchor, "alpha", 1f, 0f)
            animator.duration = 3000
            animator.addListener(AnchorAnimatorListener(vInnerAnchor, item))
            animator.start()

            anchorListener?.run { onDetailClicked(itemHolder.containerView.findViewById<HackTextView>(R.id.commentReplayTvContent), item) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the layout params resolve.
        val view = inflater.inflate(R.layout.main_comment_pop_replay_item, parent, false)
        return ContainerViewHolder(view)
    }

    /**
     * The listeners are nullable and called with ?. so a tap before a setter runs does nothing.
     */
    private var replyListener: CommentOneAdapter.OnCommentActionListener? = null
    fun setOnReplyListener(listener: CommentOneAdapter.OnCommentActionListener) {
        replyListener = listener
    }

    private var operationListener: CommentOneAdapter.OnCommentActionListener? = null
    fun setOnOperationListener(listener: CommentOneAdapter.OnCommentActionListener) {
        operationListener = listener
    }

    internal var preMoreListener: CommentOneAdapter.OnCommentActionListener? = null
    fun setOnPreMoreListener(listener: CommentOneAdapter.OnCommentActionListener) {
        preMoreListener = listener
    }

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private var mId: String = ""
    private var anchorListener: UserActionCallback? = null

    fun setAnchorListener(listener: UserActionCallback?) {
        anchorListener = listener
    }

    /**
     * This block sits below the mId declaration, so it runs after the "" initializer and the
     * constructor value wins.
     */
    init {
        this.mId = mId
    }

    /**
     * Starts empty so that the count and binding work before any page arrives. replaceReplayList
     * may swap in another list instance.
     */
    private var items: ArrayList<CommentDetail> = arrayListOf()

    /**
     * The bind casts every holder to the base container type, so rows must be created here.
     */
    class ContainerViewHolder(containerView: View) : BaseContainerViewHolder(containerView)

    /**
     * When the page has items, the adapter adopts that list instance through a cast instead of
     * copying it. Later appends and removals therefore change the page's list. An empty page keeps
     * the old rows but still replaces replayList, which changes nextId.
     */
    fun replaceReplayList(list: CommentReplayList) {
        this.replayList = list
        list.items.ifNonEmpty {
            items = list.items as ArrayList<CommentDetail>
        }
        notifyDataSetChanged()
    }
}
