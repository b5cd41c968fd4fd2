/*
 * Lets the user write the text of a photo post and submit it, using a PublishDataViewModel scoped
 * to the host activity that holds the photo list, the draft text and the optional tag. onCreate
 * observes the photo list to show the first photo and a description block. onViewPrepared wires
 * the toolbar menu, the text counter, the back paths and a one-time hint popup. submitPost sends a
 * PublishingPostInfo to the main route and then clears the saved draft, guarded by a flag so it
 * runs at most once per fragment instance.
 */
package cn.garbevel.syyapp.publish.presentation.photo

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import cn.garbevel.syyapp.publish.PublishNavigator
import cn.garbevel.syyapp.publish.R
import cn.garbevel.syyapp.publish.common.PublishDataViewModel
import cn.garbevel.library.net_lib.utils.etag.dp
import android.text.method.LinkMovementMethod
import com.app.base.data.models.toPublishTag
import kotlinx.coroutines.delay
import cn.lanvabex.lib.collect.AnalyticsCollector
import com.android.base.imageloader.ImageLoader
import com.android.base.imageloader.Source
import com.android.base.utils.android.views.TextWatcherBuilder
import com.android.base.utils.android.views.hide
import com.android.base.utils.android.views.show
import com.app.base.AppContext
import com.app.base.router.PublishMedia
import com.app.base.router.PublishingPostInfo
import com.app.base.widget.dialog.TipsPopUpWindow
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.publish_fragment_viewer.*
import kotlinx.coroutines.launch
import app.log.Logger
import javax.inject.Inject

/**
 * 发布图片帖子
 */
@AndroidEntryPoint
class PhotoPublsihFragment : Hilt_PhotoPublsihFragment() {

    /**
     * Scoped to the activity, not the fragment, so the content, photos and tag survive while the
     * user moves between screens of the same activity.
     */
    private val viewModel by viewModels<PublishDataViewModel>({ requireActivity() })
    /**
     * Starts at 1 and is replaced by the tag's skipType in onViewPrepared when a tag exists.
     */
    private var skipType: Int = 1
    /**
     * Set on the first submit and never reset in this class, so later menu taps do nothing.
     */
    private var submitted: Boolean = false
    @Inject
    lateinit var publishNavigator: PublishNavigator

    override fun getLayoutId(): Any = R.layout.publish_fragment_viewer

    /**
     * Returns an empty map when there is no tag; otherwise it has both gid and activity_id, even
     * if activity_id is empty.
     */
    override fun setCollectData(): Map<String, String> {
        val map = HashMap<String, String>()
        viewModel.tag?.let {
            map["gid"] = it.groupId
            map["activity_id"] = it.activityId
        }
        return map
    }

    override fun getPageName(): String {
        return "publishImage"
    }

    /**
     * Returning true marks the back press as handled; the navigator does the exit.
     */
    override fun onBackPressed(): Boolean {
        publishNavigator.exitPage(true)
        return true
    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        publishAtl.contentView()
            .setTitleTextAppearance(requireContext(), R.style.PublishToolbarTitleTextAppearance)

        publishAtl.contentView().inflateMenu(R.menu.publish_menu)
        val menuProvider = PhotoPublsihMenuProvider.findFromMenu(publishAtl.menu)
        menuProvider.setOnMenuClickListener {
            submitPost()
        }
        publishAtl.setNavigationOnClickListener {
            publishNavigator.exitPage(true)
        }

        publishEtContent.addTextChangedListener(TextWatcherBuilder().apply {
            onTextChanged { text, _, _, _ ->
                viewModel.content = text.toString()
                // The counter stays blank up to 400 characters and appears after that; for
                // example, 450 characters show "450/500".
                if (text.isNullOrEmpty() || text.length <= 400) {
                    publishTvCount.text = ""
                } else {
                    publishTvCount.text = "${text.length}/500"
                }
            }
        })
        // While a finger is down, the parent may not take the touch, so the text field can scroll
        // inside a scrolling container; on ACTION_UP the parent may intercept again. Returning
        // false lets the field still handle the event.
        publishEtContent.setOnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            if (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP) {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
            return@setOnTouchListener false
        }
        // The description's 图 labels and 展开全文/收起 are clickable spans.
        publishTvPhotoDesc.movementMethod = LinkMovementMethod.getInstance()
        // On API 21 and above, the status bar is tinted before the story settings screen opens.
        publishTvAddPhotoStory.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                requireActivity().window.statusBarColor =
                    ContextCompat.getColor(requireContext(), R.color.color_80000000)
            }
            PhotoStorySetting.open(requireContext())
        }
        // Tapping the photo takes the same path as the system back key.
        publishIvPhoto.setOnClickListener {
            requireActivity().onBackPressed()
        }
        // The watcher is added before this call, so restoring the draft also updates the counter
        // and writes the same value back to viewModel.content.
        publishEtContent.setText(viewModel.content)
        if (viewModel.isNewcomerTask) {
            publishEtContent.setHint(R.string.publish_story_hint)
        }
        viewModel.tag?.let {
            skipType = it.skipType
            if (!TextUtils.isEmpty(it.activityTitle)) {
                publishAtl.title = "#${it.activityTitle}"
            }
        }
        // 延迟弹框
        publishEtContent.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
            // The listener removes itself first so the body runs once per layout pass sequence;
            // the stored flag then limits the popup to once for each user storage.
            override fun onGlobalLayout() {
                publishEtContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val editTextView = publishEtContent
                val showPop = AppContext.get().userStorage().getBoolean("publish_pop_content_show", true)
                if (showPop) {
                    AppContext.get().userStorage().putBoolean("publish_pop_content_show", false)
                    val popupWindow = TipsPopUpWindow(requireContext()) {
                    }
                    popupWindow.setTextView("这是帖子的正文部分")
                    popupWindow.setViewBg(R.drawable.icon_pop_content)
                    val ints = IntArray(2)
                    editTextView.getLocationOnScreen(ints)
                    // Places the popup 40dp left of the field's left edge on screen, and just
                    // below its bottom edge (top y plus height).
                    val xOffset = ints[0] - dp(40)
                    val yOffset = ints[1] + editTextView.height
                    popupWindow.showViewLoacation(editTextView, 1, xOffset, yOffset)
                    // Runs in the fragment's lifecycleScope, so the dismiss after 5 seconds is
                    // dropped if the fragment is destroyed first.
                    lifecycleScope.launch {
                        delay(5000)
                        popupWindow.dismiss()
                    }
                }
            }

        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with the fragment as owner, so each new photo list redraws the preview while
        // the fragment is at least started.
        viewModel.photoListState.observe(this) {
            val list = it.data() as List<PublishMedia>
            val firstMedia = list.firstOrNull()
            // The thumbnail is loaded only when the first media item has a uri; an empty list
            // leaves the previous image.
            firstMedia?.uri?.let {
                ImageLoader.getInstance().display(
                    publishIvPhoto,
                    Source.create(
                        it
                    )
                )
            }
            val description = buildDescription(this, list)
            // A null description means there is nothing to describe, so the placeholder group is
            // shown instead.
            if (description == null) {
                publishTvNoPhotoDescGroup.show()
                publishTvPhotoDesc.hide()
            } else {
                publishTvNoPhotoDescGroup.hide()
                publishTvPhotoDesc.show()
                publishTvPhotoDesc.text = description.fullText()
                // The full text is shown first; toggle callbacks are set only when a short form
                // exists to switch to.
                if (description.shortText().isNotEmpty()) {
                    description.setShortTextListener {
                        publishTvPhotoDesc.text = description.shortText()
                    }
                    description.setFullTextListener {
                        publishTvPhotoDesc.text = description.fullText()
                    }
                }
            }
        }
    }

    private fun submitPost() {
        if (!submitted) {
            submitted = true
            // The analytics event is sent only when a tag exists. Any exception from it is logged
            // and does not stop the post from being submitted.
            viewModel.tag?.let {
                val gid = it.groupId
                val activity_id = it.activityId
                try {
                    AnalyticsCollector.onEvent(
                        "click",
                        hashMapOf<String, Any>(
                            "type" to "button",
                            "name" to "publish",
                            "page" to "publishImage",
                            "gid" to gid
                        ).also {
                            if (activity_id.length > 0) {
                                it.put("activity_id", activity_id)
                            }
                        }
                    )
                } catch (e: Exception) {
                    Logger.error("imagePostClick $e")
                }

            }
            // The post text is read from the field, not from viewModel.content. Without a tag,
            // groupId falls back to an empty string and the tag and activityId are null.
            val photoList = viewModel.photoList
            val builder = AppContext.router().build("/app_main/main")
            builder.withInt("action_key", 1)
            builder.withExtra(
                "post_info_key",
                PublishingPostInfo(
                    groupId = viewModel.tag?.groupId ?: "",
                    text = publishEtContent.text.toString(),
                    medias = photoList,
                    tag = viewModel.tag?.toPublishTag(),
                    activityId = viewModel.tag?.activityId,
                    CreateTime = System.currentTimeMillis()
                )
            )

            builder.navigate()
            // The draft is cleared only after navigation is requested, so the post info is built
            // from the data before it is wiped.
            viewModel.cleanSavedData()
        }
    }
}
