/*
 * Shows one audio item as a play button, a loading spinner, a seek bar and a remaining-time label,
 * and drives playback through the shared AudioPlaybackManager. The view keeps a numeric playState,
 * and each change is copied onto the bound BaseAudioItem, so binding that item again restores the
 * same icons, progress and time. Taps move the state through play, pause, resume and retry. The
 * manager then reports back through the PlaybackListener callbacks, which move the view to
 * playing, error or idle and refresh the bar and label. Assigning audioItem decides whether this
 * view receives those callbacks.
 */
package com.app.base.widget.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import cn.garbevel.library.net.utils.NetworkUtil
import cn.garbevel.library.net_lib.utils.etag.showNoNetworkTip
import com.android.base.imageloader.ImageLoader2
import com.android.base.imageloader.ImageSource
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.setOnClick
import com.android.base.utils.android.views.visible
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.AppContext
import com.app.base.R
import com.app.base.audio.AudioPlaybackManager
import com.app.base.data.models.BaseAudioItem
import kotlinx.android.synthetic.main.widget_audio_player.view.*
import java.util.Objects

class AudioPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), AudioPlaybackManager.PlaybackListener {

    // 0 idle, 1 loading, 2 playing, 3 error, 4 paused
    private var playState = 0

    init {
        inflate(context, R.layout.widget_audio_player, this)
        seek_bar.isEnabled = false
        // While loading (state 1) no branch matches, so taps are ignored. Every other state picks
        // its next step from the current value.
        ivPlayAudio.setOnClick {
            when (playState) {
                0 -> {
                    Objects.requireNonNull(AppContext.getContext())
                    if (NetworkUtil.isConnected()) {
                        // With no bound item nothing is played and the state stays idle.
                        val cmt = audioItem ?: return@setOnClick
                        timber.log.Timber.d(">>>>ivPlayAudio.click->playState=$playState,cmtId=${audioItem?.itemId}")
                        AudioPlaybackManager.getInstance().play(cmt.audioUrl, this)
                        // Loading lasts until the manager calls onPrepared or onError. Copying it
                        // to the item lets a rebound view bring the spinner back.
                        playState = 1
                        audioItem?.playState = playState
                    } else {
                        showNoNetworkTip()
                        // When offline, the view stays idle and only the tip is shown.
                        playState = 0
                        audioItem?.playState = playState
                    }
                }
                2 -> {
                    // Pausing and resuming only swap the icon. The progress, seek bar and label
                    // keep their last values.
                    AudioPlaybackManager.getInstance().pause()
                    ivPlayAudio.setImageResource(R.drawable.app_base_ic_audio_pause)
                    playState = 4
                    audioItem?.playState = playState
                }
                4 -> {
                    AudioPlaybackManager.getInstance().resume()
                    ivPlayAudio.setImageResource(R.drawable.app_base_ic_audio_play)
                    playState = 2
                    audioItem?.playState = playState
                }
                // State 3 is reached only through onError. A retry calls play with the item's URL,
                // as the idle branch does.
                3 -> {
                    Objects.requireNonNull(AppContext.getContext())
                    if (NetworkUtil.isConnected()) {
                        val cmt = audioItem ?: return@setOnClick
                        timber.log.Timber.d(">>>>ivPlayAudio.click......playState=$playState,cmtId=${audioItem?.itemId},cmt.audioUrl=${cmt.audioUrl}")
                        AudioPlaybackManager.getInstance().play(cmt.audioUrl, this)
                        playState = 1
                        audioItem?.playState = playState
                    } else {
                        showNoNetworkTip()
                        // A retry while offline keeps the error state and its reload icon.
                        playState = 3
                        audioItem?.playState = playState
                    }
                }
            }
        }
    }

    /**
     * A null value hides the whole view. Any other value shows it and rebuilds the controls from
     * the item's saved playState, progress and duration.
     */
    var audioItem: BaseAudioItem? = null
        set(value) {
            field = value
            if (value == null) {
                gone()
            } else {
                visible()
                // The field already holds value here, so the state comes from the new item rather
                // than from the previous one.
                playState = audioItem?.playState ?: 0
                val itemId = AudioPlaybackManager.getInstance().itemId
                // This view takes over the manager's callbacks only when the manager already holds
                // this item. Progress then reaches the view that now shows it. Otherwise it gives up
                // the callbacks it held for another item, so that item's playback is not shown here.
                if (!TextUtils.isEmpty(itemId) && TextUtils.equals(itemId, value.itemId)) {
                    AudioPlaybackManager.getInstance().updateListener(this)
                } else {
                    AudioPlaybackManager.getInstance().removeListener(this)
                }
                timber.log.Timber.i(">>>>>setComment.cmtId=${value.itemId}")
                // A saved loading state brings back the spinner in place of the button.
                if (playState == 1) {
                    ivPlayAudio.gone()
                    ivPlayLoading.visible()
                    ImageLoader2.getInstance().display(ivPlayLoading, ImageSource.fromResource(R.drawable.app_base_icon_audio_loading))
                    ivPlayAudio.setImageResource(R.drawable.app_base_ic_audio_pause)
                } else {
                    ivPlayAudio.visible()
                    ivPlayLoading.gone()
                    // Idle, paused and unknown values share one icon, playing has its own, and
                    // error shows the reload icon.
                    when (playState) {
                        0 -> {
                            ivPlayAudio.setImageResource(R.drawable.app_base_ic_audio_pause)
                        }
                        2 -> {
                            ivPlayAudio.setImageResource(R.drawable.app_base_ic_audio_play)
                        }
                        3 -> {
                            ivPlayAudio.setImageResource(R.drawable.app_base_ic_audio_reload)
                        }
                        4 -> {
                            ivPlayAudio.setImageResource(R.drawable.app_base_ic_audio_pause)
                        }
                        else -> {
                            ivPlayAudio.setImageResource(R.drawable.app_base_ic_audio_pause)
                        }
                    }
                }
                // Gives a percent for the seek bar: progress 30000 with duration 120000 gives 25.
                seek_bar.progress = (value.progress * 100.0f / value.duration).toInt()
                tvPlayTime.text = formatTime(value.progress, value.duration).trim()
            }
        }


    /**
     * Formats the remaining time (duration minus progress) in whole seconds. The duration used is
     * the smaller of dur and the item's duration, or 0 when no item is bound. Example: pro 5000
     * and dur 75000 leave 70 s, so minute 1 and seconds 10 give "01:10". Exactly 60 s gives
     * "60''", 15 s gives "15''", and 8 s gives "8''".
     */
    private fun formatTime(pro: Int, dur: Int): String {
        // Progress past the duration shows zero instead of a negative time.
        if (dur < pro) {
            return "00''"
        }
        val progress = if (pro < 0) 0 else pro
        val duration = if ((audioItem?.duration ?: 0) < dur) {
            audioItem?.duration ?: 0
        } else {
            dur
        }
        val totalSeconds = (duration - progress) / 1000
        val minute = totalSeconds / 60
        val seconds = totalSeconds - minute * 60
        // Minutes 1 to 9 get a leading zero. The minute string is only used when minute is at
        // least 1.
        val mStr = if (1 > minute || 9 < minute) minute.toString() else "0$minute"
        val sStr = if (0 > seconds || 9 < seconds) {
            seconds.toString()
        } else {
            "0$seconds"
        }
        // Any capped duration under 1000 ms shows one second, whatever the progress.
        if (duration < 1000) {
            return "01''"
        }
        return if (minute == 1 && seconds == 0) {
            "60''"
        } else if (minute >= 1) {
            "$mStr:$sStr"
        } else if (seconds > 9) {
            "$sStr''"
        } else {
            "$seconds''"
        }
    }

    /**
     * Sets the view's and the item's playState together, so a rebound item reads the same state.
     */
    private fun updatePlayState(state: Int) {
        playState = state
        audioItem?.playState = state
    }

    /**
     * The load failed: a tip is shown, the state becomes error with the reload icon, and the next
     * tap retries.
     */
    override fun onError() {
        BaseTipsManager.showMessage("语音加载失败，请重试")
        updatePlayState(3)
        ivPlayAudio.setImageResource(R.drawable.app_base_ic_audio_reload)
        ivPlayLoading.gone()
        ivPlayAudio.visible()
    }

    /**
     * Playback has started, so the state becomes playing and the next tap pauses.
     */
    override fun onPrepared() {
        updatePlayState(2)
        ivPlayAudio.setImageResource(R.drawable.app_base_ic_audio_play)
        ivPlayLoading.gone()
        ivPlayAudio.visible()
    }

    /**
     * Progress is saved on the item, so rebinding restores the bar and the time label.
     */
    override fun onProgress(pro: Int, dur: Int) {
        audioItem?.progress = pro
        seek_bar.progress = (pro * 100.0f / dur).toInt()
        tvPlayTime.text = formatTime(pro, dur).trim()
    }

    /**
     * Resets the item before the shared completion handling, which resets it again and returns to
     * idle.
     */
    override fun onStop() {
        audioItem?.resetAudio()
        onComplete()
    }


    /**
     * Returns the view and the item to idle with an empty bar. With progress 0, the label shows
     * the item's full duration.
     */
    override fun onComplete() {
        ivPlayAudio.setImageResource(R.drawable.app_base_ic_audio_pause)
        ivPlayAudio.visible()
        ivPlayLoading.gone()
        seek_bar.progress = 0
        audioItem?.let {
            it.resetAudio()
            tvPlayTime.text = formatTime(0, it.duration).trim()
            it.playState = 0
        }
        playState = 0
    }

    /**
     * 显示 loading
     */
    fun showLoading() {
        // Shows the spinner without changing playState, so taps still follow the current state.
        ivPlayLoading.visible()
        ImageLoader2.getInstance().display(ivPlayLoading, ImageSource.fromResource(R.drawable.app_base_icon_audio_loading))
        ivPlayAudio.gone()
    }
}
