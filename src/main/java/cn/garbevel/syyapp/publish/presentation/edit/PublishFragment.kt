/*
 * Runs the screen for writing a post: the user picks photos, writes text and sees location tags
 * taken from those photos, then publishes by routing to the main page with a PublishingPostInfo.
 * Photos, text and tag live in the activity-scoped PublishDataViewModel. Selector results and
 * photo deletions write to it, and listenData observes photoListState to redraw the photo grid and
 * the tag list. Observation uses the fragment itself as lifecycle owner, so updates arrive once it
 * is started. A back press with photos or text offers to save a local draft before leaving.
 */
package cn.garbevel.syyapp.publish.presentation.edit

import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.sysapp.gallery.GalleryActivity
import cn.garbevel.syyapp.publish.PublishNavigator
import cn.garbevel.syyapp.publish.R
import cn.garbevel.syyapp.publish.common.PublishDataViewModel
import com.android.base.app.fragment.tools.exitFragment
import com.android.base.data.Resource
import com.android.base.utils.android.SoftKeyboardUtils
import com.android.base.utils.android.views.KTextWatcher
import com.android.base.utils.android.views.alwaysShow
import com.android.base.utils.android.views.onMenuItemClick
import com.android.base.utils.android.views.textValue
import com.android.sdk.mediaselector.common.ResultListener
import com.android.sdk.mediaselector.custom.MediaSelector
import com.android.sdk.mediaselector.custom.newMediaSelector
import com.android.sdk.permission.AutoPermission
import com.app.base.AppContext
import com.app.base.router.PublishMedia
import com.app.base.data.api.MixMedia
import com.app.base.data.models.toPublishTag
import com.bilibili.boxing.model.entity.BaseMedia
import com.app.base.router.PublishingPostInfo
import com.app.base.widget.dialog.DialogManager
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.android.synthetic.main.publish_fragment_eidt.*
import timber.log.Timber

@AndroidEntryPoint
class PublishFragment : Hilt_PublishFragment() {

    /**
     * Built in onCreate, so any photo picking through choosePhotos depends on onCreate having run
     * first.
     */
    private lateinit var mediaSelector: MediaSelector

    // Shared with the other publish pages through the hosting activity.
    private val publishDataViewModel by viewModels<PublishDataViewModel>(ownerProducer = { requireActivity() })

    @Inject
    lateinit var publishNavigator: PublishNavigator

    private val locationTagsAdapter by lazy { LocationTagsAdapter(requireContext()) }

    /**
     * Set to true once a post has been routed and never reset here, so repeated taps on publish
     * route at most once per fragment instance.
     */
    private var publishing = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mediaSelector =
            newMediaSelector(this,
                    object : ResultListener {

                        override fun onTakeSuccess(result: List<Uri?>, medias: List<BaseMedia?>) {
                            // Null entries from the selector are dropped before the media reach
                            // the view model.
                            publishDataViewModel.addMedias(medias.filterNotNull(), false)
                        }
                    })

        listenData()
    }

    override fun provideLayout(): Int? = R.layout.publish_fragment_eidt

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        setUpSelectingPhoto()
        setUpHeader()
        setUpLocationTagList()

        handleViewBehavior()
        // Restores text kept in the view model. The text watcher then fires and writes the same
        // value back.
        publishEtContent.setText(publishDataViewModel.content)
        publishDataViewModel.tag?.let {
            Timber.tag("demo_user").d(" publishDataViewModel  id ${it.activityId}" + "name ${it.activityTitle}")
            // The toolbar title is the tag's activity title with a leading '#'.
            publishAtl.setTitle("#${it.activityTitle}")
        }
    }

    private fun setUpHeader() {
        // The publish item stays in the toolbar rather than overflowing. Tapping it runs the
        // checks in publishPostChecked.
        publishAtl.menu.add(R.string.publish).alwaysShow()
                .onMenuItemClick { publishPostChecked() }

        publishAtl.setOnNavigationOnClickListener { activity?.onBackPressed() }
    }

    private fun handleViewBehavior() {
        publishTvEditLocation.setOnClickListener {
            // Locations come from photos, so editing them needs at least one photo.
            if (!publishRvSelectedPhotos.hasPhotos()) {
                showMessage("还没上传照片呢")
                return@setOnClickListener
            }
            SoftKeyboardUtils.hideSoftInput(publishEtContent)
            // The photos' locations are edited on the photo editing page.
            publishNavigator.openMediaChooserFragment()
        }

        publishEtContent.addTextChangedListener(KTextWatcher().apply {
            onTextChanged { charSequence, _, _, _ ->
                publishDataViewModel.content = charSequence.toString()
                // No hint up to 400 characters. Above that it shows 500 minus the length, so 450
                // characters shows 50.
                if (charSequence.isNullOrEmpty() || charSequence.length <= 400) {
                    publishTvWarm.text = ""
                } else {
                    publishTvWarm.text =
                        getString(
                            R.string.mask_text_count_tips,
                            500 - charSequence.length
                        )
                }
            }
        })

        // Lets the content box scroll by itself inside its scrolling parent.
        publishEtContent.setOnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            // After the finger lifts, the parent may intercept again. Returning false leaves the
            // touch to the EditText for cursor and selection.
            if (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP) {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
            false
        }
    }

    private fun setUpLocationTagList() {
        val layoutManager = FlexboxLayoutManager(requireContext(), FlexDirection.ROW)
        publishRvLocations.layoutManager = layoutManager
        // Spacing between the location tags.
        publishRvLocations.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // 8dp in pixels, set as right and bottom offsets so tags get gaps both along a row
                // and between wrapped rows.
                val space = (8 * view.resources.displayMetrics.density).toInt()
                outRect.set(0, 0, space, space)
            }
        })

        publishRvLocations.adapter = locationTagsAdapter
    }

    private fun setUpSelectingPhoto() {
        publishRvSelectedPhotos.setOnPhotoClickCallback { view, photoList, position ->
            GalleryActivity.Builder().apply {
                // Each photo URI is passed as a string in a MixMedia, and the gallery opens at the
                // tapped position, animating from the tapped view.
                withMediaList(photoList.map { MixMedia(image = it.toString()) }.toMutableList())
                withPosition(position)
                withTransitionView(view)
            }.show(requireActivity())
        }

        // The callback gives a count that becomes the selector's multi-select limit.
        publishRvSelectedPhotos.setSelectPhotosLayoutCallback { choosePhotos(it) }

        // The view model's list is replaced by the photos whose URI is not in the deleted list.
        // The redraw then comes back through photoListState.
        publishRvSelectedPhotos.setOnPhotoDeletedCallback { uriList ->
            publishDataViewModel.updateMedias(publishDataViewModel.photoList.filter { it.uri !in uriList })
        }
    }

    private fun choosePhotos(maxCount: Int) {
        // Storage permissions are requested first, and the selector is started only in the granted
        // callback.
        AutoPermission.with(this).runtime()
                .permission(
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .onGranted {
                    mediaSelector
                            .takeMedia()
                            .needMulti(maxCount)
                            .copyToInternal()
                            .start()
                }
                .start()
    }

    /**
     * Checks photos, then text, then location tags. The first failure shows its message and stops.
     * Only then does the publishing flag guard against a second submit.
     */
    private fun publishPostChecked() {
        val photoUris = publishDataViewModel.photoList

        when {

            photoUris.isNullOrEmpty() -> {
                showMessage("还没上传照片呢")
                return
            }

            publishEtContent.textValue().isEmpty() -> {
                showMessage("讲讲照片背后的故事...")
                return
            }

            locationTagsAdapter.isEmpty() -> {
                showMessage("帮大家发现拍照的好去处")
                return
            }
        }

        if (publishing) return

        publishing = true
        // This fragment only builds the payload. The main route receives action_key 1 and the post
        // info under post_info_key.
        AppContext
                .appRouter()
                .build("/app_main/main")
                .withInt("action_key", 1)
                .withParcelable(
                        "post_info_key",
                        buildPostInfo(photoUris)
                )
                .navigation()

        // The stored draft is cleared once the post is handed off, so the next visit starts empty.
        publishDataViewModel.cleanSavedData()


    }

    /**
     * Without a tag, groupId becomes an empty string and tag and activityId stay null. Each medium
     * is copied field by field into a new PublishMedia, and CreateTime is the current epoch time
     * in milliseconds.
     */
    private fun buildPostInfo(photoUris: List<PublishMedia>) = PublishingPostInfo(
            groupId = publishDataViewModel.tag?.groupId ?: "",
            text = publishEtContent.textValue(),
            medias = photoUris.map { PublishMedia(it.uri, it.type, it.id, it.location) },
            tag = publishDataViewModel.tag?.toPublishTag(),
            activityId = publishDataViewModel.tag?.activityId,
            CreateTime = System.currentTimeMillis()
            )

    /**
     * Returning true consumes the back press while a confirm dialog handles unsaved input.
     */
    override fun handleBackPress(): Boolean {
        if (hasData()) {
            confirmIfNeedWhenExit()
            return true
        }

        return super.handleBackPress()
    }

    private fun confirmIfNeedWhenExit() =
            DialogManager.showConfirmDialog(this) {
                // On confirmation the draft is saved locally before the fragment exits.
                positiveListener = {
                    savePost()
                    exitFragment()
                }
            }

    private fun savePost() {
        publishDataViewModel.saveToLocal()
    }

    /**
     * Reads the photo view and the text box rather than the view model.
     */
    private fun hasData() = publishRvSelectedPhotos.hasPhotos() ||
            publishEtContent.textValue().isNotEmpty()

    private fun listenData() {
        // Loading shows the dialog. Success hides it and redraws. Any other state, such as an
        // error, only hides it.
        publishDataViewModel.photoListState.observe(this, Observer { uriListState ->
            when {

                uriListState.isLoading() -> {
                    showLoadingDialog()
                }

                uriListState.isSuccess() -> {
                    dismissLoadingDialog()
                    showPhotos(uriListState)
                }

                else -> {
                    dismissLoadingDialog()
                }
            }

        })
    }

    private fun showPhotos(uriListState: Resource<List<PublishMedia>>) {
        // A state without data is treated as an empty list, which clears both the tags and the
        // photos.
        val uriList = uriListState.data().orEmpty()
        // Keeps non-empty locations without duplicates in first-seen order, so photos at A, "", A,
        // B give the tags A, B.
        val locationTags = uriList
                .filter { it.location.isNotEmpty() }
                .map { it.location }
                .distinct()
        locationTagsAdapter.replaceAll(locationTags)

        // The photo view gets only the URIs, while type, id and location stay in the view model.
        publishRvSelectedPhotos.setPhotos(uriList.map { it.uri })
    }
}
