/*
 * Builds a read-only preview of an article as one list: an optional String cover URL first, drawn
 * by ArticlePreviewTopBinder, then the article's TextTag content, drawn by ArticleMaterialBinder.
 * Content comes from a detail request when the article has a server id but no local id; otherwise
 * it is taken from the passed-in article. Cover changes arrive on the "article_cover_updated"
 * event, which is subscribed in onCreate so it is live before the view exists. That event replaces
 * the leading String item and sets coverChanged. The finish button, the close icon and back all
 * decide, from isModified, coverChanged and postId, whether to save through the shared
 * PublishArticleViewModel, ask first, or just leave.
 */
package cn.garbevel.syyapp.publish.presentation.article

import androidx.core.os.bundleOf
import com.app.base.router.XngArticle
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.sysapp.gallery.GalleryActivity
import cn.garbevel.syyapp.publish.PublishNavigator
import cn.garbevel.syyapp.publish.R
import cn.garbevel.syyapp.publish.common.MixPublishDataViewModel
import cn.garbevel.syyapp.publish.event.PublishEventBus
import com.android.base.recycler.BaseListAdapter
import com.android.base.app.fragment.tools.argument
import com.android.base.utils.android.DisplayAdapter
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.invisible
import com.android.base.utils.android.views.onClick
import com.android.base.utils.android.views.setLayoutSize
import com.android.base.utils.common.indexOfFirstX
import com.app.base.article.PublishArticleViewModel
import com.app.base.common.AppEventCenter
import com.app.base.data.models.TextTag
import com.app.base.data.models.toMixMedia
import com.app.base.getStore
import com.app.base.widget.AppNavigationBar
import com.app.base.widget.decoration.BottomSpaceDecoration
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.bribevan.widget.common.XngTextView

/**
 * The bundle keys must match the names read by the argument delegates in ArticlePreviewFragment,
 * or those reads fail to find their values.
 */
fun newArticlePreviewFragment(
    article: XngArticle,
    isEdit: Boolean,
    isModified: Boolean = false
): ArticlePreviewFragment {
    val fragment =  ArticlePreviewFragment()
    fragment.arguments = bundleOf(
        "article" to article,
        "isEdit" to isEdit,
        "isModified" to isModified
    )
    return fragment
}

@AndroidEntryPoint
class ArticlePreviewFragment : Hilt_ArticlePreviewFragment<Any>() {

    /**
     * Scoped to the store from getStore() rather than to this fragment, so the instance is shared
     * with other users of that store and outlives this screen.
     */
    private val viewModel by ViewModelLazy(PublishArticleViewModel::class, { getStore().viewModelStore }, { defaultViewModelProviderFactory })

    @Inject
    lateinit var publishNavigator: PublishNavigator

    /**
     * A var because getArticleDetail replaces it with the fetched article, and later saves use
     * that replacement.
     */
    private var article: XngArticle by argument("article")
    private val isEdit: Boolean by argument("isEdit")
    private var isModified: Boolean by argument("isModified")

    /**
     * Activity-scoped, so it is shared with other fragments of the same activity.
     */
    private val postViewModel by viewModels<MixPublishDataViewModel>(ownerProducer = { requireActivity() })

    @Inject
    lateinit var previewHeaderBinder: ArticlePreviewTopBinder

    @Inject
    lateinit var previewMaterialBinder: ArticleMaterialBinder

    @Inject
    lateinit var appEventCenter: AppEventCenter

    /**
     * Set only by the cover-update event; together with isModified and postId it decides whether
     * leaving saves or prompts.
     */
    private var coverChanged = false
    private val mAdapter by lazy { BaseListAdapter(requireContext()) }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        // Matches by simple class name string, so the left "edit" action appears only while a
        // fragment with exactly that class name is in the activity's fragment manager.
        val isFragmentInStack = checkActivity()?.supportFragmentManager?.fragments?.any { it.javaClass.simpleName == "ArticleEditFragment" } == true
        setHeader(isFragmentInStack)
        setupList()
        refreshView?.setRefreshEnable(false)

        view.findViewById<XngTextView>(R.id.tvPreviewFinish).onClick {
            // An article that already has a postId is saved even when nothing changed here.
            if (isModified || coverChanged || article.postId.isNotEmpty()) {
                viewModel.addPublishArticle(article)
            }
            // Articles made from a post close the whole activity; others publish the article on
            // "article_selected" and pop back past ArticleMainFragment, inclusively.
            if (article.fromPost2Article()) {
                checkActivity()?.finish()
            } else {
                PublishEventBus.instance.getMutableLiveData<XngArticle>("article_selected")
                    .postValue(article)
                checkActivity()?.supportFragmentManager?.popBackStackImmediate(ArticleMainFragment::class.java.name, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
        }
    }

    /**
     * isBack is true from back and the left text, and false from the close icon. Back with no
     * cover change pops one entry; back after a cover change pops if the editor is in the stack,
     * otherwise it asks. Close asks whenever the finish button would save, and otherwise leaves
     * the same way finishing does.
     */
    private fun checkSave(isBack: Boolean) {
        val activity = requireActivity()
        val isEdit = isFragmentInStack(activity, "ArticleEditFragment")
        if (isBack) {
            if (coverChanged) {
                if (isEdit) {
                    activity.supportFragmentManager.popBackStack()
                } else {
                    checkActivity()?.showSaveConfirmDialog(
                        article, true, true,
                        { article ->
                            viewModel.addPublishArticle(article)
                        },
                        {
                            // Discarding removes the stored copy only for drafts that were never
                            // posted, meaning postId is empty.
                            if (article.postId.isEmpty()) {
                                viewModel.removeArticleFromDB(article)
                            }
                        }
                    )
                }
            } else {
                activity.supportFragmentManager.popBackStack()
            }
        } else {
            if (isModified || coverChanged || article.postId.isNotEmpty()) {
                checkActivity()?.showSaveConfirmDialog(
                    article, false, true,
                    { article ->
                        viewModel.addPublishArticle(article)
                    },
                    {
                        if (article.postId.isEmpty()) {
                            viewModel.removeArticleFromDB(article)
                        }
                    }
                )
            } else {
                if (article.fromPost2Article()) {
                    checkActivity()?.finish()
                } else {
                    activity.supportFragmentManager.popBackStackImmediate(ArticleMainFragment::class.java.name, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }
            }
        }
    }

    private fun getArticleDetail() {
        // On success the first content item, if it is an image, becomes the cover and is removed
        // from content so it is not shown twice. Its url goes first as the String header item. The
        // fetched article is dereferenced with !!, so a success reported with a null article
        // throws.
        postViewModel.getArticleDetail(article.id) { article, isSuccess ->
            if (isSuccess) {
                this@ArticlePreviewFragment.article = article!!
                val data = ArrayList<Any>()
                val cover = this@ArticlePreviewFragment.article.content.firstOrNull()
                if (cover != null && cover.isImage) {
                    this@ArticlePreviewFragment.article.cover = cover
                    this@ArticlePreviewFragment.article.content.remove(cover)
                    data.add(cover.url)
                }
                data.addAll(this@ArticlePreviewFragment.article.content)
                mAdapter.addItems(data)
            }
        }
    }

    private fun setHeader(isFragmentInStack: Boolean) {
        val navigationBar = requireView().findViewById<AppNavigationBar>(R.id.appNavBar)
        navigationBar.setTitleColor(R.color.black)
        navigationBar.rightTextView.gone()
        navigationBar.showRightIcon(true)
        navigationBar.setRightIconRes(R.drawable.publish_ic_close_article)
        navigationBar.setOnRightIconClickListener {
            checkSave(false)
        }
        if (DisplayAdapter.isCustomScale()) {
            navigationBar.rightIcon.setLayoutSize(DimenUtils.dpToPx(120), DimenUtils.dpToPx(70))
        }
        navigationBar.leftImageView.invisible()

        if (isFragmentInStack) {

            navigationBar.setLeftText("编辑")
            navigationBar.setOnLeftTextClickListener {
                handleBackPress()
            }

            navigationBar.showLeftText(true)
        }
        navigationBar.setTitle("预览文章")
        navigationBar.setOnNavigationClickListener {
            handleBackPress()
        }
    }

    private fun setupList() {
        // Uses the explicit cover if set, else the first media item in content; unlike the detail
        // path, that media item stays in content as well.
        val coverUrl = article.cover ?: article.content.firstOrNull { it.isMedia }
        val hasCover = coverUrl != null

        setDataManager(mAdapter)
        mAdapter.register<String>(previewHeaderBinder)
        mAdapter.register<TextTag>(previewMaterialBinder)
        // Both binders open the cover screen, passing whether the preview already holds unsaved
        // changes.
        previewHeaderBinder.mListener = (object : ToChangeArticleCover {
            override fun goChangeCover() {
                publishNavigator.openArticleCover(article, coverChanged || isModified)
            }
        })
        // The material binder's showMore is turned on only when no cover could be found.
        previewMaterialBinder.showMore = !hasCover
        previewMaterialBinder.mListener = (object : ToChangeArticleCover {
            override fun goChangeCover() {
                publishNavigator.openArticleCover(article, coverChanged || isModified)
            }
        })

        previewMaterialBinder.callback = (object : ArticleMaterialBinder.OnMediaClickCallback {
            override fun onMediaClick(text: TextTag) {
                // The gallery gets only media items, in list order. For example, with [cover url,
                // text, image A, video B], tapping B gives [A, B] and position 1.
                val allData = mAdapter.getList()

                val mediaList = ArrayList<Any>()
                allData.forEach {
                    if (it is TextTag && it.isMedia) {
                        mediaList.add(it)
                    }
                }
                val position = mediaList.indexOfFirstX {
                    // Matches by localId when the tapped item has one, otherwise by server id; an
                    // item with neither never matches, and the gallery is not opened.
                    it is TextTag && ((text.localId.isNotEmpty() && it.localId == text.localId) || (text.id.isNotEmpty() && it.id == text.id))
                }

                val mixMedia = mediaList
                    .map { it as TextTag }
                    .map { it.toMixMedia() }

                if (position >= 0 && mixMedia.isNotEmpty()) {
                    checkActivity()?.let {
                        GalleryActivity.Builder().apply {
                            withMediaList(mixMedia.toMutableList())
                            withPosition(position)
                            show(it)
                        }
                    }
                }
            }
        })


        requireView().findViewById<RecyclerView>(R.id.rvArticleItems).apply {
            layoutManager = LinearLayoutManager(requireContext())
            // The adapter is wrapped for load-more support, but loading more is switched off
            // below, so the list is complete once filled.
            adapter = setupLoadMore(mAdapter)
        }
        requireView().findViewById<RecyclerView>(R.id.rvArticleItems).addItemDecoration(BottomSpaceDecoration().apply {
            setBottomSpace(DimenUtils.dpToPx(20))
        })

        // A local id means the passed-in article already holds its content, so no request is made.
        if (article.localId.isEmpty() && article.id.isNotEmpty()) {//草稿箱的稿件没有详情
            getArticleDetail()
        } else {
            val data = ArrayList<Any>()
            if (hasCover) {
                data.add(coverUrl!!.url)
            }
            data.addAll(article.content)
            mAdapter.addItems(data)
        }

        loadMoreController.setShowNoMore(true)
        loadMoreController.setLoadMoreEnable(false)
    }

    private fun subscribeViewModel() {
        // Uses the fragment as lifecycle owner, so updates delivered while the view is gone still
        // change article and the adapter list. The event's cover is dereferenced with !!, so an
        // update without a cover throws.
        PublishEventBus.instance.getLiveData<Any>("article_cover_updated").observe(this, Observer {
            val updateArticle = it as XngArticle
            coverChanged = true
            article.cover = updateArticle.cover
            // Removes the old header before inserting, so the list keeps at most one String item,
            // at index 0.
            mAdapter.getList().firstOrNull { item -> item is String }?.let { item ->
                mAdapter.remove(item)
            }
            mAdapter.addAt(0, updateArticle.cover!!.url)
            previewMaterialBinder.showMore = false
            // The title item is refreshed so its binding reflects showMore now being false.
            mAdapter.getList().firstOrNull { it is TextTag && it.isTitle }?.let {
                mAdapter.notifyElementChanged(it)
            }
        })
    }

    /**
     * Always consumes the back press; checkSave decides what actually happens.
     */
    override fun handleBackPress(): Boolean {
        checkSave(true)
        return true
    }

    override fun provideLayout(): Int {
        return R.layout.publish_fragment_article_preview
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subscribeViewModel()
    }

    override fun getPageName(): String {
        return "articlePreviewPage"
    }
}
