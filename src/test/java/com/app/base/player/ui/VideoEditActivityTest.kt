package com.app.base.player.ui

import android.app.Activity
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.app.base.R
import com.app.base.AppContext
import cn.garbevel.syyapp.ArchAppContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
@Config(application = ArchAppContext::class)
class VideoEditActivityTest {

    private fun openEditor(cutTime: Long = 0): VideoEditActivity {
        // The system player (the Ijk stand-in plays through it) knows the clip as a 60 s video.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        // The publish page's trim action opens the route with the slot's extras (ARouter's injector fills them in).
        val app = RuntimeEnvironment.getApplication()
        AppContext.router().build("/app_player/edit").withString("video_url", "/sdcard/DCIM/clip.mp4")
            .withLong("duration", 60_000L).withLong("range", 15_000L).withInt("index", 2).withInt("offset", 1)
            .withInt("position", 3).withLong("cutTime", cutTime).navigation(app)
        val intent = shadowOf(app).nextStartedActivity
        val controller = Robolectric.buildActivity(VideoEditActivity::class.java, intent)
        controller.setup()
        // The old thumbnails are cleared off the main thread before the strip is set up.
        val strip = controller.get().findViewById<RecyclerView>(R.id.rvThumbs)
        for (i in 0 until 50) {
            ShadowLooper.idleMainLooper()
            if (strip.adapter != null) break
            Thread.sleep(50)
        }
        return controller.get()
    }

    @Test
    fun scrollingTheStripMovesTheCutAndConfirmHandsItBack() {
        val activity = openEditor()
        val strip = activity.findViewById<RecyclerView>(R.id.rvThumbs)
        // frame strip: 2 ends + one cell per visible-window share of the video
        assertEquals(true, strip.adapter!!.itemCount > 2)

        // Scrolling the strip over its whole range selects the video's last 15 s.
        strip.scrollBy(activity.totalScrollRange, 0)
        ShadowLooper.idleMainLooper()
        activity.findViewById<ImageView>(R.id.ivConfirm).performClick()

        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals(45_000L, result.resultIntent.getLongExtra("cutTime", -1))
        assertEquals(3, result.resultIntent.getIntExtra("position", -1))
        assertEquals(2, result.resultIntent.getIntExtra("index", -1))
        assertEquals(activity.totalScrollRange, result.resultIntent.getIntExtra("scrollX", -1))
    }

    @Test
    fun backWithAnUnchangedCutClosesWithoutAsking() {
        val activity = openEditor(cutTime = 0)
        activity.onBackPressed()
        assertEquals(true, activity.isFinishing)
    }
}
