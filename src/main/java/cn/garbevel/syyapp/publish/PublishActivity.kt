/*
 * Runs the publish flow. On a fresh start it asks for storage permission, except for groupType 4.
 * It then either reopens a saved draft page or launches a media selector set up from the routed
 * tag, template and groupType. Picked media come back through the selector's ResultListener into
 * doTakeSuccess, which stores them in PublishDataViewModel and swaps in the template, multi-video
 * or photo editing fragment. The view model holds the draft state for all these steps. When its
 * postFeedData emits, the activity routes to the main page with a PublishingPostInfo built from
 * that state, clears the saved draft and finishes.
 */
package cn.garbevel.syyapp.publish

import cn.garbevel.syyapp.publish.presentation.edit.photo.EditingFragment
import com.app.base.data.models.toPublishTag
import cn.garbevel.library.net_lib.utils.etag.newTemplateFragment
import cn.garbevel.library.net_lib.utils.etag.ifNull
import timber.log.Timber
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import cn.garbevel.common.permission.PermissionRequester
import cn.garbevel.library.net_lib.utils.etag.DimenUtils as Preconditions
import cn.garbevel.syyapp.publish.common.PublishArguments
import cn.garbevel.syyapp.publish.common.PublishDataViewModel
import cn.garbevel.syyapp.publish.presentation.video.MultiVideoPublishFragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.base.app.fragment.tools.FragmentTransactionHelper
import com.android.base.utils.common.ifNonEmpty
import com.android.sdk.mediaselector.common.ResultListener
import com.android.sdk.mediaselector.common.SelectorLifecycleBinder
import com.android.sdk.mediaselector.common.StorageCompat
import com.android.sdk.mediaselector.custom.AndroidPMediaSelector
import com.android.sdk.mediaselector.custom.LegacyMediaSelector
import com.android.sdk.mediaselector.custom.MediaSelector
import com.app.base.AppContext
import com.app.base.R
import com.app.base.data.api.FeedInfo
import com.app.base.data.models.Tag
import com.app.base.router.EditPostInfo
import com.app.base.router.PublishingPostInfo
import com.app.base.utils.NotificationsUtils
import com.app.base.widget.dialog.DialogHelper
import com.app.base.widget.dialog.UploadProgressDialog
import com.bilibili.boxing.model.entity.BaseMedia
import com.bilibili.boxing.model.entity.TemplateWrappers
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
@Route(path = "/app_publish/publish")
class PublishActivity : Hilt_PublishActivity() {

    /**
     * launchSelector converts this into the selector's own Tag and requires it to be non-null. Its
     * groupId also becomes the published post's groupId, or an empty string when absent.
     */
    @JvmField
    @Autowired(name = "tag_key")
    var tag: Tag? = null

    /**
     * When true and the template has entries, picked media open the template fragment at index 0
     * instead of the multi-video page.
     */
    @JvmField
    @Autowired(name = "edit_newcomer_task")
    var editNewcomerTask = false

    @JvmField
    @Autowired(name = "edit_post_key")
    var editPostInfo: EditPostInfo? = null

    /**
     * A non-null template puts the selector in template mode, overriding groupType. It also marks
     * the published post as a script template.
     */
    @JvmField
    @Autowired(name = "activity_template")
    var activityTemplate: TemplateWrappers? = null

    @Inject
    lateinit var dependency: PublishNavigator

    private var progressDialog: UploadProgressDialog? = null

    /**
     * Built on first access from the four routed fields. Later changes to those fields are not
     * reflected in it.
     */
    val publishArguments: PublishArguments by lazy {
        PublishArguments(
            tag,
            editPostInfo,
            editNewcomerTask,
            activityTemplate,
        )
    }

    private val viewModel: PublishDataViewModel by viewModels()

    /**
     * Created while the activity object is constructed, so the callback below is wired before any
     * lifecycle method runs.
     */
    private val mediaSelector: MediaSelector = run {
        val selectorTempCallback = object : ResultListener {
            override fun onTakeSuccess(result: List<Uri?>, medias: List<BaseMedia?>) {
                Timber.d("-------------onTakeSuccess-------------")
                Timber.i(
                    ">>>>onTakeSuccess.result.size=${result.size},medias.size=${medias.size}"
                )
                // Result and media lists arrive separately. doTakeSuccess pairs them by index.
                doTakeSuccess(result, medias)
            }

            // A failed pick shows a toast and reopens the selector, so the user stays in the
            // picker until success or cancel.
            override fun onTakeFail() {
                ToastUtils.showShort("您选择的素材可能被删除，请选择其他素材后重试")
                launchSelector()
            }

            override fun onCancel() {
                // Cancelling the picker leaves the publish page entirely.
                supportFinishAfterTransition()
            }
        }
        // Android 10 and later without legacy storage use the scoped-storage selector; everything
        // else uses the legacy one.
        val mediaSelector = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !StorageCompat.isLegacyStorage()) {
            Timber.d("newMediaSelector AndroidPMediaSelector")
            AndroidPMediaSelector(this, selectorTempCallback)
        } else {
            Timber.d("newMediaSelector LegacyMediaSelector")
            LegacyMediaSelector(this, selectorTempCallback)
        }
        SelectorLifecycleBinder.bind(this, mediaSelector)

        mediaSelector
    }

    /**
     * Decides the first page. A saved self-introduction draft is checked for deleted media, then
     * resumed in the template fragment. A saved group-type-1 draft with a template resumes the
     * multi-video page. With no saved draft, the selector opens.
     */
    private fun showEntryPage() {
        if (viewModel.hasSavedSelfIntroductionData()) {
            /**
             * 已选择的媒体文件被删除时，清除缓存并重新选择
             */
            var isFileDel = false
            viewModel.template?.templates?.ifNonEmpty {
                for (element in this) {
                    element.uri?.apply {
                        var path = path
                        // On Android 10 and later, the whole uri string is checked for existence
                        // instead of only its path part.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            path = toString()
                        }
                        if (!FileUtils.isFileExists(path)) {
                            isFileDel = true
                        }
                    }
                    // Stops at the first missing file, since one is enough to discard the draft.
                    if (isFileDel) {
                        break
                    }
                }
            }
            // Any missing file drops the whole saved draft and starts a fresh pick.
            if (isFileDel) {
                viewModel.cleanSelfIntroductionSavedData()
                launchSelector()
                return

            }
            var hasText = false
            // Restores saved text placeholders into the view model. Only a non-empty list sets
            // hasText.
            viewModel.template?.textPlace?.apply {
                if (this.isNotEmpty()) {
                    viewModel.setTextPlaceInfo(this.toMutableList())
                    hasText = true
                }
            }
            if (supportFragmentManager.isDestroyed) {
                return
            }
            supportFragmentManager.beginTransaction().also {
                // The template page reopens at the saved edit index. hasText tells it whether
                // placeholders were restored.
                val textState = Preconditions.newTemplateFragment(viewModel.editIndex(), hasText)
                FragmentTransactionHelper(supportFragmentManager, it).replaceFragment(textState)
                it.commit()
            }
        } else if (viewModel.hasSavedData()) {
            // Only group type 1 with a template resumes here. Other saved cases replace no
            // fragment in this method.
            if (viewModel.groupType == 1) {
                if (activityTemplate != null) {
                    if (supportFragmentManager.isDestroyed) {
                        return
                    }
                    supportFragmentManager.beginTransaction().also {
                        FragmentTransactionHelper(supportFragmentManager, it).replaceFragment(MultiVideoPublishFragment())
                        it.commit()
                    }
                }
            }
        } else {
            launchSelector()
        }
    }

    private fun launchSelector() {
        // Copies the routed tag's fields, in this order, into the selector library's Tag type.
        val boxingTag = tag?.run {
            com.bilibili.boxing.model.entity.Tag(
                activityId, groupId, ownerId, type,
                skipType, activityTitle, reId, attribute, groupType, tips, postId, pageName, isActivity
            )
        }!!
        // The elvis branch runs only when activityTemplate is null, so a template always wins over
        // groupType.
        activityTemplate?.let {
            mediaSelector.nativeInstructor().apply {
                templateMode()
                setTemplateWrappers(it)
                setTag(boxingTag)
                start()
            }
        } ?: when (viewModel.groupType) {
            // Group type 0 picks up to 9 images at once.
            0 -> {
                mediaSelector.nativeInstructor().apply {
                    imageMode()
                    setMaxCount(9)
                    enableMultiple()
                    setTag(boxingTag)
                    start()
                }
            }
            // Group type 1 picks videos with the selector's default count. Any other group type
            // opens no selector.
            1 -> {
                mediaSelector.nativeInstructor().apply {
                    videoMode()
                    setTag(boxingTag)
                    start()
                }
            }
            else -> {
            }
        }
    }

    override fun initWindow(savedInstanceState: Bundle?) {
        adjustSoftInputMode()
    }

    private fun adjustSoftInputMode() {
        // Group types 0 and 4 resize the layout for the keyboard; all others pan.
        if (viewModel.groupType == 0 || viewModel.groupType == 4) {
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        } else {
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result without data is ignored, whatever its codes.
        data ?: return
        // Only a successful result for request 9088 is passed on as a video cut.
        if (resultCode == Activity.RESULT_OK && requestCode == 9088) {
            viewModel.setVideoCut(data)
        }
    }

    override fun getLayoutId() = R.layout.app_base_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null feed result sets the progress dialog to 100 and then publishes and closes. A
        // null result only dismisses the dialog.
        viewModel.postFeedData.observe(this) { data ->
            progressDialog?.dismiss()
            Preconditions.ifNonNull(data) {
                progressDialog?.updateProgress(100)
                publishAndFinish(data.info)
            }
        }

        Timber.i(
            ">>>>postGroupType=${viewModel.groupType},isNewcomerTask=$editNewcomerTask,tag=$tag,editInfo=$editPostInfo,templates=$activityTemplate"
        )
    }

    /**
     * Receives picked media. It requires one non-null media per result uri and a non-empty result.
     * For example, 3 uris with medias [a, null, b] leaves 2 items, fails the check, shows a toast
     * and reopens the selector.
     */
    private fun doTakeSuccess(result: List<Uri?>, medias: List<BaseMedia?>) {
        viewModel.contentUris.clear()
        val checkMedias = medias.filterNotNull()
        if (checkMedias.size == result.size && result.isNotEmpty()) {
            checkMedias.forEach { item ->
                Timber.d(">>>>${item.uri}")
                // contentUris records each media's own uri before it is overwritten with the
                // matching result uri below.
                viewModel.contentUris.add(item.uri)
            }
            // With a non-empty template list, each media's uri is replaced by result[index] and
            // hasTemplates becomes true. Otherwise the uris stay untouched until the else branch.
            val hasTemplates = activityTemplate?.templates?.takeIf { it.isNotEmpty() }?.apply {
                checkMedias.forEachIndexed { index, media -> media.uri = result[index] }
            } != null
            if (hasTemplates) {
                if (editNewcomerTask) {
                    var hasText = false
                    activityTemplate?.textPlace?.takeIf { it.isNotEmpty() }?.apply {
                        viewModel.setTextPlaceInfo(this.toMutableList())
                        hasText = true
                    }
                    // If the fragment manager is already destroyed, the media are still stored in
                    // the view model, but no page is shown.
                    if (supportFragmentManager.isDestroyed) {
                        viewModel.addMedias(checkMedias, viewModel.groupType == 1)
                        return
                    }
                    supportFragmentManager.beginTransaction().also {
                        FragmentTransactionHelper(supportFragmentManager, it)
                            .replaceFragment(Preconditions.newTemplateFragment(0, hasText))
                        it.commit()
                    }
                } else {
                    if (supportFragmentManager.isDestroyed) {
                        viewModel.addMedias(checkMedias, viewModel.groupType == 1)
                        return
                    }
                    supportFragmentManager.beginTransaction().also {
                        FragmentTransactionHelper(supportFragmentManager, it).replaceFragment(MultiVideoPublishFragment())
                        it.commit()
                    }
                }
                // Media are added after the transaction is committed. The flag passed is true only
                // for group type 1.
                viewModel.addMedias(checkMedias, viewModel.groupType == 1)

            } else {
                // Same index pairing as above: media 0 takes result[0], and so on.
                checkMedias.forEachIndexed { index, media ->
                    media.uri = result[index]
                }
                viewModel.addMedias(checkMedias, viewModel.groupType == 1)
                // Picked photos go on to their page of descriptions and locations, whose "next" is
                // the photo post page.
                if (viewModel.groupType == 0 && !supportFragmentManager.isDestroyed) {
                    supportFragmentManager.beginTransaction().also {
                        FragmentTransactionHelper(supportFragmentManager, it).replaceFragment(EditingFragment())
                        it.commit()
                    }
                }
            }
        } else {
            // Reached when counts differ or nothing was returned.
            ToastUtils.showShort("您选择的素材可能被删除，请选择其他素材后重试")
            launchSelector()
        }
    }

    override fun setUpLayout(savedInstanceState: Bundle?) {
        super.setUpLayout(savedInstanceState)
        // The entry flow runs only through ifNull on savedInstanceState, so a recreated activity
        // does not relaunch the picker.
        Preconditions.ifNull(savedInstanceState) {
            // Group type 4 goes straight to the entry page without a storage permission request.
            if (viewModel.groupType == 4) {
                showEntryPage()
            } else {
                // Both read and write storage permissions are requested. A grant leads to
                // showEntryPage.
                PermissionRequester.request(
                    this,
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ),
                    object : PermissionRequester.Callback {
                        override fun result(isGranted: Boolean) {
                            if (isGranted) {
                                showEntryPage()
                            } else {
                                // On denial, a dialog that cannot be dismissed by back or outside
                                // touch is shown. Both of its buttons finish the activity; the
                                // positive one opens the settings screen first.
                                DialogHelper.showConfirmDialog(this@PublishActivity) {
                                    this.cancelable(false)
                                    this.cancelableTouchOutside(false)
                                    this.title("无法访问相册")
                                    this.message("建议前往系统设置，\r\n在 \"权限\" 中打开 \"存储权限\" ")
                                    this.positiveText("去开启")
                                    this.positiveListener { dialog ->
                                        dialog.dismiss()
                                        NotificationsUtils.openSetScreen(this@PublishActivity)
                                        finishAfterTransition()
                                    }
                                    this.negativeListener { dialog ->
                                        dialog.dismiss()
                                        finishAfterTransition()
                                    }
                                }
                            }
                        }
                    }
                )
            }
        }
    }

    /**
     * Sends the user to the main page with action 1 and a description of the post being published,
     * then clears the saved draft and closes.
     */
    private fun publishAndFinish(info: FeedInfo?) {
        val router = AppContext.appRouter().build("/app_main/main")
        router.withInt("action_key", 1)
        // groupId comes from the routed tag, while tag and activityId come from the view model's
        // tag. The other fields read the view model's content, photos, type and location, plus the
        // routed template.
        router.withParcelable(
            "post_info_key", PublishingPostInfo(
                groupId = tag?.groupId ?: "", text = viewModel.content.orEmpty(), medias = viewModel.photoList,
                tag = viewModel.tag?.toPublishTag(), activityId = viewModel.tag?.activityId,
                CreateTime = System.currentTimeMillis(), isScriptTemplate = activityTemplate != null,
                template = activityTemplate, mediaType = viewModel.currentPublishType, feedInfo = info,
                location = viewModel.locationData.value?.name
            )
        )
        router.navigate()
        // The post info above is built from view model values before the saved draft is cleared.
        viewModel.cleanSavedData()
        finish()
    }
}
