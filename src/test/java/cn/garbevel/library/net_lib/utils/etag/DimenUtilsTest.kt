package cn.garbevel.library.net_lib.utils.etag

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "xxhdpi")
class DimenUtilsTest {

    @Test
    fun dpBecomePixelsOfTheDisplay() {
        assertEquals(3f, RuntimeEnvironment.getApplication().resources.displayMetrics.density)
        assertEquals(30, DimenUtils.dpToPx(10))
        assertEquals(4.5f, DimenUtils.dpToPxF(1.5f))
    }

    @Test
    fun failedChecksThrowTheFormattedMessage() {
        DimenUtils.checkState(true, "unused %s", 1)
        try {
            DimenUtils.checkState(false, "onAttach %s times", 2)
            fail()
        } catch (e: IllegalStateException) {
            assertEquals("onAttach 2 times", e.message)
        }
        try {
            DimenUtils.checkArgument(false, "bad")
            fail()
        } catch (e: IllegalArgumentException) {
            assertEquals("bad", e.message)
        }
    }

    @Test
    fun idsAndNames() {
        assertTrue(DimenUtils.isInvalidId(" ") && DimenUtils.isInvalidId("0") && DimenUtils.isInvalidId(null))
        assertFalse(DimenUtils.isInvalidId("14740#g_tias"))
        assertEquals("a.jpg", DimenUtils.fileNameOf("https://h/x/a.jpg?w=1"))
        assertEquals(DimenUtils.toFileName("u"), DimenUtils.toFileName("u"))
        assertEquals("a%2Bb+c", DimenUtils.encode("a+b c"))
    }

    @Test
    fun valuesTheScreensComputeFrom() {
        // the cache size the settings page shows: every file below the folder counts
        val dir = Files.createTempDirectory("cache").toFile()
        File(dir, "a").writeBytes(ByteArray(3))
        File(dir, "sub").mkdir()
        File(dir, "sub/b").writeBytes(ByteArray(5))
        assertEquals(8L, getDirSize(dir))
        assertEquals(8L, dir.folderSize())
        // member search matches an all-Chinese query on remarks only
        assertTrue("张三".isChinese())
        assertFalse("张a".isChinese() || "".isChinese())
        // messages are stored only from a non-empty page
        assertTrue(emptyList<String>().ifNotNullOrEmpty { size } is com.android.base.utils.common.EmptyResult)
        assertEquals(2, (listOf("x", "y").ifNotNullOrEmpty { size } as com.android.base.utils.common.WithData).data)
        // ids read from a copied link: a missing one is empty, not "null"
        assertEquals("", DimenUtils.normalizeId("null"))
        assertEquals("g1", DimenUtils.normalizeId(" g1 "))
    }
}
