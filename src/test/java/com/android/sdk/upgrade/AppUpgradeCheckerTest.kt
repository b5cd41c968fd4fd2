package com.android.sdk.upgrade

import android.app.Activity
import android.content.Intent
import com.sun.net.httpserver.HttpServer
import io.reactivex.Flowable
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.net.InetSocketAddress

/** A version check that finds a new version, then the download of its apk and the install. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppUpgradeCheckerTest {

    private val apk = "apk bytes".toByteArray()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/app.apk") { exchange ->
            exchange.sendResponseHeaders(200, apk.size.toLong())
            exchange.responseBody.use { it.write(apk) }
        }
        start()
    }

    @After
    fun stop() = server.stop(0)

    /** The interactor set before the test (the app's, or none): AppUpgradeChecker is one per process. */
    private val appInteractor: UpgradeInteractor? = ReflectionHelpers.getStaticField(AppUpgradeChecker::class.java, "interactor")

    @After
    fun restoreAppInteractor() = ReflectionHelpers.setStaticField(AppUpgradeChecker::class.java, "interactor", appInteractor)

    private class Interactor(val info: UpgradeInfo, val fileIsGood: Boolean) : UpgradeInteractor {
        var installed: File? = null
        var failure: UpgradeException? = null
        override fun requestUpgradeInfo() = Flowable.just(info)
        override fun showUpdateDialog(activity: Activity, info: UpgradeInfo, onCancel: () -> Unit, onConfirm: () -> Unit) {}
        override fun showInstallDialog(activity: Activity, isForce: Boolean, onCancel: () -> Unit, onConfirm: () -> Unit) {}
        override fun startDownload(activity: Activity, isForce: Boolean) {}
        override fun hideDownloadingDialog() {}
        override fun showDownloadFailedDialog(activity: Activity, isForce: Boolean, error: UpgradeException, onCancel: () -> Unit, onRetry: () -> Unit) {}
        override fun installApk(file: File, info: UpgradeInfo) { installed = file }
        override fun checkFile(file: File, digitalAbstract: String?) = fileIsGood.also { if (!it) failure = UpgradeException(2) }
        override fun getOkHttpClient() = OkHttpClient()
    }

    private fun checkAndDownload(fileIsGood: Boolean): Interactor {
        val url = "http://127.0.0.1:${server.address.port}/app.apk"
        val interactor = Interactor(UpgradeInfo(true, false, "2.0.0", url), fileIsGood)
        AppUpgradeChecker.setInteractor(interactor)
        var state: AppUpgradeChecker.CheckingState? = null
        AppUpgradeChecker.checkUpdate(false, false).observeForever { state = it }
        ShadowLooper.idleMainLooper()
        assertEquals("2.0.0", state!!.getUpgradeInfo()!!.versionName)

        AppUpgradeChecker.doUpdate()
        val intent: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(url, intent.getStringExtra("url_key"))
        val service = Robolectric.buildService(UpgradeService::class.java, intent).create().startCommand(0, 1).get()
        val end = System.currentTimeMillis() + 10000
        while (interactor.installed == null && interactor.failure == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        Thread.sleep(50)
        ShadowLooper.idleMainLooper()
        assertTrue(shadowOf(service).isStoppedBySelf)
        return interactor
    }

    @Test
    fun newVersionIsDownloadedAndInstalled() {
        val interactor = checkAndDownload(fileIsGood = true)
        assertEquals("apk bytes", interactor.installed!!.readText())
        assertEquals("app-2.0.0.apk", interactor.installed!!.name)
    }

    @Test
    fun fileThatFailsItsCheckIsNotInstalled() {
        val interactor = checkAndDownload(fileIsGood = false)
        assertEquals(null, interactor.installed)
        assertEquals(2, interactor.failure!!.type)
    }
}
