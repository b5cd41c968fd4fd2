/*
 * Shows one tag as a text view whose look and trimming depend on an integer mode. The main
 * constructor stores selection and mode before initView, which reads both to pick the typeface and
 * padding, captures savedText, and routes click and long click to clickListener with that saved
 * text. In mode 0 a selected tag is bold with a short underline. On its first measure inside a
 * TagGroup, text wider than the group's inner width is cut to fit with an ellipsis.
 */
package com.app.base.widget.tags

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.log.Logger
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import com.qmuiteam.qmui.kotlin.onClick

class TagView : AppCompatTextView {
    var savedText: CharSequence? = null
        private set
    /**
     * Corner style for the background rect; 2 makes the corner radius half its height in onDraw.
     */
    private var shape = 1
    private var fontSize = 14.0f
    private lateinit var paint: Paint
    private var bounds: RectF? = null
    /**
     * Set on the first onMeasure so the width-based trimming runs only once.
     */
    private var measured = false
    private var selected = false
    private var cachedWidth = 0
    private var cachedHeight = 0
    var clickListener: TagClickListener? = null
    private var mode = 0

    @JvmOverloads
    constructor(context: Context, text: String, isSelect: Boolean = false, @TagView.TagMode tagMode: Int = 1, paddingDp: Int = 0) : super(context) {
        var text = text
        try {
            // Modes other than 1 and 2 keep at most 11 characters plus "..."; a 15-character label
            // becomes its first 11 characters followed by three dots.
            if (tagMode != 2 && tagMode != 1 && !text.isEmpty() && text.length > 11) {
                text = text.substring(0, 11) + "..."
            }
            selected = isSelect
            mode = tagMode
            setText(text)
            initView()
            // The space around the text, in dp (mode 0 keeps its own vertical padding).
            if (paddingDp > 0 && mode != 0) DimenUtils.dpToPx(paddingDp).let { setPadding(it, it, it, it) }
        } catch (e: Exception) {
            Logger.error("error: $e")
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        updateTypeface()
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize)
        bounds = RectF()
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // Taken after the constructor's 11-character cut but before any trimming in onMeasure, so
        // listeners always get this value rather than the displayed text.
        savedText = text
        gravity = Gravity.CENTER
        onClick {
            if (clickListener != null) {
                clickListener!!.onTagClick(this, savedText.toString())
            }
        }
        setOnLongClickListener(TagLongClickListener(this))
        if (mode == 0) {
            // 模式0增加垂直padding
            setPadding(0, DimenUtils.dpToPx(12), 0, DimenUtils.dpToPx(12))
        }
    }

    private fun updateTypeface() {
        if (mode == 0) {
            if (selected) {
                setTypeface(Typeface.SANS_SERIF, Typeface.BOLD)
            } else {
                setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL)
            }
        }
    }

    /**
     * Only mode 0 reacts visually: through the typeface here and the underline in onDraw.
     */
    fun setTagSelected(bl: Boolean) {
        if (selected != bl) {
            selected = bl
            updateTypeface()
        }
    }

    override fun onDraw(canvas: Canvas) {
        paint.style = Paint.Style.FILL
        paint.color = Color.TRANSPARENT
        val radius =
                if (shape == 2) bounds!!.height() / 2 else 0.0f
        canvas.drawRoundRect(bounds!!, radius, radius, paint)
        // Mode 0 selection mark: a 16dp line, 1.5dp thick with round caps, centred and raised one
        // stroke width off the bottom; at 100px wide and 2px per dp it runs from x 34 to 66.
        if (mode == 0 && selected) {
            paint.color = Color.parseColor("#0F131A")
            val strokeWidth = DimenUtils.dpToPxFloat(1.5f)
            val xWidth = DimenUtils.dpToPxFloat(16f)
            paint.strokeWidth = strokeWidth
            paint.strokeCap = Paint.Cap.ROUND
            val startX = (width - xWidth) / 2
            val startY = height - strokeWidth
            val endX = (width - xWidth) / 2 + xWidth
            val endY = height - strokeWidth
            canvas.drawLine(startX, startY, endX, endY, paint)
        }
        // Text is drawn last so it sits over the background and underline.
        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (!measured) {
            measured = true
            if (parent is TagGroup) {
                val group = parent as TagGroup
                val maxWidth = group.measuredWidth - group.paddingLeft - group.paddingRight
                paint.textSize = textSize
                var totalWidth = paint.measureText(savedText.toString())
                if (totalWidth > maxWidth) {
                    // Leaves room for three dots: with 300px available and a 5px dot, characters
                    // are kept while their summed widths stay within 285px.
                    val breathLength: Float = maxWidth - paint.measureText(".") * 3
                    totalWidth = 0f
                    val builder = StringBuilder()
                    // Widths are summed per character, and the first character past the budget
                    // ends the loop.
                    for (index in 0 until savedText!!.length) {
                        val temp = savedText!![index]
                        totalWidth += paint.measureText(temp.toString())
                        if (totalWidth > breathLength) {
                            break
                        }
                        builder.append(temp)
                    }
                    val showText = builder.append("...").toString()
                    // Only the displayed text changes; savedText keeps the full label.
                    text = showText
                }
            }
        }
    }

    /**
     * In mode 0, once a size with both sides positive is cached, later callbacks pass that size to
     * super: after 120x48 is cached, a change to 200x48 still reports 120x48.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (mode == 0) {
            if (cachedWidth <= 0 || cachedHeight <= 0) {
                super.onSizeChanged(w, h, oldw, oldh)
                cachedWidth = w
                cachedHeight = h
            } else {
                super.onSizeChanged(cachedWidth, cachedHeight, cachedWidth, cachedHeight)
            }
        } else {
            super.onSizeChanged(w, h, oldw, oldh)
        }
    }

    override fun setTextColor(color: Int) {
        super.setTextColor(color)
    }

    interface TagClickListener {
        fun onTagClick(tagView: View, text: String?)
        fun onTagLongClick(tagView: View, text: String?)
    }

    /**
     * Source-only marker for mode arguments; the code treats 0, 1 and 2 specially.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.VALUE_PARAMETER)
    annotation class TagMode
}
