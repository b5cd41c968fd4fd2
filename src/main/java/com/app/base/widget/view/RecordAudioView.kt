package com.app.base.widget.view

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaRecorder
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import app.log.Logger

/**
 * The hold-to-talk button: pressing it records AAC audio into [RecordListener.getFilePath], sliding the finger up
 * past the button offers to cancel (state 1, then 2 when far up), and lifting the finger finishes the recording,
 * or cancels it when the finger was far up.
 */
class RecordAudioView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    /** What the recording tells its host; the host names the file and says whether back may close it. */
    interface RecordListener {
        fun onFingerPress()
        fun onRecordStart()
        fun onRecordFinish(): Boolean
        fun onRecordCancel(dismiss: Boolean): Boolean
        fun onSlideState(state: Int)
        fun getFilePath(): String
        fun isBackPressDismissible(): Boolean
    }

    private var listener: RecordListener? = null
    private var recorder: MediaRecorder? = null
    private var slideState = 0

    fun setRecordListener(listener: RecordListener?) {
        this.listener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val host = listener ?: return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                slideState = 0
                host.onFingerPress()
                if (startRecord(host.getFilePath())) host.onRecordStart()
            }
            MotionEvent.ACTION_MOVE -> {
                // Above the button offers the cancel; a button's height above it means the cancel.
                val state = when {
                    event.y < -height -> 2
                    event.y < 0 -> 1
                    else -> 0
                }
                if (state != slideState) {
                    slideState = state
                    host.onSlideState(state)
                }
            }
            MotionEvent.ACTION_UP -> {
                if (recorder == null) return true
                if (slideState == 2) {
                    stopRecord()
                    host.onRecordCancel(false)
                } else {
                    stopRecording()
                    host.onRecordFinish()
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                stopRecord()
                host.onRecordCancel(host.isBackPressDismissible())
            }
        }
        return true
    }

    private fun startRecord(path: String): Boolean = try {
        @Suppress("DEPRECATION")
        MediaRecorder().also { recorder = it }.apply {
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            setOutputFile(path)
            prepare()
            start()
        }
        true
    } catch (e: Exception) {
        Logger.error(e)
        recorder?.release()
        recorder = null
        false
    }

    /** Ends the recording, keeping what was recorded. */
    private fun stopRecording() {
        try {
            recorder?.stop()
        } catch (e: RuntimeException) {
            Logger.error(e)
        }
        recorder?.release()
        recorder = null
    }

    /** Stops recording (if it is still on). */
    fun stopRecord() = stopRecording()

    override fun onDetachedFromWindow() {
        stopRecording()
        super.onDetachedFromWindow()
    }
}
