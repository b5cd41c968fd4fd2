/*
 * Confirms a PC login for a scanned did: it sends status 1 as soon as the view is ready, and
 * status 2 when the login button is tapped while the network is connected. Both requests go
 * through sendLoginPC to ScanViewModel.loginPC. A Boolean posted on the live-bus key
 * receiver_scan_login_pc is handed to ScanLoginPcObserver for as long as this fragment's lifecycle
 * lasts.
 */
package cn.garbevel.syyapp.main.presentation.scan

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import cn.garbevel.library.net.utils.NetworkUtil
import cn.garbevel.library.net_lib.utils.etag.dp
import cn.garbevel.library.net_lib.utils.etag.showNetworkUnavailableTip
import cn.garbevel.syyapp.home.R
import com.android.base.app.fragment.tools.FragmentArgumentDelegate
import com.android.base.utils.android.views.setSize
import com.app.base.AppContext
import com.app.base.livedata.base.LiveBusHolder
import com.app.base.widget.AppNavigationBar
import com.qmuiteam.qmui.kotlin.onClick
import dagger.hilt.android.AndroidEntryPoint
import java.util.Objects

@AndroidEntryPoint
class ScanLoginPCFragment : Hilt_ScanLoginPCFragment() {
    private val viewModel: ScanViewModel by viewModels()
    private var did by FragmentArgumentDelegate<String>("KEY_SCAN_LOGIN_PC_DID")
    /**
     * Internal, so code elsewhere in the module can read it. It is set to true only just before
     * the status 2 request is sent.
     */
    internal var loginRequested = false

    override fun provideLayout() = R.layout.main_fragment_scan_login_pc

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)

        requireView().findViewById<AppNavigationBar>(R.id.appNavBar).apply {
            setLeftImageResource(0)
            setOnBackClickListener(ScanLoginPcClickListener(this@ScanLoginPCFragment))
        }

        requireView().findViewById<TextView>(R.id.tvLoginPC).onClick {
            // Throws a NullPointerException if AppContext.networkState() returns null, before
            // connectivity is ever checked.
            Objects.requireNonNull(AppContext.networkState())
            if (!NetworkUtil.isConnected()) {
                showNetworkUnavailableTip()
            } else {
                showLoadingDialog()
                loginRequested = true
                sendLoginPC(2)
            }
        }

        sendLoginPC(1)
        LiveBusHolder.liveBus.liveDataOf<Boolean>("receiver_scan_login_pc")
            .observe(this, ScanLoginPcObserver(this))
    }

    private fun sendLoginPC(status: Int) {
        // A null or empty did sends nothing, so neither status reaches the view model.
        did?.let {
            if (it.isNotEmpty()) {
                viewModel.loginPC(it, status)
            }
        }
    }

    override fun adaptationBigScaleLevel(scaleLevel: Float) {
        super.adaptationBigScaleLevel(scaleLevel)
        requireView().findViewById<TextView>(R.id.tvLoginPC)
            .setSize(280.dp(), 56.dp())
    }
}
