/*
 * Shows the user's articles in a two-column grid: local drafts read through the view model's DB
 * loader and published articles fetched page by page through the activity-scoped post view model.
 * onCreate subscribes to article and publish events. onViewPrepared then sets up the header and
 * list, adds drafts, calls autoRefresh and starts watching connectivity, and onStartLoad requests
 * the network list after a delay. The adapter list is the shared state: event observers, menu
 * actions and network responses all insert, replace or remove items in it, then update the empty
 * view. On disconnect, unpublished local items are marked failed and saved back to the database.
 */
package cn.garbevel.syyapp.publish.presentation.article

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.garbevel.library.net_lib.utils.etag.scaled
import cn.garbevel.library.net_lib.utils.etag.showDialog
import cn.garbevel.library.net_lib.utils.etag.toast
import cn.garbevel.syyapp.publish.PublishNavigator
import cn.garbevel.syyapp.publish.R
import cn.garbevel.syyapp.publish.common.MixPublishDataViewModel
import cn.garbevel.syyapp.publish.event.PublishEventBus
import com.android.base.app.AppForegroundState
import com.android.base.app.fragment.tools.argument
import com.android.base.utils.android.DisplayAdapter
import com.android.base.utils.android.views.hide
import com.android.base.utils.android.views.setHeight
import com.android.base.utils.android.views.setMargins
import com.android.base.utils.android.views.setOnClick
import com.android.base.utils.android.views.setSize
import com.android.base.utils.android.views.show
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.article.PublishArticleViewModel
import com.app.base.card.view.OnItemClickListener
import com.app.base.common.AppEventCenter
import com.app.base.data.DataContext
import com.app.base.data.db.ArticleDB
import com.app.base.data.models.PublishPostTag
import com.app.base.data.models.TextTag
import com.app.base.event.ArticleEventBus
import com.app.base.getStore
import com.app.base.router.XngArticle
import com.app.base.widget.AppNavigationBar
import com.app.base.widget.view.FeedEmptyView
import com.app.base.widget.view.ShadowViewCard
import com.blankj.utilcode.util.ColorUtils
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import dagger.hilt.android.AndroidEntryPoint
import app.log.Logger
import javax.inject.Inject
import kotlinx.android.synthetic.main.publish_fragment_article_main.*
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.core.os.bundleOf

@AndroidEntryPoint
class ArticleMainFragment : Hilt_ArticleMainFragment<Any>() {

    /**
     * Used for the edit and preview screens and also handed to the list adapter.
     */
    @Inject
    lateinit var publishNavigator: PublishNavigator

    @Inject
    lateinit var db: ArticleDB

    @Inject
    lateinit var appEventCenter: AppEventCenter

    /**
     * The instance is looked up in the store returned by getStore(), not in this fragment's own
     * ViewModelStore.
     */
    private val viewModel by ViewModelLazy(
        PublishArticleViewModel::class,
        { getStore().viewModelStore },
        { defaultViewModelProviderFactory }
    )

    /**
     * Scoped to the host activity, so every fragment in that activity that asks for this class
     * gets the same instance; it serves the network list and the deletion of published articles.
     */
    private val postViewModel by viewModels<MixPublishDataViewModel>({ requireActivity() })

    /**
     * 分组标签
     */
    private var groupTag: PublishPostTag? by argument("tag")

    override fun getPageName(): String = "articleMainPage"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observers are registered with the fragment as owner, once per fragment instance rather
        // than once per created view.
        subscribeViewModel()

        Logger.log(">>>>hashcode=${viewModel.hashCode()},db.hash=${db.hashCode()}")
    }

    override fun provideLayout(): Int = R.layout.publish_fragment_article_main

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)

        DataContext.getInstance().appLifeCycleViewModel = viewModel
        setHeader()
        setupList()
        // Drafts are added from the database before autoRefresh and before the delayed network
        // request, which later keeps local items that are not published.
        loadLocalArticles()
        autoRefresh()
        observeNetworkState()
    }

    override fun onStartLoad() {
        super.onStartLoad()
        lifecycleScope.launch {
            delay(250)//延迟250毫秒后再请求
            requestArticleList()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 设置标题栏
     */
    private fun setHeader() {
        (requireView().findViewById(R.id.appNavBar) as AppNavigationBar).run {
            setTitleColorRes(R.color.black)

            rightTextView.hide()
            setRightIconVisible(true)
            setRightIcon(R.drawable.publish_ic_close_article)
            // Both adjustments apply only in custom-scale mode; otherwise the icon keeps its
            // default size and padding.
            if (DisplayAdapter.isCustomScale()) {
                rightIcon.setSize(120.scaled(), 70.scaled())
            }
            if (DisplayAdapter.isCustomScale()) {
                rightImageView?.setPadding(
                    0,
                    0,
                    16.scaled(),
                    0
                )
            }
            leftImageView.show()
            // The left and right buttons both go through handleBackPress, which pops this
            // fragment.
            setOnLeftClickListener { v ->
                handleBackPress()
            }
            setOnRightClickListener { v ->
                handleBackPress()
            }

            setTitleText("文章列表")
        }
    }

    private fun setupList() {
        // Dispatches on the operation label the adapter passes in; an unknown label does nothing.
        mAdapter.mListener = object : OnItemClickListener {
            override fun onItemClick(op: String, item: XngArticle) {
                when (op) {
                    "删除" -> {

                        // Only an article that has a server id and is published needs the network
                        // to delete; a draft can be deleted offline.
                        if (item.id.isNotEmpty() && item.isArticlePublished() && !viewModel.checkNetworkAvailable()) {
                            toast(R.string.base_error_network_unavailable)
                            return
                        }

                        showDialog {
                            setContentText("文章删除后无法恢复，\n请谨慎操作")
                            setPositiveText("确认删除")

                            setPositiveColor(ColorUtils.getColor(R.color.app_main_b1))
                            setOnConfirm { dialog ->
                                dialog.dismiss()
                                // 只剩一项时清空列表
                                if (mAdapter.dataSize == 1) {
                                    // When one item is left, the list is replaced with an empty
                                    // one instead of having that item removed.
                                    mAdapter.replaceAll(arrayListOf())
                                } else {
                                    mAdapter.remove(item)
                                }

                                // The same test as the network check picks the target: published
                                // articles are deleted through the post view model, everything
                                // else only from the local database. The row has already been
                                // taken out of the list above, before either call.
                                if (item.id.isNotEmpty() && item.isArticlePublished()) {
                                    postViewModel.deletePublishedArticle(item)
                                } else {
                                    viewModel.removeArticleFromDB(item)
                                }
                            }

                            setNegativeText("取消")
                            setOnCancel { dialog ->
                                dialog.dismiss()
                            }
                        }
                    }
                    "编辑" -> {
                        // 去编辑
                        publishNavigator.openArticleEdit(true, item)
                    }

                    "选择" -> {
                        // Only an article with a server id can be picked; it is posted on
                        // "article_selected" and this page then closes.
                        if (item.id.isNotEmpty()) {
                            PublishEventBus.instance.getMutableEvent<XngArticle>("article_selected").postValue(item)
                            handleBackPress()
                        }
                    }

                    "预览" -> {
                        publishNavigator.openArticlePreview(item, true, false)
                    }

                    "重新保存" -> {
                        when {
                            // Missing media is checked first, so a lost-media article shows the
                            // tip even when offline.
                            item.isArticleMediaLost() -> {
                                BaseTipsManager.showTips("素材缺失请重新编辑")
                            }
                            // When offline, this returns from onItemClick without retrying.
                            !viewModel.checkNetworkAvailable() -> {
                                return
                            }
                            else -> {
                                viewModel.tryAgain(item, true)
                            }
                        }
                    }
                }
            }
        }

        setDataManager(mAdapter)
        val layoutManager: RecyclerView.LayoutManager
        // Both managers lay out two columns; custom-scale mode uses the staggered one.
        if (DisplayAdapter.isCustomScale()) {
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        } else {
            layoutManager = GridLayoutManager(requireContext(), 2)
        }
        (requireView().findViewById(R.id.rvArticles) as RecyclerView).layoutManager = layoutManager
        (requireView().findViewById(R.id.rvArticles) as RecyclerView).adapter = setupLoadMore(mAdapter, false)
        // Every item gets 3.scaled() on all four sides, so two neighbouring items are 6.scaled()
        // apart and items at the outer edges are inset by 3.scaled().
        val space = GridItemDecoration(3.scaled(), 3.scaled())
        (requireView().findViewById(R.id.rvArticles) as RecyclerView).addItemDecoration(space)

        // 开启加载更多功能
        loadMoreController.setLoadMoreEnable(true)
        loadMoreController.setAutoLoadEnable(false)

        (requireView().findViewById(R.id.cvCreateArticle) as ShadowViewCard).setOnClick {
            // 去创建
            publishNavigator.openArticleEdit(false, null)
        }
    }

    /**
     * Created on first use because the constructor needs requireContext(), which is only available
     * once the fragment is attached.
     */
    internal val mAdapter by lazy {
        return@lazy ArticleListMainAdapter(requireContext(), publishNavigator)
    }

    private fun subscribeViewModel() {

        // An edited article replaces its old entry and moves to the top of the list.
        ArticleEventBus.instance.getEvent<XngArticle>("article_content_updated")
            .observe(this@ArticleMainFragment, Observer<XngArticle> { article ->

                Logger.log(">>>>>>ArticleUpdated,localId=${article.localId}")

                // The match is on localId, or on a non-empty id. For example, an update with
                // localId "a" finds the draft with localId "a", and an update with id "9" finds
                // the row with id "9" even if its localId differs. The search runs before localId
                // is cleared below.
                val old = mAdapter.list.find {
                    it is XngArticle && (it.localId == article.localId || (it.id == article.id && it.id.isNotEmpty()))
                }

                if (article.isArticlePublished()) {
                    // Clearing localId stops a published article from being treated as a local
                    // draft by the filters that test localId.
                    article.localId = ""
                }

                // The new version always goes to position 0, wherever the old entry was.
                mAdapter.addAt(0, article)
                old?.let {
                    mAdapter.remove(old)
                }
                setArticleEmpty(mAdapter.list.isEmpty())
                scrollToTop()
            })

        // Publish-state changes keep the article in place: an existing entry is replaced where it
        // stands, and an unknown article is inserted at the top.
        ArticleEventBus.articlePublishEvent.observe(this@ArticleMainFragment) { article ->
            Logger.log(">>>>>>ArticlePublishState,localId=${article.localId}")
            val old = mAdapter.list.find {
                it is XngArticle && (it.localId == article.localId || (it.id == article.id && it.id.isNotEmpty()))
            }

            if (article.isArticlePublished()) {
                article.localId = ""
                // A published article whose first content item is an image gets that image as its
                // cover, copied into a TextTag. Unlike the network path, the image is left in the
                // content.
                val image = article.content.firstOrNull()
                if (image != null && image.isImage) {
                    article.cover = TextTag(
                        id = image.id,
                        tag = image.tag,
                        url = image.url
                    )
                }
            }

            if (old == null) {
                mAdapter.addAt(0, article)
            } else {
                mAdapter.replace(old, article)
            }

            if (article.isArticlePublished()) {
                // A finished publish also triggers autoRefresh so the list can be reloaded from
                // the server.
                autoRefresh()
            }

            checkShowNoMore(rvArticles, loadMoreController) {
                false
            }

            setArticleEmpty(mAdapter.list.isEmpty())
            scrollToTop()
        }

        // A localId takes priority: any row with that localId is removed. Otherwise a published id
        // removes its row, an unpublished id triggers autoRefresh, and when both ids are empty
        // only the empty state is rechecked.
        PublishEventBus.instance.getEvent<XngArticle>("saved_article_deleted").observe(this) { article ->
            if (article.localId.isNotEmpty()) {
                mAdapter.removeIf {
                    it is XngArticle && article.localId == it.localId
                }
            } else if (article.id.isNotEmpty()) {
                if (article.isArticlePublished()) {
                    mAdapter.removeIf {
                        it is XngArticle && article.id == it.id
                    }
                } else {
                    autoRefresh()
                }
            }

            checkShowNoMore(rvArticles, loadMoreController) {
                false
            }

            setArticleEmpty(mAdapter.list.isEmpty())
        }

    }

    // 加载本地保存的草稿
    private fun loadLocalArticles() {
        viewModel.loadArticlesFromDB {
            // Drafts already in the list (e.g. after the view is recreated) are not added again.
            val drafts = it.filter { draft ->
                mAdapter.list.none { x -> x is XngArticle && x.localId == draft.localId }
            }
            if (!drafts.isEmpty()) {
                mAdapter.addItems(drafts)
            }
        }
    }

    private fun requestArticleList() {

        // When offline, both the refresh and load-more indicators are closed with no further
        // pages, and the list is left unchanged.
        if (!viewModel.checkNetworkAvailable()) {
            refreshCompleted()
            loadMoreCompleted(false)
            return
        }

        // Read before the request so the callback knows whether this was a refresh or a page load;
        // the negated value is passed as the refresh flag.
        val isLoadMore = isLoadingMore()
        postViewModel.requestArticleList(!isLoadMore) { wrapper, result ->

            if (result) {
                if (!isLoadMore) {
                    refreshCompleted()

                    wrapper.Items?.let { items ->

                        // 先移除列表中已发布的文章
                        mAdapter.removeIf {
                            it is XngArticle && it.isArticlePublished()
                        }

                        // A pending article has both a server id and a localId. Server copies of
                        // these are taken out of the response so the local version is the only one
                        // listed. For example, if the list holds {id "7", localId "L1"}, a
                        // response item with id "7" is dropped.
                        val pendingArticles = mAdapter.list.filter {
                            it is XngArticle && it.id.isNotEmpty() && it.localId
                                .isNotEmpty()
                        }

                        val pendingIDs = pendingArticles.map { (it as XngArticle).id }

                        if (pendingIDs.isNotEmpty()) {
                            val r = items.filter {
                                pendingIDs.contains(it.id)
                            }

                            if (r.isNotEmpty()) {
                                items.removeAll(r)
                            }
                        }

                        // A leading image in the content is moved out of the content list and
                        // becomes the cover, changing the response items themselves.
                        items.forEach { item ->
                            val image = item.content.firstOrNull()
                            if (image != null && image.isImage) {
                                item.cover = image
                                item.content.remove(image)
                            }
                        }

                        mAdapter.addItems(items)
                    }

                } else {
                    wrapper.Items?.let { items ->

                        items.forEach { item ->
                            val image = item.content.firstOrNull()
                            if (image != null && image.isImage) {
                                item.cover = image
                                item.content.remove(image)
                            }
                        }

                        // A page only adds items the list does not already contain, as judged by
                        // the list's contains, which uses the items' equals.
                        mAdapter.addItems(items.filter {
                            !mAdapter.list.contains(it)
                        })
                    }
                }

                loadMoreCompleted(wrapper.HasNext)
            } else {
                // A failed request still closes both indicators, using the HasNext from the
                // wrapper, and keeps the current list.
                refreshCompleted()
                loadMoreCompleted(wrapper.HasNext)
            }

            checkShowNoMore(rvArticles, loadMoreController) {
                wrapper.HasNext
            }
            // The empty view is recomputed after every response, successful or not.
            setArticleEmpty(mAdapter.list.isEmpty())
        }
    }

    private fun scrollToTop() {
        (requireView().findViewById(R.id.rvArticles) as RecyclerView).layoutManager?.scrollToPosition(0)
    }

    private fun observeNetworkState() {
        // The subscription is disposed on the fragment's ON_DESTROY, through AutoDispose.
        AppForegroundState.instance.observe()
            .`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(this@ArticleMainFragment, Lifecycle.Event.ON_DESTROY)
                )
            )
            .subscribe { state ->
                if (!state.isConnected()) {

                    // On disconnect, every local item that is not published is saved to the
                    // database. It is marked failed first, unless its media is lost. map is used
                    // here for these side effects; the list it returns only tells whether anything
                    // changed.
                    val failedList = mAdapter.list.filter {
                        it is XngArticle && it.localId.isNotEmpty() && !it.isArticlePublished()
                    }.takeIf {
                        it.isNotEmpty()
                    }?.map {
                        it as XngArticle

                        if (!it.isArticleMediaLost()) {
                            it.setArticleFailed()
                        }


                        viewModel.saveArticle2DB(it)

                        it
                    }

                    if (!failedList.isNullOrEmpty()) {
                        // A single full rebind redraws the failed states when at least one item
                        // was touched.
                        mAdapter.notifyDataSetChanged()
                    }
                }
            }
    }

    /**
     * Switches between the list with its heading and the empty view with its message.
     */
    private fun setArticleEmpty(isEmpty: Boolean) {
        if (isEmpty) {
            (requireView().findViewById(R.id.tvMyArticle) as TextView).hide()
            (requireView().findViewById(R.id.rvArticles) as RecyclerView).hide()
            (requireView().findViewById(R.id.ivArticleEmpty) as FeedEmptyView).setContent("暂无内容")
            (requireView().findViewById(R.id.ivArticleEmpty) as FeedEmptyView).show()
        } else {
            (requireView().findViewById(R.id.tvMyArticle) as TextView).show()
            (requireView().findViewById(R.id.rvArticles) as RecyclerView).show()
            (requireView().findViewById(R.id.ivArticleEmpty) as FeedEmptyView).hide()
        }
    }

    /**
     * Recomputes margins, card height and drawable padding with scaled values when the scale level
     * changes.
     */
    override fun adaptationBigScaleLevel(scaleLevel: Float) {
        super.adaptationBigScaleLevel(scaleLevel)
        val rvArticles = view?.findViewById<RecyclerView>(R.id.rvArticles)
        rvArticles?.setMargins(13.scaled(), 9.scaled(), 13.scaled(), 0)
        view?.findViewById<TextView>(R.id.tvMyArticle)?.setMargins(16.scaled(), 16.scaled(), 0, 0);

        view?.findViewById<ShadowViewCard>(R.id.cvCreateArticle)?.run {
            setHeight(140.scaled())
            setMargins(16.scaled(), 16.scaled(), 16.scaled(), 16.scaled())
        }
        view?.findViewById<TextView>(R.id.tvCreateArticle)?.run {
            compoundDrawablePadding = 5.scaled()
        }
    }

    /**
     * Always consumes the back press by popping this fragment, whatever the superclass returns.
     */
    override fun handleBackPress(): Boolean {
        super.handleBackPress()
        finishPage()
        return true
    }

    private fun finishPage() {
        // When checkActivity() yields null, nothing is popped.
        checkActivity()?.supportFragmentManager?.popBackStack()
    }

    /**
     * Applies the same padding on every side of every item, with no special case for the first or
     * last row or column.
     */
    private class GridItemDecoration(private val rowSpace: Int, private val columnSpace: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

            outRect.left = columnSpace
            outRect.right = columnSpace

            outRect.bottom = rowSpace
            outRect.top = rowSpace
        }
    }
}

/**
 * Argument keys. KEY_TAG equals the "tag" key read by the groupTag delegate.
 */
const val KEY_NEED_SAVE = "needSave"
const val KEY_IS_EDIT = "isEdit"
const val KEY_TAG = "tag"
const val KEY_MODIFIED = "isModified"
const val KEY_ARTICLE = "article"

/**
 * The tag is stored under KEY_TAG so that groupTag can read it. bundleOf accepts it only if
 * PublishPostTag is a type a Bundle can hold, and throws otherwise.
 */
fun newArticleMainFragment(tag: PublishPostTag): ArticleMainFragment =
    ArticleMainFragment().apply {
        arguments = bundleOf(KEY_TAG to tag)
    }
