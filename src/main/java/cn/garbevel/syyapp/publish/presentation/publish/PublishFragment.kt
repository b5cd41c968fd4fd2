/*
 * Shows the post-composing screen: a text editor, a preview of the first chosen photo with a
 * description, and a submit action in the title bar. All state lives in a PublishDataViewModel
 * scoped to the hosting activity. Typed text is written into it as it changes, and photo changes
 * flow back through its photoListState into showPhotos. On submit, the text, media and tag are
 * packed into a PublishingPostInfo and routed to the main page. After that, the saved draft in the
 * view model is cleared.
 */
package cn.garbevel.syyapp.publish.presentation.publish

import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.log.Logger
import cn.garbevel.syyapp.publish.PublishNavigator
import cn.garbevel.syyapp.publish.R
import cn.garbevel.syyapp.publish.common.PublishDataViewModel
import cn.lanvabex.lib.collect.AnalyticsCollector
import com.android.base.data.Resource
import com.android.base.imageloader.ImageLoaderFactory
import com.android.base.imageloader.Source
import com.android.base.utils.android.views.SimpleTextWatcher
import com.android.base.utils.android.views.asGone
import com.android.base.utils.android.views.asVisible
import com.app.base.AppContext
import com.app.base.router.PublishMedia
import com.app.base.router.PublishingPostInfo
import com.app.base.data.models.toPublishTag
import com.app.base.widget.AppTitleLayout
import com.app.base.widget.dialog.TipsPopUpWindow
import cn.garbevel.library.net_lib.utils.etag.dip
import android.text.method.LinkMovementMethod
import cn.garbevel.library.net_lib.utils.etag.textString
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PublishFragment : Hilt_PublishFragment() {

    @Inject
    lateinit var publishNavigator: PublishNavigator

    // Shared with the hosting activity
    private val viewModelLazy = viewModels<PublishDataViewModel>(ownerProducer = { requireActivity() })

    private val inject get() = viewModelLazy.value

    /**
     * Set on the first submit and never reset here, so further menu taps on this fragment instance
     * are ignored and no duplicate posts are routed.
     */
    private var isPostSubmitted = false

    private var skipType = 1

    override fun getPageName() = "publishImage"

    override fun getLayoutId(): Any = R.layout.publish_fragment_viewer

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {

        view.findViewById<AppTitleLayout>(R.id.publishAtl).toolbar.setTitleTextAppearance(requireContext(), R.style.PublishToolbarTitleTextAppearance)
        view.findViewById<AppTitleLayout>(R.id.publishAtl).toolbar.inflateMenu(R.menu.publish_menu)
        PublishMenuProvider.fromMenu(view.findViewById<AppTitleLayout>(R.id.publishAtl).menu).setOnMenuClickListener {
            submitPost()
        }
        view.findViewById<AppTitleLayout>(R.id.publishAtl).setOnNavigationClickListener {
            publishNavigator.exitPage(true)
        }

        view.findViewById<EditText>(R.id.publishEtContent).addTextChangedListener(SimpleTextWatcher().apply {
            onTextChanged { text, _, _, _ ->
                val content = text.toString()
                inject.content = content
                // The counter stays blank up to 400 characters and only appears past that. For
                // example, 401 characters shows "401/500".
                if (text.isNullOrEmpty() || text.length <= 400) {
                    view.findViewById<TextView>(R.id.publishTvCount).text = ""
                } else {
                    view.findViewById<TextView>(R.id.publishTvCount).text = "${content.length}/500"
                }
            }
        })

        // While focused, the parent is told not to intercept touches so drags scroll the editor's
        // own text instead of the page. A scroll action hands interception back and is consumed.
        // Returning false otherwise keeps the EditText's normal touch handling.
        view.findViewById<EditText>(R.id.publishEtContent).setOnTouchListener { v, event ->
            if (v.hasFocus()) {
                v.parent.requestDisallowInterceptTouchEvent(true)
                when (event.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_SCROLL -> {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                        return@setOnTouchListener true
                    }
                }
            }
            return@setOnTouchListener false
        }

        // The description's 图 labels and 展开全文/收起 are clickable spans.
        view.findViewById<TextView>(R.id.publishTvPhotoDesc).movementMethod = LinkMovementMethod.getInstance()
        view.findViewById<TextView>(R.id.publishTvAddPhotoStory).setOnClickListener {
            publishNavigator.openMediaChooserFragment()
        }
        view.findViewById<ImageView>(R.id.publishIvPhoto).setOnClickListener {
            publishNavigator.openMediaChooserFragment()
        }
        // Restores any draft held in the shared view model when the view is rebuilt.
        view.findViewById<EditText>(R.id.publishEtContent).setText(inject.content)
        if (inject.isNewcomerTask) {
            view.findViewById<EditText>(R.id.publishEtContent).setHint(R.string.publish_story_hint)
        }
        inject.tag?.let {
            skipType = it.skipType
            if (!TextUtils.isEmpty(it.activityTitle)) {
                view.findViewById<AppTitleLayout>(R.id.publishAtl).setTitle("#${it.activityTitle}")
            }
        }

        // Runs only after layout, when the editor's screen location and height are known. The
        // listener removes itself first so the body runs at most once per view creation.
        view.findViewById<EditText>(R.id.publishEtContent).viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.findViewById<EditText>(R.id.publishEtContent).viewTreeObserver.removeOnGlobalLayoutListener(this)
                val view = view.findViewById<View>(R.id.publishEtContent)
                // The hint popup is only shown once per user
                val showPopContent = AppContext.instance().userStorage().getBoolean("publish_pop_content_show", true)
                if (showPopContent) {
                    // The flag is cleared before the popup is shown, so even if showing fails the
                    // tip will not be offered again.
                    AppContext.instance().userStorage().putBoolean("publish_pop_content_show", false)
                    val ctx = requireContext()
                    val popWindow = TipsPopUpWindow(ctx) {}
                    popWindow.setTextView("这是帖子的正文部分")
                    popWindow.setViewBg(R.drawable.icon_pop_content)
                    val location = IntArray(2)
                    view.getLocationOnScreen(location)
                    // Anchors the tip just below the editor, shifted 40dp to the left of the
                    // editor's left edge.
                    val x = location[0] - dip(40)
                    val y = location[1] + view.height
                    popWindow.showViewLoacation(view, 1, x, y)
                    // Tied to the fragment's lifecycle scope, so the delayed dismiss is dropped if
                    // the fragment is destroyed first.
                    lifecycleScope.launch {
                        delay(5000)
                        popWindow.dismiss()
                    }
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed with the fragment as lifecycle owner in onCreate, so a single observer serves
        // every view recreation. showPhotos reaches the views through requireView().
        inject.photoListState.observe(this) {
            showPhotos(it)
        }
    }

    override fun onBackPressed(): Boolean {
        publishNavigator.exitPage(true)
        // Returning true marks the back press as handled after asking the navigator to leave.
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Only the first media item's uri is previewed. A null uri leaves the image view unchanged.
     */
    private fun showPhotos(res: Resource<*>) {
        val photos = res.data() as List<PublishMedia>
        photos.firstOrNull()?.run {
            uri?.let {
                ImageLoaderFactory.getImageLoader().display(requireView().findViewById<ImageView>(R.id.publishIvPhoto), Source.create(it))
            }
        }
        val desc = buildDescription(this, photos)
        // A null description means there is nothing to describe, so the empty-state group replaces
        // the description text.
        if (desc == null) {
            requireView().findViewById<Group>(R.id.publishTvNoPhotoDescGroup).asVisible
            requireView().findViewById<TextView>(R.id.publishTvPhotoDesc).asGone
        } else {
            requireView().findViewById<Group>(R.id.publishTvNoPhotoDescGroup).asGone
            requireView().findViewById<TextView>(R.id.publishTvPhotoDesc).asVisible
            requireView().findViewById<TextView>(R.id.publishTvPhotoDesc).text = desc.collapsedText
            // Expand and collapse swapping is wired only when there is a longer expanded text.
            // Otherwise the collapsed text is the whole description.
            if (desc.expandedText.isNotEmpty()) {
                desc.setOnExpandListener {
                    requireView().findViewById<TextView>(R.id.publishTvPhotoDesc).text = desc.expandedText
                }
                desc.setOnCollapseListener {
                    requireView().findViewById<TextView>(R.id.publishTvPhotoDesc).text = desc.collapsedText
                }
            }
        }
    }

    private fun submitPost() {
        if (isPostSubmitted) return
        isPostSubmitted = true
        // Analytics are sent only when a tag is present. activity_id is added only when non-empty,
        // and any exception is logged so a tracking failure never blocks the post.
        inject.tag?.apply {
            val gid = groupId
            val activityId = this.activityId
            try {
                AnalyticsCollector.onEvent("click", hashMapOf("type" to "button", "name" to "publish", "page" to "publishImage").apply {
                    put("gid", gid)
                    if (activityId.isNotEmpty()) {
                        put("activity_id", activityId)
                    }
                })
            } catch (e: Exception) {
                Logger.error("imagePostClick $e")
            }
        }
        val photoList = inject.photoList
        val cps = AppContext.router().build("/app_main/main")
        // Action 1 together with post_info_key hands the post to the main page for publishing. An
        // absent tag yields an empty group id and null tag and activity id.
        cps.withInt("action_key", 1)
        cps.withParcelable(
            "post_info_key", PublishingPostInfo(
                groupId = inject.tag?.groupId ?: "",
                text = textString(requireView().findViewById<EditText>(R.id.publishEtContent)),
                medias = photoList,
                tag = inject.tag?.toPublishTag(), activityId = inject.tag?.activityId, CreateTime = System.currentTimeMillis()
            )
        )
        cps.navigate()
        inject.cleanSavedData()
    }

    /**
     * Returns an empty map when no tag is set. Otherwise it reports the tag's group id and
     * activity id.
     */
    override fun setCollectData() = HashMap<String, String>().apply {
        inject.tag?.let {
            put("gid", it.groupId)
            put("activity_id", it.activityId)
        }
    }
}
