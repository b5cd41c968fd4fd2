/*
 * Backs a RecyclerView that shows one post as a header row followed by its comments, and each
 * comment row holds its own nested reply list. Adapter position 0 is always the header. Its layout
 * depends on whether the post's tag marks it as an activity. Position n maps to comments[n - 1],
 * which is why getItemCount adds one. Binding a comment row builds a new CommentReplayAdapter and
 * registers it in replyAdapters under the comment id, so the reply-update methods reach only
 * comments whose rows have been bound at least once. Changes to the comment list end with
 * notifyDataSetChanged, while updateReply and addReplayItem refresh only row 0.
 */
package cn.garbevel.syyapp.main.presentation.comment

import android.animation.ObjectAnimator
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.log.Logger
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.common.PostMapper
import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.common.isGroupUnavailable
import cn.garbevel.syyapp.main.common.showFrozenTip
import cn.garbevel.syyapp.main.data.CommentDetail
import cn.garbevel.syyapp.main.data.CommentReplayList
import cn.garbevel.syyapp.main.widget.HackTextView
import cn.garbevel.syyapp.main.widget.PostAvatarLayout
import cn.garbevel.syyapp.main.widget.card.feed.post.PostActivityCoverCard
import cn.garbevel.syyapp.main.widget.card.feed.post.PostActivityTagCard
import cn.garbevel.syyapp.main.widget.card.feed.post.PostBottomOperationCard
import cn.garbevel.syyapp.main.widget.card.feed.post.PostCardListener
import cn.garbevel.syyapp.main.widget.card.feed.post.PostLikeCard
import cn.garbevel.syyapp.main.widget.card.feed.post.PostMediaCard
import cn.garbevel.syyapp.main.widget.card.feed.post.PostNormalTagCard
import cn.garbevel.syyapp.main.widget.card.feed.post.PostTopCard
import cn.garbevel.syyapp.main.widget.dialog.TagListDialogManager
import com.android.base.recycler.BaseRecyclerAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.listener.ItemClickListener
import com.android.base.utils.android.DisplayAdapter
import com.android.base.utils.android.views.ViewUtils
import com.android.base.utils.common.findIndex
import com.app.base.AppContext
import com.app.base.data.DataContext
import com.app.base.data.api.LabelBean
import com.app.base.data.api.MixMedia
import com.app.base.data.models.GroupInfo
import com.app.base.utils.DateUtils
import com.app.base.utils.GroupRoleHelper
import com.app.base.utils.TextTagSpans
import com.app.base.widget.view.AudioPlayerView
import me.bribevan.widget.common.XngTextView

/**
 * Items are typed Any for the base class, but every element of comments is a CommentDetail. The
 * header row has no entry in the list and is built from post instead.
 */
class CommentOneAdapter(
    context: Context,
    postOperator: CommentOperator,
    postMapper: PostMapper
) : BaseRecyclerAdapter<Any, ContainerViewHolder>(context) {

    /**
     * Also handed to the tag cards and used for the post operation dialogs and the report checks;
     * the pageName setter forwards every new page name to it.
     */
    internal val operator: CommentOperator = postOperator

    /**
     * These listeners are internal rather than private, so code in this module can read them,
     * including the handler objects that onBindViewHolder builds with this adapter; the setters
     * further down only assign them.
     */
    internal var contentClickListener: OnCommentActionListener? = null
    /**
     * Called with a safe call from the voice player's click, so while it is unset a tap on the
     * player does nothing.
     */
    internal var audioClickListener: OnCommentActionListener? = null
    internal var commentClickListener: OnCommentActionListener? = null
    internal var operationListener: OnItemToggleListener? = null
    internal var praiseListener: OnCommentActionListener? = null
    internal var expandListener: OnCommentActionListener? = null
    internal var replyListener: OnCommentActionListener? = null
    internal var itemListener: PostActionCallback? = null
    /**
     * Assign through setPost so that commentLocked is recomputed together with it; assigning the
     * field directly leaves the lock unchanged.
     */
    internal var post: PostVO? = null
    /**
     * Changes the operation icon rules in onBindViewHolder and is passed to every reply adapter
     * created there.
     */
    var ownerOnly: Boolean = false
    /**
     * Only matters for comments with more than 10 replies: when true, the expand label follows the
     * comment's hasNext flag.
     */
    var expandable: Boolean = false
    /**
     * Only read by bindClickableImage.
     */
    var readOnly: Boolean = false
    /**
     * True when there is no post or its position is non-zero (see setPost), or when
     * setCommentLocked forces it; canOperate reads it before any header card action.
     */
    private var commentLocked = false
    var groupInfo: GroupInfo? = null
    var inlineListener: UserActionCallback? = null
    /**
     * View types for row 0 only; onCreateViewHolder treats every other type, including the base
     * class's type for comment rows, as a comment row.
     */
    private val headerViewType = 1001
    private val activityViewType = 1002
    /**
     * Backing list for rows 1..n. The internal setter stops outside code from swapping it, while
     * replaceComments adopts the caller's list as it is, without a copy.
     */
    var comments: MutableList<CommentDetail> = ArrayList()
        internal set
    private val inflater = LayoutInflater.from(context)
    /**
     * Defaults to 1. The value 4 keeps the more button hidden in bindBottomOperation and skips the
     * report check in bindClickableImage. The custom setter only stores the value.
     */
    var mode: Int = 1
        set(mode) {
            field = mode
        }
    /**
     * Nested reply adapters keyed by comment id and filled during binding. A rebind replaces the
     * entry. Nothing here removes entries, so adapters for removed comments stay in the map.
     */
    private val replyAdapters = LinkedHashMap<String, CommentReplayAdapter>()
    internal val tagListDialogManager by lazy { TagListDialogManager() }
    /**
     * 设置来源
     */
    var sourceName: String = ""
        set(sourceName) {
            field = sourceName
        }
    var isHeaderVisible = true
    /**
     * Every change is also pushed to operator, and the cards pick the value up on their next bind.
     */
    var pageName: String = ""
        set(pageName) {
            field = pageName
            operator.setPage(pageName)
        }

    /**
     * Shared by bindClickableImage. The dialog variant is chosen from the adapter's own post, not
     * from the clicked item, but the dialog is shown for the clicked item.
     */
    private val itemClickListener = object : ItemClickListener<PostVO>() {
        override fun onItemClick(view: View, item: PostVO) {
            if (post?.rawTag?.isActivity == true) {
                operator.showActivityPostOperationDialog(item)
            } else {
                operator.showPostOperationDialog(item)
            }
        }
    }

    /**
     * A read-only view of the lock that setPost and setCommentLocked maintain.
     */
    val isCommentLocked: Boolean get() = commentLocked

    /**
     * The base class sees only the comments; the header row is not in this list, so its size is
     * one less than getItemCount.
     */
    override fun getList(): List<Any> {
        return comments
    }

    /**
     * 从回复列表中移除回复
     *
     * @param detail detail
     */
    fun updateReply(id: String, detail: CommentDetail) {
        // Does nothing when no reply adapter is registered for id, that is, when that comment's
        // row has not been bound yet. Errors from removeDetail are logged and swallowed.
        try {
            val adapter = replyAdapters[id]
            if (adapter != null) adapter.removeDetail(detail)
        } catch (e: Exception) {
            Logger.error("error: $e")
        }

        // Only row 0 is re-bound; the comment's own row is not notified from here.
        notifyItemChanged(0)
    }

    /**
     * 删除评论更新
     *
     * @param detail detail
     */
    fun removeComment(detail: CommentDetail) {
        // Removal goes by equality. A detail that is not in the list leaves it unchanged, but the
        // full refresh still runs.
        try {
            comments.remove(detail)
        } catch (e: Exception) {
            Logger.error("error: $e")
        }

        notifyDataSetChanged()
    }

    /**
     * 添加评论更新
     *
     * @param detail detail
     */
    fun insertComment(index: Int, detail: CommentDetail) {
        try {
            // index is a position in comments, one lower than the adapter position. An
            // out-of-range index throws IndexOutOfBoundsException, which is logged; the list stays
            // unchanged and the refresh still runs.
            comments.add(index, detail)
        } catch (e: Exception) {
            Logger.error("error: $e")
        }

        notifyDataSetChanged()
    }

    /**
     * 设置替换评论列表数据
     *
     * @param comments comments
     */
    fun replaceComments(comments: List<CommentDetail>) {
        // Precondition: the argument must be an ArrayList at runtime, or the cast throws
        // ClassCastException. The caller's list becomes the backing list, so later insert and
        // append calls change it as well.
        this.comments = comments as ArrayList<CommentDetail>
        notifyDataSetChanged()
    }

    /**
     * 添加回复，回复列表中已有同 id 的回复时不再添加
     *
     * @param id id
     * @param detail detail
     */
    fun addReplayItem(id: String, detail: CommentDetail) {
        try {
            // Example: if the comment with id "c9" has replies [r1, r2], adding r3 for "c9" gives
            // [r3, r1, r2], and adding r1 again changes nothing. An id that is not in comments
            // leaves everything unchanged.
            val i = comments.findIndex {
                TextUtils.equals(it.id, id)
            }
            if (i >= 0) {
                val commentDetail = this.comments[i]
                if (commentDetail.replyList != null) {
                    val replyDetail = commentDetail.replyList!!.firstOrNull {
                        TextUtils.equals(detail.id, it.id)
                    }

                    if (replyDetail == null) {
                        commentDetail.replyList!!.add(0, detail)
                    }

                } else {
                    // A comment without a reply list gets a fresh one holding just this reply.
                    commentDetail.replyList = ArrayList()
                    commentDetail.replyList!!.add(0, detail)
                }
            }
        } catch (e: Exception) {
            Logger.error("error: $e")
        }

        // The registered reply adapter is not touched here. The row shows the new reply when it is
        // next bound, because binding rebuilds its adapter from replyList.
        notifyItemChanged(0)
    }

    /**
     * 返回获取评论文章实体
     *
     * @return .
     */
    fun getPost(): PostVO? {
        return post
    }

    fun setPost(vo: PostVO?) {
        this.post = vo
        // Lock rule: a post with position 0 unlocks comments, and a post with position 2 or a null
        // post locks them. This overwrites any value set earlier through setCommentLocked.
        commentLocked = vo == null || vo.position != 0
    }

    fun getReplayAdapter(commentId: String): CommentReplayAdapter? {
        return replyAdapters[commentId]
    }

    /**
     * Returns an empty string when the comment's row was never bound or its adapter has no nextId.
     */
    fun getReplayNextId(id: String): String {
        val adapter = replyAdapters[id]
        return adapter?.nextId ?: ""
    }

    /**
     * position indexes comments directly, so onBindViewHolder passes position - 1 to skip the
     * header. An index out of range throws instead of returning null.
     */
    override fun getItem(position: Int): Any? {
        return comments[position]
    }

    override fun getItemCount(): Int {
        // The extra 1 is the header row, so an empty comment list still shows the post.
        return comments.size + 1
    }

    override fun getItemViewType(i: Int): Int {
        // Example: with post.rawTag.isActivity true, row 0 gets type 1002; with no post, or a post
        // without that flag, it gets 1001.
        if (i == 0) {
            val p = post
            return if (p != null && p.rawTag?.isActivity == true) {
                activityViewType
            } else {
                headerViewType
            }
        }
        return super.getItemViewType(i)
    }

    /**
     * 插入载入更多评论
     *
     * @param position position
     * @param list list
     */
    fun insertComments(position: Int, list: List<CommentDetail>) {
        // position is an index into comments (adapter position minus one). There is no try/catch
        // here, so a bad position throws to the caller.
        this.comments.addAll(position, list)
        notifyDataSetChanged()
    }

    /**
     * 追加评论
     *
     * @param list list
     */
    fun appendComments(list: List<CommentDetail>) {
        this.comments.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * 追加回复列表数据
     *
     * @param id id
     * @param mData mData
     */
    fun updateReplies(id: String, mData: CommentReplayList) {
        // There is no notify call here. A comment with no registered adapter drops the data
        // silently.
        val adapter = replyAdapters[id]
        adapter?.appendReplayList(mData)
    }

    override fun onBindViewHolder(viewHolder: ContainerViewHolder, position: Int) {
        when (viewHolder.itemViewType) {
            // Both header branches read the adapter's post through DimenUtils.runIfNotNull.
            headerViewType -> {
                DimenUtils.runIfNotNull(post) {
                    // false tells the top card this is a normal post. The bottom card gets
                    // canReport true and isBottom left false, so its more button follows the
                    // share-group rules in bindBottomOperation.
                    bindTopCard(viewHolder.getView(R.id.cardCommentDetailTop), false, it)
                    bindMediaCard(viewHolder, it)
                    bindBottomOperation(viewHolder.getView(R.id.cardCommentBottomOperation), true, it)
                    bindTitle(viewHolder, it)
                }
            }

            activityViewType -> {
                DimenUtils.runIfNotNull(post) {
                    // In the activity branch, isBottom true makes operator.canReport decide the
                    // more button.
                    bindTopCard(viewHolder.getView(R.id.cardCommentDetailTop), true, it)
                    bindActivityCover(viewHolder, it)
                    bindActivityTag(viewHolder, it)
                    bindDetailText(viewHolder.getView(R.id.commentTvPubTime), it)
                    bindNormalTagCard(viewHolder, it)
                    bindBottomOperation(viewHolder.getView(R.id.cardCommentBottomOperation), true, it, true)
                    bindLikeCard(viewHolder.getView(R.id.commentCardLike), it)
                    bindClickableImage(viewHolder.getView(R.id.iv_more_detail), true, it)
                }
            }

            else -> {
                val container = viewHolder.getView<ConstraintLayout>(R.id.common_container_id)
                // The padding is set again on every bind because holders are recycled.
                container.setPadding(DimenUtils.dp(16), 0, DimenUtils.dp(16), DimenUtils.dp(16))
                // Minus one because row 0 is the header: comment i sits at adapter position i + 1.
                val commentDetail = getItem(position - 1) as CommentDetail
                // initBase runs before any other field of the comment is read here.
                commentDetail.initBase()
                // Stores the comment on the row's root view under id_view_tag.
                viewHolder.itemView.setTag(R.id.id_view_tag, commentDetail)
                val head = viewHolder.getView<PostAvatarLayout>(R.id.commentIvHead)
                val userRole = GroupRoleHelper.instance.getUserRole(commentDetail.userId, groupInfo)
                // The last argument is true only when groupInfo's BZGroupType is 8.
                head.setPostHeaderData(userRole, commentDetail.userURL, 1, groupInfo?.BZGroupType == 8)

                // The current user's own comment without a userURL shows the current user's nick;
                // every other case shows the remark name from DataContext, which takes userName as
                // its second argument.
                if (commentDetail.userURL.isEmpty() && commentDetail.userId == AppContext.getInstance().user().id) {
                    viewHolder.getView<TextView>(R.id.commentTvName).text = AppContext.getInstance().user().nick
                } else {
                    viewHolder.getView<TextView>(R.id.commentTvName).text = DataContext.getInstance().getRemarkName(commentDetail.userId, commentDetail.userName)
                }

                // New handler objects are attached on each bind and hold this row's comment, and
                // some hold the adapter position as it was at bind time.
                ViewUtils.onDebouncedClick(viewHolder.getView<PostAvatarLayout>(R.id.commentIvHead), AvatarClickHandler(this, commentDetail))
                ViewUtils.onDebouncedClick(viewHolder.getView<TextView>(R.id.commentTvName), ContentClickHandler(this, commentDetail))
                viewHolder.getView<TextView>(R.id.commentTvTime).text = DateUtils.getFriendlyTime(commentDetail.createTime)

                // Expand label rule. Example: replyCnt 12 with expandable true and hasNext false
                // hides it; with expandable false it shows regardless of hasNext; replyCnt 10
                // always hides it.
                if (commentDetail.replyCnt <= 10) {
                    ViewUtils.gone(viewHolder.getView<TextView>(R.id.tvExpandCommentEnd))
                } else {
                    if (expandable) {
                        if (commentDetail.hasNext) {
                            ViewUtils.visible(viewHolder.getView<TextView>(R.id.tvExpandCommentEnd))
                        } else {
                            ViewUtils.gone(viewHolder.getView<TextView>(R.id.tvExpandCommentEnd))
                        }
                    } else {
                        ViewUtils.visible(viewHolder.getView<TextView>(R.id.tvExpandCommentEnd))
                    }
                }

                // This label uses a plain click listener, not the onDebouncedClick helper used for
                // the other views.
                viewHolder.getView<TextView>(R.id.tvExpandCommentEnd).setOnClickListener(ExpandToggleListener(this, viewHolder, position, commentDetail))
                ViewUtils.onDebouncedClick(viewHolder.getView<LinearLayout>(R.id.llContentCmt), ReplyClickHandler(this, commentDetail, position))
                ViewUtils.onDebouncedClick(viewHolder.getView<HackTextView>(R.id.commentTvContent), ReplyClickHandler2(this, commentDetail, position))
                ViewUtils.onDebouncedClick(viewHolder.getView<TextView>(R.id.commentTvReplay), ExpandClickHandler(this, commentDetail, position))

                // Operation icon rules. Own comment without ownerOnly: hidden for status 8 or 32.
                // With ownerOnly, for own or other comments: hidden only for status 32. Others'
                // comments without ownerOnly: shown only for status 0.
                if (commentDetail.userId == AppContext.getInstance().user().id) {
                    if (!ownerOnly) {
                        if (commentDetail.oPStatus == 8 || commentDetail.oPStatus == 32) {
                            ViewUtils.gone(viewHolder.getView<ImageView>(R.id.commentIvOperation))
                        } else {
                            ViewUtils.visible(viewHolder.getView<ImageView>(R.id.commentIvOperation))
                        }
                    } else {
                        updateOperationIcon(commentDetail, viewHolder)
                    }
                } else {
                    if (ownerOnly) {
                        updateOperationIcon(commentDetail, viewHolder)
                    } else {
                        if (commentDetail.oPStatus == 0) {
                            ViewUtils.visible(viewHolder.getView<ImageView>(R.id.commentIvOperation))
                        } else {
                            ViewUtils.gone(viewHolder.getView<ImageView>(R.id.commentIvOperation))
                        }
                    }
                }
                viewHolder.getView<ImageView>(R.id.commentIvOperation).setOnClickListener(CommentActionClickListener(this, position, commentDetail))

                // Shown only when showLoadPre is true; the handler below gets both the position
                // and the comment.
                viewHolder.getView<TextView>(R.id.tvShowPreMore).visibility = when (commentDetail.showLoadPre) {
                    true -> View.VISIBLE
                    else -> View.GONE
                }
                ViewUtils.onDebouncedClick(viewHolder.getView<TextView>(R.id.tvShowPreMore), PraiseClickHandler(this, position, commentDetail))
                // A non-empty reply list fades vOuterAnchor2; an empty or null list fades
                // vOuterAnchor. After that, inlineListener, if set, receives the content view.
                if (commentDetail.showAnchorAnimation) {
                    if (commentDetail.replyList != null) {
                        if (commentDetail.replyList!!.isNotEmpty()) {
                            val outerAnchor = viewHolder.getView<View>(R.id.vOuterAnchor2)
                            fadeOutAnchor(outerAnchor, commentDetail)
                        } else {
                            val outerAnchor2 = viewHolder.getView<View>(R.id.vOuterAnchor)
                            fadeOutAnchor(outerAnchor2, commentDetail)
                        }
                    } else {
                        val outerAnchor3 = viewHolder.getView<View>(R.id.vOuterAnchor)
                        fadeOutAnchor(outerAnchor3, commentDetail)
                    }
                    if (inlineListener != null) {
                        inlineListener?.onDetailClicked(viewHolder.getView<HackTextView>(R.id.commentTvContent), commentDetail)
                    }
                }

                // 有语音时按评论状态决定是否展示语音
                var noCache = !TextUtils.isEmpty(commentDetail.audioUrl)
                val isSticky = commentDetail.stickStatus == 1

                // noCache true means the comment shows as a voice player instead of text. Status 8
                // or 32 forces text, status 1 plays only for the author, and any other status
                // keeps the audio. Example: audioUrl set, oPStatus 1, viewer not the author gives
                // text.
                if (noCache) {
                    when (commentDetail.oPStatus) {
                        8, 32 -> noCache = false
                        1 -> noCache = commentDetail.userId == AppContext.getInstance().user().id
                    }
                }
                // Built even when the audio branch runs; only the text branch uses it.
                val spans = TextTagSpans.createTagSequence(commentDetail.richContent)
                val textParams = viewHolder.getView<XngTextView>(R.id.tvStickyFlag).layoutParams as ConstraintLayout.LayoutParams
                // Holders are recycled, so a player added by an earlier bind can still sit in
                // llContentCmt. Both branches remove it first, so a row never holds more than one
                // player.
                val augmentedItem = viewHolder.getView<LinearLayout>(R.id.llContentCmt).children.firstOrNull { it is AudioPlayerView }
                when {
                    noCache -> {
                        ViewUtils.gone(viewHolder.getView<HackTextView>(R.id.commentTvContent))
                        if (augmentedItem != null) {
                            viewHolder.getView<LinearLayout>(R.id.llContentCmt).removeView(augmentedItem)
                        }
                        val audioView = AudioPlayerView(context)
                        // Example: custom display scale gives a 210dp wide player, otherwise
                        // 180dp; its height wraps its content.
                        val audioWidth = if (DisplayAdapter.isCustomScale()) {
                            DimenUtils.dp(210)
                        } else {
                            DimenUtils.dp(180)
                        }
                        viewHolder.getView<LinearLayout>(R.id.llContentCmt).addView(audioView, LinearLayout.LayoutParams(audioWidth, LinearLayout.LayoutParams.WRAP_CONTENT))

                        val audioParams = audioView.layoutParams as LinearLayout.LayoutParams
                        val scale = DisplayAdapter.getScaleLevel()
                        // Scale levels are compared exactly. Example: 1.5f gives 55dp, 1.2f gives
                        // 42dp, and any other value, 1.0f included, gives 36dp.
                        val indent = when (scale) {
                            1.5f -> DimenUtils.dp(55)
                            1.2f -> DimenUtils.dp(42)
                            else -> DimenUtils.dp(36)
                        }
                        // For a pinned comment, the sticky flag gets a 10dp top margin and the
                        // player is shifted right by indent; otherwise both margins are zero and
                        // the flag is hidden.
                        if (isSticky) {
                            textParams.topMargin = DimenUtils.dp(10)
                            ViewUtils.visible(viewHolder.getView<XngTextView>(R.id.tvStickyFlag))
                            audioParams.leftMargin = indent
                        } else {
                            textParams.topMargin = 0
                            audioParams.leftMargin = 0
                            ViewUtils.gone(viewHolder.getView<XngTextView>(R.id.tvStickyFlag))
                        }
                        audioView.audioItem = commentDetail
                        // position is the adapter position captured at this bind.
                        audioView.setOnClickListener { audioClickListener?.onAction(position, commentDetail, it) }
                    }

                    else -> {
                        ViewUtils.visible(viewHolder.getView<HackTextView>(R.id.commentTvContent))
                        if (augmentedItem != null) {
                            viewHolder.getView<LinearLayout>(R.id.llContentCmt).removeView(augmentedItem)
                        }
                        // The text branch always resets the sticky flag's top margin to 2dp,
                        // undoing the audio branch's values on recycled rows.
                        textParams.topMargin = DimenUtils.dp(2)

                        // Only status 0 can show the sticky flag. Status 8 or 32 shows the
                        // deletion placeholder. Status 1 shows the text to its author and the
                        // placeholder to everyone else.
                        if (commentDetail.oPStatus == 0) {
                            if (isSticky) {
                                ViewUtils.visible(viewHolder.getView<XngTextView>(R.id.tvStickyFlag))
                                // 为置顶标识留出位置
                                viewHolder.getView<HackTextView>(R.id.commentTvContent).text = SpannableStringBuilder("         ").append(spans)
                            } else {
                                viewHolder.getView<HackTextView>(R.id.commentTvContent).text = spans
                                ViewUtils.gone(viewHolder.getView<XngTextView>(R.id.tvStickyFlag))
                            }
                        } else {
                            ViewUtils.gone(viewHolder.getView<XngTextView>(R.id.tvStickyFlag))
                            when (commentDetail.oPStatus) {
                                8, 32 -> viewHolder.getView<HackTextView>(R.id.commentTvContent).text = "[内容已被删除]"
                                1 -> {
                                    if (commentDetail.userId == AppContext.getInstance().user().id) {
                                        viewHolder.getView<HackTextView>(R.id.commentTvContent).text = spans
                                    } else {
                                        viewHolder.getView<HackTextView>(R.id.commentTvContent).text = "[内容已被删除]"
                                    }
                                }
                                else -> {
                                }
                            }
                        }
                    }
                }
                //detail
                val detailId = commentDetail.id
                // A new reply adapter is built on every bind, so reply state held in the previous
                // one, such as appended pages, is replaced by what replyList holds now.
                val detailAdapter = CommentReplayAdapter(context, detailId, groupInfo, ownerOnly)
                val size = commentDetail.replyList?.size ?: 0
                // Example: if the last reply has seqId 57, nextId is "57" and hasNext is true;
                // with no replies, nextId is "" and hasNext is false.
                val nextId = if (size == 0) {
                    ""
                } else {
                    commentDetail.replyList?.get(size - 1)?.seqId.toString()
                }

                val mData = CommentReplayList(commentDetail.replyList)
                mData.nextID = nextId
                mData.hasNext = nextId.isNotEmpty()
                // The adapter is attached and filled before the layout manager is set; all of this
                // happens within the same bind.
                viewHolder.getView<RecyclerView>(R.id.commentRvDetailList).adapter = detailAdapter
                detailAdapter.replaceReplayList(mData)
                viewHolder.getView<RecyclerView>(R.id.commentRvDetailList).layoutManager = LinearLayoutManager(context)
                detailAdapter.setOnOperationListener(OperatorTapListener(this))
                detailAdapter.setOnReplyListener(GroupGuardItemListener(this))
                detailAdapter.preMoreListener = ForwardingItemListener(this)
                // Replaces any adapter registered earlier for this comment id; getReplayAdapter,
                // getReplayNextId, updateReplies and updateReply then work on this one.
                replyAdapters[detailId] = detailAdapter
                // The reply adapter reports anchor events to the same inlineListener as the
                // comment row.
                if (replyAdapters[detailId] != null) replyAdapters[detailId]!!.setAnchorListener(inlineListener)
            }
        }
    }

    /**
     * Maps each view type to a layout: the normal header, the activity header (a plain
     * ContainerViewHolder), and the comment item layout for every other type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContainerViewHolder {
        val containerView: View
        val viewHolder: ContainerViewHolder
        when (viewType) {
            headerViewType -> {
                containerView = inflater.inflate(R.layout.main_comment_detail_top, parent, false)
                viewHolder = HeaderViewHolder(containerView)
            }

            activityViewType -> {
                containerView = inflater.inflate(R.layout.main_activity_detail_head, parent, false)
                viewHolder = ContainerViewHolder(containerView)
            }

            else -> {
                containerView = inflater.inflate(R.layout.main_comment_pop_item, parent, false)
                viewHolder = ItemViewHolder(containerView)
            }
        }
        return viewHolder
    }

    override fun onViewAttachedToWindow(holder: ContainerViewHolder) {
        super.onViewAttachedToWindow(holder)
        // findViewById returns null for layouts without this view, so only holders that contain it
        // are toggled.
        val postText: HackTextView? = holder.containerView.findViewById(R.id.commentTvPostText)
        if (postText != null) {
            // 重新挂载后切换一次可用状态以恢复文本控件状态
            postText.isEnabled = false
            postText.isEnabled = true
        }
    }

    fun setPraiseListener(listener: OnCommentActionListener) {
        this.praiseListener = listener
    }

    fun setReplyListener(listener: OnCommentActionListener) {
        this.replyListener = listener
    }

    fun setExpandListener(listener: OnCommentActionListener) {
        this.expandListener = listener
    }

    fun setItemListener(listener: PostActionCallback) {
        this.itemListener = listener
    }

    fun setContentClickListener(listener: OnCommentActionListener) {
        this.contentClickListener = listener
    }

    /** A tap on a voice comment's player row (outside its play button). */
    fun setOnAudioClickListener(listener: OnCommentActionListener) {
        this.audioClickListener = listener
    }

    fun setCommentClickListener(listener: OnCommentActionListener) {
        this.commentClickListener = listener
    }

    fun setOperationListener(listener: OnItemToggleListener) {
        this.operationListener = listener
    }

    /**
     * 是否锁定评论操作
     *
     * @param lock
     */
    fun setCommentLocked(lock: Boolean) {
        // The next setPost call recomputes the lock and overwrites this value.
        this.commentLocked = lock
    }

    private fun updateOperationIcon(detail: CommentDetail, c: ContainerViewHolder) {
        // Under ownerOnly, only status 32 hides the icon; status 8 still shows it.
        if (detail.oPStatus == 32) {
            ViewUtils.gone(c.getView<ImageView>(R.id.commentIvOperation))
        } else {
            ViewUtils.visible(c.getView<ImageView>(R.id.commentIvOperation))
        }
    }

    /**
     * fadeOutAnchor
     *
     * @param anchorView   anchorView
     * @param commentDetail commentDetail
     */
    private fun fadeOutAnchor(anchorView: View, commentDetail: CommentDetail) {
        // The flag is cleared before the animation starts, so later binds of the same comment do
        // not start it again.
        commentDetail.showAnchorAnimation = false
        val fadeOutAnim = ObjectAnimator.ofFloat(anchorView, "alpha", 1.0f, 0.0f)
        // Alpha goes from 1 to 0 over three seconds; AnchorAnimatorListener gets the view and the
        // comment.
        fadeOutAnim.duration = 3000L
        fadeOutAnim.addListener(AnchorAnimatorListener(anchorView, commentDetail))
        fadeOutAnim.start()
    }

    internal fun bindBottomOperation(card: PostBottomOperationCard, canReport: Boolean, b: PostVO, isBottom: Boolean = false) {
        var showMore = false
        // More button rule. Mode 4 never shows it. With isBottom, operator.canReport decides.
        // Otherwise a share group of type 8 needs position 0 plus manage permission, and any other
        // case shows it. Example: type 8, position 0, no permission gives false.
        if (mode != 4) {
            if (isBottom) {
                showMore = operator.canReport(b)
            } else {
                val shareInfo = b.shareGroupInfo
                if (shareInfo != null && shareInfo.BZGroupType == 8) {
                    if (b.position == 0 && GroupRoleHelper.instance.hasManagePermission(b.shareGroupInfo?.perms, b.role)) {
                        showMore = true
                    }
                } else {
                    showMore = true
                }
            }
        }
        card.setShowMore(showMore)
        card.setCanReport(canReport)
        card.setNeedCallBack(true)
        // The avatar tap calls onPostLongClicked, the name tap calls onPostChanged and the report
        // tap calls onPostClicked, each only when canOperate passes. The more tap is not gated by
        // canOperate.
        card.setCardListener(object : PostCardListener {

            override fun onAvatarClick(data: Any) {
                super.onAvatarClick(data)
                if (data is PostVO && canOperate(data)) {
                    itemListener?.onPostLongClicked(data)
                }
            }

            override fun onDeleteClick(data: Any) {
                super.onDeleteClick(data)
            }

            override fun onItemClick(data: Any) {
                super.onItemClick(data)
            }

            override fun onLabelClick(data: Any, bean: LabelBean?) {
                super.onLabelClick(data, bean)
            }

            override fun onMediaPlay(index: Int, view: View?, isRule: Boolean, list: List<MixMedia>) {
                super.onMediaPlay(index, view, isRule, list)
            }

            override fun onNameClick(data: Any) {
                super.onNameClick(data)
                if (data is PostVO && canOperate(data)) {
                    itemListener?.onPostChanged(data)
                }
            }

            override fun onReportClick(data: Any) {
                super.onReportClick(data)
                if (data is PostVO && canOperate(data)) {
                    itemListener?.onPostClicked(data)
                }
            }

            override fun onExtraMediaClick(medias: List<MixMedia>) {
                super.onExtraMediaClick(medias)
            }

            override fun onMoreClick(data: Any) {
                super.onMoreClick(data)
                // As in itemClickListener, the adapter's own post chooses the dialog, and the
                // bound post b is passed to it.
                if (post?.rawTag?.isActivity == true) {
                    operator.showActivityPostOperationDialog(b)
                } else {
                    operator.showPostOperationDialog(b)
                }
            }


        })
        // The page name and the listener are set before bind runs.
        card.setPage(pageName)
        card.bind(b)
    }

    /**
     * 群组不可用或评论被锁定时不可操作，评论被锁定时给出提示
     *
     * @param b
     * @return
     */
    private fun canOperate(b: PostVO): Boolean {
        // Example: an available group with comments locked shows the frozen tip and returns false;
        // an unavailable group returns false without the tip.
        var operable = false
        if (!isGroupUnavailable(b.shareGroupInfo)) {
            if (commentLocked) {
                showFrozenTip("")
            } else {
                operable = true
            }
        }
        return operable
    }

    /**
     * params defaults to null, so callers may call onAction with only position, detail and view.
     */
    interface OnCommentActionListener {

        /**
         * On action
         *
         * @param position position
         * @param detail   detail
         * @param view     view
         */
        fun onAction(position: Int, detail: CommentDetail, view: View, params: Boolean? = null)
    }

    /**
     * Callback contract that also carries an open flag alongside the row position, comment and
     * view.
     */
    interface OnItemToggleListener {
        /**
         * On toggle
         *
         * @param open     open
         * @param position position
         * @param detail   detail
         * @param view     view
         */
        fun onToggle(open: Boolean, position: Int, detail: CommentDetail, view: View)
    }

    /**
     * Both add nothing to ContainerViewHolder; the activity header uses ContainerViewHolder
     * itself.
     */
    class ItemViewHolder(containerView: View) : ContainerViewHolder(containerView)
    class HeaderViewHolder(containerView: View) : ContainerViewHolder(containerView)

    internal fun bindTopCard(card: PostTopCard, activityPost: Boolean, it: PostVO) {
        card.setActivityPost(activityPost)
        card.setFrom(sourceName)
        val shareInfo = it.shareGroupInfo
        /**
         * The role is shown unless the post is shared into a group whose BZGroupType is 8.
         */
        card.setShowRole(shareInfo == null || shareInfo.BZGroupType != 8)
        card.setPage(pageName)
        card.bind(it)
    }

    internal fun bindMediaCard(c: ContainerViewHolder, it: PostVO) {
        val card = c.getView<PostMediaCard>(R.id.commentCardMedia)
        card.setPageName(pageName)
        // The media card calls back through a PostMediaDialogCallback bound to this adapter.
        card.setCardListener(PostMediaDialogCallback(this))
        card.bind(it)
    }

    internal fun bindTitle(it: ContainerViewHolder, vo: PostVO) {
        val title = it.getView<TextView>(R.id.commentTvTitle)
        // The title view is looked up twice; the null check guards only the padding and visibility
        // step.
        if (title != null) {
            title.setPadding(DimenUtils.dp(16), DimenUtils.dp(15), 0, 0)
            ViewUtils.visible(title)
        }
        if (vo.commentCnt > 0) {
            ViewUtils.gone(it.getView<TextView>(R.id.commentTvNone))
            // The title shows the post's commentCnt inserted into main_comment_title_count, not
            // the number of comments loaded in this adapter.
            it.getView<TextView>(R.id.commentTvTitle).text = String.format(DimenUtils.getString(R.string.main_comment_title_count), vo.commentCnt.toString())
        } else {
            // Example: commentCnt 0 with no comments loaded shows the empty label; commentCnt 0
            // with comments loaded keeps it hidden.
            ViewUtils.visibleOrGone(it.getView<TextView>(R.id.commentTvNone), comments.isEmpty())
            it.getView<TextView>(R.id.commentTvTitle).text = DimenUtils.getString(R.string.main_comment_title)
        }
    }

    internal fun bindActivityCover(c: ContainerViewHolder, it: PostVO) {
        val card = c.getView<PostActivityCoverCard>(R.id.cardCommentActivityPostCover)
        card.setPage(pageName)
        card.bind(it)
        // Under a custom display scale the cover also gets a 12dp top margin.
        if (DisplayAdapter.isCustomScale()) {
            val cover = c.getView<PostActivityCoverCard>(R.id.cardCommentActivityPostCover)
            val params = cover.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = DimenUtils.dp(12)
        }
    }

    internal fun bindClickableImage(card: ImageView, canReport: Boolean, it: PostVO) {
        // The post is stored as the view's tag before the shared itemClickListener is attached.
        card.tag = it
        val shareInfo = it.shareGroupInfo
        if ((shareInfo == null || shareInfo.BZGroupType != 8) && !readOnly && mode != 4 && canReport) {
            operator.canReport(it)
        }
        ViewUtils.visibleOrGone(card, false)
        card.setOnClickListener(itemClickListener)
    }

    internal fun bindActivityTag(c: ContainerViewHolder, it: PostVO) {
        val card = c.getView<PostActivityTagCard>(R.id.cardCommentDetailActivityTag)
        card.setOperator(operator)
        card.setPage(pageName)
        card.bind(it)
    }

    internal fun bindNormalTagCard(c: ContainerViewHolder, it: PostVO) {
        val card = c.getView<PostNormalTagCard>(R.id.cardCommentNormalTag)
        // Tag cards receive the same operator as the rest of the adapter; the normal tag card also
        // calls back through PostTagDialogCallback.
        card.setOperator(operator)
        card.setCardListener(PostTagDialogCallback(this))
        card.setPage(pageName)
        card.bind(it)
    }

    internal fun bindDetailText(card: TextView, activityPost: PostVO) {
        ViewUtils.newPadding(card, DimenUtils.dp(16), DimenUtils.dp(12), DimenUtils.dp(16), 0)
        // createTime is shown as given, with no DateUtils formatting, unlike the comment rows.
        card.text = activityPost.createTime
    }

    internal fun bindLikeCard(card: PostLikeCard, it: PostVO) {
        card.setNeedCallBack(true)
        // setNeedCallBack(true) is set before the LikeCardCallback listener is attached and the
        // card is bound.
        card.setCardListener(LikeCardCallback(this))
        card.setPage(pageName)
        card.bind(it)
    }

}
