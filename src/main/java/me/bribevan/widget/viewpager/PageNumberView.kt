/*
 * Draws a page counter as two strings around a slash, centred horizontally. The init block reads
 * colour and size from styled attributes and fixes text height and baseline from font metrics.
 * onSizeChanged stores the centre that onDraw positions against.
 */
package me.bribevan.widget.viewpager

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import com.android.sdk.ui.R

class PageNumberView @JvmOverloads constructor(context: Context, set: AttributeSet?) : View(context, set, 0), BannerPageListener {

    private val paint: Paint

    //textView 字的高度
    private val textHeight: Int

    // baseline
    private val baseline: Int

    // centerX
    private var centerX = 0

    init {
        val array = context.obtainStyledAttributes(set, R.styleable.PageNumberView)
        val textColor = array.getColor(R.styleable.PageNumberView_pnv_text_color, Color.BLACK)
        val textSize = array.getDimensionPixelSize(R.styleable.PageNumberView_pnv_text_size, DimenUtils.dpToPx(context, 14))
        array.recycle()

        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.textSize = textSize.toFloat()
        paint.color = textColor

        // baseline works out to -top, so glyph tops land at y=0; for example top=-15 and bottom=4
        // give textHeight 19 and baseline 15.
        paint.fontMetricsInt.apply {
            val bottom = bottom
            textHeight = bottom - top
            baseline = textHeight - bottom
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        centerX = w / 2
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width fits a slash plus two digit widths, and height is the font's full top-to-bottom
        // span, whatever the parent offers.
        setMeasuredDimension(
                (paint.measureText("/") + paint.measureText("0") * 2).toInt(),
                textHeight
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val allStr = "0"
        val currentStr = "0"

        // The slash is centred on centerX; the left string ends at the slash's left edge and the
        // right string starts at its right edge.
        val index = paint.measureText("/") / 2
        val startX = centerX - index
        canvas.drawText("/", startX, baseline.toFloat(), paint)
        canvas.drawText(allStr, startX - paint.measureText(allStr), baseline.toFloat(), paint)
        canvas.drawText(currentStr, centerX + index, baseline.toFloat(), paint)
    }

    override fun attachViewPager(viewPager: BannerViewPager) {

    }

}
