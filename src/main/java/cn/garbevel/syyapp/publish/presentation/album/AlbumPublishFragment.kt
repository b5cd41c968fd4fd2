/*
 * Edits and publishes a post built from an album chosen on another screen. A PublishDataViewModel
 * scoped to the host activity holds the shared state: the selected album, the typed content, the
 * tag and the publish type. The selected-album LiveData is observed from onCreate and drives
 * fillData, which sets albumId and fills the editor. The publish menu item then logs a click event
 * with that id, asks the view model to publish and moves the activity to step 1. Back and toolbar
 * navigation exit at once for newcomer tasks and otherwise go through the save-draft choice.
 */
package cn.garbevel.syyapp.publish.presentation.album

import timber.log.Timber
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import cn.garbevel.syyapp.publish.PublishActivity
import cn.garbevel.syyapp.publish.PublishNavigator
import cn.garbevel.syyapp.publish.R
import cn.garbevel.syyapp.publish.common.PublishDataViewModel
import com.android.base.app.fragment.BaseFragment
import cn.garbevel.syyapp.publish.presentation.edit.saveIfSavePostWhenExit
import cn.garbevel.syyapp.publish.presentation.photo.PhotoPublsihMenuProvider
import cn.garbevel.library.net_lib.utils.etag.DimenUtils as CommonUtils
import cn.lanvabex.lib.collect.AnalyticsCollector
import com.android.base.imageloader.DisplayConfig
import com.android.base.imageloader.ImageLoader
import com.android.base.utils.android.views.TextWatcherAdapter
import com.android.base.utils.android.views.hide
import com.android.base.utils.android.views.show
import com.app.base.AppContext
import com.app.base.data.models.AlbumData
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils

import dagger.hilt.android.AndroidEntryPoint

import java.util.HashMap

import javax.inject.Inject

import kotlinx.android.synthetic.main.publish_fragment_album.*
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AlbumPublishFragment : BaseFragment() {
    @Inject
    lateinit var publishNavigator: PublishNavigator
    /**
     * Scoped to requireActivity(), so this fragment and its host activity share one instance and
     * its state.
     */
    private val viewModel by viewModels<PublishDataViewModel>({ requireActivity() })
    /**
     * Assigned only in fillData, so reading it before an album arrives throws; onPublishClick
     * catches that and skips only the analytics event.
     */
    private lateinit var albumId: String
    /**
     * Defaults to 1 and is replaced by tag.skipType when a tag exists; initView copies it into
     * viewModel.currentPublishType at its end.
     */
    private var publishType = 1

    /**
     * Always returns true, so the back event is consumed here. The first callback saves a local
     * draft and the second clears saved data, and each then exits the page.
     */
    override fun onBackPressed(): Boolean {
        if (viewModel.isNewcomerTask) {
            publishNavigator.exitPage(true)
        } else {
            saveIfSavePostWhenExit({
                viewModel.saveToLocal()
                publishNavigator.exitPage(true)
            }, {
                viewModel.cleanSavedData()
                publishNavigator.exitPage(true)
            })
        }

        return true
    }

    override fun getLayoutId() = R.layout.publish_fragment_album

    override fun initView(view: View, savedInstanceState: Bundle?) {
        publishAtl.toolbar.setTitleTextAppearance(
            requireContext(),
            R.style.PublishToolbarTitleTextAppearance
        )
        publishAtl.toolbar.inflateMenu(R.menu.publish_menu)
        // The menu item located by PhotoPublsihMenuProvider is what starts publishing.
        publishAtl.menu
            .run {
                PhotoPublsihMenuProvider.findFromMenu(this)
            }.setOnMenuClickListener {
                onPublishClick()
            }
        publishAtl.setOnNavigationClickListener {
            onBackPressed()
        }

        etWorkContent.addTextChangedListener(
            TextWatcherAdapter().apply {
                // Each change is written to viewModel.content. From 400 characters on, the counter
                // shows, e.g. 420 gives "420/500", and below 400 it hides; takeIf toggles
                // visibility only when it actually differs.
                setOnTextChanged { charSequence, _, _, _ ->
                    viewModel.content = charSequence.toString()
                    charSequence?.length?.let { len ->
                        if (len >= 400) {
                            tvInputNum.takeIf { it.visibility == View.GONE }?.show()
                            tvInputNum.text = "$len/500"
                        } else {
                            tvInputNum.takeIf { it.visibility == View.VISIBLE }?.hide()
                        }
                    }
                }
            }
        )
        CommonUtils.setRoundRadius(ivThumb, CommonUtils.dpToPx(8f))

        viewModel.tag?.let { tag ->
            publishType = tag.skipType
            // Tips are touched only when an activity id is present; otherwise tvTips keeps its
            // layout state.
            if (tag.activityId.isNotEmpty()) {
                if (tag.tips.isEmpty()) {
                    tvTips.hide()
                } else {
                    tvTips.text = tag.tips
                    tvTips.show()
                }
            }

            (
                if (!TextUtils.isEmpty(tag.activityTitle)) {
                    // 发布活动作品
                    publishAtl.setTitle("#${tag.activityTitle}")
                } else {
                    // 未带参数 ，发普通作品
                    publishAtl.setTitle("编辑")
                }
                )
        }

        // Reopens album navigation with the current album and does nothing while none is selected.
        ivThumb.setOnClickListener {
            viewModel.selectedAlbum.value?.also {
                publishNavigator.navigateToAlbum(it)
            }
        }
        viewModel.currentPublishType = publishType
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed with the fragment as owner; each emitted album goes to fillData, which updates
        // the views.
        viewModel.selectedAlbum.observe(this) { data ->
            fillData(data)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun onPublishClick() {
        // When offline, only a toast is shown and nothing is published or logged.
        if (!AppContext.networkManager().isConnected()) {
            ToastUtils.showLong("网络不可用，请检查您的手机网络后再试")
        } else {
            //收集数据
            viewModel.tag?.let { tag ->
                val tagId = tag.groupId
                val activityId = tag.activityId
                // Any exception while building the event, including albumId not yet set, is only
                // logged, and publishing still goes ahead.
                try {
                    val aid = albumId
                    val params = HashMap<String, Any>()
                    params["type"] = "button"
                    params["name"] = "publish"
                    params["page"] = "publishAlbum"
                    params["gid"] = tagId
                    params["aid"] = aid
                    if (activityId.isNotEmpty()) {
                        params["activity_id"] = activityId
                    }
                    AnalyticsCollector.onEvent("click", params)
                } catch (e: Exception) {
                    Timber.d("albumPostClick $e")
                }
            }

            // Hides the keyboard before publishing; showStep(1) runs only when the host is a
            // PublishActivity.
            KeyboardUtils.hideSoftInput(etWorkContent)
            viewModel.publishAlbumPost()
            if (activity is PublishActivity) {
                (activity as PublishActivity).showStep(1)
            }
        }
    }

    /**
     * Keys exist only when a tag is present, and activity_id is added even when empty, unlike in
     * the click event.
     */
    override fun setCollectData(): MutableMap<String, String> {
        val map = HashMap<String, String>()
        viewModel.tag?.let {
            map["gid"] = it.groupId
            map["activity_id"] = it.activityId
        }
        return map
    }

    fun fillData(data: AlbumData?) {
        // A null album leaves the screen unchanged.
        data ?: return
        ivThumb.show()
        ivPlayBtn.show()

        albumId = data.album_id.toString()


        if (!TextUtils.isEmpty(data.cover_url)) {
            ImageLoader
                .instance()
                        .load(this, ivThumb, data.cover_url, DisplayConfig.create()
                            .setLoadingPlaceholder(R.drawable.shape_image_loading_placeholder))
        }

        // Text already typed wins; when it is empty, the content becomes title, newline, story,
        // e.g. title "A" and story "B" give "A\nB".
        val content =
            if (TextUtils.isEmpty(viewModel.content)) data.title + "\n" + data.story else viewModel.content

        content?.let {
            // Over 500 characters shows the tips group for 5 seconds; the coroutine runs in the
            // view's lifecycle scope.
            if (it.length > 500) {
                groupTips.show()
                // Runs in the view's lifecycle scope, so it is cancelled with the view; e.g. 501
                // characters shows the group for 5000 ms.
                viewLifecycleOwner.lifecycleScope.launch {
                    CommonUtils.delay(5000L)
                    groupTips.hide()
                }
            }
        }
        // Stored back so publishing uses the shown text; setText also fires the watcher above,
        // which stores it again and updates the counter.
        viewModel.content = content
        etWorkContent.setText(viewModel.content)
    }

    override fun getPageName(): String = "publishAlbum"

}
