package cn.garbevel.library.net_lib.broadcast

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.telephony.TelephonyManager
import cn.garbevel.library.net.utils.Util
import cn.garbevel.syyapp.ArchAppContext
import io.im.android.sdk.ShadowMMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkInfo

/** The app listens for network changes from its start: a switch of network type refreshes the requests' public parameters. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ArchAppContext::class, instrumentedPackages = ["com.tencent.mmkv"], shadows = [ShadowMMKV::class])
class XngNetReceiverTest {

    @Test
    fun aSwitchFromWifiToMobileRefreshesThePublicParameters() {
        val app = RuntimeEnvironment.getApplication()
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        fun network(type: Int, subtype: Int) = ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, type, subtype, true, NetworkInfo.State.CONNECTED)
        fun connectivityChanged(info: NetworkInfo) {
            connectivity.setActiveNetworkInfo(info)
            app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, info))
            ShadowLooper.idleMainLooper()
        }
        val wifi = network(ConnectivityManager.TYPE_WIFI, 0)
        // The sticky broadcast every registration gets first, then the network the app starts on.
        connectivityChanged(wifi)
        connectivityChanged(wifi)
        Util.getPublicParam()

        connectivityChanged(network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE))
        assertEquals("4g", Util.getPublicParam().getString("net"))
    }
}
