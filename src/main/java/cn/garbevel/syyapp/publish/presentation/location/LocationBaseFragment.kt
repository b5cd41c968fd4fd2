/*
 * Opens the publish flow's location search screen, first making sure the fine-location permission
 * is granted. showLocationPicker checks the permission. If it is missing, an explanatory dialog's
 * confirm button starts the runtime request, and a denial leads to a second dialog pointing the
 * user to system settings. Every path that reaches the search screen reads the current location
 * from a view model scoped to the activity, so it shares that state with the activity's other
 * fragments.
 */
package cn.garbevel.syyapp.publish.presentation.location

import android.Manifest
import android.app.Dialog
import android.net.Uri
import androidx.fragment.app.viewModels
import cn.garbevel.common.permission.PermissionRequester
import cn.garbevel.library.net_lib.utils.etag.showMessageDialog
import cn.garbevel.syyapp.publish.PublishNavigator
import cn.garbevel.syyapp.publish.common.LocationItem
import cn.garbevel.syyapp.publish.common.MixPublishDataViewModel
import com.android.base.app.fragment.BaseListFragment
import com.app.base.utils.NotificationsUtils
import javax.inject.Inject

open class LocationBaseFragment : BaseListFragment<Any>() {

    @Inject
    lateinit var publishNavigator:PublishNavigator
    /**
     * Scoped through requireActivity(), so this holds the activity's shared publish state; reading
     * it before the fragment is attached would throw.
     */
    private val publishDataViewModel: MixPublishDataViewModel by viewModels({ requireActivity() })

    fun showLocationPicker(currentMediaUri: Uri?) {
        var hasPermision = hasLocationPermission()
        if (!hasPermision) {
            requireContext().showMessageDialog {
                setTitle("提醒")
                setContentText("当您选择位置时，我们会申请访问您的定位权限")
                setOnConfirm {
                    // The callback gets whether ACCESS_FINE_LOCATION was granted; the granted path
                    // repeats the navigation done when permission already exists.
                    PermissionRequester.requestPermissions(this@LocationBaseFragment, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)) { granted: Boolean ->
                        if (granted) {
                            // 跳转至地址搜索
                        val locationDetail: LocationItem = publishDataViewModel.getLocationData()
                            var list:List<LocationItem>?=null

                            // An empty name counts as no chosen location, so list stays null and
                            // the search screen gets only the detail; a non-empty name gives a
                            // one-element list.
                            if (locationDetail.name.length > 0){
                                list= mutableListOf(locationDetail)
                            }
                           publishNavigator.openLocationSearch(currentMediaUri,locationDetail,list)
                        } else {
                            requireContext().showMessageDialog {
                                // Auto-dismiss and outside-touch cancel are off, so the dialog
                                // closes only through the explicit dismiss calls in the confirm
                                // and cancel handlers.
                                setAutoDismiss(false)
                                setCanceledOnTouchOutside(false)
                                setTitle("无法定位")
                                setContentText("""
    建议前往系统设置，
    在 "权限" 中打开 "定位权限" 
    """.trimIndent())
                                setPositiveText("去开启")
                                setOnConfirm { dialog: Dialog ->
                                    dialog.dismiss()
                                    // The dialog is dismissed first, so it does not stay over the
                                    // fragment while the settings screen opens.
                                    NotificationsUtils.openSetScreen(requireActivity())
                                }
                                setOnCancel { dialog: Dialog -> dialog.dismiss() }
                            }
                        }
                    }
                }
            }

        } else {
            // 直接跳转至地址搜索
            val locationDetail: LocationItem = publishDataViewModel.getLocationData()
            var list:List<LocationItem>?=null

            if (locationDetail.name.length > 0){
                list= mutableListOf(locationDetail)
            }
            publishNavigator.openLocationSearch(currentMediaUri,locationDetail,list)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
