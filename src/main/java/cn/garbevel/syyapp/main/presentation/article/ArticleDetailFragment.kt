/*
 * Shows an article as a RecyclerView of text and media items, where tapping a media item opens a
 * gallery at that item's place among all media items. The article comes from the "article"
 * argument when present; otherwise it is loaded through the homework view model or the feed view
 * model, and both callbacks go through handleArticleResult. A not-exist or shielding error calls
 * handlePostDeleted, which leaves the page after two seconds. A frozen post that belongs to
 * someone else shows a tip and leaves at once. The backPressed flag connects handleBackPress with
 * the delayed exit.
 */
package cn.garbevel.syyapp.main.presentation.article

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net.exception.ApiErrorException
import cn.garbevel.library.net_lib.utils.etag.bindItems
import cn.garbevel.library.net_lib.utils.etag.dpToPx
import cn.garbevel.sysapp.gallery.GalleryActivity
import cn.garbevel.syyapp.edu.EduViewModel
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.common.PostMapper
import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.common.showFrozenTip
import cn.garbevel.syyapp.main.data.PostDetail
import cn.garbevel.syyapp.main.events.CommonLiveBus
import cn.garbevel.syyapp.main.events.GroupBulletinLiveBus
import cn.garbevel.syyapp.main.events.PostLiveBus
import cn.garbevel.syyapp.main.presentation.feed.FeedViewModel
import com.android.base.app.fragment.tools.FragmentArgumentDelegate
import com.android.base.app.fragment.tools.argument
import com.android.base.data.Resource
import com.android.base.utils.android.views.hide
import com.android.base.utils.android.views.show
import com.android.base.utils.common.indexOfFirstMatch
import com.app.base.AppContext
import com.app.base.app.ApiErrorCode
import com.app.base.app.ErrorCallback
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.TextTag
import com.app.base.data.models.toMixMedia
import com.app.base.event.PostEventBus
import com.app.base.router.XngArticle
import com.app.base.widget.AppNavigationBar
import com.app.base.widget.decoration.BottomSpaceDecoration
import com.app.base.widget.view.FeedEmptyView
import com.android.sdk.mediaselector.common.BaseTipsManager as TipsManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class ArticleDetailFragment : Hilt_ArticleDetailFragment<TextTag>() {

    /**
     * Receives every error resource after the code-specific handling in handleArticleResult.
     */
    @Inject lateinit var errorHandler: ErrorCallback

    @Inject lateinit var postMapper: PostMapper
    @Inject lateinit var appDataSource: AppDataSource

    /**
     * Scoped to the activity, while eduViewModel below is scoped to this fragment.
     */
    private val feedViewModel: FeedViewModel by activityViewModels()
    private val eduViewModel: EduViewModel by viewModels()

    /**
     * Lazy because requireContext needs an attached fragment; it is first touched in
     * onViewPrepared.
     */
    private val adapter: ArticleItemsAdapter by lazy { ArticleItemsAdapter(requireContext()) }

    private val postId: String
        by argument("postId")
    private val fromHomeWork: Boolean
        by argument("fromHomeWork")
    /**
     * Read only on the homework path, together with postId.
     */
    private val groupId: String
        by argument("groupId")

    /**
     * Null until a successful result with info is mapped; while it is null, the deleted-post flag
     * is not written on the error path.
     */
    private var postVO: PostVO? = null
    /**
     * True when the mapped post's position is non-zero.
     */
    private var freezing = false
    private var ownPost = false

    /**
     * When present, it is rendered directly and nothing is loaded.
     */
    private val article: XngArticle? by FragmentArgumentDelegate("article")

    /**
     * Set here and read by the delayed exit in handlePostDeleted, so that exit does not pop a
     * second entry after the user has already gone back.
     */
    private var backPressed: Boolean = false

    override fun handleBackPress(): Boolean {
        backPressed = true
        // Pops the activity's back stack itself and returns true to mark the press as consumed.
        activity?.supportFragmentManager?.popBackStack()
        return true
    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        requireView().findViewById<AppNavigationBar>(R.id.appNavBar)
                .apply {

                    rightTextView.hide()
                    setRightVisible(false)

                    leftImageView.show()
                    title = ""
                    setBackClickListener { handleBackPress() }
                }

        dataManager = adapter
        requireView().findViewById<RecyclerView>(R.id.rvArticleItems)
            .apply {
                layoutManager = LinearLayoutManager(requireContext())
                // loadMoreController is dereferenced with !! just below, so it must be set by the
                // time this wrapping returns.
                setAdapter(setupLoadMore(this@ArticleDetailFragment.adapter))
                addItemDecoration(BottomSpaceDecoration().apply {
                    setBottomSpace(20.dpToPx())
                })
            }
        loadMoreController!!.setLoadMoreEnabled(true)
        loadMoreController!!.loadCompleted(false)

        // Example: the list holds text, image A, text, video B; the media list is [A, B]; tapping
        // B opens the gallery on two items at position 1. A tapped item that is not among the
        // media gives -1 and opens nothing.
        adapter.itemClickListener = { item ->
            val items = adapter.getList().filterIsInstance<TextTag>().filter { it.isMedia() }
            val imgSelectedPosition = items.indexOfFirstMatch { it is TextTag && it.id == item.id }
            val mediaList = items.map { it.toMixMedia() }
            if (imgSelectedPosition >= 0 && mediaList.isNotEmpty()) {
                // Nothing opens when checkActivity returns null.
                checkActivity()?.let {
                    GalleryActivity.Builder().apply {
                        withMediaList(mediaList.toMutableList())
                        withPosition(imgSelectedPosition)
                        show(it)
                    }
                }
            }
        }
        refreshView?.refreshCompleted()
        // A passed article skips both loads; otherwise fromHomeWork picks the view model.
        article?.let {
            renderArticle(it)
        } ?: if (fromHomeWork) {
            eduViewModel.loadOneHomework(groupId, postId) { post, resource ->
                handleArticleResult(post, resource)
            }
        } else{
            feedViewModel.getPostDetail(postId, "articleDetail", 6) { post, resource ->
                handleArticleResult(post, resource)
            }
        }
    }

    /**
     * A successful result whose info is null renders nothing.
     */
    private fun handleArticleResult(post: PostDetail, resource: Resource<*>?) {
        if (resource != null && resource.isError()) {
            if (resource.isError()) {

                // Errors that are not ApiErrorException give a null code, match no branch and
                // reach only errorHandler.
                val apiErrorException = (resource.error()) as? ApiErrorException

                when (apiErrorException?.code) {
                    ApiErrorCode.EQ_PostNotExist.code -> {
                        handlePostDeleted(false)
                        if (!fromHomeWork) {
                            postVO?.let { vo ->
                                val userStorage = AppContext.appLocator.storageManager.userStorage()
                                // The flag is keyed per post by id2 in the current user's storage.
                                val key = "post_del_" + vo.id2
                                userStorage.putBoolean(key, true)
                            }
                        }
                    }
                    // A shielded post shows no empty view, posts refresh events and shows the
                    // server's message.
                    ApiErrorCode.EQ_PostShielding_18056.code -> {
                        handlePostDeleted(true)
                        CommonLiveBus.postStringValue()
                        GroupBulletinLiveBus.postGroupRefresh()
                        TipsManager.showTip(apiErrorException?.message)
                    }
                }
            }
            // Runs for every error, after any code branch above.
            errorHandler.onError(resource.error())
        } else {
            post.info?.let {
                postVO = postMapper.buildFeedPostVO("", "FEED_EVENT", it, 0)
                // Example: position 3 gives freezing true; position 0 gives false.
                freezing = postVO!!.position != 0
                // Compares the author's id with the current user's id and tolerates nulls on
                // either side.
                ownPost = TextUtils.equals(postVO?.user?.id, appDataSource.user().id)
                if (freezing) {
                    PostLiveBus.postTag(postVO?.id2 ?: "", "comment_data_post_freezing")
                }

                // Authors can still open their own frozen post.
                if (freezing && !ownPost) {
                    showFrozenTip("")
                    checkActivity()?.supportFragmentManager?.popBackStack()
                } else {
                    postVO?.article?.let { postArticle ->
                        // 去掉开头的图片
                        if (postArticle.content.firstOrNull()?.isImage() == true) {
                            // Changes the article's content list in place before rendering, so a
                            // leading image is never shown.
                            postArticle.content.removeAt(0)
                        }
                        renderArticle(postArticle)
                    }
                }
            }
        }
    }

    fun isBackPressed(): Boolean {
        return backPressed
    }

    private fun renderArticle(article: XngArticle) {
        // Appends to what the adapter already holds, then resets load-more in the same way as
        // onViewPrepared.
        adapter.addItems(article.content)
        bindItems(article.content, { false })
        loadMoreController!!.setLoadMoreEnabled(true)
        loadMoreController!!.loadCompleted(false)
        checkShowNoMore(requireView().findViewById<RecyclerView>(R.id.rvArticleItems), loadMoreController) { false }
    }

    override fun provideLayout() = R.layout.main_fragment_article_detail

    override fun getPageName(): String = "articleDetail"

    /**
     * 帖子不存在或被屏蔽，延时 2 秒后退出当前页
     */
    private fun handlePostDeleted(isPostShield: Boolean) {
        // The homework path skips the empty view and the delete broadcast and only runs the
        // delayed exit.
        if (!fromHomeWork) {
            if (!isPostShield) {
                requireView().findViewById<FeedEmptyView>(R.id.commentTvPostNoneIv)
                    .show()
                requireView().findViewById<FeedEmptyView>(R.id.commentTvPostNoneIv)
                    .setContent(getString(R.string.main_no_tz))
            }
            // Broadcasts the argument postId, not the mapped id2.
            PostEventBus.postString(postId, "receiver_post_del")
        }

        // lifecycleScope cancels the delay when the fragment is destroyed, so the pop never runs
        // after that.
        lifecycleScope.launch {
            delay(2000)
            if (!isBackPressed()) {
                // A failing pop is logged, not rethrown.
                try {
                    activity?.supportFragmentManager?.popBackStack()
                } catch (ex:Exception) {
                    Timber.e(ex, "popBackStack() error")
                }
            }
        }
    }
}
