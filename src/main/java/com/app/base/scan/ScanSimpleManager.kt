/*
 * Runs a DecoratedBarcodeView taken from a ScanView, covering continuous decoding, the screen
 * orientation lock, an inactivity timeout and a dialog on camera errors. Results and exit requests
 * go out only through the one ScanCallback given to setCallback, and before that call they are
 * dropped. resume restarts the preview and the inactivity timer, and pause cancels both. destroy
 * stops decoding and sets a flag that suppresses the error dialog afterwards. saveState stores the
 * orientation lock so that applyOrientation can reuse it after the activity is recreated.
 */
package com.app.base.scan

import android.Manifest
import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.view.Surface
import android.view.WindowManager
import androidx.core.content.ContextCompat
import app.log.Logger
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import com.app.base.R
import com.app.base.scan.ui.ScanView
import com.google.zxing.ResultPoint
import com.google.zxing.client.android.InactivityTimer
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DecoratedBarcodeView

/**
 * 扫码二维码
 */
open class ScanSimpleManager(act: Activity, sv: ScanView){
    private val activity:Activity = act
    private val decoratedView: DecoratedBarcodeView = sv.findViewById(R.id.viewDecoratedBarcode)
    private var inactivityTimer: InactivityTimer? = null
    /**
     * -1 equals SCREEN_ORIENTATION_UNSPECIFIED, which means no lock has been chosen yet.
     */
    private var orientationLock = -1
    private var callback:ScanCallback? = null
    private var destroyed = false

    init {
        decoratedView.barcodeView.addStateListener(CameraStateListener(this))
        // When the timer fires after a period with no activity, the callback is asked to exit.
        inactivityTimer = InactivityTimer(act, Runnable {
            Logger.log("Finishing due to inactivity")
            notifyCallbackExit()
        })
    }

    // 启动解码器
    fun startDecoding() {
        decoratedView.decodeContinuous(object : BarcodeCallback {
            override fun barcodeResult(result : BarcodeResult) {
                val qrcode = result.toString()
                // Empty text is ignored, and decoding keeps running.
                if (DimenUtils.isEmptyText(qrcode)) return
                // Pausing the preview stops later frames from sending more results. Cancelling the
                // timer stops an inactivity exit after a result has been delivered.
                decoratedView.pause()
                inactivityTimer?.cancel()
                // 返回结果
                callback?.onScanResult(qrcode)
            }

            override fun possibleResultPoints(resultPoints : List<ResultPoint>) {

            }
        })
    }

    fun applyOrientation(savedInstanceState: Bundle?) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        if (savedInstanceState != null) {
            orientationLock = savedInstanceState.getInt("SAVED_ORIENTATION_LOCK", -1)
        }

        // The lock is computed only when none was restored from the saved state.
        if (orientationLock == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            val rotation = activity.windowManager.defaultDisplay.rotation
            val baseOrientation = activity.resources?.configuration?.orientation ?: Configuration.ORIENTATION_UNDEFINED
            // The lock follows the current rotation. A portrait configuration at ROTATION_90 gives
            // REVERSE_PORTRAIT, and a landscape one at ROTATION_270 gives REVERSE_LANDSCAPE. An
            // undefined configuration falls back to LANDSCAPE.
            orientationLock = when (baseOrientation) {
                Configuration.ORIENTATION_LANDSCAPE ->
                    when(rotation) {
                        Surface.ROTATION_0, Surface.ROTATION_90 -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        else -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                    }
                Configuration.ORIENTATION_PORTRAIT ->
                    when(rotation) {
                        Surface.ROTATION_0, Surface.ROTATION_270 -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        else -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                    }
                else -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        }

        // Fixing the orientation stops the activity from rotating mid-scan.
        activity.requestedOrientation = orientationLock
    }

    fun setCallback(scanCallBack: ScanCallback) {
        callback = scanCallBack
    }

    fun destroy() {
        // The flag makes later camera errors return early in displayFrameworkBugMessageAndExit.
        destroyed = true
        inactivityTimer?.cancel()

        decoratedView.barcodeView?.stopDecoding()
        decoratedView.removeAllViews()
    }

    fun pause() {
        inactivityTimer?.cancel()
        // The inactivity timer is cancelled first, so a paused scanner never triggers an exit.
        decoratedView.pauseAndWait()
    }

    fun resume() {
        decoratedView.resume()
        // The timer is restarted on every resume, so it measures idle time from the moment the
        // preview returns.
        inactivityTimer?.start()
    }

    fun saveState(outState: Bundle) {
        outState.putInt("SAVED_ORIENTATION_LOCK", orientationLock)
    }

    // 通知关闭
    private fun notifyCallbackExit() {
        callback?.onExit()
    }

    // 有相机权限却出错时，提示重启设备，确认后退出
    internal fun displayFrameworkBugMessageAndExit() {
        // No dialog is shown once the activity is finishing or this manager is destroyed.
        if (activity.isFinishing || destroyed) {
            return
        }
        val appCtx = activity.applicationContext
        // The dialog appears only when camera permission is granted. Without permission the error
        // is silently ignored.
        if (ContextCompat.checkSelfPermission(appCtx, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            DimenUtils.showMessageDialog(activity) {
                setContentText("相机异常，请重启设备稍后重试")
                setCanceledOnTouchOutside(false)
                // The dialog has no negative button, cannot be dismissed by an outside touch and
                // does not close on its own, so confirming is the only way out and it requests
                // exit.
                setAutoDismiss(false)
                clearNegativeText()
                setOnConfirm { notifyCallbackExit() }
            }
        }

    }
}
