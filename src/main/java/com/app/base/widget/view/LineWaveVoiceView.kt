package com.app.base.widget.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The level line shown while recording: moving bars on both sides of [text] (the time recorded), drawn red in the
 * error state (the finger is on the cancel).
 */
class LineWaveVoiceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    var text: String = ""
        set(value) {
            field = value
            invalidate()
        }

    private val density = resources.displayMetrics.density
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = 2 * density; strokeCap = Paint.Cap.ROUND }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 14 * density; textAlign = Paint.Align.CENTER }
    private var errorState = false
    @Volatile
    private var running = false
    @Volatile
    private var phase = 0

    fun setErrorState(error: Boolean) {
        errorState = error
        invalidate()
    }

    /** While true, [WaveRunnable] moves the bars on its own thread. */
    fun getRunning(): Boolean = running

    /** One step of the bars' movement. */
    fun updateActiveBars() {
        phase++
    }

    fun startWave() {
        if (running) return
        running = true
        Thread(WaveRunnable(this)).start()
    }

    fun stopWave() {
        running = false
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val color = if (errorState) Color.RED else 0xFF3D7EFF.toInt()
        barPaint.color = color
        textPaint.color = color
        val centerX = width / 2f
        val centerY = height / 2f
        val textHalf = textPaint.measureText(text) / 2 + 8 * density
        canvas.drawText(text, centerX, centerY - (textPaint.ascent() + textPaint.descent()) / 2, textPaint)
        val step = 6 * density
        var i = 0
        while (textHalf + i * step < centerX) {
            val level = if (running) ((i + phase) % 5 + 1) / 5f else 0.2f
            val half = level * height / 2
            val offset = textHalf + i * step
            canvas.drawLine(centerX - offset, centerY - half, centerX - offset, centerY + half, barPaint)
            canvas.drawLine(centerX + offset, centerY - half, centerX + offset, centerY + half, barPaint)
            i++
        }
    }
}
