/*
 * Runs a code scanner screen: decoded text goes through ScanViewModel, and the result either hides
 * the scanner or shows a dialog. onViewPrepared builds the ScanSimpleManager and its callback, and
 * onResume, onPause, onSaveInstanceState and onDestroy pass lifecycle events on to it. The
 * scanFinished flag, set by the callback, decides whether onResume restarts scanning. The from
 * argument and the camera-permission check decide which LiveBus events are posted and whether
 * onResume sends the user to the no-permission screen.
 */
package cn.garbevel.syyapp.main.presentation.scan

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import cn.garbevel.library.net_lib.utils.etag.closeKeyboard
import cn.garbevel.library.net_lib.utils.etag.isBlankScanResult
import cn.garbevel.library.net_lib.utils.etag.showMessageDialog
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainNavigator
import cn.garbevel.syyapp.main.presentation.group.GroupInfoViewModel
import com.android.base.app.fragment.animator.DefaultFragmentAnimator
import com.android.base.app.fragment.tools.FragmentArgumentDelegate
import com.android.base.app.fragment.tools.FragmentConfig
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.visiable
import com.app.base.R as BaseR
import com.app.base.livedata.base.LiveBusHolder
import com.app.base.scan.ScanCallback
import com.app.base.scan.ScanSimpleManager
import com.app.base.scan.ui.ScanView
import com.app.base.widget.AppNavigationBar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.log.Logger

@AndroidEntryPoint
class ScanFragment : Hilt_ScanFragment() {
    private val scanViewModel: ScanViewModel by viewModels()

    private val groupInfoViewModel: GroupInfoViewModel by viewModels()

    @Inject
    lateinit var mainNavigator: MainNavigator

    /**
     * Null until onViewPrepared runs with an attached activity, so every lifecycle call on it uses
     * a safe call.
     */
    private var scanController: ScanSimpleManager? = null

    /**
     * Set only in onScanResult, and true only when handleScanResult returned an empty message;
     * onResume then skips resuming the scanner.
     */
    private var scanFinished = false

    /**
     * Compared against "SCAN_NO_PERMISSION_PAGE" and "ME_PAGE"; any other value, including an
     * absent argument, matches neither branch of onResume's when.
     */
    private val fromDelegate = FragmentArgumentDelegate<String>("KEY_SCAN_NO_PERMISSION_FROM")
    private val from by fromDelegate

    override fun provideLayout() = R.layout.main_fragment_scan

    override fun onDestroy() {
        // Safe calls are needed because the view may already be gone; the scan-bar animation is
        // cleared before super.onDestroy.
        view?.findViewById<ScanView>(R.id.viewScan)?.findViewById<ImageView>(BaseR.id.ivScanBar)?.clearAnimation()
        super.onDestroy()
        scanController?.destroy()
        // At most one event is posted; from equal to "SCAN_NO_PERMISSION_PAGE" with no camera
        // access posts nothing.
        if (from != "SCAN_NO_PERMISSION_PAGE") {
            LiveBusHolder.liveBus.getMutableLiveData<Boolean>("receiver_resume_page_anim").postValue(true)
        }

        if (from == "SCAN_NO_PERMISSION_PAGE" && scanViewModel.isOpenCamera(requireContext())) {
            LiveBusHolder.liveBus.getMutableLiveData<Boolean>("receiver_scan_finish_no_permission").postValue(true)
        }
    }

    override fun onPause() {
        super.onPause()
        scanController?.pause()
    }

    override fun onResume() {
        super.onResume()
        // Three cases: no camera access depends on from, camera access before a finished scan
        // resumes scanning and shows the root, and a finished scan resets the animator and closes
        // the keyboard.
        if (!scanViewModel.isOpenCamera(requireContext())) {
            when (from) {
                "SCAN_NO_PERMISSION_PAGE" -> {
                    closeKeyboard()
                }

                "ME_PAGE" -> {
                    // For example, from "ME_PAGE" without camera access hides the root and opens
                    // the no-permission screen, passing "SCAN_PAGE" as its origin.
                    requireView().findViewById<ConstraintLayout>(R.id.rootView).gone()
                    mainNavigator.showScanNoPermission("SCAN_PAGE")
                }

            }
        } else if (!scanFinished) {
            scanController?.resume()
            requireView().findViewById<ConstraintLayout>(R.id.rootView).visiable()
        } else {
            FragmentConfig.setDefaultFragmentAnimator(DefaultFragmentAnimator())
            closeKeyboard()
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Pairs with applyOrientation, which reads the same savedInstanceState in onViewPrepared.
        scanController?.saveState(outState)
    }

    private fun showTipDialog(msg: String) {
        // Skips the dialog when no activity is attached or it is finishing or destroyed.
        if (activity != null && !requireActivity().isFinishing && !requireActivity().isDestroyed) {
            requireActivity().showMessageDialog {
                setContentText(msg)
                setCanceledOnTouchOutside(false)
                // Outside touches and auto-dismiss are both off, so the confirm handler below is
                // what runs on close.
                setAutoDismiss(false)
                setOnConfirm {
                    this@ScanFragment.closeKeyboard()
                }
            }
        }
    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        requireView().findViewById<AppNavigationBar>(R.id.appNavBar).apply {
            leftTextView = 0
            leftGroupIcon = BaseR.drawable.app_base_icon_back_round
            leftGroupClickListener = ScanFragmentClickListener(this@ScanFragment)
        }

        // Bound to the fragment's own lifecycle, so ScanFragmentObserver receives events until the
        // fragment is destroyed.
        LiveBusHolder.liveBus.liveDataOf<Boolean>("receiver_scan_finish").observe(this, ScanFragmentObserver(this))

        if (activity != null) {
            scanController = ScanSimpleManager(requireActivity(), requireView().findViewById(R.id.viewScan)).apply {
                setCallback(object : ScanCallback {
                    override fun onScanResult(result: String) {
                        requireView().findViewById<ScanView>(R.id.viewScan).findViewById<ImageView>(BaseR.id.ivScanBar)?.clearAnimation()

                        // Supported results go to handleScanResult, which may navigate; its
                        // returned text is the error to show, or empty on success.
                        if (scanViewModel.isSupportScan(result)) {
                            val msg = scanViewModel.handleScanResult(result, mainNavigator, groupInfoViewModel)
                            scanFinished = msg.isEmpty()
                            if (scanFinished) {
                                // Hide the scanner shortly after a successful scan
                                lifecycleScope.launch {
                                    // The root is hidden 300 ms after success; view is
                                    // null-checked because the view may be destroyed during the
                                    // wait.
                                    delay(300)
                                    view?.findViewById<ConstraintLayout>(R.id.rootView)?.gone()
                                    LiveBusHolder.liveBus.getMutableLiveData<Boolean>("receiver_resume_page_anim").postValue(true)
                                }
                            } else {
                                showTipDialog(msg)
                            }
                        } else {
                            // Results that fail isSupportScan never reach handleScanResult;
                            // isBlankScanResult only chooses which message is shown.
                            val msg = if (result.isBlankScanResult()) {
                                "\u626b\u63cf\u5f02\u5e38"
                            } else {
                                "\u4e0d\u652f\u6301\u8bc6\u522b\u6b64\u4e8c\u7ef4\u7801"
                            }

                            showTipDialog(msg)
                        }
                        // Runs for every result, supported or not, after the dialog or hide step
                        // has been started.
                        Logger.log("\u626b\u63cf\u7ed3\u679c\uff1a$result")
                    }

                    override fun onExit() {
                        this@ScanFragment.closeKeyboard()
                    }
                })

                // Orientation is restored from saved state before decoding starts.
                applyOrientation(savedInstanceState)
                startDecoding()
            }
        }
    }
}
