/*
 * Shows one post with its comments and replies, and lets the user comment, reply with text, audio
 * or @ mentions, and act on items. onCreate subscribes for the fragment's whole lifetime to event
 * and network-result buses, several of them keyed by the page name "postDetail" plus a payload
 * class name, and hands each to a small observer class built with this fragment. onViewPrepared
 * builds the CommentOperator and CommentOneAdapter, which must exist before setUpList and
 * initEvent run. onStartLoad asks for the post detail or, when loading more, the next comment page
 * from nextCursor. Most state is kept in public fields so the helper classes given this fragment
 * can read and change it.
 */
package cn.garbevel.syyapp.main.presentation.comment

import com.android.base.app.aac.observeNew
import timber.log.Timber
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net_lib.utils.etag.dip
import com.android.base.utils.common.ifNonNull
import com.app.base.data.api.CommentReplies
import cn.garbevel.library.net_lib.utils.etag.initDefault
import cn.garbevel.library.net_lib.utils.etag.runWithAudioPermission
import cn.garbevel.library.net_lib.utils.etag.startAudioRecord
import cn.garbevel.library.net_lib.utils.etag.showAppDialog
import cn.garbevel.library.net_lib.utils.etag.showAudioPermissionDialog
import cn.garbevel.syyapp.group.GroupSetViewModel
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.presentation.statistics.Statistics
import cn.garbevel.syyapp.im.IMFragmentNavigator
import cn.garbevel.syyapp.im.event.IMEventBus
import cn.garbevel.syyapp.main.MainNavigator
import cn.garbevel.syyapp.main.common.ChangedPost
import cn.garbevel.syyapp.main.common.MainLiveBus
import cn.garbevel.syyapp.main.common.PostMapper
import cn.garbevel.syyapp.main.common.PostPublishViewModel
import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.common.getScreenY
import cn.garbevel.syyapp.main.common.isNotInGroup
import cn.garbevel.syyapp.main.common.toCommentBakItem
import cn.garbevel.syyapp.main.data.CommentDetail
import cn.garbevel.syyapp.main.data.CommentItemData
import cn.garbevel.syyapp.main.data.CommentOneList
import cn.garbevel.syyapp.main.data.CommentReplayList
import cn.garbevel.syyapp.main.data.LocateComment
import cn.garbevel.syyapp.main.data.PostDetail
import cn.garbevel.syyapp.main.data.UpdateCommentStatusData
import cn.garbevel.syyapp.main.events.ActivityLiveBus
import cn.garbevel.syyapp.main.events.GroupBulletinLiveBus
import cn.garbevel.syyapp.main.events.GroupLiveBus
import cn.garbevel.syyapp.main.events.PostLiveBus
import cn.garbevel.syyapp.main.events.PostPraiseBus
import cn.garbevel.syyapp.main.events.TagBus
import cn.garbevel.syyapp.main.presentation.feed.FeedViewModel
import cn.garbevel.syyapp.main.widget.dialog.CommentInputController
import cn.garbevel.syyapp.main.widget.dialog.Dismissible
import cn.garbevel.syyapp.main.widget.dialog.UserPraiseListDialogManager
import com.android.base.adapter.list.BaseLinearLayoutManager
import com.android.base.app.fragment.tools.FragmentArgumentDelegate
import com.android.base.app.fragment.tools.argument
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.onClick
import com.android.base.utils.android.views.setMargins
import com.android.base.utils.android.views.visible
import com.android.base.utils.android.views.visibleOrGone
import com.app.base.AppContext
import com.app.base.app.ErrorCallback
import com.app.base.audio.AudioPlaybackManager
import com.app.base.data.api.CommentBakItem
import com.app.base.data.api.RoleEnum
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.SimpleGroupUser
import com.app.base.event.ListEventBus
import com.app.base.event.PostEventBus
import com.app.base.label.LabelDialogManager
import com.app.base.livedata.base.LiveBusHolder
import com.app.base.livedata.base.NetEventCenter
import com.app.base.livedata.base.ResourceBus
import com.blankj.utilcode.util.GsonUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlinx.android.synthetic.main.main_fragment_comment_detail.*
import kotlinx.coroutines.launch
import androidx.core.os.bundleOf
import cn.garbevel.library.net_lib.utils.etag.showMessageDialog
import cn.garbevel.syyapp.main.data.MainRepository
import com.android.base.app.fragment.BaseFragment
import javax.inject.Provider

@AndroidEntryPoint
class CommentDetailFragment : Hilt_CommentDetailFragment() {

    /**
     * The post passed under the "activity_id_key" argument; when it is null, loading, back
     * handling and several actions below skip their post-dependent steps.
     */
    var mPostVo: PostVO? by FragmentArgumentDelegate("activity_id_key")
    /**
     * When true, the first comment click in onCommentItemClick opens a reply dialog and resets
     * this to false, so it fires once; handlePostDeleted also picks its message by it.
     */
    var showInput: Boolean? by FragmentArgumentDelegate("showInput")
    /**
     * True for a page opened from H5: back then routes to the main page with the shared group, and
     * the jump-home button is shown.
     */
    private var fromWechatH5: Boolean by argument("h5_from_platform")
    /**
     * Id of a comment or reply to scroll to; scrollToLocatedComment searches for it once and then
     * sets it to an empty string.
     */
    var commentId: String? by FragmentArgumentDelegate("commentId")
    /**
     * Read by handleBackPress: while true, leaving the page broadcasts the post, or its activity,
     * as deleted instead of publishing its changed comments.
     */
    var isLoadingComment = false
    var showingReplies = false
    /**
     * When true, comments and replies started from this page are given the MANAGER role before the
     * input opens.
     */
    var isManager = false
    var itemLimit = 0
    var isReturnable = false
    var hasLoaded = false
    /**
     * isOwnerMode, isAdminMode and isPublicPost together decide @ mentions and the input's
     * anonymous flag; see isAtEnabled and shouldShowAtHint.
     */
    var isOwnerMode = false
    var isAdminMode = false
    var isPublicPost = false
    @Inject lateinit var errorHandler: ErrorCallback
    @Inject lateinit var messageEvents: MainLiveBus
    /**
     * Set while a reply input is open for a tapped item; the dismiss listener clears it along with
     * the list's translation and scrollOffset.
     */
    var showingReplyInput = false
    /**
     * Set to true at the start of handleBackPress and never set back to false in this class;
     * isDismissing reads it.
     */
    var backPressed = false
        private set
    /**
     * Reset to 0 both when a reply input opens and when it is dismissed.
     */
    var scrollOffset = 0.0f
    /**
     * Assigned only inside onViewPrepared; reading commentAdapter, or calling setUpList or
     * initEvent, before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: CommentOneAdapter
    /**
     * Built in onViewPrepared only while the fragment is attached to an activity; the adapter
     * receives it through !!.
     */
    var commentOperator: CommentOperator? = null
        private set
    @Inject lateinit var mainNavigator: MainNavigator
    @Inject lateinit var imNavigator: IMFragmentNavigator
    @Inject lateinit var postMapper: PostMapper
    @Inject lateinit var appDataSource: AppDataSource
    @Inject lateinit var addCommentDialogManager: CommentInputController
    var isLiveBlocked = false
    var isGroupAdmin = false
    var pageIndex = 0
    /**
     * Read by handleBackPress: only when true, and no comment is loading, are the post's replies
     * and likes published on leaving.
     */
    var hasMoreComments = false

    /**
     * commentViewModel belongs to this fragment alone, while the feed, group-set and publish view
     * models are shared with the host activity and the other fragments in it.
     */
    val commentViewModel: CommentViewModel by viewModels()
    val feedViewModel: FeedViewModel by activityViewModels()
    val groupSetViewModel: GroupSetViewModel by activityViewModels()
    /**
     * Both dialog managers are created on first use, not when the fragment is built.
     */
    val userPraiseDialogManager: UserPraiseListDialogManager by lazy { UserPraiseListDialogManager() }
    val labelDialogManager: LabelDialogManager by lazy { LabelDialogManager() }
    val postPublishViewModel: PostPublishViewModel by activityViewModels()
    /**
     * Id of the reply in front of which updateReplyList merges newly loaded earlier replies.
     */
    var locatedReplyId: String = ""
    /**
     * The comment last stored by onCommentItemClick; it starts as an empty CommentDetail, so it is
     * never null.
     */
    var commentDetail: CommentDetail = CommentDetail()
    /**
     * Read-only views for helper classes: postVoFrom mirrors mPostVo, commentAdapter mirrors
     * mAdapter (and throws before onViewPrepared), commentIdFrom mirrors commentId.
     */
    val postVoFrom: PostVO? get() = mPostVo
    val commentAdapter: CommentOneAdapter get() = mAdapter
    val commentIdFrom: String? get() = commentId
    /**
     * Cursor of the next comment page; onStartLoad sends an empty string when it is null.
     */
    var nextCursor : String? = ""
    var refPage: String? = ""
    var pendingText: String = ""
    /**
     * Read only by setUpList, which copies it into the adapter's mode.
     */
    var sortMode: Int = 1


    /**
     * Given to the comment input controller in onViewPrepared; when the input closes it undoes the
     * reply-input state, and the safe call skips the list when the view is already gone.
     */
    private val dismissListener: Dismissible = object : Dismissible {
        override fun dismiss() {
            showingReplyInput = false
            commentDetailRvList?.translationY = 0.0f
            scrollOffset = 0.0f
        }
    }

    /**
     * At a larger font scale, sets the audio and @ icons to 26 and 28 dp with 16 dp side margins,
     * and gives the write box a 16 dp start margin that also holds when the view on its start side
     * is gone.
     */
    override fun adaptationBigScaleLevel(scaleLevel: Float) {
        super.adaptationBigScaleLevel(scaleLevel)
        ivCmtAudio.layoutParams.width = dip(26)
        ivCmtAudio.layoutParams.height = dip(26)
        ivCmtAudio.setMargins(dip(16), 0, dip(16), 0)
        ivAtBig.layoutParams.width = dip(28)
        ivAtBig.layoutParams.height = dip(28)
        ivAtBig.setMargins(dip(16), 0, dip(16), 0)
        val layoutParams = commentTvWrite.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.marginStart = dip(16)
        layoutParams.goneStartMargin = dip(16)
    }

    /** True once the page is on its way out (back pressed or being removed). */
    fun isDismissing(): Boolean = backPressed || isRemoving

    /** Tells a user who refused the microphone where to allow it. */
    fun showToastDialog() = showAudioPermissionDialog(this)

    /**
     * Publishes the post's state to the rest of the app, then either routes H5 users to the main
     * page or pops a back stack; it returns true when the press is handled here.
     */
    override fun handleBackPress(): Boolean {
        backPressed = true
        var isActivity = false
        mPostVo?.rawTag?.isActivity?.let {
            isActivity = it
        }
        mPostVo.ifNonNull {
            // While comments are still loading, the post is broadcast as deleted: activities by
            // activity id (empty if missing), other posts by post id.
            if (isLoadingComment) {
                if (this.rawTag?.isActivity == true) {
                    ActivityLiveBus.postContent(this.activity?.activityId ?: "", "receiver_activity_del")
                } else {
                    PostEventBus.postString(this.id, "receiver_post_del")
                }
            } else if (hasMoreComments) {
                // The replies are copied into a new list for the ChangedPost, and the post type is
                // sent as 1 for an activity and 0 otherwise.
                val list = ArrayList<CommentReplies>()
                list.addAll(this.allCommentReplies)
                val replyList = ChangedPost(
                    this.id, if (isActivity) 1 else 0, list, this.likeInfoList,
                    this.likeInfDesc, this.likeCount
                )
                PostLiveBus.postChangedPost(replyList)
                val allCommentReplies = this.allCommentReplies
                // Listeners also get the replies as a JSON string; an empty list sends an empty
                // string, and a serialisation failure is only logged.
                if (allCommentReplies.isNotEmpty()) {
                    try {
                        PostLiveBus.postText(GsonUtils.toJson(allCommentReplies).toString(), "comment_data_str")
                    } catch (e: Exception) {
                        Timber.d("exception")
                    }
                } else {
                    PostLiveBus.postText("", "comment_data_str")
                }
            }
        }
        // From H5 the press is always consumed: with a post it opens /app_main/main with action 6
        // and the shared group's id and type (0 when unknown), clearing the fragment stack.
        if (fromWechatH5) {
            mPostVo?.let {
                AppContext.getAppRouter().build("/app_main/main")
                    .withInt("action_key", 6)
                    .withString("group_id_key", it.shareGroupInfo?.id)
                    .withInt("bz_group_type", it.shareGroupInfo?.BZGroupType ?: 0)
                    .withBoolean("clear_fragment_stack", true)
                    .withBoolean("home_back_to_feed", true)
                    .navigation()
            }
            return true
        }
        // Otherwise the activity's own back stack is popped when it has entries (2 entries become
        // 1 and true is returned); with 0 entries, or no activity, the base class decides.
        val count = activity?.supportFragmentManager?.backStackEntryCount ?: 0
        return if (count > 0) {
            activity?.supportFragmentManager?.popBackStack()
            true
        } else {
            super.handleBackPress()
        }
    }

    /**
     * All observers use the fragment, not its view, as lifecycle owner, so they stay subscribed
     * until the fragment is destroyed. The number given to each CommentDetailObserver tells it
     * which event it serves; each of 0 to 19 is used exactly once here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LiveBusHolder.bus.event("receiver_activity_selected").observe(this, SubscribeActivityObserver(this))
        IMEventBus.observeRemarkChange().observe(this, CommentDetailObserver(15, this))
        PostEventBus.event("receiver_post_detail_refresh")
            .observe(this, CommentDetailObserver(16, this))
        ResourceBus.observeEvent("receiver_net_error_post_detail_data")
            .observe(this, CommentDetailObserver(17, this))

        // Keys are the page name plus a payload class name (the post detail as the feed view model
        // posts it: NetEventCenter, simple name). "postDetail" carries a channel per payload type.
        // The results of this page's requests are observed from now on: the channels keep the last
        // value, an earlier comment page's post, comments and added comment.
        NetEventCenter.channel("postDetail" + PostDetail::class.java.simpleName)
            .observeNew(this, PostDetailObserver(this))

        PostPraiseBus.observeLikeState().observe(this, LikeStateObserver(this))
        TagBus.observeTagEdit().observe(this, StickLabelObserver(this))
        PostEventBus.event("postDetail").observe(this, CommentDetailObserver(18, this))

        // The comment list, reply list and locate results of this page are told apart only by the
        // payload class name appended to "postDetail"; these keys use the full class name, unlike
        // the PostDetail channel above, which uses the simple name.
        ResourceBus.event("postDetail" + CommentOneList::class.java.name)
            .observeNew(this, CommentDetailObserver(19, this))

        ResourceBus.event("postDetail" + CommentReplayList::class.java.name)
            .observeNew(this, CommentDetailObserver(0, this))

        ResourceBus.event("postDetail" + LocateComment::class.java.name)
            .observeNew(this, CommentDetailObserver(1, this))

        // The single-comment and single-reply results come on their own keys, apart from the paged
        // postDetail lists.
        ResourceBus.event("receiver_net_post_detail_one_comment" + CommentOneList::class.java.name)
            .observeNew(this, CommentDetailObserver(2, this))

        ResourceBus.event("receiver_net_post_detail_two_comment" + CommentReplayList::class.java.name)
            .observeNew(this, CommentDetailObserver(3, this))


        // New comments and new replies each get a typed channel and their own observer class.
        ResourceBus.channel<CommentItemData>("receiver_net_post_detail_add_comment" + CommentItemData::class.java.name)
            .observeNew(this, CommentCreatedObserver(this))

        ResourceBus.channel<CommentItemData>("receiver_net_post_detail_replay_comment" + CommentItemData::class.java.name)
            .observeNew(this, ReplyCreatedObserver(this))

        ResourceBus.observeEvent("receiver_net_error_post_detail_add_comment")
            .observe(this, CommentDetailObserver(4, this))

        GroupBulletinLiveBus.bus.event("receiver_net_post_detail_del_comment")
            .observe(this, CommentDeletedObserver(this))

        GroupBulletinLiveBus.bus.event("receiver_net_post_detail_del_replay_comment")
            .observe(this, CommentDetailObserver(5, this))
        ResourceBus.observeEvent("postDetail").observe(this, CommentDetailObserver(6, this))

        // The top-comment key ends in Int's boxed class name, java.lang.Integer.
        ResourceBus.event("receiver_net_post_detail_top_comment" + Int::class.javaObjectType.name)
            .observe(this, CommentDetailObserver(7, this))

        // Members picked for @ mentions come through the shared list bus for SimpleGroupUser.
        ListEventBus.getList<SimpleGroupUser>().observeNew(this, AtMembersPickedObserver(this))

        PostPraiseBus.observeUpdatePostPraise()
            .observe(this, CommentDetailObserver(8, this))

        GroupLiveBus.observeChangedGroup().observe(this, CommentDetailObserver(9, this))

        GroupLiveBus.observeString("receiver_group_set_group_exit")
            .observe(this, CommentDetailObserver(10, this))

        LiveBusHolder.bus.event("save_draft").observe(this, CommentDetailObserver(11, this))
        ResourceBus.event("postDetail" + UpdateCommentStatusData::class.java.name)
            .observe(this, CommentDetailObserver(12, this))

        PostEventBus.postBlockedEvent.observe(this, CommentDetailObserver(13, this))
        PostEventBus.postUnblockedEvent.observe(this, CommentDetailObserver(14, this))
        PostEventBus.postLabelChangedEvent.observe(this, PostLabelsChangedObserver(this))
    }

    /**
     * Any audio that is playing stops whenever the page leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        AudioPlaybackManager.getInstance().stop()
    }

    /**
     * A first load or refresh stops audio and requests the whole post detail under the page name;
     * loading more asks for the next 20 comments from nextCursor. Both results come back on the
     * postDetail channels observed in onCreate.
     */
    override fun onStartLoad() {
        super.onStartLoad()
        if (!isLoadingMore()) {
            AudioPlaybackManager.getInstance().stop()
            mPostVo?.let {
                feedViewModel.getPostDetail(it.id, "postDetail", 6)
            }
        } else {
            mPostVo?.id?.let {
                commentViewModel.loadCommentList("postDetail", it, nextCursor ?: "", 20)
            }
        }
    }

    /**
     * Closes the comment input dialog whenever the page is no longer visible.
     */
    override fun onStop() {
        super.onStop()
        addCommentDialogManager.dismissDialog()
    }

    /**
     * Everything inside activity?.run is skipped when the fragment is detached, and mAdapter then
     * stays unassigned; the operator must be built and given its callback before the adapter that
     * takes it.
     */
    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        activity?.run {
            val operator = CommentOperator(this, AppContext.getAppDataSource(), mainNavigator, imNavigator)
            commentOperator = operator
            operator.setCallback(CommentDetailFragmentNewCommentCallback(this@CommentDetailFragment))
            mAdapter = CommentOneAdapter(this, commentOperator!!, postMapper)
            // The adapter's sourceName is the page the user came from, when the transmit model
            // carries one.
            this@CommentDetailFragment.getTransmitModel()?.fromPage?.let {
                mAdapter.sourceName = it
            }
            mAdapter.setItemListener(CommentDetailPostCallback(this@CommentDetailFragment))
            // only the owner of a group of type 8 counts as group owner here
            mAdapter.ownerOnly = (
                if (mPostVo?.shareGroupInfo?.BZGroupType == 8) {
                    TextUtils.equals(mPostVo?.shareGroupInfo?.ownerId, appDataSource.user().id)
                } else {
                    false
                }
            )
            // Setup that depends on the post runs only when a post was passed.
            mPostVo.ifNonNull(ViewPreparedAction(this, this@CommentDetailFragment))
            setUpList()
            initEvent()
            // A change duration of 0 makes notifyItemChanged updates show without the item
            // animator's change fade.
            findViewById<RecyclerView>(R.id.commentDetailRvList).itemAnimator?.changeDuration = 0L
            mAdapter.setOnAudioClickListener(AudioClickListener(this@CommentDetailFragment))
        }
        addCommentDialogManager.setCallback(dismissListener)
        // The @ button follows isAtEnabled once, at setup; nothing here updates it when the modes
        // change later.
        if (isAtEnabled()) {
            ivAtBig.visible()
        } else {
            ivAtBig.gone()
        }
        ivAtBig.onClick {
            val postVo = mPostVo
            // Tapping @ does nothing when there is no post or the user is not in the post's shared
            // group.
            if (postVo != null && !postVo.shareGroupInfo.isNotInGroup()) {
                openCommentDialog(postVo)
            }
        }
        ivCmtAudio.onClick {
            // When hasAudioPermission() is true, a clip is recorded and its path and duration go
            // to AudioUploadCallback; otherwise a dialog explains the missing permission.
            if (hasAudioPermission()) {
                runWithAudioPermission { startAudioRecord { path, duration -> AudioUploadCallback(this).invoke(path, duration) } }
            } else {
                requireContext().showAudioPermissionDialog { AudioPermissionDialogBuilder(this).invoke(it) }
            }
        }
        // The jump-home button shows only for pages opened from H5 and opens page 0 of the main
        // screen.
        ivJumpHome.visibleOrGone(fromWechatH5)
        ivJumpHome.onClick {
            if (mPostVo != null) {
                AppContext.getAppRouter().build("/app_main/main").withInt("page_key", 0).navigation()
            }
        }
        // The empty click handler makes the block view clickable, so taps on it do not reach the
        // list below; its clickAction opens the post's shared group.
        blockPostView.onClick { }
        blockPostView.clickAction = {
            mPostVo?.shareGroupInfo?.let {
                mainNavigator.openGroup(it.id)
            }
        }
    }

    /**
     * Needs mAdapter to exist: it copies the sort mode and page name into the adapter, then hands
     * it to CommentDetailSetUpAction before the list gets its default setup.
     */
    private fun setUpList() {
        mAdapter.mode = sortMode
        mAdapter.pageName = "postDetail"
        mAdapter.ifNonNull(CommentDetailSetUpAction(this))
        commentDetailRvList.initDefault()
    }

    /**
     * Connects the title bar (0) and the write box (1) to CommentDetailClickListener, and the
     * adapter's comment, expand, operation, reply, praise and content events to their listener
     * classes.
     */
    private fun initEvent() {
        comment_detail_titleLy.setNavigationClickListener(CommentDetailClickListener(0, this))
        mAdapter.setCommentClickListener(LocatePreLevelTwoListener(this))
        commentTvWrite.setOnClickListener(CommentDetailClickListener(1, this))
        mAdapter.setExpandListener(ReplyClickListener(this))
        mAdapter.setOperationListener(CommentDetailToggleListener(this))
        mAdapter.setReplyListener(ReplyWithoutCheckListener(this))
        mAdapter.setPraiseListener(LocatePreLevelOneListener(this))
        mAdapter.setContentClickListener(OperatorClickListener(this))
    }

    override fun provideLayout(): Any {
        return R.layout.main_fragment_comment_detail
    }

    /**
     * Analytics data: the post fields come from CollectDataMapFiller when there is a post, and
     * from_page is added in every case, so the map is never empty.
     */
    override fun setCollectData(): Map<String, String>? {
        val dataMap = HashMap<String, String>()
        mPostVo.ifNonNull { CollectDataMapFiller(dataMap)(this) }
        dataMap["from_page"] = getFromPage()
        return dataMap
    }

    override fun getPageName(): String {
        return "postDetail"
    }

    /** The share sheet of the post is asked for: the click is reported for the post detail page. */
    fun onGroupActionRequested() {
        val postVo = mPostVo ?: return
        Statistics.trackPostClick("postDetail", "button", "share", postVo.groupId, postVo.id2, getActivityIdOrEmpty(), refPage)
    }

    /**
     * Prefers the nested activity's id when it is non-empty, then the post's own activityId, then
     * an empty string, which is also returned when there is no post. With activityId "a1" and
     * activity.activityId "b2" it returns "b2"; with activity.activityId "" it returns "a1".
     */
    fun getActivityIdOrEmpty(): String {
        val postVo = mPostVo ?: return ""
        var activityId: String? = postVo.activityId
        if (!postVo.activity?.activityId.isNullOrEmpty()) {
            activityId = postVo.activity?.activityId ?: ""
        }
        return activityId ?: ""
    }

    /**
     * Owners and admins may always use @; anyone else only on a post that is not public, so a
     * plain member on a public post gets false.
     */
    internal fun isAtEnabled(): Boolean {
        return if (isOwnerMode || isAdminMode) {
            true
        } else {
            isPublicPost.not()
        }
    }

    /**
     * True only for an owner or admin on a public post; it sets the input controller's anonymous
     * flag.
     */
    private fun shouldShowAtHint(): Boolean {
        return if (isOwnerMode || isAdminMode) {
            isPublicPost
        } else {
            false
        }
    }

    /**
     * true restores the normal page (list, bottom line and input bar shown, placeholder and block
     * views hidden); false shows the placeholder with its text and hides the list, bottom line and
     * input bar.
     */
    fun showEmptyStateView(isShow: Boolean) {
        if (isShow) {
            containerBlockPostView.gone()
            commentTvPostNoneIv.gone()
            bottomLine.visible()
            commentDetailRvList.visible()
            comment_bottomLin.visible()
        } else {
            commentTvPostNoneIv.visible()
            commentTvPostNoneIv.setContent(getString(R.string.main_no_tz))
            bottomLine.gone()
            commentDetailRvList.gone()
            comment_bottomLin.gone()
        }
    }

    /**
     * Always broadcasts the post as deleted first. In a group of type 8, an error shows a dialog
     * and anything else goes back at once; in any other case an error also shows the placeholder,
     * and the page then goes back.
     */
    fun handlePostDeleted(isError: Boolean) {
        mPostVo?.let {
            PostEventBus.postString(it.id, "receiver_post_del")
        }
        val group = mPostVo?.shareGroupInfo
        if (group != null && group.BZGroupType == 8) {
            if (isError) {
                // The longer message is used only for a page opened with showInput and a non-empty
                // commentId.
                val message = if (showInput == true) {
                    if (commentId.isNullOrEmpty()) {
                        "\u8be5\u5e16\u5df2\u88ab\u53d6\u6d88\u5728\u8d85\u7fa4\u63a8\u8350"
                    } else {
                        "\u8be5\u5e16\u5df2\u88ab\u53d6\u6d88\u5728\u8d85\u7fa4\u63a8\u8350\uff0c\u4e0d\u652f\u6301\u56de\u590d"
                    }
                } else {
                    "\u8be5\u5e16\u5df2\u88ab\u53d6\u6d88\u5728\u8d85\u7fa4\u63a8\u8350"
                }
                // The dialog stays open on outside touches; when showAppDialog returns null, the
                // call is skipped.
                showAppDialog { PostDeletedDialogBuilder(this, message).invoke(it) }?.setCanceledOnTouchOutside(false)
            } else {
                // autoBack runs in lifecycleScope, so it is cancelled if the fragment is destroyed
                // first.
                lifecycleScope.launch {
                    autoBack(this@CommentDetailFragment)
                }
            }
        } else {
            if (isError) {
                showEmptyStateView(false)
            }
            lifecycleScope.launch {
                autoBack(this@CommentDetailFragment)
            }
        }
    }

    /**
     * Looks for commentId among top-level comments and their replies, then posts a scroll to the
     * match. Positions are the list index plus one, so index 0 becomes position 1, and a scroll is
     * posted only when a parent was found (position > 0).
     */
    fun scrollToLocatedComment() {
        val recyclerView: RecyclerView? = commentDetailRvList
        val layoutManager = recyclerView?.layoutManager as BaseLinearLayoutManager
        // The Ref holders let the forEach lambdas store results; -1 and null mean not found.
        val parentIndex = Ref.IntRef()
        parentIndex.element = -1
        val childIndex = Ref.IntRef()
        childIndex.element = -1
        val parentComment = Ref.ObjectRef<CommentDetail?>()
        parentComment.element = null
        val childComment = Ref.ObjectRef<CommentDetail?>()
        childComment.element = null

        // return@run leaves both loops at the first match; an item's own id is checked before its
        // replies, and earlier items before later ones.
        run {
            mAdapter.getList().forEachIndexed { index, item ->
                val currentIndex = index + 1
                if (item is CommentDetail && TextUtils.equals(item.id, commentId)) {
                    parentIndex.element = currentIndex
                    parentComment.element = item
                    return@run
                }
                val detail = item as CommentDetail
                val replies = detail.replyList
                if (!replies.isNullOrEmpty()) {
                    replies.forEachIndexed { cIdx, reply ->
                        if (TextUtils.equals(reply.id, commentId)) {
                            parentIndex.element = currentIndex
                            childIndex.element = cIdx
                            parentComment.element = detail
                            childComment.element = reply
                            return@run
                        }
                    }
                }
            }
        }

        // commentId is cleared before the scroll, so a comment is located only once; the id that
        // was looked for still goes to the runnable.
        val locatedId = commentId
        commentId = ""
        if (parentIndex.element > 0) {
            // Posting defers the scroll to a later turn of the main thread, after the list has
            // handled the current data.
            commentDetailRvList.post(ScrollToAnchorRunnable(this, layoutManager, parentIndex, childIndex, childComment, parentComment, locatedId ?: ""))
        }
    }

    /**
     * Acts only on an item that is laid out now; for a position off screen findViewByPosition
     * returns null and nothing changes.
     */
    fun setCommentTvShowType(position: Int, onOff: Boolean) {
        val recyclerView: RecyclerView? = commentDetailRvList
        val layoutManager = recyclerView?.layoutManager
        val view: View? = if (layoutManager != null) {
            layoutManager.findViewByPosition(position)
        } else {
            null
        }
        view.ifNonNull { CommentTvShowTypeAction(this@CommentDetailFragment, onOff)(this) }
    }

    /**
     * Turns the post into a comment draft (with the MANAGER role for managers), stores it on the
     * input controller together with the @ and anonymous flags, and opens the text input; for the
     * feed it also sets an AudioInputDialogClickListener that sends through AddCommentWithTag.
     */
    fun showAddCommentDialog(postVo: PostVO, isFromFeed: Boolean) {
        val item = postVo.toCommentBakItem()
        if (isManager) {
            item.role = RoleEnum.MANAGER
        }
        addCommentDialogManager.currentComment = item
        addCommentDialogManager.currentComment?.mCanAt = isAtEnabled()
        addCommentDialogManager.anonymous = shouldShowAtHint()
        addCommentDialogManager.showInputDialog(
            post = item.postId,
            canAt = isAtEnabled(),
            hint = "",
            members = emptyList(),
            onSend = AddCommentWithMembers(this, postVo, item)
        )
        if (isFromFeed) {
            addCommentDialogManager.setListener(
                AudioInputDialogClickListener(this, postPublishViewModel, AddCommentWithTag(this, postVo, item))
            )
        }
    }

    /**
     * Prepares the same draft and flags as showAddCommentDialog but passes the post id to
     * navigateToGroup instead of opening the text input.
     */
    fun openCommentDialog(postVo: PostVO) {
        val item = postVo.toCommentBakItem()
        if (isManager) {
            item.role = RoleEnum.MANAGER
        }
        addCommentDialogManager.currentComment = item
        addCommentDialogManager.currentComment?.mCanAt = isAtEnabled()
        addCommentDialogManager.anonymous = shouldShowAtHint()
        addCommentDialogManager.navigateToGroup(item.postId)
    }

    /**
     * The role is set on the passed item itself, and the reply's author is filled in as the only @
     * member.
     */
    fun showReplyDialog(replyComment: CommentBakItem, anchor: View?) {
        if (isManager) {
            replyComment.role = RoleEnum.MANAGER
        }
        addCommentDialogManager.currentComment = replyComment
        addCommentDialogManager.currentComment?.mCanAt = isAtEnabled()
        addCommentDialogManager.anonymous = shouldShowAtHint()
        val atList = mutableListOf(
            SimpleGroupUser(
                userId = replyComment.userId,
                name = replyComment.replyNickName
            )
        )
        addCommentDialogManager.showReplyDialog(
            isAtEnabled(),
            atList,
            onSend = AddReplyWithMembers(this, replyComment)
        )
        // With an anchor, CalculateFeedScrollRunnable gets the anchor's screen y plus a height
        // after 350 ms, and text of more than 3 lines counts as only its first three: a 200 px
        // TextView with 5 lines gives 3/5 × 200 = 120 px.
        if (anchor != null) {
            showingReplyInput = true
            scrollOffset = 0.0f
            val height = if (anchor is TextView) {
                if (anchor.getLineCount() > 3) {
                    (3.0f / anchor.getLineCount()) * anchor.getHeight()
                } else {
                    anchor.getHeight().toFloat()
                }
            } else {
                anchor.getHeight().toFloat()
            }
            val lineHeight = height.toInt()
            val screenY = getScreenY(anchor)
            commentDetailRvList?.postDelayed(CalculateFeedScrollRunnable(this, screenY + lineHeight), 350L)
        }
        addCommentDialogManager.setListener(
            AudioInputDialogClickListener(this, postPublishViewModel, AddReplyWithTag(this, replyComment))
        )
    }

    /**
     * Merges a newly loaded page into the first insertPosition items, putting stuck comments
     * (stickStatus 1) first and the rest, deduplicated by id, after them in CreateTimeComparator
     * order; with insertPosition 0 the comments are simply inserted at the top.
     */
    fun updateCommentList(comments: List<CommentDetail>, insertPosition: Int) {
        if (insertPosition == 0) {
            mAdapter.insertComments(insertPosition, comments)
        } else {
            val listItems = mAdapter.getList()
            val mergedMap = LinkedHashMap<String?, Any>()
            val separatedStickComments = ArrayList<Any>()
            // The items before insertPosition are the current ones to merge; the first of them
            // must be a CommentDetail, and the second branch reads comments[0], so comments must
            // not be empty there.
            val newStickComments = listItems.subList(0, insertPosition)

            // When the current list starts with a stuck comment, its stuck comments stay and
            // incoming stuck ones are dropped, while normal comments from both sides merge by id
            // with a newer one replacing an older one: current [S1, A, B] plus new [S2, B', C]
            // gives S1, then A, B', C sorted.
            if ((newStickComments[0] as CommentDetail).stickStatus == 1) {
                newStickComments.forEach { item ->
                    if (item is CommentDetail) {
                        if (item.stickStatus == 1) {
                            separatedStickComments.add(item)
                        } else {
                            mergedMap.put(item.id, item)
                        }
                    }
                }

                comments.forEach { item ->
                    if (item.stickStatus != 1) {
                        mergedMap.put(item.id, item)
                    }
                }
            } else if (comments[0].stickStatus == 1) {
                comments.forEach { item ->
                    if (item.stickStatus == 1) {
                        separatedStickComments.add(item)
                    } else {
                        //如果是普通评论
                        mergedMap.put(item.id, item)
                    }
                }
            } else {
                // With no stuck comment on either side, all current and new comments merge by id,
                // and new ones replace current ones with the same id.
                newStickComments.forEach { item ->
                    if (item is CommentDetail) {
                        mergedMap.put(item.id, item)
                    }
                }

                comments.forEach { item ->
                    mergedMap.put(item.id, item)
                }
            }

            val remainingComments = ArrayList<Any>()
            remainingComments.addAll(mergedMap.values)
            remainingComments.sortWith(CreateTimeComparator())
            val allComments = ArrayList<Any>()
            allComments.addAll(separatedStickComments)
            allComments.addAll(remainingComments)

            // The old leading items are removed from the adapter's list and the rebuilt list goes
            // in at position 0, in front of everything that came after them.
            mAdapter.comments.removeAll(newStickComments)
            mAdapter.insertComments(0, allComments.filterIsInstance<CommentDetail>())
        }
    }

    /**
     * Finds the reply whose id equals locatedReplyId and merges newReplies, without duplicates,
     * into that parent's list in front of it. Nothing changes when no reply matches.
     */
    fun updateReplyList(newReplies: List<CommentDetail>, isInitialLoad: Boolean) {
        var replyIndex = -1
        val listItems = mAdapter.getList()

        var parentComment: CommentDetail? = null
        var existingComment: CommentDetail? = null

        run {
            listItems.forEach { item ->
                if (item is CommentDetail) {
                    val replies = item.replyList
                    if (replies != null) {
                        replies.forEachIndexed { i, existing ->
                            if (TextUtils.equals(existing.id, locatedReplyId)) {
                                replyIndex = i
                                parentComment = item
                                existingComment = existing
                                return@run
                            }
                        }
                    }
                }
            }
        }

        if (replyIndex >= 0) {
            // Only the replies in front of the located one are merged; the located reply and those
            // after it stay as they are.
            val currentReplies = parentComment?.replyList?.subList(0, replyIndex) ?: emptyList()

            // A reply already in the list wins over a new one with the same id: existing [r1, r2]
            // plus new [r2, r3] give r1, the old r2 and r3, then sorted by
            // CreateTimeDescComparator.
            val mergedMap = currentReplies.associateBy { it.id }.toMutableMap()
            newReplies.forEach { newReply ->
                //重复评论去重
                val replyId = newReply.id
                if (!mergedMap.containsKey(replyId)) {
                    mergedMap[replyId] = newReply
                }
            }

            val mergedList = mergedMap.values.toMutableList()
            if (mergedList.size > 1) {
                mergedList.sortWith(CreateTimeDescComparator())
            }

            // After a later page the located reply's showLoadPre flag is cleared; on the initial
            // load it is kept.
            if (!isInitialLoad) {
                existingComment?.showLoadPre = false
            }

            // The replies above the located one are replaced by the merged earlier replies.
            parentComment?.replyList?.let {
                it.subList(0, replyIndex).clear()
                it.addAll(0, mergedList)
            }

            // Only the reply adapter of that parent comment is refreshed.
            val adapter = parentComment?.id?.let { mAdapter.getReplayAdapter(it) }
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Acts only once, for a page opened with showInput: it stores the clicked comment and opens
     * its reply dialog one second later, anchored to the clicked view; later clicks do nothing
     * here.
     */
    fun onCommentItemClick(comment: CommentDetail?, anchor: View?) {
        if (showInput == true) {
            showInput = false
            comment?.let {
                commentDetail = it
                anchor?.postDelayed(ShowReplyDialogRunnable(this, it, anchor), 1000L)
            }
        }
    }

    fun setBlockPostVisible(isVisible: Boolean) {
        if (isVisible) {
            containerBlockPostView.visible()
        } else {
            containerBlockPostView.gone()
        }
    }
}

/**
 * The bundle keys must match the argument delegates above; by default there is no input, no
 * comment to locate and no H5 entry, and bundleOf throws for a value type a Bundle cannot hold.
 */
fun newInstance(
    postVo: PostVO?,
    showInput: Boolean = false,
    commentId: String = "",
    isFromH5: Boolean = false
): CommentDetailFragment {
    val fragment = CommentDetailFragment()
    fragment.arguments = bundleOf(
        "activity_id_key" to postVo,
        "showInput" to showInput,
        "commentId" to commentId,
        "h5_from_platform" to isFromH5
    )
    return fragment
}

/**
 * Builds CommentViewModel's assisted factory from providers of its two dependencies.
 */
fun newCommentViewModelFactory(
    appDataSource: Provider<AppDataSource>,
    mainRepository: Provider<MainRepository>
) =
    CommentViewModel_AssistedFactory(appDataSource, mainRepository)

/** Opens the app's page in the system settings, where the microphone can be allowed. */
fun androidx.fragment.app.Fragment.goIntentSetting() {
    startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", requireContext().packageName, null)))
}

/**
 * 弹出需要开启麦克风权限的对话框
 */
fun showAudioPermissionDialog(fragment: BaseFragment) {
    // Does nothing when the fragment has no context; confirm closes the dialog and opens the app's
    // settings page, cancel only closes it.
    fragment.context?.apply {
        showMessageDialog(this) {
            setTitle("无法录音")
            setContentText("未获得麦克风权限，请前往「设置」开启麦克风权限")
            setNegativeText("取消")
            setPositiveText("去设置")
            setOnConfirm { d ->
                d.dismiss()
                fragment.goIntentSetting()
            }
            setOnCancel { d ->
                d.dismiss()
            }
        }
    }
}
