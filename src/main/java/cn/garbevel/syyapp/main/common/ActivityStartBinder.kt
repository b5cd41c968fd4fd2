/*
 * Binds one activity row in a group feed, showing its cover, author, title, description, like
 * state, up to ten comments and a prompt for adding a comment. Tapping the card opens the
 * activity's URL through MainNavigator and records a tracking event once a page name is set. The
 * comment icon, the comment rows, the "check all" link and the add-comment bar all go to the
 * ActivityActionListener given to bindPage, along with one shared AddCommentDialogManager. Likes
 * are toggled on the row's data object itself, then the row is redrawn and the listener is told.
 * Call bindPage before rows are bound, because until then those listener calls do nothing; call
 * loadTexts too, or random tips have no texts to pick from.
 */
package cn.garbevel.syyapp.main.common

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainNavigator
import cn.garbevel.syyapp.main.stat.feed.ActivityTracker
import cn.garbevel.syyapp.main.presentation.comment.CommentAdapter
import cn.garbevel.syyapp.main.widget.AddCommentDialogManager
import com.android.base.adapter.binder.ItemBinder
import com.android.base.adapter.binder.KtViewHolder
import com.android.base.imageloader.ImageLoaders
import com.android.base.listener.ItemClickListener
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.setVisibilityOrGone
import com.android.base.utils.android.views.visible
import com.app.base.AppContext
import com.app.base.data.api.CommentReplies
import com.app.base.data.api.UserInfo
import com.blankj.utilcode.util.GsonUtils
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.reflect.TypeToken
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout
import dagger.hilt.android.qualifiers.ActivityContext
import de.hdodenhof.circleimageview.CircleImageView
import java.lang.reflect.Type
import javax.inject.Inject
import kotlin.random.Random
import app.ui.throttle.ThrottledClickListener as ThrottleClickListener
import cn.garbevel.library.net_lib.utils.etag.addStrokeWidth

/**
 * Built with the activity context, so one instance serves every row of an adapter and its fields
 * are shared by all of those rows.
 */
class ActivityStartBinder @Inject constructor(
    @ActivityContext private val context: Context,
    private val mainNavigator: MainNavigator,
) : ItemBinder<ActivityEventVO, KtViewHolder>() {
    /**
     * Created on first use; every listener call receives this same instance.
     */
    private val commentDialogManager by lazy { AddCommentDialogManager(context) }
    /**
     * Stays empty until setPageName or bindPage sets it, and the card click tracks only when it is
     * not empty.
     */
    private var pageName = ""
    /** The group page's post actions (the group homes hand their post callback here). */
    private var operationCallback: PostActionHandler? = null
    private var mainEventCenter: GroupEventCenter? = null
    private var callback: ActivityActionListener? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): KtViewHolder {
        val holder = KtViewHolder(inflater.inflate(R.layout.main_feed_item_activity_start, parent, false))
        // Applied once, when the holder is created, rather than on every bind.
        holder.view<TextView>(R.id.feedTvUser).addStrokeWidth()
        return holder
    }

    /**
     * A random tip is shown only when both this flag and randomTipEnabled are true; otherwise the
     * row shows the fixed prompt.
     */
    private var commentTipEnabled = false

    fun setCommentTipEnabled(enabled: Boolean) {
        commentTipEnabled = enabled
    }

    /** The page the rows are shown on; clicks are tracked only once it is set. */
    fun setPageName(pageName: String) {
        this.pageName = pageName
    }

    fun setOperationCallback(handler: PostActionHandler) {
        operationCallback = handler
    }

    fun setPostOperationCallback(handler: PostActionHandler) = setOperationCallback(handler)

    /**
     * Sets the page name, the listener and the event center together; before this call the
     * listener is null, so clicks go nowhere.
     */
    fun bindPage(pageName: String, activityStartBinderCall: ActivityActionListener, mainEventCenter: GroupEventCenter) {
        this.pageName = pageName
        this.callback = activityStartBinderCall
        this.mainEventCenter = mainEventCenter
    }

    override fun onBindViewHolder(holder: KtViewHolder, data: ActivityEventVO) {
        holder.itemView.setTag(R.id.id_view_tag, data)
        ImageLoaders.get().display(holder.view<ShapeableImageView>(R.id.feedIvActivityBg), data.coverUrl)
        ImageLoaders.get().display(holder.view<CircleImageView>(R.id.feedIvAvatar), data.author.hurl)
        holder.view<TextView>(R.id.feedTvUser).text = data.userName
        holder.view<TextView>(R.id.feedTvActivityTitle).text = data.title
        holder.view<TextView>(R.id.feedTvActivityDesc).text = data.desc
        // The tag is set before the listener is attached, so the card already carries the current
        // item when it is clicked.
        holder.view<ConstraintLayout>(R.id.feedCard).tag = data
        holder.view<ConstraintLayout>(R.id.feedCard).setOnClickListener(itemClickListener)
        holder.view<ImageView>(R.id.feedTvComment).setOnClickListener {
            callback?.onItemClick(commentDialogManager, data, it)
        }
        holder.view<ImageView>(R.id.feedTvLike).setOnClickListener {
            postLikeEvent(holder, data)
        }
        updateLikeState(holder, data)
        // A null or empty comment list hides both the comment list and the "check all" link.
        if (data.comments?.isNotEmpty() == true) {
            // The link shows only above ten comments. For example, 12 comments show the first 10
            // plus the link, while exactly 10 show all ten and no link.
            holder.view<TextView>(R.id.ActivityFeedTvCheckAllComment).setVisibilityOrGone(data.comments!!.size > 10)
            val commentDatas = if (data.comments!!.size > 10) {
                val commentData = mutableListOf<CommentReplies>().apply {
                    for (i in 0 until 10) {
                        add(data.comments!![i])
                    }
                }
                commentData
            } else {
                data.comments!!
            }
            // A new adapter is made on every bind, and a tap on a comment row takes the same
            // listener path as the comment icon.
            val actionAdapter = CommentAdapter(context, commentDatas)
            actionAdapter.itemClickListener = object : ItemClickListener<CommentReplies>() {
                override fun onItemClick(view: View, item: CommentReplies) {
                    callback?.onItemClick(commentDialogManager, data, view)
                }
            }
            holder.view<RecyclerView>(R.id.ActivityCommentsRv).visible()
            holder.view<RecyclerView>(R.id.ActivityCommentsRv).layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            holder.view<RecyclerView>(R.id.ActivityCommentsRv).adapter = actionAdapter
        } else {
            holder.view<TextView>(R.id.ActivityFeedTvCheckAllComment).gone()
            holder.view<RecyclerView>(R.id.ActivityCommentsRv).gone()
        }
        ImageLoaders.get()
            .display(holder.view<CircleImageView>(R.id.feedIvAddCommentAvatar), AppContext.get().user().hurl)
        // activityClickListener casts this tag to ActivityEventVO, so the tag has to be set before
        // the bar can be clicked.
        holder.view<QMUIRoundLinearLayout>(R.id.ActivityFeedLlAddingComment).tag = data
        holder.view<QMUIRoundLinearLayout>(R.id.ActivityFeedLlAddingComment).setOnClickListener {
            activityClickListener.onClick(it)
        }
        ImageLoaders.get()
            .display(holder.view<CircleImageView>(R.id.feedIvAddCommentAvatar), AppContext.get().user().hurl)
        holder.view<QMUIRoundLinearLayout>(R.id.ActivityFeedLlAddingComment).visible()
        holder.view<TextView>(R.id.ActivityFeedTvCheckAllComment).setOnClickListener {
            callback?.onItemClick(commentDialogManager, data, it)
        }

        // Hot texts are used when the row has comments, and default texts when it has none. With
        // two hot texts, nextInt(2) picks index 0 or 1. An empty source gives "", which falls back
        // to the group-invite prompt. The seed is the current millis modulo 100000000, which
        // always fits in an Int.
        val tip = if (commentTipEnabled && randomTipEnabled) {
            val r = Random((System.currentTimeMillis() % 100000000).toInt())
            val sourceList = if (data.comments?.size ?: 0 > 0) hotTexts else defaultTexts
            val result = when (sourceList.size) {
                0 -> ""
                1 -> sourceList[0]
                else -> sourceList[r.nextInt(sourceList.size)]
            }
            if (TextUtils.isEmpty(result)) "赶紧@群成员一起参与活动吧" else result
        } else {
            "我来说两句..."
        }
        holder.view<TextView>(R.id.tvCommentTip).text = tip
    }


    /**
     * Redraws the like icon and the row of like avatars from the data's current state; the bind
     * and each like toggle both call it.
     */
    private fun updateLikeState(holder: KtViewHolder, data: ActivityEventVO) {
        if (data.isLiked) {
            holder.view<ImageView>(R.id.feedTvLike).setImageResource(R.drawable.icon_like_full)
        } else {
            holder.view<ImageView>(R.id.feedTvLike).setImageResource(R.drawable.icon_like_empty)
        }
        //点赞的头像设置
        if (data.likeUsers.isNotEmpty()) {
            val userAvatar1 = holder.view<CircleImageView>(R.id.AfeedIvLikeUser1)
            userAvatar1.bindLikeAvatar(data.likeUsers.getOrNull(0))
            val userAvatar2 = holder.view<CircleImageView>(R.id.AfeedIvLikeUser2)
            userAvatar2.bindLikeAvatar(data.likeUsers.getOrNull(1))
            val userAvatar3 = holder.view<CircleImageView>(R.id.AfeedIvLikeUser3)
            userAvatar3.bindLikeAvatar(data.likeUsers.getOrNull(2))
            holder.view<TextView>(R.id.AfeedTvLikeDesc).visible()
            holder.view<TextView>(R.id.AfeedTvLikeDesc).text = data.likeDesc
        } else {
            holder.view<CircleImageView>(R.id.AfeedIvLikeUser1).gone()
            holder.view<CircleImageView>(R.id.AfeedIvLikeUser2).gone()
            holder.view<CircleImageView>(R.id.AfeedIvLikeUser3).gone()
            holder.view<TextView>(R.id.AfeedTvLikeDesc).gone()
        }
    }

    /**
     * Opens the activity page first, then reports the click only when a page name has been set.
     */
    private val itemClickListener = object : ItemClickListener<ActivityEventVO>() {
        override fun onItemClick(view: View, item: ActivityEventVO) {
            mainNavigator.openBrowser(item.activityUrl)
            if (pageName.length > 0) {
                // 点击活动栏位，埋点上报
                ActivityTracker.track(
                    pageName,
                    item.id,
                    item.trackTitle,
                    item.trackExtra,
                    item.trackSource
                )
            }
        }
    }

    // 从 view 的 tag 中取出活动数据并交给回调处理
    private val activityClickListener = object : ThrottleClickListener() {
        // Throttled, so a quick second tap on the add-comment bar does not open the comment flow
        // twice.
        override fun onThrottledClick(view: View) {
            callback?.onItemClick(commentDialogManager, view.tag as ActivityEventVO, view)
        }
    }

    /**
     * Tip pools, filled only through loadTexts; each keeps its contents until a non-empty array
     * replaces them.
     */
    private val hotTexts = mutableListOf<String>()
    private val defaultTexts = mutableListOf<String>()
    private var randomTipEnabled = false

    fun setRandomTipEnabled(enabled: Boolean) {
        randomTipEnabled = enabled
    }

    /**
     * Parses each argument as a JSON array of strings. A null or empty argument, or an empty
     * array, leaves that pool as it was, while a non-empty array replaces the whole pool.
     */
    fun loadTexts(hot: String?, default: String?) {
        val type: Type = object : TypeToken<ArrayList<String>>() {}.type
        if (!hot.isNullOrEmpty()) {
            val arr: List<String> = GsonUtils.fromJson(hot, type)
            if (arr.isNotEmpty()) {
                this.hotTexts.run {
                    clear()
                    addAll(arr)
                }
            }
        }
        if (!default.isNullOrEmpty()) {
            val arr: List<String> = GsonUtils.fromJson(default, type)
            if (arr.isNotEmpty()) {
                this.defaultTexts.run {
                    clear()
                    addAll(arr)
                }
            }
        }
    }

    /** 记录开始时间 */
    private var startTime: Long = System.currentTimeMillis()

    /**
     * Toggles the like on the data object itself, without waiting for any reply. Unliking
     * decrements likeCount and removes every like user with the current user's id. Liking
     * increments the count and puts the current user first, so that user appears in avatar slot
     * one. For example, a liked row with a count of 4 becomes unliked with a count of 3. After
     * that the description is rebuilt, the row is redrawn and the listener is notified.
     */
    private fun postLikeEvent(
        holder: KtViewHolder,
        data: ActivityEventVO,
    ) {
        val userInfo = AppContext.get().user()
        if (data.isLiked) {
            data.isLiked = false
            data.likeCount--
            data.likeUsers.removeAll { it.userId == userInfo.id }
        } else {
            data.isLiked = true
            data.likeCount++
            data.likeUsers.add(
                0,
                UserInfo(userInfo.id, userInfo.nick, image = userInfo.hurl)
            )
        }
        data.likeDesc = buildLikeText(data.likeUsers, data.likeCount)
        updateLikeState(holder, data)
        callback?.onLikeChanged(data)
    }

    /**
     * A null user hides the slot; otherwise the slot is made visible and the user's image is
     * loaded into it.
     */
    private fun ImageView.bindLikeAvatar(userInfo: UserInfo?) {
        if (userInfo == null) {
            gone()
        } else {
            visible()
            ImageLoaders.get().display(this, userInfo.image)
        }
    }

    /**
     * onLikeChanged runs after each local like toggle. onItemClick receives the shared dialog
     * manager, the row's data and the clicked view, from the comment icon, a comment row, the
     * "check all" link or the add-comment bar.
     */
    interface ActivityActionListener {
        fun onLikeChanged(data: ActivityEventVO)
        fun onItemClick(
            commentDialogManager: AddCommentDialogManager,
            data: ActivityEventVO,
            v: View
        )
    }

}
