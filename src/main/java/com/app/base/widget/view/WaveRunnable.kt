/*
 * Animation loop for a wave view: while the view is running, it updates the bars, sleeps 300 ms
 * and requests a redraw through postInvalidate.
 */
package com.app.base.widget.view

internal class WaveRunnable(val waveView: LineWaveVoiceView) : Runnable {
    override fun run() {
        while (waveView.getRunning()) {
            waveView.updateActiveBars()
            try {
                Thread.sleep(300L)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            waveView.postInvalidate()
        }
    }
}
