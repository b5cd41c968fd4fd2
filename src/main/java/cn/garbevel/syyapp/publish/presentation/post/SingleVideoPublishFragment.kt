/*
 * Builds the screen for posting a single video: a caption field, a thumbnail that opens the
 * player, and a toolbar menu action that submits. State lives in a PublishDataViewModel scoped to
 * the activity, so the caption, tag and media list are shared with the other publishing screens.
 * onViewPrepared restores the caption and title from that state, while onCreate watches the media
 * load and keeps its first item in the media field for the thumbnail and for playback. Submitting
 * checks the network and the file, logs a click event, packs everything into a PublishingPostInfo,
 * routes to the main page with it and clears the saved draft.
 */
package cn.garbevel.syyapp.publish.presentation.post

import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.net.toFile
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import cn.garbevel.syyapp.publish.PublishNavigator
import cn.garbevel.syyapp.publish.R
import cn.garbevel.syyapp.publish.common.PublishDataViewModel
import cn.garbevel.syyapp.publish.presentation.edit.photo.createDefaultPromptDialog
import cn.garbevel.syyapp.publish.presentation.publish.PublishMenuProvider
import cn.lanvabex.lib.collect.AnalyticsCollector
import com.android.base.imageloader.ImageLoaderFactory
import com.android.base.imageloader.ImageSource
import com.android.base.utils.android.views.TextWatcherBuilder
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.visible
import com.app.base.AppContext
import com.app.base.router.PublishMedia
import com.app.base.router.PublishingPostInfo
import com.app.base.widget.AppTitleLayout
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.imageview.ShapeableImageView
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Hilt fills publishNavigator when the fragment attaches, so it is ready by the time back handling
 * or the prompt dialog calls it.
 */
@AndroidEntryPoint
class SingleVideoPublishFragment : BasePublishFragment() {
    @Inject
    lateinit var publishNavigator: PublishNavigator

    // The view model is shared with the hosting activity
    private val viewModel: PublishDataViewModel by viewModels({ requireActivity() })

    /**
     * Holds the first item of the latest successful media load; it stays null until photoListState
     * reports success with a non-empty list, and it is what the thumbnail click plays.
     */
    private var media: PublishMedia? = null

    /**
     * Starts at 0x01 and is replaced by the tag's skipType when a tag exists; submitPost passes it
     * unchanged into the PublishingPostInfo.
     */
    private var skipType = 0x01

    override fun getPageName() = "publishVideo"

    override fun getLayoutId(): Any = R.layout.publish_fragment_new

    /**
     * Page-level analytics parameters: an empty map when the view model has no tag, otherwise the
     * tag's group id and id under gid and activity_id.
     */
    override fun setCollectData(): Map<String, String> {
        val map = HashMap<String, String>()
        viewModel.tag?.let {
            map["gid"] = it.groupId
            map["activity_id"] = it.id
        }
        return map
    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        // apply returns the title layout itself, so the trailing navigation listener is set on the
        // same view and sends the back arrow to onBackPressed.
        view.findViewById<AppTitleLayout>(R.id.publishAtl).apply {
            toolbar.setTitleTextAppearance(requireContext(), R.style.PublishToolbarTitleTextAppearance)
            toolbar.inflateMenu(R.menu.publish_menu)
            val menuView = menu
            // The provider wraps the inflated publish menu so that a tap on its item runs
            // submitPost.
            PublishMenuProvider.fromMenu(menuView).setOnMenuClickListener {
                submitPost()
            }
        }.setOnNavigationClickListener { onBackPressed() }

        view.findViewById<EditText>(R.id.etWorkContent).apply {
            val textWatcher = TextWatcherBuilder().apply {
                // Each change is written straight into the shared view model, so the caption
                // outlives this view.
                onTextChanged { charSequence, _, _, _ ->
                    viewModel.content = charSequence.toString()
                    charSequence?.apply {
                        val len = charSequence.length
                        val tv = view.findViewById<TextView>(R.id.tvInputNum)
                        // The counter is only shown once the content gets close to the limit
                        when {
                            // For example, 399 characters keeps the counter hidden, 400 shows
                            // 400/500, and deleting back below 400 hides it again.
                            len >= 400 -> {
                                if (tv.isGone) tv.visible()
                                tv.text = "$len/500"
                            }
                            tv.isVisible -> tv.gone()
                        }
                    }
                }
            }
            addTextChangedListener(textWatcher)
        }

        // Rounds all four thumbnail corners by 8dp, converted to pixels for the current display
        // density.
        view.findViewById<ShapeableImageView>(R.id.ivThumb).apply {
            shapeAppearanceModel = shapeAppearanceModel.toBuilder()
                .setAllCornerSizes(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics))
                .build()
        }

        // 恢复数据
        requireView().findViewById<EditText>(R.id.etWorkContent).setText (viewModel.content)
        // The tag sets the skip type and, when its name is non-empty, titles the page as #
        // followed by that name.
        viewModel.tag?.let {
            skipType = it.skipType
            if (TextUtils.isEmpty(it.name).not()) {
                view.findViewById<AppTitleLayout>(R.id.publishAtl).setTitle("#${it.name}")
            }
        }

        view.findViewById<ShapeableImageView>(R.id.ivThumb).setOnClickListener {
            // Remote uris are played from their full string and anything else from the uri's path;
            // while media is null, url stays null.
            var url = media?.uri?.toString()
            // Local media is passed to the player as a file path
            if (url?.startsWith("http") != true) {
                url = media?.uri?.path
            }
            val postcard = AppContext.router().build("/app_player/player")
            postcard.withString("video_url", url)
            postcard.navigation()
        }

        // Shows the thumbnail at once from the list already held by the view model; remote items
        // load their coverUrl and local ones the uri itself.
        if (viewModel.photoList.isNotEmpty()) {
            val media = viewModel.photoList[0]
            if (media.uri.scheme?.startsWith("http") == true) {
                ImageLoaderFactory.getImageLoader().display(this, requireView().findViewById<ShapeableImageView>(R.id.ivThumb), media.coverUrl)
            } else {
                ImageLoaderFactory.getImageLoader().displaySource(this, requireView().findViewById<ShapeableImageView>(R.id.ivThumb), ImageSource.create(media.uri))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed with the fragment as owner, so updates arrive for its whole created lifetime;
        // loading shows a progress dialog, and any state that is neither loading nor success only
        // dismisses it.
        viewModel.photoListState.observe(this) {
            when {
                it.isLoading -> showProgressDialog()
                it.isSuccess -> lifecycleScope.launch {
                    cancelProgressDialog()
                    val photoList = it.data().map { item -> item.copy() }
                    if (photoList.isNotEmpty()) {
                        media = photoList[0]
                        media?.apply {
                            // A scheme beginning with http covers both http and https; such items
                            // show coverUrl, and others are decoded from the local uri.
                            if (uri.scheme?.startsWith("http") == true) {
                                ImageLoaderFactory.getImageLoader().display(this@SingleVideoPublishFragment, requireView().findViewById<ShapeableImageView>(R.id.ivThumb), coverUrl)
                            } else {
                                ImageLoaderFactory.getImageLoader().displaySource(this@SingleVideoPublishFragment, requireView().findViewById<ShapeableImageView>(R.id.ivThumb), ImageSource.create(uri))
                            }
                        }
                    }
                }
                else -> cancelProgressDialog()
            }
        }
    }

    private fun submitPost() {
        // Checks run in order and each returns early: no network shows a toast, an empty media
        // list does nothing, and a missing local file shows a toast before anything is routed.
        if (!AppContext.networkState().isConnected()) {
            ToastUtils.showLong("网络不可用，请检查您的手机网络后再试")
            return
        }
        if (viewModel.photoList.isEmpty()) {
            return
        }
        // The click event is logged only when a tag exists; activity_id is left out when empty,
        // and any exception while collecting is caught and logged so the post still goes ahead.
        viewModel.tag?.let {
            val groupId = it.groupId
            val activityId = it.id
            try {
                val map = HashMap<String, String>()
                map["type"] = "button"
                map["name"] = "publish"
                map["page"] = "publishVideo"
                map["gid"] = groupId
                if (activityId.isNotEmpty()) {
                    map["activity_id"] = activityId
                }
                AnalyticsCollector.collect("click", map)
            } catch (e: Exception) {
                k.a.a.b("videoPostClick $e")
            }
        }
        val media = viewModel.photoList[0]
        val mediaPath = media.uri.toString()
        // Remote uris skip the existence check; any other uri is turned into a file that must
        // still exist.
        if (mediaPath.startsWith("http").not() &&
            mediaPath.startsWith("https").not() &&
            media.uri.toFile().exists().not()
        ) {
            ToastUtils.showLong("您要发表的作品视频不存在，请选择其他作品后重试")
            return
        }
        KeyboardUtils.hideSoftInput(requireView().findViewById<EditText>(R.id.etWorkContent))

        //开始作品发布
        val action = AppContext.router().build("/app_main/main")
        action.withInt("action_key", 1)

        // The caption is read from the EditText rather than from viewModel.content, groupId falls
        // back to an empty string without a tag, and workType 1 and source 6 are fixed for this
        // screen.
        val postInfo = PublishingPostInfo(
            groupId = viewModel.tag?.groupId ?: "",
            skipType = skipType,
            content = requireView().findViewById<EditText>(R.id.etWorkContent).text.toString(),
            tag = viewModel.tag,
            activityId = viewModel.tag?.id,
            publishTime = System.currentTimeMillis(),
            list = viewModel.photoList,
            workType = 1,
            source = 6
        )
        action.withObject("post_info_key", postInfo)
        action.navigation()
        // Clearing after navigation is requested means no draft is left once the post has been
        // handed to the main page.
        viewModel.cleanSavedData()
    }

    /**
     * Always returns true to mark the back press handled; newcomer tasks exit without a prompt,
     * otherwise the dialog's first action saves the draft locally and the second discards it, and
     * both then exit.
     */
    override fun onBackPressed(): Boolean {
        if (viewModel.isNewcomerTask) {
            publishNavigator.exit()
        } else {
            createDefaultPromptDialog(
                this,
                {
                    viewModel.saveToLocal()
                    publishNavigator.exit()
                },
                {
                    viewModel.cleanSavedData()
                    publishNavigator.exit()
                }
            )
        }
        return true
    }
}
