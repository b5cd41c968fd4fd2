package cn.garbevel.sysapp.gallery

import android.Manifest
import android.os.Looper
import android.view.MotionEvent
import com.blankj.utilcode.util.ScreenUtils
import java.time.Duration
import android.provider.MediaStore
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.garbevel.syyapp.ArchAppContext
import com.app.base.R
import com.app.base.data.api.MixMedia
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import io.im.android.sdk.ShadowMMKV
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testing.GroupTaps
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
@Config(application = ArchAppContext::class, instrumentedPackages = ["com.tencent.mmkv"], shadows = [ShadowMMKV::class])
class GalleryActivityTest {

    private val photo = ByteArray(64) { it.toByte() }
    private val files = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            exchange.sendResponseHeaders(200, photo.size.toLong())
            exchange.responseBody.use { it.write(photo) }
        }
        start()
    }

    @After
    fun stop() = files.stop(0)

    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!until() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** A post's two photos, its second one tapped: the gallery it opens. */
    private fun openAtTheSecondPhoto(): GalleryActivity {
        val base = "http://127.0.0.1:${files.address.port}"
        val feed = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        GroupTaps.pauseBeforeTheGallery()
        GalleryActivity.Builder()
            .withMediaList(mutableListOf(MixMedia(id = "1", image = "$base/a.png"), MixMedia(id = "2", image = "$base/b.png")))
            .withPosition(1)
            .show(feed)
        return Robolectric.buildActivity(GalleryActivity::class.java, shadowOf(feed).nextStartedActivity).setup().get()
    }

    @Test
    fun photosOpenAtTheTappedOneSwipeAndTheShownOneIsSavedToTheAlbum() {
        val app = RuntimeEnvironment.getApplication()
        val gallery = openAtTheSecondPhoto()
        val indicator = gallery.findViewById<TextView>(R.id.indicator)
        assertEquals("2 / 2", indicator.text.toString())

        gallery.findViewById<ViewPager>(R.id.dragPager).currentItem = 0
        assertEquals("1 / 2", indicator.text.toString())

        // "More", then "save to the album", with storage allowed.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        (gallery.findViewById<ViewGroup>(R.id.commonGalleryToolbar).getChildAt(1)).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val rows = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rvBottomSheetList)
        rows.measure(0, 0)
        rows.layout(0, 0, 1000, 1000)
        rows.getChildAt(0).performClick()

        settle { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("已保存至相册", ShadowToast.getTextOfLatestToast())
        val saved = shadowOf(app.contentResolver).insertStatements.single()
        assertEquals("DCIM/Camera/", saved.contentValues.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        assertTrue(gallery.filesDir.listFiles()!!.none { it.name == "a.png" })
    }

    @Test
    fun aPhotoDraggedDownALittleStaysAndDraggedFarClosesTheGallery() {
        val gallery = openAtTheSecondPhoto()
        val pager = gallery.findViewById<DragViewPager>(R.id.dragPager)
        fun drag(distance: Float) {
            // slowly: a finger, not a fling
            val moves = listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 160f, MotionEvent.ACTION_MOVE to 100f + distance,
                MotionEvent.ACTION_UP to 100f + distance)
            moves.forEachIndexed { i, (action, y) -> pager.onTouchEvent(MotionEvent.obtain(0, i * 400L, action, 200f, y, 0)) }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        val screen = ScreenUtils.getScreenHeight()

        drag(screen / 8f)
        assertFalse(gallery.isFinishing)

        drag(screen / 2f)
        assertTrue(gallery.isFinishing)
    }
}
