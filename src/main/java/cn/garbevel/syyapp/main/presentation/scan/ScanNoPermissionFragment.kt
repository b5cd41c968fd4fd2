/*
 * Shows a screen while camera access is missing, with a button that opens the settings screen. On
 * every resume after the first, it acts on the from argument. With ME_PAGE it hides itself and
 * opens the scan screen once the camera check passes; with SCAN_PAGE it closes itself instead.
 * skipFirstResume and navigatedToPermission carry state between onResume calls, and onDestroy
 * posts one live-bus signal chosen by from.
 */
package cn.garbevel.syyapp.main.presentation.scan

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import cn.garbevel.library.net_lib.utils.etag.dp
import cn.garbevel.library.net_lib.utils.etag.closeFragment
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainNavigator
import com.android.base.app.fragment.tools.FragmentArgumentDelegate
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.onClick
import com.android.base.utils.android.views.setSize
import com.android.base.utils.android.views.visible
import com.app.base.livedata.base.LiveBusHolder
import com.app.base.utils.NotificationsUtils
import com.app.base.widget.AppNavigationBar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ScanNoPermissionFragment : Hilt_ScanNoPermissionFragment() {

    @Inject
    lateinit var mainNavigator: MainNavigator

    private val viewModel: ScanViewModel by viewModels()
    private var from by FragmentArgumentDelegate<String>("KEY_SCAN_NO_PERMISSION_FROM")
    private var skipFirstResume = true
    /**
     * Set when this fragment opens the scan screen from ME_PAGE, so the resume that follows its
     * return is ignored once and the root view stays hidden.
     */
    private var navigatedToPermission = false

    override fun provideLayout() = R.layout.main_fragment_scan_no_permission

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)

        requireView().findViewById<AppNavigationBar>(R.id.appNavBar).apply {
            setLeftImageResource(0)
            setOnBackClickListener(ScanNoPermissionClickListener(this@ScanNoPermissionFragment))
        }

        requireView().findViewById<Button>(R.id.btnOpenPermission).onClick {
            NotificationsUtils.openSetScreen(requireActivity())
        }

        LiveBusHolder.liveBus
            .liveDataOf<Boolean>("receiver_scan_finish_no_permission")
            .observe(this, ScanNoPermissionObserver(this))
    }

    override fun onResume() {
        super.onResume()
        if (skipFirstResume) {
            // 首次进入页面也会触发 onResume，跳过这一次
            skipFirstResume = false
            return
        }
        // With a null or empty from, later resumes do nothing, though onDestroy still posts
        // receiver_resume_page_anim.
        if (from.isNullOrEmpty()) return

        when (from) {
            "ME_PAGE" -> {
                // Example: returning from settings with the camera allowed hides the root, sets
                // the flag and opens the scan screen. The next resume, on coming back from that
                // screen, only clears the flag.
                if (navigatedToPermission) {
                    navigatedToPermission = false
                    return
                }
                if (viewModel.isOpenCamera(requireContext())){
                    requireView().findViewById<ConstraintLayout>(R.id.rootView).gone()
                    navigatedToPermission = true
                    mainNavigator.showScan("SCAN_NO_PERMISSION_PAGE")
                } else {
                    // There is still no camera access, so the permission prompt stays visible for
                    // another trip to settings.
                    requireView().findViewById<ConstraintLayout>(R.id.rootView).visible()
                }
            }

            "SCAN_PAGE" -> {
                if (viewModel.isOpenCamera(requireContext())) {
                    closeFragment()
                }
            }
        }
    }

    override fun adaptationBigScaleLevel(scaleLevel: Float) {
        super.adaptationBigScaleLevel(scaleLevel)
        requireView().findViewById<Button>(R.id.btnOpenPermission)
            .setSize(280.dp(), 56.dp())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Exactly one of the two signals is posted: receiver_resume_page_anim for every from other
        // than SCAN_PAGE, including null, and receiver_scan_finish for SCAN_PAGE.
        if (from != "SCAN_PAGE") {
            LiveBusHolder.liveBus.getMutableLiveData<Boolean>("receiver_resume_page_anim").postValue(true)
        }
        if (from == "SCAN_PAGE") {
            LiveBusHolder.liveBus.getMutableLiveData<Boolean>("receiver_scan_finish").postValue(true)
        }
    }
}
