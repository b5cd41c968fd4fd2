package com.app.base.debug

import cn.garbevel.syyapp.ArchAppContext
import com.app.base.AppContext
import net.lingala.zip4j.ZipFile
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = ArchAppContext::class)
class XLogUtilTest {

    @Test
    fun theAppsLogLinesGoToItsLogFilesWhichArePackedEncryptedForSharing() {
        val app = RuntimeEnvironment.getApplication()
        // The session ends (as when the server refuses the token): the app logs it.
        AppContext.appDataSource().logout(false).blockingAwait()

        val zip = ZipFile(compressLog(app)!!, "<zip-password>".toCharArray())
        assertTrue(zip.isEncrypted)
        val out = File(app.cacheDir, "shared-log")
        zip.extractAll(out.path)
        val lines = out.walk().filter { it.name.endsWith(".xlog") }.joinToString("\n") { it.readText() }
        assertTrue(lines, lines.contains("start logout") && lines.contains("logout success"))
    }
}
