/*
 * A fragment that lets the user pick a group cover, either one of seven bundled drawables or a
 * photo chosen from the gallery and uploaded. The current choice lives in selectedCover, where a
 * built-in cover and a custom cover exclude each other: choosing one clears the other. Choosing
 * either one enables the title bar's right button. Submitting sends the chosen id through
 * viewModel.updateGroupCover. When groupInfoData loads, the returned image id and URL are written
 * back to groupDataStore, an EditEvent of type 1003 is posted, and the page navigates back with
 * 1003.
 */
package cn.garbevel.syyapp.group.presentation.cover

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.common.permission.requestPermission
import cn.garbevel.library.net_lib.utils.etag.generateSelector
import cn.garbevel.library.net_lib.utils.etag.observeLiveData
import cn.garbevel.library.net_lib.utils.etag.showPermissionRestrictDialog
import cn.garbevel.syyapp.group.CustomCoverBean
import cn.garbevel.syyapp.group.GroupCoverHolder
import cn.garbevel.syyapp.group.GroupFragmentNavigator
import cn.garbevel.syyapp.group.GroupSetViewModel
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.events.GroupLiveBus
import com.android.base.imageloader.ImageLoaderFactory
import com.android.base.imageloader.Source
import com.android.base.utils.android.views.hide
import com.android.base.utils.android.views.show
import com.android.sdk.mediaselector.common.MediaTakeListener
import com.app.base.R as BaseR
import com.app.base.data.DataContext
import com.app.base.data.models.EditEvent
import com.app.base.livedata.base.LiveBusHolder
import com.app.base.player.ui.card.SmallWindowVideoPlayerCardData
import com.app.base.widget.AppNavigationBar
import com.bilibili.boxing.model.entity.BaseMedia
import app.log.Logger
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class GroupCoverSettingFragment : Hilt_GroupCoverSettingFragment() {
    private val viewModel: GroupSetViewModel by viewModels()

    @Inject
    lateinit var groupMainNavigator: GroupFragmentNavigator

    @Inject
    lateinit var groupDataStore: GroupCoverHolder

    private lateinit var builtInCoverAdapter: CoverSelectAdapter

    /**
     * This is a copy of the ids taken on first use. Built-in drawables are paired with these ids
     * by position, so the list needs at least seven entries, or setUpBuiltInPhotoLogic throws
     * IndexOutOfBoundsException.
     */
    private val builtInCoverIdList by lazy {
        DataContext.getInstance().creatingGroupIdList.toList()
    }

    /**
     * Holds the single source of truth for what is selected; an empty builtInCover means no
     * built-in cover is chosen.
     */
    private val selectedCover = SelectedCoverBean()

    // The page's state and actions under the names its extracted click listeners use.
    internal fun getSelectedCover(): SelectedCoverBean = selectedCover
    internal fun onCoverClick() = startSelectPhotos()
    internal fun onConfirmClick() = onSubmitCoverClicked()

    /**
     * Only the first picked Uri is uploaded and the rest are ignored. The upload result comes back
     * through uploadImageState, not here. Failure and cancel leave the current selection
     * untouched.
     */
    internal val photoSelector = generateSelector(object : MediaTakeListener {
        override fun onTakeSuccess(result: List<Uri>, medias: List<BaseMedia>) {
            result.firstOrNull()?.let {
                viewModel.uploadPhoto(it)
            }
        }

        override fun onTakeFail() {
        }

        override fun onCancel() {
        }

    })

    override fun provideLayout() = R.layout.group_fragment_cover_setting

    override fun getPageName() = "groupCoverSettings"

    /**
     * The "gid" entry is added only when both groupTag and its groupId are non-null; "from_page"
     * is always present.
     */
    override fun setCollectData(): Map<String, String>? {
        return hashMapOf<String, String>().apply {
            groupDataStore.groupTag?.groupId?.let {
                put("gid", it)
            }
            put("from_page", fromPage)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Order matters. initCoverData fills selectedCover before the adapter reads it for the initial
     * highlight. setUpBuiltInPhotoLogic assigns the lateinit adapter before initCustomCover, which
     * may call showCustomCover and so builtInCoverAdapter.clearSelection().
     */
    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)

        lifecycleScope.launchWhenCreated {
            subscribeViewModel()
        }

        initLayoutStyles()

        initCoverData()

        setUpBuiltInPhotoLogic()

        initCustomCover()
    }


    private fun subscribeViewModel() {
        observeLiveData(viewModel.uploadImageState) {
            onSuccess {
                onCustomCoverChosen(it)
            }
        }
        observeLiveData(viewModel.groupInfoData) {
            onLoaded {
                try {
                    // A missing info or imageId becomes an empty coverId, which initCoverData then
                    // treats as not built-in.
                    groupDataStore.coverId = it?.info?.imageId ?: ""
                } catch (e: Exception) {
                    Logger.log("error: $e")
                }
                groupDataStore.groupCoverUrl = it?.info?.image ?: ""
                GroupLiveBus.postEdit(
                    EditEvent(editImgUrl = groupDataStore.groupCoverUrl, editType = 1003)
                )

                // The result code 1003 matches the posted editType, so the caller can tell a cover
                // edit from a cancel, which uses 0.
                groupMainNavigator.goBackOrFinish(1003)
            }
        }
    }

    private fun initLayoutStyles() {
        requireView().findViewById<AppNavigationBar>(R.id.group_cover_set_titleLy).apply {
            setShowLeft(true)
            setShowTitle(true)

            setOnLeftClickListener {
                onCancelClicked()
            }
            setOnRightClickListener {
                onSubmitCoverClicked()
            }

            refresh()
            // Submit starts disabled and is enabled only by picking a cover or by initCustomCover
            // restoring an existing custom one.
            setRightEnabled(false)
        }
    }

    private fun initCoverData() {
        // A stored coverId found in the built-in list restores a built-in selection. Otherwise,
        // any non-empty URL becomes a custom cover carrying the stored id. For example, coverId
        // "abc" not in the list with a non-empty URL gives customCover(uri, "abc").
        if (builtInCoverIdList.contains(groupDataStore.coverId)) {
            selectedCover.builtInCover = groupDataStore.coverId
        } else if (groupDataStore.groupCoverUrl.isNotEmpty()) {
            selectedCover.customCover = CustomCoverBean(Uri.parse(groupDataStore.groupCoverUrl),
                groupDataStore.coverId)
        }
    }

    private fun setUpBuiltInPhotoLogic() {
        // mapIndexed pairs drawable i with builtInCoverIdList[i]; for example, img_group_bg3 gets
        // the id at index 2.
        val covers = listOf(
            BaseR.drawable.img_group_bg1,
            BaseR.drawable.img_group_bg2,
            BaseR.drawable.img_group_bg3,
            BaseR.drawable.img_group_bg4,
            BaseR.drawable.img_group_bg5,
            BaseR.drawable.img_group_bg6,
            BaseR.drawable.img_group_bg7
        ).mapIndexed { index, item ->
            BuiltInCover(Source.create(item), builtInCoverIdList[index])
        }

        // The click callback receives the tapped BuiltInCover and forwards only its id.
        builtInCoverAdapter = CoverSelectAdapter(this, covers.toMutableList()) {
            onBuiltInCoverSelected(it.id)
        }
        requireView().findViewById<RecyclerView>(R.id.groupRvBuiltInPhotos).adapter =
            builtInCoverAdapter

        // Restores the highlight for a built-in cover that was already saved on the group.
        if (selectedCover.isBuiltInCover) {
            builtInCoverAdapter.selectCover(selectedCover.builtInCover)
        }
    }

    private fun initCustomCover() {
        requireView().findViewById<ImageView>(R.id.groupIvDeleteCustomPhoto).apply {
            // The delete button stays hidden until showCustomCover displays a custom photo.
            hide()
            setOnClickListener {
                onCustomCoverCleared()
            }
        }
        requireView().findViewById<ImageView>(R.id.groupIvCustomPhoto).setOnClickListener {
            startSelectPhotos()
        }

        val customCover = selectedCover.customCover
        if (customCover != null) {
            showCustomCover(customCover)
        }
    }

    /**
     * Displaying a custom cover also makes it the selection. That is why the built-in highlight
     * and id are cleared and submit is enabled here.
     */
    private fun showCustomCover(customCover: CustomCoverBean) {
        selectedCover.customCover = customCover

        ImageLoaderFactory.getLoader().display(
            this,
            requireView().findViewById(R.id.groupIvCustomPhoto),
            Source.fromUri(customCover.uri)
        )
        requireView().findViewById<ImageView>(R.id.groupIvCustomPhoto).apply {
            setBackgroundResource(R.drawable.group_cover_frame)
        }

        requireView().findViewById<ImageView>(R.id.groupIvDeleteCustomPhoto).show()

        builtInCoverAdapter.clearSelection()

        selectedCover.builtInCover = ""

        requireView().findViewById<AppNavigationBar>(R.id.group_cover_set_titleLy)
            .setRightEnabled(true)
    }

    internal fun onBuiltInCoverSelected(id: String) {
        selectedCover.builtInCover = id

        // An empty id means deselection. It clears only the adapter highlight, leaving any custom
        // cover and the submit button state as they are.
        if (id == "") {
            builtInCoverAdapter.clearSelection()
        } else {
            clearCustomCover()

            requireView().findViewById<AppNavigationBar>(R.id.group_cover_set_titleLy)
                .setRightEnabled(true)
        }
    }

    private fun clearCustomCover() {
        requireView().findViewById<ImageView>(R.id.groupIvCustomPhoto).apply {
            setImageResource(0)
            setBackgroundResource(0)
        }
        requireView().findViewById<ImageView>(R.id.groupIvDeleteCustomPhoto).hide()

        selectedCover.customCover = null

        // Submit is disabled only when no built-in cover remains selected either.
        if (selectedCover.builtInCover == "") {
            requireView().findViewById<AppNavigationBar>(R.id.group_cover_set_titleLy)
                .setRightEnabled(false)
        }
    }

    internal fun startSelectPhotos() {
        // Without permission, a dialog explains why gallery access is needed. Confirming requests
        // read and write storage with an empty callback, so the picker does not open after a grant
        // and the user must tap again.
        if (hasSDPermission()) {
            // Stop the small window player before opening the photo picker.
            LiveBusHolder.liveBus.channel("small_window_play").postValue(
                SmallWindowVideoPlayerCardData(
                    false
                )
            )

            photoSelector.run {
                instructor.run {
                    stop()
                    start()
                    show()
                }
            }
        } else {
            requireContext().showPermissionRestrictDialog {
                setTitle("提醒")
                setContentText("当您更改封面时，我们会申请访问您的图库权限")
                setOnConfirm {
                    requestPermission(
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                    ) {
                    }
                }
            }
        }

    }

    private fun onCustomCoverChosen(it: CustomCoverBean) {
        showCustomCover(it)
    }

    private fun onCustomCoverCleared() {
        clearCustomCover()
    }


    private fun onCancelClicked() {
        groupMainNavigator.goBackOrFinish(0)
    }

    private fun onSubmitCoverClicked() {
        // A built-in cover wins over a custom one. With neither selected, the method returns
        // without doing anything.
        val targetCoverId = when {
            selectedCover.isBuiltInCover -> selectedCover.builtInCover
            selectedCover.customCover != null -> selectedCover.customCover?.id
            else -> return
        }

        // Re-submitting the cover the group already has skips the network call but still returns
        // 1003.
        if (targetCoverId == groupDataStore.coverId) {
            // There is no modification. Simply finish.
            groupMainNavigator.goBackOrFinish(1003)
            return
        }

        // Both !! assertions throw if groupTag or the chosen id is null. The result arrives later
        // through groupInfoData in subscribeViewModel.
        viewModel.updateGroupCover(groupDataStore.groupTag!!.groupId, targetCoverId!!)
    }

    /**
     * It is an inner class so that isBuiltInCover can read the fragment's builtInCoverIdList.
     */
    inner class SelectedCoverBean {
        var customCover: CustomCoverBean? = null
        var builtInCover: String = ""
            set(value) {
                field = value
            }

        /**
         * This is true only for ids present in the list, so "" or an unknown id counts as not
         * built-in.
         */
        val isBuiltInCover: Boolean get() = builtInCoverIdList.contains(builtInCover)
    }

}
