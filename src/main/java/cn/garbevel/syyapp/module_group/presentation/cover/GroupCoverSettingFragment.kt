/*
 * Lets the user pick a group cover from seven bundled images or a camera photo, then applies it
 * and closes the screen. onViewPrepared restores the current cover from groupDataStore into
 * selectedCover, which holds either a built-in id or a custom cover. The adapter routes taps to
 * selectBuiltInCover, and a camera photo goes through viewModel.uploadPhoto back into
 * showCustomCover. The navigation bar's right button runs applyGroupCover. The update result
 * arrives through groupInfoData and either returns extras to the host activity or writes back to
 * groupDataStore before finishing with 1003.
 */
package cn.garbevel.syyapp.module_group.presentation.cover

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.module_group.GroupDataStore
import cn.garbevel.syyapp.module_group.GroupMainNavigator
import cn.garbevel.syyapp.module_group.data.EditEvent
import cn.garbevel.syyapp.module_group.data.GroupEventCenter
import com.android.base.imageloader.ImageLoaderFactory
import com.android.base.imageloader.Source
import com.android.base.utils.android.views.makeInvisible
import com.android.base.utils.android.views.makeVisible
import com.android.sdk.mediaselector.common.ResultListener
import com.app.base.R as BaseR
import com.app.base.data.DataContext
import com.app.base.widget.AppNavigationBar
import com.bilibili.boxing.model.entity.BaseMedia
import app.log.Logger
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
internal class GroupCoverSettingFragment : Hilt_GroupCoverSettingFragment() {
    private val viewModel: GroupCoverViewModel by viewModels()

    @Inject
    lateinit var groupEventCenter: GroupEventCenter

    @Inject
    lateinit var groupMainNavigator: GroupMainNavigator

    @Inject
    lateinit var groupDataStore: GroupDataStore

    private lateinit var builtInCoverAdapter: BuiltInCoverAdapter

    /**
     * Indexed by position when the built-in items are built, so it must hold at least seven ids or
     * building the adapter throws.
     */
    private val builtInCoverIdList by lazy {
        DataContext.getInstance().creatingGroupIdList.toMutableList()
    }

    /**
     * Inner class instance, so isBuiltInCover can read builtInCoverIdList; shared by every click
     * listener and by applyGroupCover.
     */
    private val selectedCover = SelectedCoverBean()

    override fun getLayoutId(): Int {
        return R.layout.group_fragment_cover_setting
    }

    override fun onViewPrepared(rootView: View, savedInstanceState: Bundle?) {
        // Subscriptions start once the lifecycle reaches CREATED, so upload and update results are
        // observed for this view.
        lifecycleScope.launchWhenCreated {
            subscribeViewModel()
        }

        val group_cover_set_titleLy = rootView.findViewById<AppNavigationBar>(R.id.group_cover_set_titleLy)
        group_cover_set_titleLy.apply {
            showBackButton(true)
            showRightButton(true)
            setOnBackClickListener(NavBarBackListener(this@GroupCoverSettingFragment))
            setOnRightClickListener(NavBarActionListener(this@GroupCoverSettingFragment))
            applyStyle()
            // Starts disabled; showCustomCover, selectBuiltInCover with a non-empty id, and the
            // delete listener toggle it afterwards.
            setRightButtonEnabled(false)
        }

        // A stored id found in the built-in list marks that image. Otherwise a non-empty cover URL
        // is treated as a custom cover with the stored id. If the id is unknown and the URL is
        // empty, nothing is selected.
        if (builtInCoverIdList.contains(groupDataStore.coverId)) {
            selectedCover.builtInCover = groupDataStore.coverId
        } else {
            if (groupDataStore.groupCoverUrl.isNotEmpty()) {
                selectedCover.customCover = CustomCoverBean(
                    uri = Uri.parse(groupDataStore.groupCoverUrl),
                    id = groupDataStore.coverId
                )
            }
        }

        // Drawable i is paired with builtInCoverIdList[i]; a tapped item passes that id to
        // selectBuiltInCover.
        builtInCoverAdapter = BuiltInCoverAdapter(
            this,
            listOf(
                BaseR.drawable.img_group_bg1,
                BaseR.drawable.img_group_bg2,
                BaseR.drawable.img_group_bg3,
                BaseR.drawable.img_group_bg4,
                BaseR.drawable.img_group_bg5,
                BaseR.drawable.img_group_bg6,
                BaseR.drawable.img_group_bg7
            ).mapIndexed { index, cover ->
                BuiltInCoverItem(
                    Source.create(cover),
                    builtInCoverIdList[index]
                )
            },
            {
                selectBuiltInCover(it.coverId)
            }
        )
        val groupRvBuiltInPhotos = rootView.findViewById<RecyclerView>(R.id.groupRvBuiltInPhotos)
        groupRvBuiltInPhotos.adapter = builtInCoverAdapter

        // Only highlights the restored choice; the apply button stays disabled until the user
        // picks again.
        if (selectedCover.isBuiltInCover()) {
            builtInCoverAdapter.setSelectedCover(selectedCover.builtInCover)
        }

        val groupIvDeleteCustomPhoto = rootView.findViewById<ImageView>(R.id.groupIvDeleteCustomPhoto)
        // The delete icon stays hidden until showCustomCover displays a photo.
        groupIvDeleteCustomPhoto.makeInvisible()

        rootView.findViewById<ImageView>(R.id.groupIvDeleteCustomPhoto).setOnClickListener(
            DeleteCustomPhotoListener(this)
        )

        rootView.findViewById<ImageView>(R.id.groupIvCustomPhoto).setOnClickListener(
            CustomPhotoClickListener(this)
        )

        // Runs after the adapter exists because showCustomCover clears its selection; a restored
        // custom cover therefore enables apply at once.
        selectedCover.customCover?.let { showCustomCover(it) }
    }

    /**
     * Adds gid and from_page only when their sources are non-null, so the map may be empty.
     */
    override fun setCollectData(): MutableMap<String, String> {
        var params = hashMapOf<String, String>()

        groupDataStore.groupTag?.let {
            if (null != it.groupId) {
                params["gid"] = it.groupId!!
            }
        }

        getTransmitModel()?.let {
            if (null != it.fromPage) {
                params["from_page"] = it.fromPage!!
            }
        }

        return params
    }

    /**
     * Clearing the adapter selection and builtInCover keeps a single kind of cover selected, so
     * applyGroupCover falls back to this custom cover's id.
     */
    private fun showCustomCover(customCover: CustomCoverBean) {
        selectedCover.customCover = customCover
        ImageLoaderFactory.getImageLoader().display(
            this, requireView().findViewById(R.id.groupIvCustomPhoto),
            Source.create(
                customCover.uri
            )
        )

        requireView().findViewById<ImageView>(R.id.groupIvCustomPhoto).setBackgroundResource(R.drawable.group_cover_frame)
        requireView().findViewById<ImageView>(R.id.groupIvDeleteCustomPhoto).makeVisible()

        builtInCoverAdapter.clearSelection()
        selectedCover.builtInCover = ""

        requireView().findViewById<AppNavigationBar>(R.id.group_cover_set_titleLy).setRightButtonEnabled(true)
    }

    /**
     * customCover is left in place here; applyGroupCover still prefers the built-in id whenever
     * isBuiltInCover is true.
     */
    private fun selectBuiltInCover(coverId: String) {
        selectedCover.builtInCover = coverId

        if (coverId == "") {
            builtInCoverAdapter.clearSelection()
        } else {
            requireView().findViewById<ImageView>(R.id.groupIvCustomPhoto).setBackgroundResource(
                0
            )
            requireView().findViewById<AppNavigationBar>(R.id.group_cover_set_titleLy).setRightButtonEnabled(true)
        }
    }

    inner class SelectedCoverBean {
        /**
         * True only when the current builtInCover value appears in the id list.
         */
        fun isBuiltInCover() = builtInCoverIdList.contains(builtInCover)

        var customCover: CustomCoverBean? = null
        var builtInCover: String = ""
    }

    /**
     * Built-in takes precedence, then the custom cover's id; with neither, the click does nothing.
     * For example, re-choosing the stored id finishes with 1003 without sending a request. A new
     * id goes to updateGroupCover, and its outcome returns through groupInfoData.
     */
    private fun applyGroupCover() {
        val customCover = selectedCover.customCover
        val itemId = if (selectedCover.isBuiltInCover()) {
            selectedCover.builtInCover
        } else {
            customCover?.id ?: return
        }

        if(itemId == groupDataStore.coverId) {
            groupMainNavigator.finishWithResult(1003)
        } else {
            viewModel.updateGroupCover(
                groupId = groupDataStore.groupTag.groupId,
                coverId = itemId
            )
        }

    }

    private fun subscribeViewModel() {
        // A successful upload yields a CustomCoverBean that becomes the selected and displayed
        // cover.
        DimenUtils.handleEvent(this, viewModel.uploadImageState) {
            onSuccessWithData { customCover ->
                showCustomCover(customCover)
            }
        }

        DimenUtils.handleEvent(this, viewModel.groupInfoData) {
            onSuccess {
                // For skipType 13 the new image URL and id go back to the calling activity as
                // extras with RESULT_OK, without touching groupDataStore or sending an edit event.
                if (groupDataStore.groupTag.skipType == 13) {
                    val intent = Intent()
                    if (it != null) {
                        intent.putExtra("task_groupImg", it.info?.image)
                        intent.putExtra("task_groupImgId", it.info?.imageId)
                    }
                    intent.putExtra("task_groupType", 13)
                    requireActivity().setResult(Activity.RESULT_OK, intent)
                    requireActivity().finish()
                } else {
                    try{
                        // Missing info stores empty strings for both the id and the URL.
                        groupDataStore.coverId = it?.info?.imageId ?: ""
                    }  catch (e: Exception) {
                        Logger.error("error: $e")
                    }

                    groupDataStore.groupCoverUrl = it?.info?.image ?: ""
                    // Other screens learn the new cover URL through this event before the
                    // navigator finishes with the same 1003 code used when the cover is unchanged.
                    groupEventCenter.seedEditGroupEvent(
                        EditEvent(
                            image = groupDataStore.groupCoverUrl,
                            requestCode = 1003
                        )
                    )
                    groupMainNavigator.finishWithResult(1003)
                }
            }
        }
    }

    /**
     * The listeners take the fragment explicitly and call back into its private members; back
     * closes the host activity without applying anything.
     */
    class NavBarBackListener(
        private val fragment: GroupCoverSettingFragment
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            fragment.requireActivity().finish()
        }
    }

    class NavBarActionListener(
        private val fragment: GroupCoverSettingFragment
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            fragment.applyGroupCover()
        }
    }

    class DeleteCustomPhotoListener(
        private val fragment: GroupCoverSettingFragment
    ) : View.OnClickListener {
        /**
         * Resets both selections, clears the photo, hides the delete icon, restores the
         * translucent placeholder and disables apply, returning the screen to its nothing-selected
         * state.
         */
        override fun onClick(view: View) {
            fragment.run {
                builtInCoverAdapter.clearSelection()

                selectedCover.customCover = null
                selectedCover.builtInCover = ""

                requireView().findViewById<ImageView>(R.id.groupIvCustomPhoto).setImageDrawable(
                    null
                )
                requireView().findViewById<ImageView>(R.id.groupIvDeleteCustomPhoto).makeInvisible()
                requireView().findViewById<ImageView>(R.id.groupIvCustomPhoto).setBackgroundColor(
                    requireContext().getColor(R.color.adc_translucent)
                )

                requireView().findViewById<AppNavigationBar>(R.id.group_cover_set_titleLy).setRightButtonEnabled(false)
            }
        }
    }

    class CustomPhotoClickListener(
        private val fragment: GroupCoverSettingFragment
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            // Only the camera is offered; the photo comes back through mediaSelector's listener.
            fragment.mediaSelector.openCamera()
        }
    }

    /**
     * Created as a property initializer during fragment construction; only the first returned Uri
     * is uploaded, and failure or cancel leaves the screen unchanged.
     */
    private val mediaSelector = DimenUtils.newMediaSelector(this, object : ResultListener {
        override fun onFailed() {
            // do nothing
        }

        override fun onSuccess(result: List<Uri>, medias: List<BaseMedia>) {
            result.firstOrNull()?.let(viewModel::uploadPhoto)
        }

        override fun onCancel() {
            // do nothing
        }
    })

    /**
     * Page name reported alongside the setCollectData parameters.
     */
    override fun getPageName(): String = "groupCoverSettings"
}
