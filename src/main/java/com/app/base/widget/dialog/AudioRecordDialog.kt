/*
 * Bottom-anchored dialog that listens to a RecordAudioView press-to-record button and hands the
 * finished audio file and its duration to the onDismiss callback. The record view drives the flow:
 * onFingerPress, then onRecordStart, then either onRecordFinish or onRecordCancel, with
 * onSlideState reporting slide progress in between. onRecordStart launches a coroutine that calls
 * updateTimer every 50 ms, and it shares startTime and recordFinished with the callbacks. Setting
 * recordFinished to true is what stops that loop. onDismiss runs either when the 600 s cap is
 * reached or when a finish passes the length and network checks.
 */
package com.app.base.widget.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import cn.garbevel.library.net.utils.NetworkUtil
import cn.garbevel.library.net_lib.utils.etag.DimenUtils

import com.android.base.utils.android.DisplayAdapter
import com.android.base.utils.android.views.INVISIBLE
import com.android.base.utils.android.views.VISIBLE
import com.android.base.utils.android.views.onClick
import com.android.base.utils.android.views.setMargins
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.R
import com.app.base.audio.AudioPlaybackManager
import com.app.base.livedata.base.LiveBusHolder
import com.app.base.widget.view.RecordAudioView
import com.blankj.utilcode.util.Utils

import app.log.Logger

import java.io.File

import kotlinx.android.synthetic.main.dialog_audio_record.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 录音弹窗
 *
 * @param onDismiss (录音文件路径,录音时间)
 */
class AudioRecordDialog constructor(private val onDismiss: (String, Long) -> Unit) : DialogFragment(),
        RecordAudioView.RecordListener {

    //最长录制时间 单位毫秒
    private val maxDuration = 600000L
    //最短录制时间 单位毫秒
    private val minDuration = 1000L
    //录制计时器 单位毫秒
    private val tickInterval = 50L

    /**
     * Computed once when the dialog is constructed, so every recording made in this instance uses
     * the same file name; getFilePath hands it to the record view. externalCacheDir is
     * force-unwrapped, so construction throws if it is null.
     */
    private val filePath = "${Utils.getApp().externalCacheDir!!.absolutePath}${File.separator}${System.currentTimeMillis()}.aac"

    /**
     * Set in onRecordStart; both updateTimer and onRecordFinish measure elapsed time from it by
     * wall clock.
     */
    private var startTime = 0L
    /**
     * The tick loop in onRecordStart runs only while this is false; finishing, cancelling and
     * reaching the cap all set it.
     */
    private var recordFinished = false

    /**
     * 更新计时器
     */
    private fun updateTimer() {
        val realRecordTime = System.currentTimeMillis() - startTime
        // At the cap the dialog stops the recorder itself and reports the elapsed wall-clock time;
        // recordFinished is already true, so the tick loop ends.
        if (realRecordTime >= maxDuration) {
            //最大录制时间
            recordFinished = true
            ivRecord.stopRecord()
            lineWaveView.stopWave()
            Logger.log( ">>>>虽然手指移到红线，但录制完成，等待上传")
            resetViews()
            dismiss()
            onDismiss(filePath, realRecordTime)
        } else {
            //更新录制时间提示
            val totalSecond = realRecordTime / 1000
            val minute = totalSecond / 60
            // Example: 125300 ms gives totalSecond 125, minute 2 and second 5, which display as "
            // 02:05 ". The 600 s cap keeps minute at or below 10.
            val second = totalSecond - minute * 60

            // Values 0 to 9 get a leading zero so both fields always show two digits.
            val minuteStr = if (minute in 0..9) {
                "0$minute"
            } else {
                "${minute}"
            }
            val secondStr = if (second in 0..9) {
                "0$second"
            } else {
                "${second}"
            }
            lineWaveView.text = " $minuteStr:$secondStr "
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.style_dialog_fragment)
    }

    /**
     * 重置视图
     */
    private fun resetViews() {
        tvRecordTip.text = "长按开始录音"
        lineWaveView.setErrorState(false)
        lineWaveView.INVISIBLE()
        ivClose.INVISIBLE()
        ivRecord.setImageResource(R.drawable.app_base_ic_record_default)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_audio_record, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        //设置背景透明，宽度铺满，底部弹出
        val window = dialog!!.window ?: return
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val dm = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(dm)
        val params = window.attributes
        // Anchors the window to the bottom, full width, with its height following the content.
        params.gravity = Gravity.BOTTOM
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any pause of the fragment dismisses the dialog, including a pause during an active
        // recording.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                dismiss()
            }
        })

        ivRecord.setRecordListener(this)

        // Tapping the root outside the body dismisses the dialog. The empty handler on
        // clDialogBody consumes taps so they do not reach the root.
        flLevelDialogFunctionsRoot.onClick {
            dismiss()
        }
        //消费点击，避免触发外层的关闭
        clDialogBody.onClick {

        }
        //适配大字适老化
        if (DisplayAdapter.isCustomScale()) {
            //适配大字适老化
            ivClose.layoutParams.apply {
                // In large-font mode the button, body, wave, tip text and record button all get
                // enlarged dp sizes and margins in place of the layout values.
                width = DimenUtils.dpToPx(62)
                height = DimenUtils.dpToPx(62)
            }
            clDialogBody.layoutParams.apply {
                height = DimenUtils.dpToPx(235)
            }
            clDialogBody.setMargins(0, DimenUtils.dpToPx(16), 0, 0)
            lineWaveView.layoutParams.apply {
                height = DimenUtils.dpToPx(24)
            }
            lineWaveView.setMargins(0, DimenUtils.dpToPx(32), 0, 0)
            tvRecordTip.setMargins(0, DimenUtils.dpToPx(64), 0, 0)
            tvRecordTip.paint.textSize = DimenUtils.dpToPx(14).toFloat()
            ivRecord.layoutParams.apply {
                width = DimenUtils.dpToPx(106)
                height = DimenUtils.dpToPx(106)
            }
            ivRecord.setMargins(0, DimenUtils.dpToPx(108), 0, 0)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // Stops any audio playback as the dialog appears.
        AudioPlaybackManager.getInstance().stop()
    }

    override fun onFingerPress() {
        Logger.log(">>>>>onFingerPress")
        tvRecordTip.text = "松手发送，上滑取消"
        lineWaveView.setErrorState(false)
    }

    override fun onRecordStart() {
        // Posts the value 2 on the named bus channel before timing begins.
        LiveBusHolder.liveBus.channel("small_window_play_state_changed").postValue(2)
        startTime = System.currentTimeMillis()
        recordFinished = false
        // Runs on the main thread so updateTimer can touch views. It is tied to lifecycleScope, so
        // it also stops when the fragment is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            while (!recordFinished) {
                delay(tickInterval)
                updateTimer()
            }
        }
        Logger.log( ">>>>>onRecordStart.fileName=$filePath")
        lineWaveView.VISIBLE()
        lineWaveView.startWave()
    }

    override fun onRecordFinish(): Boolean {
        // var because a short recording's time may be replaced by an estimate from the file.
        var recordTime = System.currentTimeMillis() - startTime
        recordFinished = true
        lineWaveView.stopWave()

        Logger.log( ">>>>>realRecordTime=$recordTime")

        // Under 2 s the wall-clock time is replaced by size × 8 × 1000 / bitrate. Example: 16000
        // bytes at 128000 bit/s gives 1000 ms.
        if (recordTime < 2 * 1000) {
            //录制时间太短，获取声音时长
            val mediaMetadataRetriever = MediaMetadataRetriever()
            val file = File(filePath)
            mediaMetadataRetriever.setDataSource(file.absolutePath)
            val bitRateString: String? = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)
            mediaMetadataRetriever.release()
            // If the bitrate is missing, non-numeric or zero, the wall-clock time is kept.
            if (bitRateString != null && bitRateString.isNotEmpty() && TextUtils.isDigitsOnly(bitRateString)) {
                val bitRate = java.lang.Long.parseLong(bitRateString)
                if (bitRate > 0) {
                    //fileSize的单位是字节，转换成时间
                    recordTime = file.length() * 8 * 1000 / bitRate
                }
            }
        }

        Logger.log( ">>>>>realRecordTime=${recordTime}")

        // Recordings under 1000 ms are discarded with a message, and onDismiss is not called.
        if (recordTime < minDuration) {
            //时长太短直接丢弃
            BaseTipsManager.showMessage("说话时间太短")
            resetViews()
            dismiss()
            return true
        }

        Logger.log( ">>>>录制完成，等待上传")
        // Stops the recorder before the views are reset and the dialog is dismissed.
        ivRecord.stopRecord()
        //恢复初始状态
        resetViews()
        dismiss()
        // When offline, a toast is shown in place of the callback, so the recording is not passed
        // on.
        if (NetworkUtil.isConnected()) {
            onDismiss(filePath, recordTime)
        } else {
            DimenUtils.showToast(R.string.base_error_network_unavailable)
        }
        return true
    }

    /**
     * Resets the same views as resetViews and also stops the wave. The dismiss argument decides
     * whether the dialog closes.
     */
    override fun onRecordCancel(dismiss: Boolean): Boolean {
        Logger.log( ">>>>>onRecordCancel")
        recordFinished = true
        tvRecordTip.text = "长按开始录音"
        lineWaveView.INVISIBLE()
        ivClose.INVISIBLE()
        lineWaveView.stopWave()
        lineWaveView.setErrorState(false)
        ivRecord.setImageResource(R.drawable.app_base_ic_record_default)
        if (dismiss) {
            this.dismiss()
        }
        return true
    }

    override fun onSlideState(state: Int) {
        Logger.log( ">>>>>onSlideTop.state=$state")
        // 0 hides the close icon, 1 shows it in black, and any other value shows it in red and
        // puts the wave view in its error state.
        when (state) {
            0 -> {
                ivClose.INVISIBLE()
                lineWaveView.setErrorState(false)
            }
            1 -> {
                ivClose.VISIBLE()
                ivClose.setImageResource(R.drawable.app_base_ic_record_close_black)
                lineWaveView.setErrorState(false)
            }
            else -> {
                ivClose.VISIBLE()
                ivClose.setImageResource(R.drawable.app_base_ic_record_close_red)
                lineWaveView.setErrorState(true)
            }
        }
    }

    /**
     * Tells the record view where to write the audio.
     */
    override fun getFilePath(): String = filePath

    /**
     * Lets the back key close the dialog.
     */
    override fun isBackPressDismissible(): Boolean = true
}
