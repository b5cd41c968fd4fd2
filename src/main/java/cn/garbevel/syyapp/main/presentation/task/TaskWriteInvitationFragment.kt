/*
 * Shows either a "posted already" state or a card presenting one recommended post, with buttons to
 * step to the next recommendation or open the publish page. The fragment argument decides the
 * state in onViewPrepared, and only the unfinished state creates the PostOperator and asks the
 * view model for the recommendation list. The list observer maps results into mInfos and renders
 * the item at currentId. initRecommendDataView then fills the text, location, avatar and nine-grid
 * photos. A task event of type 14 switches the card into the finished state at runtime and
 * re-posts the event as type 17 once its tip dialog is dismissed.
 */
package cn.garbevel.syyapp.main.presentation.task

import com.android.base.app.fragment.BaseFragment
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import cn.garbevel.syyapp.group.GroupFragmentNavigator
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainNavigator
import cn.garbevel.syyapp.main.common.MainEventCenter
import cn.garbevel.syyapp.main.common.PostMapper
import cn.garbevel.syyapp.main.common.PostOperator
import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.common.setSingleImageRatio
import cn.garbevel.syyapp.main.presentation.feed.FeedViewModule

import com.android.base.app.fragment.tools.fragmentArgument
import com.android.base.imageloader.DisplayConfig
import com.android.base.imageloader.ImageLoaderFactory
import com.android.base.imageloader.Source
import com.android.base.utils.android.views.Resources
import com.android.base.utils.android.views.enableSpanClickable
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.onDebouncedClick
import com.android.base.utils.android.views.visible
import com.android.base.utils.common.ifNonNull
import com.app.base.AppContext
import com.app.base.data.models.Image
import com.app.base.data.models.Tag
import com.app.base.data.models.TaskEvent
import com.app.base.widget.dialog.DialogManager
import com.blankj.utilcode.util.SpanUtils
import com.lzy.ninegrid.NineGridView
import com.lzy.ninegrid.NineGridViewAdapter

import dagger.hilt.android.AndroidEntryPoint

import de.hdodenhof.circleimageview.CircleImageView

import javax.inject.Inject

/**
 * Hilt entry point whose injected navigators, mapper and event center are only usable from
 * onCreate onward, so every use sits in lifecycle callbacks or click handlers.
 */
@AndroidEntryPoint
class TaskWriteInvitationFragment : Hilt_TaskWriteInvitationFragment() {
    @Inject
    lateinit var mainNavigator: MainNavigator

    @Inject
    lateinit var groupMainNavigator: GroupFragmentNavigator

    /**
     * Scoped to this fragment, so each fragment instance gets its own recommendation list.
     */
    private val viewModel: FeedViewModule by viewModels()
    /**
     * Created only in the unfinished state; while it is null, showPhotos builds no adapter and the
     * grid stays empty.
     */
    private var mPostOperator: PostOperator? = null

    @Inject
    lateinit var postMapper: PostMapper

    /**
     * Set only from a non-empty result, so when non-null it always holds at least one post, which
     * keeps index 0 valid.
     */
    private var mInfos: List<PostVO>? = null
    /**
     * Index into mInfos of the post on screen; the change button cycles it and each successful
     * load resets it.
     */
    var currentId = 0

    @Inject
    lateinit var groupEventCenter: MainEventCenter

    /**
     * Read from the "group_task_state" argument and false when absent; true hides the
     * recommendation and edit views and skips the data load.
     */
    private val isFinish: Boolean by fragmentArgument("group_task_state", false)
    override fun provideLayout(): Int {
        return R.layout.main_task_write_invitation_fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subscribeViewModel()

    }

    private fun subscribeViewModel() {
        viewModel.recommendList.observe(this) {
            // A non-zero errorCode is ignored entirely, leaving the current card as it is.
            if (it.errorCode == 0) {
                it.infos?.run {
                    if (this.isNotEmpty()) {
                        // An empty or null infos keeps the previous mInfos, so the reset below
                        // re-shows the old first post, or nothing if no list has loaded yet.
                        mInfos = this.map { postMapper.toPostFeedVO("FEED_EVENT", it, 0) }
                    }
                }
                // Each successful load restarts from the first post and leaves currentId on it.
                currentId = 0
                initRecommendDataView(currentId)
            }
        }
        groupEventCenter.taskEvent.observe(this, object : Observer<TaskEvent> {
            override fun onChanged(taskEvent: TaskEvent) {
                when (taskEvent.taskType) {
                    // Type 14 switches the views to the same finished layout that onViewPrepared
                    // uses when isFinish is true.
                    14 -> {
                        visible(requireView().findViewById(R.id.taskTvPostAlready))
                        gone(requireView().findViewById(R.id.taskTvEdit),
                                requireView().findViewById(R.id.task_refresh),
                                requireView().findViewById(R.id.task_con_recommend))
                        DialogManager.showTipsDialog(this@TaskWriteInvitationFragment) {
                            setMessage("设置成功")
                            setType(1)
                            setOnDismiss {
                                // Mutates the received event and publishes it again as type 17, so
                                // other observers of taskEvent see the follow-up; this observer's
                                // else branch ignores it.
                                taskEvent.taskType = 17
                                groupEventCenter.setTaskEvent(taskEvent)
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
        })
    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        if (isFinish) {
            visible(requireView().findViewById(R.id.taskTvPostAlready))
            gone(requireView().findViewById(R.id.taskTvEdit),
                    requireView().findViewById(R.id.task_refresh),
                    requireView().findViewById(R.id.task_con_recommend))
        } else {
            gone(requireView().findViewById(R.id.taskTvPostAlready))
            visible(requireView().findViewById(R.id.taskTvEdit),
                    requireView().findViewById(R.id.task_refresh),
                    requireView().findViewById(R.id.task_con_recommend))
            // Built before the load request, so it already exists when the first result reaches
            // showPhotos.
            mPostOperator = PostOperator(requireActivity(), AppContext.appDataSource(), AppContext.storageManager(), mainNavigator, groupMainNavigator)
            viewModel.loadRecommendPostList(0L)

        }
        // Runs in both states, but in the finished state mInfos stays null, so the change button
        // does nothing.
        initEvent()
    }

    private fun initEvent() {
        requireView().findViewById<TextView>(R.id.groupdesTvChange).onDebouncedClick {
            mInfos.ifNonNull {
                // Wraps after the last post. With 3 posts, currentId goes 0→1→2→0; with one post
                // it stays 0.
                if (currentId >= this.size - 1) {
                    currentId = 0
                } else {
                    currentId++
                }
                initRecommendDataView(currentId)
            }
        }
        requireView().findViewById<TextView>(R.id.taskTvEdit).onDebouncedClick {
            mainNavigator.showPublishPage()
        }
    }

    /**
     * mId must be a valid index into mInfos; callers pass either 0 or the wrapped currentId.
     */
    fun initRecommendDataView(mId: Int) {
        mInfos.ifNonNull {
            val info = this[mId]
            val user = info.user
            requireView().findViewById<TextView>(R.id.taskTvUser).text = info.feedName

            // Visibility depends on foldedText, but the shown text is built from rawText, the tag
            // and the image descriptions.
            if (info.foldedText.isEmpty()) {
                gone(requireView().findViewById(R.id.taskTvPostText))
            } else {
                visible(requireView().findViewById(R.id.taskTvPostText))
                val builder = buildContentWithImageTag(
                    activityTag = info.rawTag ?: Tag(),
                    content = info.rawText,
                    photos = info.imgList).create()
                // Needed for the image-label ClickableSpans to receive taps.
                requireView().findViewById<TextView>(R.id.taskTvPostText).enableSpanClickable()
                requireView().findViewById<TextView>(R.id.taskTvPostText).text = builder
            }
            if (info.location.isEmpty()) {
                gone(requireView().findViewById(R.id.taskTvPostLocation))
                // Clearing the drawable on the hidden branch keeps a previous post's icon from
                // lingering on the reused TextView.
                requireView().findViewById<TextView>(R.id.taskTvPostLocation).setCompoundDrawablesWithIntrinsicBounds(null,
                    null,
                    null,
                    null)
            } else {
                visible(requireView().findViewById(R.id.taskTvPostLocation))
                requireView().findViewById<TextView>(R.id.taskTvPostLocation).setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.icon_location_empty_small,
                    0,
                    0,
                    0)
                requireView().findViewById<TextView>(R.id.taskTvPostLocation).text = info.location
            }
            ImageLoaderFactory.getImageLoader().display(requireView().findViewById<CircleImageView>(R.id.taskIvAvatar), user.hurl)
            showPhotos(info)
        }
    }

    /**
     * Builds the tag prefix, then the body, then one line per described photo. Example: tag "T",
     * content "hi", photos [no desc, "a", "b"] gives "#T  hi", a blank line, "图2  a", a newline,
     * "图3  b".
     */
    private fun buildContentWithImageTag(activityTag: Tag, content: String,
                                         photos: List<Image>): SpanUtils {
        return SpanUtils().apply {
            if (activityTag.activityTitle.isNotEmpty()) {
                // The colour applies to this appended tag segment only.
                append("#${activityTag.activityTitle}  ")
                    .setForegroundColor(Color.parseColor("#416E87"))
            }
            when {
                content.isNotEmpty() -> append(content)
                // With no content, the tag alone is the text, so nothing more is appended here.
                activityTag.activityTitle.isNotEmpty() -> Unit
            }

            if (photos.any { it.desc.isNotEmpty() }) {
                // Used to avoid a trailing newline after the last described photo.
                val lastValidIndex = photos.indexOfLast { it.desc.isNotEmpty() }
                when {
                    // The separator depends on what precedes it: a blank line after content, a
                    // single newline after a tag alone, and none when the photo lines start the
                    // text.
                    content.isNotEmpty() -> append("\n\n")
                    activityTag.activityTitle.isNotEmpty() -> appendLine()
                    else -> Unit
                }
                photos.forEachIndexed { index, image ->
                    val indexStr = "图${index + 1}  "
                    if (image.desc.isNotEmpty()) {
                        // The click span goes on the label and the grey colour on the description,
                        // so only the label is tappable.
                        append(indexStr)
                            .setClickSpan(newClickImageTagSpan(image))
                            .append(image.desc)
                            .setForegroundColor(Color.parseColor("#808080"))
                        if (lastValidIndex != index) {
                            appendLine()
                        }
                    }
                }

            }
        }
    }

    private fun newClickImageTagSpan(image: Image) = object : ClickableSpan() {
        override fun onClick(widget: View) {
            mainNavigator.showGallery(image)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Drops the default link underline and colours the label from app resources,
            // overriding the paint colour that span drawing otherwise applies.
            ds.isUnderlineText = false
            ds.color = Resources.getColorCompat(requireActivity(), R.color.app_gray_blue)
        }
    }

    private fun showPhotos(item: PostVO) {
        requireView().findViewById<NineGridView>(R.id.taskGridPostPhotos).apply {
            // Reuses the grid's adapter across posts; the first time, it creates one from
            // mPostOperator and attaches it. That result is null when no operator exists.
            val adapter =
                this.adapter ?: mPostOperator?.let { ImageAdapter(requireActivity(), it) }
                    .also { this.adapter = it }
            /**
             * 如果只有1张图片，需要重新设置不同的图片比例
             */
            if (item.imgList.size == 1) {
                // Called before the list is set so the single image is laid out with its own
                // ratio.
                setSingleImageRatio(this, item.imgList.first())
            }
            adapter?.setImageInfoList(item.imgList)
        }
    }

    /**
     * Loads thumbnails into the nine-grid and hands taps to PostOperator with the tapped index,
     * the grid view and the full image list.
     */
    private class ImageAdapter(
        context: Context,
        private val postOperator: PostOperator) : NineGridViewAdapter(context) {
        private val displayConfig = DisplayConfig
            .create()
            .setLoadingPlaceholder(R.drawable.shape_image_loading_placeholder)

        override fun bindItem(context: Context, imageView: ImageView, image: Image) {
            ImageLoaderFactory.getImageLoader().display(imageView,
                Source.create(image.getThumbUri()),
                displayConfig)
        }

        override fun generateImageView(context: Context): ImageView {
            return super.generateImageView(context).apply {
                // Every generated cell gets the same transition name, for a shared-element
                // transition on open.
                ViewCompat.setTransitionName(this, "transition_animation_photos")
            }
        }

        override fun onImageItemClick(context: Context, nineGridView: View, index: Int,
                                      imageInfo: MutableList<Image>) {
            postOperator.showPostPhotos(index,
                nineGridView,
                imageInfo)
        }
    }
}
