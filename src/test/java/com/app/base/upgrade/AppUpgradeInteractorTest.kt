package com.app.base.upgrade

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import cn.garbevel.syyapp.ArchAppContext
import com.android.sdk.upgrade.AppUpgradeChecker
import com.android.sdk.upgrade.UpgradeService
import com.app.base.R
import com.sun.net.httpserver.HttpServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import io.im.android.sdk.ShadowMMKV
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import server.AppServer
import java.net.InetSocketAddress

/** The version check of the app as it starts (ArchAppContext hands the checker the app's interactor). */
@RunWith(RobolectricTestRunner::class)
@Config(application = ArchAppContext::class, instrumentedPackages = ["com.tencent.mmkv"], shadows = [ShadowMMKV::class])
class AppUpgradeInteractorTest {

    companion object {
        private val apk = "apk bytes".toByteArray()
        @Volatile
        private var failures = 0
        private lateinit var files: HttpServer
        private lateinit var server: AppServer

        @JvmStatic
        @BeforeClass
        fun start() {
            files = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
                createContext("/app-9.9.9.apk") { exchange ->
                    // a download the network lets fail
                    if (failures > 0) {
                        failures--
                        exchange.sendResponseHeaders(503, -1)
                        exchange.close()
                        return@createContext
                    }
                    exchange.sendResponseHeaders(200, apk.size.toLong())
                    exchange.responseBody.use { it.write(apk) }
                }
                start()
            }
            server = AppServer.start(0, "--version", "9.9.9", "--log", "Faster feed",
                "--durl", "http://127.0.0.1:${files.address.port}/app-9.9.9.apk")
            System.setProperty("api_base_url", server.baseUrl())
        }

        @JvmStatic
        @AfterClass
        fun stop() {
            server.stop()
            files.stop(0)
        }
    }

    @Before
    fun forgetEarlierTestsFolders() {
        // FileProvider keeps each authority's roots in a static cache, and every test here has its own folders.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!until() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aNewerVersionIsOfferedDownloadedAndHandedToTheInstaller() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // "Check for updates": the server publishes 9.9.9, newer than the app.
        var state: AppUpgradeChecker.CheckingState? = null
        AppUpgradeChecker.checkUpdate(false, true).observeForever { state = it }
        settle { state?.upgradeInfo != null }
        assertEquals("9.9.9", state!!.upgradeInfo!!.versionName)
        assertTrue(state!!.upgradeInfo!!.isNewVersion)

        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Faster feed", dialog.findViewById<TextView>(R.id.tvContent).text.toString())
        dialog.findViewById<TextView>(R.id.tvPositive).performClick()
        val download: Intent = shadowOf(app).nextStartedService
        assertEquals(UpgradeService::class.java.name, download.component?.className)

        Robolectric.buildService(UpgradeService::class.java, download).create().startCommand(0, 1)
        var install: Intent? = null
        settle { shadowOf(app).nextStartedActivity?.also { install = it } != null }
        assertEquals(Intent.ACTION_VIEW, install!!.action)
        assertEquals("application/vnd.android.package-archive", install!!.type)
        // The installer reads the apk through the app's file provider.
        assertEquals("cn.garbevel.syyapp.file.provider", install!!.data!!.authority)
        val apkFile = java.io.File(app.externalCacheDir, "upgrade/app-9.9.9.apk")
        assertEquals("apk bytes", apkFile.readText())
        assertTrue(install!!.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    @Test
    fun aFailedDownloadIsToldAndRetriedFromItsDialog() {
        // the download fails, and so do the two retries of the app's HTTP client
        failures = 3
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(FragmentActivity::class.java).setup()
        var state: AppUpgradeChecker.CheckingState? = null
        AppUpgradeChecker.checkUpdate(false, true).observeForever { state = it }
        settle { state?.upgradeInfo != null }
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvPositive).performClick()
        Robolectric.buildService(UpgradeService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        settle { ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvTitle).text.toString() == "下载失败" }
        val failed = ShadowDialog.getLatestDialog()
        assertEquals("下载失败", failed.findViewById<TextView>(R.id.tvTitle).text.toString())

        failed.findViewById<TextView>(R.id.tvPositive).performClick()
        assertEquals(UpgradeService::class.java.name, shadowOf(app).nextStartedService.component?.className)
    }
}
