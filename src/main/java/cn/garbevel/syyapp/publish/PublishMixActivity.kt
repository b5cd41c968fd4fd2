/*
 * Hosts the publish screen and chooses which editor fragment to show from router-injected extras:
 * an article edit fragment when both an article and a tag arrive, otherwise a mix publish fragment
 * when only a tag arrives. State is shared with the fragments through an activity-scoped
 * MixPublishDataViewModel. onSaveInstanceState writes the tag, edit info, template and header from
 * that view model, and onCreate reads them back into both the fields and the view model,
 * re-showing the existing MixPublishFragment rather than creating one. Activity results are
 * forwarded to fragments, and navigation bar presence and height are pushed into the view model on
 * focus changes.
 */
package cn.garbevel.syyapp.publish

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.library.net_lib.utils.etag.ifNull
import cn.garbevel.syyapp.publish.common.MixPublishDataViewModel
import cn.garbevel.syyapp.publish.data.MixPublishArguments
import cn.garbevel.syyapp.publish.data.PublishHeader
import cn.garbevel.syyapp.publish.presentation.article.newArticleEditFragment
import cn.garbevel.syyapp.publish.presentation.mix.MixPublishFragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.base.app.fragment.tools.FragmentSwitcher
import com.android.base.utils.android.ActivityUtils
import com.android.base.utils.common.ifNonNull
import com.app.base.R
import com.app.base.data.models.PublishPostTag
import com.app.base.livedata.base.LiveBusHolder
import com.app.base.player.ui.card.SmallWindowVideoPlayerCardData
import com.app.base.router.EditPostInfo
import com.app.base.router.RouterManager
import com.app.base.router.XngArticle
import com.app.base.utils.BottomNaviBarUtils
import com.app.base.utils.TextTagSpans
import com.bilibili.boxing.model.entity.TemplateWrappers
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.tencent.bugly.crashreport.CrashReport
import dagger.hilt.android.AndroidEntryPoint
import app.log.Logger

@AndroidEntryPoint
@Route(path = "/app_publish/publish_mix")
class PublishMixActivity : Hilt_PublishMixActivity() {

    @JvmField
    @Autowired(name = "tag_key")
    var publishTag: PublishPostTag? = null

    @JvmField
    @Autowired(name = "edit_post_key")
    var editPostInfo: EditPostInfo? = null

    @JvmField
    @Autowired(name = "activity_template")
    var templateWrappers: TemplateWrappers? = null

    @JvmField
    @Autowired(name = "tag_article")
    var articleInfo: XngArticle? = null

    /**
     * Built on first access, so it sees whatever editPostInfo holds at that moment. When the post
     * has an album and at least one resource, the first resource's size and video size are copied
     * onto the album in place, which changes the shared EditPostInfo too; an empty or null list
     * leaves the album untouched.
     */
    val publishArguments: MixPublishArguments by lazy {
        editPostInfo?.let {
            it.album?.let { album ->
                it.resources?.apply {
                    if (isNotEmpty()) {
                        get(0).also { mediaInfo ->
                            album.w = mediaInfo.width
                            album.h = mediaInfo.height
                            album.vw = mediaInfo.videoWidth
                            album.vh = mediaInfo.videoHeight
                        }
                    }
                }
            }
        }
        return@lazy MixPublishArguments(publishTag, editPostInfo, templateWrappers)
    }

    override fun getLayoutId(): Any {
        return R.layout.app_base_activity
    }

    private val viewModel: MixPublishDataViewModel by viewModels()

    private fun showInitialFragment() {
        articleInfo?.let {
            publishTag?.let { tag ->
                it.postId = tag.postId
                // Guards against committing a transaction on a destroyed FragmentManager.
                if (!supportFragmentManager.isDestroyed) {
                    supportFragmentManager.beginTransaction().apply {
                        with(FragmentSwitcher(supportFragmentManager, this)) {
                            switch(newArticleEditFragment(true, articleInfo))
                        }
                    }.commit()
                }
            }
        } ?: run {
            publishTag?.let {
                // Called before the fragment is created and committed.
                viewModel.getPublishArgumentData()
                if (!supportFragmentManager.isDestroyed) {
                    supportFragmentManager.beginTransaction().apply {
                        with(FragmentSwitcher(supportFragmentManager, this)) {
                            switch(MixPublishFragment())
                        }
                    }.commit()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Hands results to the fragments through RouterManager.
        RouterManager.dispatchActivityResult(supportFragmentManager, requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityUtils.initActivity(this)
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        Logger.i(">>>>onCreate.tag=$publishTag,editInfo=$editPostInfo,templates=$templateWrappers")
        // Posts a small-window card flagged false on the "small_window_play" channel each time the
        // activity is created.
        LiveBusHolder.liveBus.channel<SmallWindowVideoPlayerCardData>("small_window_play").postValue(SmallWindowVideoPlayerCardData(false))
        // Recreation path. The keys read here are the same ones written in onSaveInstanceState and
        // used by the @Autowired fields.
        if (savedInstanceState != null) {
            savedInstanceState.getParcelable<PublishPostTag>("tag_key").ifNonNull {
                publishTag = this
                viewModel.tag = this
            }
            savedInstanceState.getParcelable<EditPostInfo>("edit_post_key").ifNonNull {
                editPostInfo = this
                viewModel.setEditPostInfo(this)
            }
            savedInstanceState.getParcelable<TemplateWrappers>("activity_template").ifNonNull {
                templateWrappers = this
                viewModel.template = this
            }
            // 报错后也继续
            try {
                // A failure while reading the header is reported to CrashReport and does not stop
                // the rest of the restore. A null tagItems is replaced by an empty list, and the
                // display text is rebuilt from richContent.
                savedInstanceState.getParcelable<PublishHeader>("header_data").ifNonNull {
                    tagItems.ifNull { tagItems = mutableListOf() }
                    viewModel.headerData = this
                    viewModel.headerData.text = TextTagSpans.createTagSequence(viewModel.headerData.richContent, attachUser = true)
                }
            } catch (ee: Exception) {
                CrashReport.postCatchedException(RuntimeException("READ PARCELABLE ERROR!!!", ee))
            }
            // 恢复内容
            DimenUtils.findFragment(supportFragmentManager, MixPublishFragment::class).ifNonNull {
                if (!supportFragmentManager.isDestroyed) {
                    supportFragmentManager.beginTransaction().apply {
                        with(FragmentSwitcher(supportFragmentManager, this)) {
                            show(this@ifNonNull)
                        }
                    }.commit()
                }
            }
        } else {
            try {
                // Errors from the first fragment transaction are only logged, which can leave the
                // activity with no fragment.
                showInitialFragment()
            } catch (ee: Exception) {
                Logger.e("error: $ee")
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.apply {
            // Values come from the view model, not the activity fields, so edits made by fragments
            // through the view model are what survive recreation.
            putParcelable("tag_key", viewModel.tag)
            putParcelable("edit_post_key", viewModel.getEditPostInfo())
            putParcelable("activity_template", viewModel.template)
            putParcelable("header_data", viewModel.headerData)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Re-checked on every focus change; the height is stored only when a navigation bar
        // exists.
        viewModel.setBtmNaviBarShown(BottomNaviBarUtils.isNavigationBarExist(this))
        if (viewModel.isBtmNaviBarShown()) viewModel.setBtmNaviBarHeight(BottomNaviBarUtils.getNavigationHeight(this))
    }

}
