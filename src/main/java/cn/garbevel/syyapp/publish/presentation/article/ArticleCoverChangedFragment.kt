/*
 * Lets the user pick a cover for an XngArticle, either from the article's own media items in a
 * four-column grid or from the gallery through a single-pick media selector. currCover holds the
 * pending choice and srcCover holds the cover the article arrived with. Only when isCoverChanged
 * sees a difference is article.cover overwritten and the article posted on the
 * "article_cover_updated" channel, which ArticleEditFragment observes. The finish button saves
 * without asking, back asks first, and the close icon may leave the whole editing flow.
 */
package cn.garbevel.syyapp.publish.presentation.article

import androidx.core.os.bundleOf
import com.app.base.router.XngArticle
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.GridLayoutManager
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.publish.PublishNavigator
import cn.garbevel.syyapp.publish.R
import cn.garbevel.syyapp.publish.event.PublishEventBus
import com.android.base.app.fragment.tools.argument
import com.android.base.imageloader.ImageLoader2
import com.android.base.utils.android.DisplayAdapter
import com.android.base.utils.android.views.clicks
import com.android.base.utils.android.views.hide
import com.android.base.utils.android.views.size
import com.android.base.utils.android.views.visible
import com.android.sdk.mediaselector.common.MediaTakeListener
import com.android.sdk.mediaselector.custom.MediaSelector
import com.app.base.article.PublishArticleViewModel
import com.app.base.common.AppEventCenter
import com.app.base.data.models.TextTag
import com.app.base.getStore
import com.bilibili.boxing.model.entity.BaseMedia
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ScreenUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.android.synthetic.main.publish_fragment_article_cover_change.*

fun newArticleCoverChangedFragment(
    article: XngArticle,
    needSaveWhenClose: Boolean = false
) = ArticleCoverChangedFragment().apply {
    // The keys "article" and "needSave" must match the argument delegates in the fragment below.
    arguments = bundleOf(
        "tag" to tag,
        "article" to article,
        "needSave" to needSaveWhenClose
    )
}

@AndroidEntryPoint
class ArticleCoverChangedFragment : Hilt_ArticleCoverChangedFragment() {

    internal var article: XngArticle by argument("article")

    internal var needSaveWhenClose: Boolean by argument("needSave")

    /**
     * Null until setupList or a selection sets it; a null value never counts as a change.
     */
    internal var currCover: TextTag? = null

    /**
     * Set once in setupList from article.cover and never changed afterwards; it is the baseline
     * for isCoverChanged.
     */
    private var srcCover: TextTag? = null

    /**
     * True when the selector was opened because the article had no usable cover. In that case
     * cancelling or failing the pick goes through the back handling, because there is no cover to
     * show.
     */
    private var add = false

    @Inject
    lateinit var appEventCenter: AppEventCenter

    @Inject
    lateinit var publishNavigator: PublishNavigator

    // Shared view model kept in the application-wide ViewModelStore.
    internal val viewModel: PublishArticleViewModel by ViewModelLazy(
        PublishArticleViewModel::class,
        { getStore().viewModelStore },
        { defaultViewModelProviderFactory }
    )

    /**
     * Built on first use from the article's media items. Tapping a grid item makes it currCover
     * and previews it: coverURL is used for remote non-image items and url for everything else.
     */
    private val mAdapter: ArticleMaterialGridAdapter by lazy {
        val content = article.content
        val mediaContent = content.filter { it.isMedia }
        ArticleMaterialGridAdapter(requireActivity(), mediaContent, ScreenUtils.getScreenWidth()) {
            currCover = it
            if (!it.isLocalMedia && !it.isImage) {
                ImageLoader2.getImageLoader().display(ivArticleCover, it.coverURL)
            } else {
                ImageLoader2.getImageLoader().display(ivArticleCover, it.url)
            }
        }
    }

    private val newMediaSelector: MediaSelector = DimenUtils.newMediaSelector(this,
        object : MediaTakeListener {
            override fun onCancel() {
                if (add)
                    handleBackPress()
            }

            override fun onTakeFail() {
                if (add)
                    handleBackPress()
            }

            // Only the first returned Uri is used, which matches modeSingle in chooseCover. Its
            // path becomes a new image TextTag with a freshly generated id.
            override fun onTakeSuccess(result: List<Uri>, medias: List<BaseMedia>) {
                result.firstOrNull()?.let { uri ->
                    ImageLoader2.getImageLoader().display(ivArticleCover, uri.path)
                    currCover =
                        TextTag(
                            tag = "image",
                            url = uri.path ?: "",
                            id = DimenUtils.generateId()
                        )
                }
            }
        })

    override fun getPageName(): String = "articleCoverChangePage"

    override fun provideLayout(): Int {
        return R.layout.publish_fragment_article_cover_change
    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        setHeader()
        setupList()
        ivModifyCover.hide()
        // Finishing saves a changed cover without a dialog, unlike back and the left nav icon.
        tvSetCoverFinish.clicks {
            if (isCoverChanged()) {
                article.cover = currCover
                PublishEventBus.instance.channel<XngArticle>("article_cover_updated").postValue(article)
            }
            finishPage()
        }
    }

    /**
     * Always consumes the back press and leaves the choice of staying or leaving to
     * checkSaveCover.
     */
    override fun handleBackPress(): Boolean {
        checkSaveCover()
        return true
    }

    /**
     * Compares currCover with the cover the page opened with; a cover picked from the gallery is
     * always a new TextTag.
     */
    internal fun isCoverChanged() = currCover != null && currCover != srcCover

    private fun checkSaveCover() {
        if (isCoverChanged()) {
            DimenUtils.showConfirmDialog(this) {
                setContentText("是否保存封面？")
                setNegativeText("不保存")
                setOnCancel {
                    it.dismiss()
                    finishPage()
                }
                setPositiveText("保存")
                setPositiveColor(ColorUtils.getColor(R.color.app_main_b1))
                setOnConfirm {
                    it.dismiss()
                    article.cover = currCover
                    PublishEventBus.instance.channel<XngArticle>("article_cover_updated")
                        .postValue(article)
                    finishPage()
                }
            }
        } else {
            finishPage()
        }
    }

    /**
     * isAdd records whether this pick is the forced first one (see add), so a cancel can be
     * handled accordingly.
     */
    private fun chooseCover(isAdd: Boolean) {
        add = isAdd
        newMediaSelector.nativeInstructor().apply {
            modeSingle()
            start()
        }
    }

    /**
     * Pops one back stack entry. If checkActivity returns null, nothing happens.
     */
    internal fun finishPage() {
        checkActivity()?.supportFragmentManager?.popBackStack()
    }

    private fun setHeader() {
        appNavBar.setTitleTextColor(R.color.black)
        appNavBar.rightTextView.hide()
        appNavBar.setRightIconEnabled(true)
        appNavBar.setRightIcon(R.drawable.publish_ic_close_article)
        if (DisplayAdapter.isCustomScale()) {
            appNavBar.rightIcon.size(DimenUtils.dpToPx(120), DimenUtils.dpToPx(70))
        }
        appNavBar.leftImageView.visible()
        appNavBar.setTitle("更换封面")
        appNavBar.setOnLeftClickListener(View.OnClickListener {
            handleBackPress()
        })
        // With no forced save and no change, the close icon leaves the editing flow: it pops back
        // to and including ArticleMainFragment, or finishes the activity when fromPost2Article()
        // is true. Otherwise any changed cover is written into the article first, and
        // showSaveConfirmDialog either adds the article through the shared view model or, if the
        // user declines and postId is empty, removes the article from the database.
        appNavBar.setOnRightClickListener(View.OnClickListener {
            if (!needSaveWhenClose && !isCoverChanged()) {
                if (!article.fromPost2Article()) {
                    activity?.supportFragmentManager?.popBackStackImmediate(
                        ArticleMainFragment::class.java.name, FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )
                } else {
                    checkActivity()?.finish()
                }
            } else {
                if (isCoverChanged()) {
                    article.cover = currCover
                }
                checkActivity()?.showSaveConfirmDialog(article, false, true,
                    { viewModel.addPublishArticle(it) },
                    {
                        if (article.postId.isEmpty()) {
                            viewModel.removeArticleFromDB(article)
                        }
                    })
            }
        })
    }

    /**
     * Cover resolution order: the article's existing non-empty cover first, then the first media
     * item in the content, and otherwise the gallery opens at once with add set to true.
     */
    private fun setupList() {
        rvArticleMedias.layoutManager = GridLayoutManager(requireContext(), 4)
        rvArticleMedias.adapter = mAdapter
        srcCover = article.cover
        val canContinue = srcCover != null && !srcCover!!.isEmptyItem
        if (!canContinue) {
            currCover = article.content.firstOrNull { it.isMedia }
            if (currCover == null || currCover!!.isEmptyItem) {
                chooseCover(true)
            } else {
                val cover = currCover!!
                // Same rule as a grid tap: coverURL for remote non-image items, url otherwise.
                ImageLoader2.getImageLoader().display(
                    ivArticleCover,
                    if (!cover.isLocalMedia && !cover.isImage) cover.coverURL else cover.url
                )
            }
        } else {
            ImageLoader2.getImageLoader().display(ivArticleCover, srcCover!!.url)
            currCover = srcCover
        }
        val content = article.content
        val list = content.filter { it.isMedia }
        mAdapter.addItems(list)
        tvChooseMediaFromGallery.clicks {
            chooseCover(false)
        }
        // With no media in the article the grid is hidden and the empty tip is shown; the gallery
        // button stays usable.
        if (list.isEmpty()) {
            rvArticleMedias.hide()
            tvEmptyTip.visible()
        }
    }

}
