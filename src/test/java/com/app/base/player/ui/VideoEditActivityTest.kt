package com.app.base.player.ui

import android.app.Activity
import android.content.Intent
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.app.base.R
import com.app.base.router.AppRouterImpl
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
@Config(application = android.app.Application::class)
class VideoEditActivityTest {

    private fun openEditor(cutTime: Long = 0): VideoEditActivity {
        // The system player (the Ijk stand-in plays through it) knows the clip as a 60 s video.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        // The route's extras, filled in by ARouter's injector as the app starts it.
        ARouter.init(RuntimeEnvironment.getApplication())
        AppRouterImpl().registerWithARouter()
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoEditActivity::class.java)
            .putExtra("video_url", "/sdcard/DCIM/clip.mp4").putExtra("duration", 60_000L).putExtra("range", 15_000L)
            .putExtra("index", 2).putExtra("offset", 1).putExtra("position", 3).putExtra("cutTime", cutTime)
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
