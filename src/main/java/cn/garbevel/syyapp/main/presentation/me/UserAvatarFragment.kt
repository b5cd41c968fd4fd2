/*
 * Lets the current user replace their avatar by taking or choosing a photo, cropping it and
 * uploading it. onViewPrepared sets up the nav bar, copies the user id from MeViewModel.userState
 * into userId, and attaches a click handler that passes through a time check, a confirmation
 * dialog and a two-item bottom sheet. Each source checks its permission and, if missing, explains
 * it in a dialog before requesting it through a callback object. Picked images reach the
 * mediaSelector listener, which uploads through the view model and, on success, refreshes the
 * shown image, the stored user and a bus channel.
 */
package cn.garbevel.syyapp.main.presentation.me

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import cn.garbevel.common.permission.PermissionRequester
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.events.CommonLiveBus
import com.android.base.concurrent.DispatcherProvider
import com.android.base.imageloader.ImageLoader2
import com.android.base.utils.android.views.ViewUtils
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.android.sdk.mediaselector.common.MediaTakeListener
import com.android.sdk.mediaselector.common.MediaUtils
import com.app.base.app.ErrorCallback
import com.app.base.data.app.AppDataSource
import com.app.base.livedata.base.LiveBusHolder
import com.app.base.player.ui.card.SmallWindowVideoPlayerCardData
import com.bilibili.boxing.model.entity.BaseMedia
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import com.app.base.data.models.User
import javax.inject.Inject
import kotlinx.android.synthetic.main.main_user_avatar_fragment.*

@AndroidEntryPoint
class UserAvatarFragment : Hilt_UserAvatarFragment() {
    // Stays empty until userState emits a User; while empty, a picked image is not uploaded.
    internal var userId = ""

    private val viewModel: MeViewModel by viewModels()

    companion object {
        const val UNUSED_FLAG = 0
    }

    @Inject
    lateinit var dispatcherProvider: DispatcherProvider

    @Inject
    lateinit var appDataSource: AppDataSource

    @Inject
    lateinit var appSettings: ErrorCallback

    // Built at construction so its listener exists before any selection starts; the cancel and
    // failure callbacks take no action.
    internal val mediaSelector = DimenUtils.newMediaSelector(this, object : MediaTakeListener {
        override fun onCancel() {

        }

        override fun onTakeFail() {

        }

        // Only the first Uri is used, so extra results from a multi-pick are ignored; an empty
        // list does nothing and shows no loading dialog.
        override fun onTakeSuccess(result: List<Uri>, medias: List<BaseMedia>) {
            val uri = result.firstOrNull()
            uri?.let {
                Timber.d(">>>>uri=${it},path=${MediaUtils.getAbsolutePath(context, it)}")
                showLoadingDialog()
                // userId is set only by the userState observer, once it emits a User.
                if (!TextUtils.isEmpty(userId)) {
                    // The callback receives a string; a non-empty value is treated as the new
                    // avatar URL and stored as hurl.
                    viewModel.uploadPhoto(userId, it) {
                        if (!TextUtils.isEmpty(it)) {
                            // Shows the local picked file instead of loading the returned URL, so
                            // the new avatar appears without a download.
                            ImageLoader2.getInstance().display(ivUserAvatar, MediaUtils.getAbsolutePath(context, uri))
                            val currUser = appDataSource.user()
                            // Saves a copy of the stored user with only hurl changed, so the other
                            // fields kept by appDataSource stay as they were.
                            appDataSource.saveUser(currUser.copy(hurl = it))
                            // Other screens listening on this channel receive the new URL.
                            CommonLiveBus.getChannel("user_nick_avatar_event").postValue(it)
                        }
                        // Runs whether or not the upload returned a URL, so the loading dialog is
                        // always closed once the upload callback fires.
                        dismissLoadingDialog()
                    }
                } else {
                    // Closes the dialog opened just above when no user id is known yet.
                    dismissLoadingDialog()
                }
            }
        }
    })

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun provideLayout(): Any? = R.layout.main_user_avatar_fragment

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        appNavBar.setBackVisible(true)
        appNavBar.setOnBackClickListener({
            DimenUtils.exitFragment(this)
        })
        appNavBar.setNavigationMode(0)
        // Observed with the fragment as owner; emissions that are not a User leave userId
        // unchanged.
        viewModel.userState.observe(this) {
            if (it is User) {
                userId = it.id
            }
        }
        ViewUtils.onClick(ivOptions) {
            // allowImageUT is compared to the current time in milliseconds; while it lies in the
            // future, only a message is shown and no picker opens.
            if (appDataSource.user().allowImageUT > System.currentTimeMillis()) {
                BaseTipsManager.showMessage("30天内仅限更新一次")
            } else {
                checkActivity()?.let { parentActivity ->
                    DimenUtils.showMessageDialog(parentActivity) {
                        setTitle("提示")
                        setContentText("头像30天内仅限更新一次")
                        setConfirmText("继续更新")
                        // The bottom sheet opens only after the first dialog is confirmed and
                        // dismissed.
                        setOnConfirm { dialog -> dialog.dismiss()
                            DimenUtils.showBottomSheetDialog(parentActivity) {
                                setItems(listOf("拍照", "从手机相册选择"))
                                setOnItemClick { _, itemText ->
                                    if (itemText == "拍照") {
                                        if (hasCameraPermission()) {
                                            // Posts false to the small_window_play channel before
                                            // the selector starts; the album branch does the same.
                                            LiveBusHolder.getChannel("small_window_play").postValue(SmallWindowVideoPlayerCardData(false))
                                            // The instructor is set up as image, camera source and
                                            // crop, and start() is called last to launch it.
                                            val instructor = mediaSelector.nativeInstructor()
                                            instructor.takeImage()
                                            instructor.fromCamera()
                                            instructor.crop()
                                            instructor.start()
                                        } else {
                                            DimenUtils.showMessageDialog(requireContext()) {
                                                setTitle("提醒")
                                                setContentText("当您更新头像时，我们会申请访问您的相机权限")
                                                setOnConfirm {
                                                    // The permission is requested only after the user
                                                    // confirms the explanation; the result goes to
                                                    // UserAvatarCameraPermissionCallback.
                                                    PermissionRequester.requestPermissions(parentActivity, arrayOf(Manifest.permission.CAMERA), UserAvatarCameraPermissionCallback(this@UserAvatarFragment))
                                                }
                                            }
                                        }
                                    } else if (itemText == "从手机相册选择") {
                                        // The album branch checks storage permission and builds
                                        // the same request without fromCamera().
                                        if (hasSDPermission()) {
                                            LiveBusHolder.getChannel("small_window_play").postValue(SmallWindowVideoPlayerCardData(false))
                                            val instructor = mediaSelector.nativeInstructor()
                                            instructor.takeImage()
                                            instructor.crop()
                                            instructor.start()
                                        } else {
                                            DimenUtils.showMessageDialog(requireContext()) {
                                                setTitle("提醒")
                                                setContentText("当您更新头像时，我们会申请访问您的图库权限")
                                                setOnConfirm {
                                                    // Requests read and write storage together; the
                                                    // result goes to UserAvatarAlbumPermissionCallback.
                                                    PermissionRequester.requestPermissions(parentActivity, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), UserAvatarAlbumPermissionCallback(this@UserAvatarFragment))
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        setCancelText("取消")
                        setOnCancel { dialog -> dialog.dismiss() }
                    }
                }
            }
        }
    }
}
