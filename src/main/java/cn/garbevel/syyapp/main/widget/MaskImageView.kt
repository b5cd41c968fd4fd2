/*
 * Image view that covers its whole area with translucent black after the image draws.
 */
package cn.garbevel.syyapp.main.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import com.google.android.material.imageview.ShapeableImageView

class MaskImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ShapeableImageView(context, attrs, 0) {
    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // The color is in ARGB form, so the leading byte sets the alpha and the black is drawn
        // partly transparent.
        color = Color.parseColor("#99000000")
        style = Paint.Style.FILL
    }
    private val maskPath = Path()


    override fun onDraw(canvas: Canvas) {
        // The image is drawn first so the mask lies on top of it.
        super.onDraw(canvas)

        canvas.drawPath(maskPath, maskPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Resetting stops each resize from adding one more rectangle to the path.
        maskPath.reset()
        maskPath.moveTo(0f, h.toFloat())
        maskPath.lineTo(0f, 0f)
        maskPath.lineTo(w.toFloat(), 0f)
        maskPath.lineTo(w.toFloat(), h.toFloat())
        maskPath.close()
    }
}
