package com.app.base.player.ui

import android.os.Looper
import android.widget.ImageView
import cn.garbevel.syyapp.ArchAppContext
import com.app.base.AppContext
import com.app.base.R
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
@Config(application = ArchAppContext::class)
class VideoPlayerActivityTest {

    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!until() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aPostsVideoPlaysFullScreenAndThePlayButtonPausesIt() {
        val app = RuntimeEnvironment.getApplication()
        // The launcher has started the IM client (and its MMKV store) before any page opens.
        MMKV.initialize(app)
        val url = "http://127.0.0.1:8080/files/clip.mp4"
        // The system player (the players' stand-ins play through it) knows the clip as a 60 s video.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(60_000, 0))
        AppContext.appRouter().build("/app_player/player").withString("video_url", url)
            .withString("thumb_url", "http://127.0.0.1:8080/files/cover.jpg").navigation(app)
        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        settle { player.videoView.isPlaying }
        assertTrue(player.videoView.isPlaying)

        player.videoController.findViewById<ImageView>(R.id.iv_play).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(player.videoView.isPlaying)
    }
}
