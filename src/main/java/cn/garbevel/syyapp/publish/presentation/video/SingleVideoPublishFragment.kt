/*
 * Runs the screen for publishing one video with text. onCreate subscribes observers for location
 * and the media list, and onViewPrepared wires the toolbar menu, text watcher, thumbnail and
 * location views and restores content, tips and title from publishViewModel. The observer writes
 * currentMedia, which the thumbnail and location clicks read. Submitting checks network and media,
 * tracks a click event, routes to the main page with a PublishingPostInfo, then clears the saved
 * data.
 */
package cn.garbevel.syyapp.publish.presentation.video

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.net.toFile
import app.log.Logger
import cn.garbevel.library.net_lib.utils.etag.DimenUtils as CommonUtils
import cn.garbevel.syyapp.publish.PublishNavigator
import cn.garbevel.syyapp.publish.R
import cn.garbevel.syyapp.publish.common.LocationItem
import cn.garbevel.syyapp.publish.presentation.edit.saveIfSavePostWhenExit
import cn.garbevel.syyapp.publish.presentation.photo.PhotoPublsihMenuProvider
import cn.lanvabex.lib.collect.AnalyticsCollector
import com.android.base.imageloader.ImageLoader
import com.android.base.imageloader.Source
import com.android.base.utils.android.views.SimpleTextWatcher
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.onClick
import com.android.base.utils.android.views.visible
import com.app.base.AppContext
import com.app.base.router.PublishMedia
import com.app.base.router.PublishingPostInfo
import com.app.base.widget.AppTitleLayout
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.imageview.ShapeableImageView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
internal class SingleVideoPublishFragment : Hilt_SingleVideoPublishFragment() {
    /**
     * Starts at 1, may be replaced inside the tag block of onViewPrepared, and is passed into
     * PublishingPostInfo on submit.
     */
    private var skipType = 1

    @Inject
    lateinit var publishNavigator: PublishNavigator

    override fun getLayoutId(): Any {
        return R.layout.publish_fragment_new
    }

    // 拦截返回事件，返回true为拦截事件
    override fun handleBackPressed(): Boolean {
        // Newcomer tasks exit at once. Otherwise saveIfSavePostWhenExit gets two callbacks: the
        // first saves the draft locally and the second clears it, and both then exit.
        if (publishViewModel().isNewcomerTask) {
            publishNavigator.exitPage(true)
        } else {
            saveIfSavePostWhenExit({
                publishViewModel().saveToLocal()
                publishNavigator.exitPage(true)
            }, {
                publishViewModel().cleanSavedData()
                publishNavigator.exitPage(true)
            })
        }
        // Always returning true means default back handling never runs, so the page closes only
        // through exitPage.
        return true
    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<AppTitleLayout>(R.id.publishAtl).toolbar
            .setTitleTextAppearance(
                requireContext(),
                R.style.PublishToolbarTitleTextAppearance
            )
        // The menu must be inflated before findFromMenu looks up its provider; submit goes through
        // the static submitPost with this fragment.
        requireView().findViewById<AppTitleLayout>(R.id.publishAtl).toolbar.inflateMenu(R.menu.publish_menu)
        PhotoPublsihMenuProvider.findFromMenu(requireView().findViewById<AppTitleLayout>(R.id.publishAtl).menu).setOnMenuClickListener { submitPost(this) }

        requireView().findViewById<AppTitleLayout>(R.id.publishAtl).setOnTitleClickListener(TitleClickListener(this))
        // Every edit is mirrored into publishViewModel().content, which the draft and the restore
        // below rely on.
        requireView().findViewById<EditText>(R.id.etWorkContent).addTextChangedListener(
            SimpleTextWatcher().apply {
                onTextChanged { s, _, _, _ ->
                    publishViewModel().content = s.toString()
                    s?.apply {
                        val length = length
                        // The counter appears only from 400 characters on; for example, 412
                        // characters shows "412/500", and below 400 it is hidden again.
                        if (length >= 400) {
                            if (requireView().findViewById<TextView>(R.id.tvInputNum).visibility == View.GONE) {
                                requireView().findViewById<TextView>(R.id.tvInputNum).visible()
                            }
                            requireView().findViewById<TextView>(R.id.tvInputNum).text = "${length}/500"
                        } else {
                            if (requireView().findViewById<TextView>(R.id.tvInputNum).visibility == View.VISIBLE) {
                                requireView().findViewById<TextView>(R.id.tvInputNum).gone()
                            }
                        }
                    }
                }
            }
        )
        CommonUtils.setCornerRadius(requireView().findViewById<ShapeableImageView>(R.id.ivThumb),
            CommonUtils.dpToPx(8f)
        )

        // setText also fires the watcher above, writing the same content back and updating the
        // counter.
        requireView().findViewById<EditText>(R.id.etWorkContent).setText(publishViewModel().content)
        publishViewModel().tag?.apply {
            this@SingleVideoPublishFragment.skipType = skipType
            // Tips are only touched when an activity id is present, and empty tips hide the view;
            // without an activity, tvTips keeps its layout state.
            if (this.activityId.isNotEmpty()) {
                if (this.tips.isEmpty()) {
                    requireView().findViewById<TextView>(R.id.tvTips).gone()
                } else {
                    requireView().findViewById<TextView>(R.id.tvTips).text = tips
                    requireView().findViewById<TextView>(R.id.tvTips).visible()
                }
            }
            // A title such as "Run" is shown as "#Run".
            if (!TextUtils.isEmpty(this.activityTitle)) {
                requireView().findViewById<AppTitleLayout>(R.id.publishAtl).setTitle("#$activityTitle")
            }
        }
        requireView().findViewById<ShapeableImageView>(R.id.ivThumb).setOnClickListener {
            // Remote media pass their full uri string and local media pass the uri path; with no
            // currentMedia, video_url is null.
            val videoUrl = currentMedia?.uri?.toString()?.takeIf { it.startsWith("http") } ?: currentMedia?.uri?.path
            AppContext.router().build("/app_player/player").apply {
                put("video_url", videoUrl)
                navigate()
            }
        }

        // currentMedia stays null until a success state has arrived, so the uri passed here may be
        // null.
        requireView().findViewById<LinearLayout>(R.id.locationContainer).onClick { _ -> selectLocation(currentMedia?.uri) }

        // The thumbnail and location are drawn straight from photoList so a recreated view shows
        // them; this path does not set currentMedia.
        if (publishViewModel().photoList.isNotEmpty()) {
            val photoList = publishViewModel().photoList
            if (photoList[0].uri.scheme?.startsWith("http") == true)
                ImageLoader.get().display(this, requireView().findViewById<ShapeableImageView>(R.id.ivThumb), photoList[0].coverUrl)
            else
                ImageLoader.get().display(this, requireView().findViewById<ShapeableImageView>(R.id.ivThumb), Source.create(photoList[0].uri))
            showLocation(LocationItem(photoList[0].latitude, photoList[0].longitude))
        }
    }

    //默认当前的选中媒体为第一个
    internal var currentMedia: PublishMedia? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 观察位置信息
        publishViewModel().locationData.observe(this, LocationObserver(this))
        // 观察照片（视频）信息
        publishViewModel().photoListState.observe(this, PhotoListStateObserver(this))
    }

    override fun getPageName(): String {
        return "publishVideo"
    }

    // 页面通用参数
    override fun setCollectData(): MutableMap<String, String> {
        // Without a tag the map is empty; gid and activity_id are put even when the activity id is
        // empty.
        return hashMapOf<String, String>().apply {
            publishViewModel().tag?.let {
                put("gid", it.groupId)
                put("activity_id", it.activityId)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Kept static and given the fragment explicitly; the menu click listener calls it.
         */
        private fun submitPost(fragment: SingleVideoPublishFragment) {
            // With no network only a toast is shown, and an empty photoList makes the call do
            // nothing.
            if (!AppContext.networkState().isConnected()) {
                ToastUtils.showLong("网络不可用，请检查您的手机网络后再试")
            } else if (fragment.publishViewModel().photoList.isNotEmpty()) {

                fragment.publishViewModel().tag?.apply {
                    val gid = this.groupId
                    val activityId = this.activityId
                    // A tracking failure is only logged and does not stop publishing; activity_id
                    // is added only when it is non-empty.
                    try {
                        AnalyticsCollector.track("click", hashMapOf<String, String>().apply {
                            put("type", "button")
                            put("name", "publish")
                            put("page", "publishVideo")
                            put("gid", gid)
                            if (activityId.isNotEmpty()) put("activity_id", activityId)
                        })
                    } catch (e: Exception) {
                        Logger.error("videoPostClick $e")
                    }
                }

                val uri = fragment.publishViewModel().photoList[0].uri
                // A non-http uri must have the file scheme, since toFile throws for other schemes;
                // a missing local file shows a toast and stops.
                if (!(uri.toString().startsWith("http") || uri.toString().startsWith("https") || uri.toFile().exists())) {
                    ToastUtils.showLong("您要发表的作品视频不存在，请选择其他作品后重试")
                    return
                }

                // 点击页面中的按钮，收起软键盘
                KeyboardUtils.hideSoftInput(fragment.requireView().findViewById<EditText>(R.id.etWorkContent))

                fragment.apply {
                    // Builds the post from the group id (empty without a tag), skipType, the typed
                    // text, the whole photoList, the tag, the current time and the address in
                    // locationData.
                    AppContext.router().build("/app_main/main").apply {
                        put("action_key", 1)
                        put(
                            "post_info_key",
                            PublishingPostInfo(
                                publishViewModel().tag?.groupId ?: "",
                                skipType,
                                CommonUtils.getInputText(requireView().findViewById<EditText>(R.id.etWorkContent)),
                                publishViewModel()?.photoList,
                                publishViewModel().tag,
                                publishViewModel().tag?.activityId,
                                System.currentTimeMillis(),
                                1,
                                publishType = 6,
                                location = (publishViewModel().locationData.value as LocationItem?)?.address
                            )
                        )
                        navigate()
                    }
                }

                // The saved draft is cleared right after navigation is requested, so a published
                // post leaves no draft behind.
                fragment.publishViewModel().cleanSavedData()
            }
        }
    }
}
