/*
 * Runs the photo-editing step of publishing: a list of picked photos, a preview of the selected
 * one, and editors for its description and location. Photo data lives in an activity-scoped
 * PublishDataViewModel. The adapter gets copies of each photoListState result, the user edits
 * those copies, and syncMediasToViewModel writes the adapter list back before the next step,
 * saving on exit and adding photos. Selecting a photo sets selectedMedia, and refreshPhotoViews
 * redraws the preview and editors from it. Location picking goes from LocationPermissionCallback
 * to LocationSearchFragment, and its result comes back through onActivityResult.
 */
package cn.garbevel.syyapp.publish.presentation.edit.photo

import cn.garbevel.syyapp.publish.presentation.edit.saveIfSavePostWhenExit
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.observe
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.common.permission.PermissionUtils
import cn.garbevel.syyapp.publish.PublishNavigator
import cn.garbevel.syyapp.publish.R
import cn.garbevel.syyapp.publish.common.LocationItem
import cn.garbevel.syyapp.publish.common.PublishDataViewModel
import cn.garbevel.syyapp.publish.presentation.location.LocationSearchFragment
import cn.garbevel.library.net_lib.utils.etag.DimenUtils as CommonUtils
import cn.lanvabex.lib.collect.AnalyticsCollector
import com.android.base.app.fragment.tools.FragmentArgumentDelegate
import com.android.base.imageloader.ImageLoader
import com.android.base.imageloader.ImageSourceUtils
import com.android.base.utils.android.SoftKeyboardUtils
import com.android.base.utils.android.StatusBarUtils
import com.android.base.utils.android.views.SimpleTextWatcher
import com.android.base.utils.android.views.alwaysShow
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.onMenuItemClick
import com.android.base.utils.android.views.visible
import com.android.base.utils.BaseUtils
import com.android.sdk.mediaselector.common.MediaSelectCallback
import com.android.sdk.mediaselector.custom.MediaSelector
import com.app.base.AppContext
import com.app.base.data.app.StorageManager
import com.app.base.router.PublishMedia
import com.app.base.utils.NotificationsUtils
import com.app.base.widget.AppTitleLayout
import com.app.base.widget.dialog.DialogUtils
import com.app.base.widget.dialog.TipsPopUpWindow
import com.bilibili.boxing.model.entity.BaseMedia
import com.bilibili.boxing.model.entity.impl.ImageMedia
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.log.Logger
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import ui.widget.recycler.decoration.SpaceItemDecoration

@AndroidEntryPoint
class EditingFragment: Hilt_EditingFragment() {

    @Inject
    lateinit var publishNavigator: PublishNavigator

    @Inject
    lateinit var storageManager: StorageManager

    /**
     * Scoped to the activity, so this fragment shares one instance, with its photo list and tag,
     * with the other screens hosted there.
     */
    private val viewModel: PublishDataViewModel by viewModels({ requireActivity() })
    internal lateinit var mediaSelector: MediaSelector
    internal val adapter by lazy {EditingAdapter(this)  }

    /**
     * The photo whose preview, description and location are on screen; null means nothing is
     * selected and refreshPhotoViews shows the empty state.
     */
    internal var selectedMedia: PublishMedia? = null
    private var fromPublish by FragmentArgumentDelegate("from_publish", false)
    /**
     * Set in onViewPrepared; the photoListState observer enables or disables it, so that observer
     * relies on the view having been prepared first.
     */
    internal lateinit var nextStepMenu: MenuItem
    /**
     * Returns false only when there are no photos: saved data is cleared and the activity
     * finishes. Every other path returns true and leaves through publishNavigator.
     */
    override fun onBackPressed(): Boolean {
        if(adapter.isEmpty()) {
            viewModel.cleanSavedData()
            requireActivity().finish()
            return false
        }

        if(viewModel.isNewcomerTask) { //新人导流过来的不需要
            publishNavigator.exitPage(true)
            return true
        } else {
            // The first block syncs the adapter edits and saves them locally before exiting; the
            // second discards saved data and exits.
            saveIfSavePostWhenExit({
                syncMediasToViewModel()
                viewModel.saveToLocal()
                publishNavigator.exitPage(true)
            }, {
                viewModel.cleanSavedData()
                publishNavigator.exitPage(true)
            })
        }
        return true
    }

    override fun getLayoutId() = R.layout.publish_fragment_editing

    private val nextText = "下一步"
    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        nextStepMenu = requireView().findViewById<AppTitleLayout>(R.id.publishAtl).menu.add(nextText).apply {
            alwaysShow()
            onMenuItemClick {
                // Syncs first so the next step reads the current order and descriptions from the
                // view model, not the last loaded list.
                syncMediasToViewModel()
                publishNavigator.toNextStep()

                // The analytics event is sent only when the view model has a tag.
                viewModel.tag?.run {
                    imageNextClick("editImage", groupId, activityId)
                }
            }
        }
        requireView().findViewById<AppTitleLayout>(R.id.publishAtl).setOnNavigationClickListener(TitleBarListener(this))
        // Hides the keyboard before switching, then redraws every editor for the newly chosen
        // photo.
        adapter.selectionListener = {
            SoftKeyboardUtils.hideSoftInput(requireActivity())
            selectedMedia = it
            refreshPhotoViews()
        }
        adapter.setAddPhotoClickListener(AddPhotoClickListener(adapter, this))
        requireView().findViewById<RecyclerView>(R.id.publishRvPhotos).run {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(SpaceItemDecoration(0, CommonUtils.dip(4), 0, CommonUtils.dip(4), 5))
            adapter = this@EditingFragment.adapter
            ItemTouchHelper(ItemTouchCallback(this@EditingFragment.adapter)).attachToRecyclerView(this)
        }
        requireView().findViewById<TextView>(R.id.publishTvLocation).setOnClickListener(LocationClickListener(this))
        requireView().findViewById<ImageView>(R.id.publishTvDeletePhoto).setOnClickListener(DeleteClickListener(this))
        if(viewModel.isNewcomerTask) {
            requireView().findViewById<EditText>(R.id.publishEtPhotoDesc).setHint(R.string.publish_edit_hint)
        }
        // Each keystroke is stored on the selected photo, so switching photos keeps what was
        // typed.
        requireView().findViewById<EditText>(R.id.publishEtPhotoDesc).addTextChangedListener(SimpleTextWatcher().apply { onTextChanged { content, _, _, _ ->
            val text = content.toString()
            selectedMedia?.description = text
            // The counter appears only past 120 characters; for example, 130 characters shows
            // "130/150", while 120 or fewer shows nothing.
            if(text.isNotEmpty() && text.length > 120) {
                requireView().findViewById<TextView>(R.id.publishTvDescCount).text = "${text.length}/150"
            } else {
                requireView().findViewById<TextView>(R.id.publishTvDescCount).text = ""
            }
        } })

        KeyboardVisibilityEvent.setEventListener(requireActivity(), this, KeyboardListener(this))

        val target = requireView().findViewById<RecyclerView>(R.id.publishRvPhotos)
        // The flag is cleared before the popup is shown, so this hint appears at most once per
        // user even if showing fails.
        if(AppContext.storageManager().userStorage().getBoolean("publish_pop_img_show", true)) {
            AppContext.storageManager().userStorage().putBoolean("publish_pop_img_show",false)
            lifecycleScope.launch {
                // Waits 200 ms before building the popup; its block calls showEdPop to offer the
                // description hint.
                delay(200)
                TipsPopUpWindow(requireContext()) {
                    showEdPop(requireView().findViewById<EditText>(R.id.publishEtPhotoDesc))
                }.apply {
                    // Worked example on a 1080 px wide screen where dip(16) is 48 px: width = 248
                    // and xOff = 200. itemHeight = 248 - 96 = 152, and rowsHeight = 380. If dip(83) is
                    // 249 and the status bar is 72, then itemTop = 321 and yOff = 701 -
                    // popupHeight/2.
                    val width = (BaseUtils.getDisplayMetrics().widthPixels * 0.23f).toInt()
                    val dp16 = CommonUtils.dip(16)
                    val xOff = width - dp16
                    val dp83 = CommonUtils.dip(83)
                    val top = StatusBarUtils.getStatusBarHeight(requireContext())
                    val itemTop = dp83 + top
                    val itemHeight = width - CommonUtils.dip(32)
                    val ratio = 2.5f
                    val rowsHeight = itemHeight * ratio
                    val yOff = (itemTop + rowsHeight).toInt() - popupHeight/2
                    setTextView("这里可以切换照片")
                    setViewBg(R.drawable.icon_pop_img)
                    showViewLoacation(target, 1, xOff, yOff)
                    // Runs inside the coroutine, so the popup is dismissed 5 seconds after being
                    // shown.
                    delay(5000)
                    dismiss()
                }
            }
        }
    }

    /**
     * Shows the description hint once per user, centred over mView and sitting just above it.
     * Example: a view 600 px wide at x 40 with a popup 200 px wide gives xOff = 300 + 40 - 100 =
     * 240.
     */
    private fun showEdPop(mView: View) {
        if(AppContext.storageManager().userStorage().getBoolean("publish_pop_des_show", true)) {
            AppContext.storageManager().userStorage().putBoolean("publish_pop_des_show", false)
            val mEditPop = TipsPopUpWindow(requireContext()) {}
            val location = IntArray(2)
            mView.getLocationOnScreen(location)
            val xOff = mView.width / 2 + location[0] - mEditPop.popupWidth / 2
            val yOff = location[1] - mEditPop.popupHeight
            mEditPop.setTextView("这是一张照片的描述")
            mEditPop.setViewBg(R.drawable.icon_pop_des)
            // Skips showing when the activity is finishing or destroyed.
            if(!requireActivity().isFinishing && !requireActivity().isDestroyed) {
                mEditPop.showViewLoacation(mView, 2, xOff, yOff)
                lifecycleScope.launch {
                    delay(5000)
                    mEditPop.dismiss()
                }
            }
        }
    }

    /**
     * Builds the click event map; activity_id is left out when empty, and any exception is logged
     * instead of thrown.
     */
    private fun imageNextClick(page: String, gid: String, activity_id: String) {
        try {
            val map = HashMap<String, String>()
            map["type"] = "button"
            map["name"] = "next"
            map["page"] = page
            map["gid"] = gid
            if(activity_id.isNotEmpty()) {
                map["activity_id"] = activity_id
            }
            AnalyticsCollector.onEvent("click", map)
        } catch (e: Exception) {
            Logger.e("imageNextClick $e")
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null location item clears both the location and the detail to empty strings. Every
        // list entry whose uri matches the selected photo is updated, and then the whole list and
        // the editors are redrawn.
        LocationSearchFragment.handleResult(requestCode, resultCode, data){ item ->
            selectedMedia?.let { media ->
                adapter.list.forEach { selected ->
                    if(selected.uri == media.uri) {
                        selected.location = item?.name ?: ""
                        selected.locationDetail = item?.detail ?: ""
                    }
                }
                adapter.notifyDataSetChanged()
            }

            refreshPhotoViews()
        }
        // Only request code 1020 with RESULT_OK resets the stable-storage guidance flag.
        if(requestCode == 1020 && resultCode == Activity.RESULT_OK) {
            storageManager.stableStorage().putBoolean("guidance_shown_flag", false)
        }
    }

    /**
     * Returns an empty map when the view model has no tag.
     */
    override fun setCollectData(): MutableMap<String, String> {
        val map = mutableMapOf<String,String>()
        viewModel.tag?.run {
            map["gid"] = groupId
            map["activity_id"] = activityId
        }
        return map
    }
    override fun getPageName(): String {
        return "editImage"
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading shows the dialog. On success the adapter gets copies of the items, so edits
        // reach the view model only through syncMediasToViewModel.
        viewModel.photoListState.observe(this) {
            if(it.isLoading()) {
                showLoadingDialog()
            }else if(it.isSuccess()) {
                lifecycleScope.launch {
                    adapter.replaceAll(it.data().orEmpty().map { it.copy() })
                    dismissLoadingDialog()
                    // A non-empty list selects the first photo and enables the next-step menu in
                    // the main colour; an empty list greys it out and disables it.
                    if(!it.data().isNullOrEmpty()) {
                        adapter.selectFirst()
                        nextStepMenu.isEnabled = true
                        requireView().findViewById<AppTitleLayout>(R.id.publishAtl).setMenuColor(CommonUtils.getColor(this@EditingFragment, R.color.app_main))
                    } else {
                        requireView().findViewById<AppTitleLayout>(R.id.publishAtl).setMenuColor(CommonUtils.getColor(this@EditingFragment, R.color.app_gray_level4))
                        nextStepMenu.isEnabled = false
                    }
                }
            }
        }
        mediaSelector = CommonUtils.newMediaSelector(this, object : MediaSelectCallback {
            override fun onTakeSuccess(result: List<Uri>, medias: List<BaseMedia>) {
                // Syncs current edits before adding, so the list the new photos join keeps the
                // user's order and descriptions.
                syncMediasToViewModel()
                // The returned uris are paired with the medias by index only when the counts
                // match; otherwise, and for any item that is not an ImageMedia, each media keeps
                // its own uri.
                if(result.size == medias.size) {
                    medias.forEachIndexed { i, media ->
                        if(media is ImageMedia) {
                            media.setUri(result[i])
                        }
                    }
                }
                viewModel.addMedias(medias.filterNotNull(), false)
            }

            override fun onTakeFail() {

            }

            override fun onCancel() {

            }

        })
    }
    private fun syncMediasToViewModel() {
        viewModel.updateMedias(adapter.list)
    }

    /**
     * Hides the editors and clears the preview when nothing is selected. Otherwise it loads the
     * preview and fills the description with the cursor at its end, and shows the location or a
     * placeholder when it is empty.
     */
    internal fun refreshPhotoViews() {
        if(selectedMedia == null) {
            requireView().findViewById<ImageView>(R.id.publishTvDeletePhoto).gone()
            requireView().findViewById<TextView>(R.id.publishTvLocation).gone()
            requireView().findViewById<EditText>(R.id.publishEtPhotoDesc).gone()
            requireView().findViewById<TextView>(R.id.publishTvNoPhotos).visible()
            requireView().findViewById<ImageView>(R.id.publishTvPreview).setImageDrawable(null)
        } else {
            requireView().findViewById<TextView>(R.id.publishTvNoPhotos).gone()
            requireView().findViewById<ImageView>(R.id.publishTvDeletePhoto).visible()
            requireView().findViewById<TextView>(R.id.publishTvLocation).visible()
            requireView().findViewById<EditText>(R.id.publishEtPhotoDesc).visible()
            ImageLoader.instance().display(requireView().findViewById<ImageView>(R.id.publishTvPreview), ImageSourceUtils.fromUri(selectedMedia!!.uri))
            // setText fires the text watcher, which writes the same description back onto
            // selectedMedia and updates the counter.
            requireView().findViewById<EditText>(R.id.publishEtPhotoDesc).setText(selectedMedia!!.description)
            requireView().findViewById<EditText>(R.id.publishEtPhotoDesc).setSelection(selectedMedia!!.description.length)
            requireView().findViewById<TextView>(R.id.publishTvLocation).run {
                text = if(selectedMedia!!.location.isEmpty()) {
                    getString(R.string.photo_location)
                } else {
                    selectedMedia!!.location
                }
            }
            // When opened from publish, the description gets focus and the keyboard once;
            // fromPublish is then cleared so later selections do not reopen the keyboard.
            if(fromPublish) {
                requireView().findViewById<EditText>(R.id.publishEtPhotoDesc).isFocusable = true
                requireView().findViewById<EditText>(R.id.publishEtPhotoDesc).isFocusableInTouchMode = true
                requireView().findViewById<EditText>(R.id.publishEtPhotoDesc).requestFocus()
                SoftKeyboardUtils.showSoftInput(requireView().findViewById<EditText>(R.id.publishEtPhotoDesc))
                fromPublish = false
            }
        }
    }



    /**
     * Handles the location-permission result for one photo. When granted, it opens the location
     * search with the photo's current location and the other locations already used in the list.
     * When denied, it shows a dialog that cannot be dismissed by back or outside touch, and that
     * dialog leads to the system settings screen.
     */
    internal class LocationPermissionCallback(private val fragment: EditingFragment, private val media: PublishMedia): PermissionUtils.PermissionCallback {
        override fun onResult(result: Boolean) {
            if(result) {
                val currentLocation = LocationItem(media.location, media.locationDetail)
                // Only photos with a location are included, and duplicates are dropped by
                // LocationItem equality.
                val pinnedLocations = fragment.adapter.list.filter { it.location.isNotEmpty()}.map {
                    LocationItem(it.location, it.locationDetail)
                }.distinct()
                LocationSearchFragment.show(fragment.childFragmentManager, media.uri, currentLocation, pinnedLocations)
            } else {
                DialogUtils.showConfirmDialog(fragment.requireContext()) {
                    cancelable(false)
                    cancelableTouchOutside(false)
                    title("无法定位")
                    message("建议前往系统设置，\r\n在 \"权限\" 中打开 \"定位权限\" ")
                    positiveText("去开启")
                    positiveListener { dialog ->
                        dialog.dismiss()
                        NotificationsUtils.openSetScreen(fragment.requireActivity())
                    }
                    negativeListener { dialog -> dialog.dismiss() }
                }
            }
        }
    }
}
