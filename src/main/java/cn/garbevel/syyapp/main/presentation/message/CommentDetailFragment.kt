/*
 * Shows one comment thread: a pinned top comment above a paged list of replies, with reply, delete
 * and report actions. onCreate hands the navigation parameters to the view model and observes its
 * first-page, next-page, reply and delete results. onViewPrepared wires the title menu, list and
 * click listeners, and then starts the first load through autoRefresh, which reaches loadData.
 * topComment is stored when a first page with a top comment arrives, and the header's click
 * listeners act on it. A successful reply or deletion updates the adapter in place, or reloads the
 * whole thread.
 */
package cn.garbevel.syyapp.main.presentation.message

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainNavigator
import cn.garbevel.syyapp.main.common.MessageEvents
import cn.garbevel.syyapp.main.common.CommentEvent
import cn.garbevel.syyapp.main.data.ReplayInfoTag
import cn.garbevel.syyapp.main.data.models.Comment
import cn.garbevel.syyapp.main.widget.ReplyDialog

import com.android.base.app.fragment.BaseListFragment
import com.android.base.app.fragment.tools.argument
import com.android.base.imageloader.ImageLoaderFactory
import com.android.base.utils.android.views.alwaysShow
import com.android.base.utils.android.views.colorFromId
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.onMenuItemClick
import com.android.base.utils.android.views.stringFromId
import com.android.base.utils.common.OnceValue
import com.app.base.utils.timeForReadableFormatEn
import com.app.base.widget.AppTitleLayout
import com.app.base.widget.dialog.showConfirmDialog
import com.app.base.widget.dialog.showListDialog
import com.app.base.widget.dialog.showMessageDialog

import dagger.hilt.android.AndroidEntryPoint

import de.hdodenhof.circleimageview.CircleImageView

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CommentDetailFragment : BaseListFragment<Any>() {

    /**
     * Read when a first page with a top comment arrives: true sends rendering through
     * showTopAfterAnimation, and false submits the list directly.
     */
    private var animationOnce by OnceValue(true)

    /**
     * Read from the fragment arguments; its isSelf, avatarUrl, nickname and groupId fields drive
     * the deleted-header fallback and new replies.
     */
    private val params: CommentParams by argument("comment_params_key")

    @Inject
    lateinit var mainNavigator: MainNavigator

    @Inject
    lateinit var messageEvents: MessageEvents

    /**
     * Stays null until a first page with a non-null top arrives, so the header's click listeners
     * do nothing before then.
     */
    private var topComment: Comment? = null

    /**
     * Lazy because requireContext only works once the fragment is attached.
     */
    private val addCommentDialogManager by lazy {
        ReplyDialog(requireContext())
    }

    private val commentAdapter by lazy {
        CommentAdapter(requireContext())
    }

    private val viewModel by viewModels<CommentDetailViewModel>()

    private val commentAnimationHelper by lazy { CommentAnimationHelper(this) }

    override fun getLayoutId() = R.layout.main_fragment_message_comment_detail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned before any observer fires and before onViewPrepared triggers the first load.
        viewModel.params = params
        k.a.a.a("params = %s", params.toString())
        viewModel.comments.observe(this) {
            showFirstPageData(it)
        }
        viewModel.moreComments.observe(this) {
            submitData(it)
        }
        // On success the new reply is inserted at position 0. The scroll waits 100 ms and looks up
        // the RecyclerView again, so it is skipped if the view is gone by then.
        subscribe(viewModel.addReplay) {
            onSuccess {
                showMessageDialog {
                    message(getString(R.string.main_replay_success))
                }
                commentAdapter.addItem(0, it)
                lifecycleScope.launch {
                    delay(100)
                    view?.findViewById<RecyclerView>(R.id.commentRv)?.scrollToPosition(0)
                }
            }
        }
        subscribe(viewModel.deleteReply) {
            onSuccess {
                showDeleteSucceeded(it)
            }
        }

        // Any CommentEvent posted on messageEvents reloads the thread from the first page.
        messageEvents.getLiveEvent(CommentEvent::class.java.name).observe(this) {
            autoRefresh()
        }
    }

    /**
     * Deleting a reply only removes it locally: for id 42, the first adapter item whose comment.id
     * is 42 is removed, and nothing happens if none matches. Deleting the top comment reloads
     * everything, so the header can switch to its deleted state.
     */
    private fun showDeleteSucceeded(it: Comment) {
        showToast(R.string.delete_succeeded)
        if (it.id != topComment?.id) {
            commentAdapter.items.firstOrNull { item -> item.comment.id == it.id }?.let { item ->
                commentAdapter.removeItem(item)
            }
        } else {
            autoRefresh()
        }
    }

    /**
     * Passes the pager so the view model can pick the page; results come back through comments or
     * moreComments.
     */
    override fun loadData() {
        viewModel.startLoad(pager)
    }

    private fun showFirstPageData(commentData: CommentData) {
        val top = commentData.top
        // A null top means the top comment is gone. Its header and the adapter lose their click
        // listeners, so no reply or operation can start. Name and avatar come from the current
        // user when isSelf is set, and from params otherwise.
        if (top == null) {
            requireView().findViewById<CommentItemView>(R.id.commentItemViewTop).apply {
                (findCachedView(R.id.commentIvOperation) as ImageView).setOnClickListener(null)
                setOnItemClickListener(null)
            }
            commentAdapter.setOnReplyListener(null)
            commentAdapter.setOnOperationListener(null)
            val view = requireView().findViewById<CommentItemView>(R.id.commentItemViewTop)
            val user = viewModel.user
            if (params.isSelf) {
                ImageLoaderFactory.getImageLoader().display(
                    view.findCachedView(R.id.commentIvAvatar) as CircleImageView?,
                    user.hurl
                )
                (view.findCachedView(R.id.commentTvName) as TextView?)!!.text =
                    user.nick
            } else {
                ImageLoaderFactory.getImageLoader().display(
                    view.findCachedView(R.id.commentIvAvatar) as CircleImageView?,
                    params.avatarUrl
                )
                (view.findCachedView(R.id.commentTvName) as TextView?)!!.text =
                    params.nickname
            }
            (view.findCachedView(R.id.commentTvContent) as TextView).setTextColor(
                ContextCompat.getColor(
                    view.context,
                    R.color.app_gray_level3
                )
            )
            (view.findCachedView(R.id.commentTvContent) as TextView).text =
                stringFromId(R.string.main_comment_deleted)
            // Hides time, operation, extend and reply views so only the author and the grey
            // deleted text remain.
            gone(
                view.findCachedView(R.id.commentTvTimeTop) as TextView,
                view.findCachedView(R.id.commentIvOperation) as ImageView,
                view.findCachedView(R.id.commentTvExtend) as TextView,
                view.findCachedView(R.id.commentTvReplayTop) as TextView
            )
            // Replies are still listed under a deleted top comment.
            submitData(commentData.list)
        } else {
            topComment = top
            // The adapter is given the top author's id before any items arrive.
            commentAdapter.setTopUserId(top.userId)
            if (animationOnce) {
                val view = requireView().findViewById<CommentItemView>(R.id.commentItemViewTop)
                showTopAfterAnimation(view, top, commentData)
            } else {
                submitData(commentData.list)
            }
        }
    }

    // Fills the top comment's header, then shows the list once its content is in place
    private fun showTopAfterAnimation(
        view: CommentItemView,
        top: Comment,
        it: CommentData
    ) {
        ImageLoaderFactory.getImageLoader().display(
            view.findCachedView(R.id.commentIvAvatar) as CircleImageView?,
            top.userURL
        )
        (view.findCachedView(R.id.commentTvName) as TextView).text = top.userName
        (view.findCachedView(R.id.commentTvTimeTop) as TextView).text =
            timeForReadableFormatEn(top.createTime)
        // Empty text needs no layout pass, so the list is shown at once. Otherwise the text is set
        // in a posted runnable, and the list follows in that same runnable.
        if (top.text.isEmpty()) {
            showFirstPageDataAtFirstTime(it, top)
        } else {
            view.post {
                (view.findCachedView(R.id.commentTvContent) as TextView).text = top.text
                showFirstPageDataAtFirstTime(it, top)
            }
        }
    }

    /**
     * Submits the list, then on the header's next post sets the list's bottom padding to its
     * height minus 133.dp. With 133.dp at 399 px, a 1000 px tall list gets 601 px of padding. This
     * lets the last items scroll up under the header area.
     */
    private fun showFirstPageDataAtFirstTime(commentData: CommentData, top: Comment) {
        submitData(commentData.list)
        view?.findViewById<CommentItemView>(R.id.commentItemViewTop)?.post {
            view?.findViewById<RecyclerView>(R.id.commentRv)?.let { commentRv ->
                commentRv.setPadding(
                    commentRv.paddingLeft,
                    commentRv.paddingTop,
                    commentRv.paddingRight,
                    commentRv.height - 133.dp
                )
            }
            // Without a target no animation runs and the first padding stays.
            val target = commentData.target
            if (target != null) {
                view?.findViewById<RecyclerView>(R.id.commentRv)?.post {
                    // The padding is reset only after doAnimation returns, this time from
                    // 163.dp. It runs in lifecycleScope, so the work is cancelled when the
                    // lifecycle is destroyed.
                    lifecycleScope.launch {
                        // doAnimation receives the target, the top comment and the plain comments
                        // taken from the submitted items.
                        commentAnimationHelper.doAnimation(
                            target,
                            top,
                            commentData.list.map { item -> item.comment }
                        )
                        view?.findViewById<RecyclerView>(R.id.commentRv)?.let { commentRv ->
                            commentRv.setPadding(
                                commentRv.paddingLeft,
                                commentRv.paddingTop,
                                commentRv.paddingRight,
                                commentRv.height - 163.dp
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Menu, adapter, list, state layout and listeners are all set up before autoRefresh, so they
     * are ready when the first data arrives.
     */
    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        val titleLayout = requireView().findViewById<AppTitleLayout>(R.id.commentAtl)
        titleLayout.menu.add(getString(R.string.check_original_post)).apply {
            alwaysShow()
            onMenuItemClick {
                // Opens the post detail with the same params this screen was opened with.
                mainNavigator.showPostDetail(params)
            }
        }
        titleLayout.setMenuTextColor(colorFromId(R.color.app_gray_blue))
        // The adapter is registered as data manager before setUpLoadMore wraps it as the list's
        // adapter.
        setDataManager(commentAdapter)
        requireView().findViewById<RecyclerView>(R.id.commentRv).apply {
            addItemDecoration(
                ui.widget.recycler.decoration.SpaceItemDecoration(
                    0,
                    8.dp,
                    0,
                    0
                )
            )
            layoutManager = LinearLayoutManager(requireContext())
            adapter = setUpLoadMore(commentAdapter)
        }
        // A retry from the error state reloads from the first page.
        stateLayoutConfig.setRetryListener {
            autoRefresh()
        }
        stateLayoutConfig.setStateFlags(19901005)
        // These listeners read topComment at click time, so they act on the latest top comment and
        // do nothing while it is null.
        requireView().findViewById<CommentItemView>(R.id.commentItemViewTop).apply {
            (findCachedView(R.id.commentIvOperation) as ImageView).setOnClickListener {
                topComment?.let { comment -> showCommentOperation(comment) }
            }
            setOnItemClickListener {
                topComment?.let { comment -> showReplayDialog(comment) }
            }
        }
        commentAdapter.setOnReplyListener {
            showReplayDialog(it)
        }
        commentAdapter.setOnOperationListener {
            showCommentOperation(it)
        }
        autoRefresh()
    }

    /**
     * Owners of the comment (userId equal to viewModel.user.id) get a single delete entry that
     * leads to confirmation. Everyone else gets a report entry, which only shows a toast here.
     */
    private fun showCommentOperation(comment: Comment) {
        showListDialog {
            val doDeletion = comment.userId == viewModel.user.id
            items(
                if (doDeletion) {
                    listOf(getString(R.string.delete))
                } else {
                    listOf(getString(R.string.report))
                }
            )
            onItemSelected { _, _ ->
                if (doDeletion) {
                    confirmDeletion(comment)
                } else {
                    showToast(R.string.report_succeeded_tips)
                }
            }
        }
    }

    /**
     * The delete request is sent only after the positive button; its success arrives through the
     * deleteReply subscription.
     */
    private fun confirmDeletion(comment: Comment) {
        showConfirmDialog {
            message(getString(R.string.deleting_confirmation))
            positiveListener {
                viewModel.deleteComment(comment)
            }
        }
    }

    /**
     * The reply is bound to the clicked comment's id and postId plus params.groupId. The view
     * model's addReplay result then inserts it at the top of the list.
     */
    private fun showReplayDialog(comment: Comment) {
        addCommentDialogManager.apply {
            show(
                ReplayInfoTag(
                comment.id,
                userName = comment.userName
            ),
                false,
                0
            ) { content, _ ->
                viewModel.addReplayComment(comment.id, content, comment.postId, params.groupId)
            }
        }
    }
}
