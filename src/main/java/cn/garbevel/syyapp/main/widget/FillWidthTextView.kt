/*
 * Lays out text one item at a time, wrapping to the view's width, and draws the result itself.
 * setText splits the text into contentObjects. onMeasure packs those items into lineDataList,
 * works out the view's width and height, and caches the result under the text's string. onDraw
 * then paints each line from that list. Drawable spans set a line's height, background-color spans
 * can be split across lines, and a "\n" item fills the rest of its line. onDraw relies only on
 * what the last onMeasure left behind.
 */
package cn.garbevel.syyapp.main.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.BackgroundColorSpan
import android.text.style.CharacterStyle
import android.text.style.DynamicDrawableSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import com.blankj.utilcode.util.ScreenUtils
import java.lang.ref.SoftReference
import kotlin.math.max

/**
 * TextView当数据超过可以输入的宽度时, 流向下一行
 */
class FillWidthTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs, 0) {

    /**
     * Written only by onMeasure and read by onDraw. In each LineData, line holds the items (merged
     * Strings or SpanObjects), widthList holds their pixel widths at the same indexes, and height
     * holds the line's height.
     */
    private var lineDataList: ArrayList<LineData> = ArrayList()

    private val textPaint = TextPaint()
    /**
     * Filled by DynamicDrawableSpan.getSize in onMeasure, which gives the drawable's top and
     * bottom.
     */
    private val fontMetricsInt = Paint.FontMetricsInt()
    /**
     * Refilled from textPaint in onDraw, which uses its descent to place span text and background
     * boxes.
     */
    private val fontMetrics = Paint.FontMetrics()
    /**
     * Reaches textPaint only in onMeasure, so a new color shows after the next layout pass.
     */
    private var textColor = Color.BLACK

    // 段落间距
    private var paragraphSpacing = -1

    // 单行宽度
    private var oneLineWidth = -1

    // 多行时占用的最大宽度
    private var lineWidthMax = -1f

    /**
     * Built by setText in text order. onMeasure lays out a copy and never edits this list.
     */
    private val contentObjects = ArrayList<Any>()

    /**
     * Holds the SpannableString made in setText. The span objects in contentObjects come from it,
     * so getSpanStart and getSpanEnd must be asked of this object, not of getText().
     */
    private var text: CharSequence = ""

    //region 背景多行Span
    private val backgroundPaint = Paint()
    /**
     * Reused for every background box so that onDraw allocates nothing.
     */
    private val backgroundRect = Rect()

    //endregion 背景多行Span

    private var lineSpacing: Int
    /**
     * The lower bound for each text line's height and for the view's measured height.
     */
    private var minLineHeight: Int

    // 测量结果缓存, 以文本为键
    private val measureCache: HashMap<String, SoftReference<MeasuredData>>

    /**
     * Line spacing starts at 0 dp and every text line is at least 10 dp tall, or as tall as its font.
     */
    init {
        // 抗锯齿
        textPaint.isAntiAlias = true
        lineSpacing = DimenUtils.dp2px(0)
        minLineHeight = DimenUtils.dp2px(10)
        measureCache = HashMap()
    }

    /**
     * Lines are stacked from y = 0, and each line's x restarts at 0. Items are drawn at the widths
     * recorded by onMeasure, not measured again.
     */
    override fun onDraw(canvas: Canvas) {
        if (lineDataList.isEmpty()) {
            return
        }
        // 当前行的顶部坐标
        var top = 0f
        val oneLine = oneLineWidth

        lineDataList.forEachIndexed { _, lineData ->
            var lineWidth = 0F
            var breakLine = false
            lineData.line.forEachIndexed { index, item ->
                val widthF = lineData.widthList[index]
                textPaint.getFontMetrics(fontMetrics)

                // 计算基线baseline，baseline是字体所在的基线，大部分字母都在baseline上，而部分拖尾字母会在baseline之下，
                val baseline = top + lineData.height - lineSpacing / 2
                // The line's top in the frame given to drawables. For example, top 0, height 40
                // and lineSpacing 0 give baseline 40 and top2 0.
                val top2 = baseline - lineData.height

                when (item) {
                    is String -> {
                        // 直接输入文本
                        canvas.drawText(item, lineWidth, baseline.toFloat(), textPaint)

                        // Advances by the stored integer width, which is the same value onMeasure
                        // used to decide where to wrap.
                        lineWidth += widthF

                        // Only a trailing newline on the line's last entry counts as a paragraph
                        // end. It switches the gap below this line to paragraphSpacing.
                        if (item.endsWith("\n") && index == lineData.line.size - 1) {
                            breakLine = true
                        }
                    }

                    is SpanObject -> {
                        // 头像等特殊图片
                        val span = item.span
                        // 动态图片及背景
                        if (span is DynamicDrawableSpan) {
                            // The span is looked up in the stored SpannableString, the object it
                            // was taken from.
                            val start = (text as Spannable).getSpanStart(span)
                            val end = (text as Spannable).getSpanEnd(span)

                            // The drawable gets top2 as its top, and the baseline as both its y
                            // and its bottom.
                            span.draw(
                                canvas,
                                text,
                                start,
                                end,
                                lineWidth,
                                top2.toInt(),
                                baseline.toInt(),
                                baseline.toInt(),
                                textPaint
                            )
                        } else if (span is BackgroundColorSpan) {
                            backgroundPaint.color = span.backgroundColor
                            backgroundPaint.style = Paint.Style.FILL

                            backgroundRect.left = lineWidth.toInt()
                            // Puts the box's top textSize above the text baseline used below. For
                            // example, top 0, height 40, textSize 30 and descent 8 give 2.
                            backgroundRect.top =
                                (top + lineData.height - textSize.toInt() - fontMetrics.descent).toInt()
                            backgroundRect.right = backgroundRect.left + widthF.toInt()
                            // Puts the bottom lineSpacing below that baseline. With the numbers
                            // above, this is 32 + 0 = 32.
                            backgroundRect.bottom =
                                (top + lineData.height + lineSpacing - fontMetrics.descent).toInt()
                            canvas.drawRect(backgroundRect, backgroundPaint)

                            // Span text sits descent above the line's bottom, not on the computed
                            // baseline.
                            canvas.drawText(
                                item.source.toString(),
                                lineWidth,
                                top + lineData.height - fontMetrics.descent,
                                textPaint
                            )
                        } else {
                            canvas.drawText(
                                item.source.toString(),
                                lineWidth,
                                top + lineData.height - fontMetrics.descent,
                                textPaint
                            )
                        }
                        lineWidth += widthF
                    }
                }
            }
            // Uses the same spacing rule onMeasure applied when it added up the height.
            top += lineData.height + if (breakLine) {
                paragraphSpacing
            } else {
                lineSpacing
            }
        }
    }

    /**
     * Lays out contentObjects into lines for the available width. A cache hit skips the layout
     * pass. The view is then as wide as its widest line plus padding (capped at the available
     * width), or as wide as a single line if only one was produced.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val modeWidth = MeasureSpec.getMode(widthMeasureSpec)
        val modeHeight = MeasureSpec.getMode(heightMeasureSpec)
        var widthSize = 0
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        when (modeWidth) {
            MeasureSpec.UNSPECIFIED -> {
                // With no width limit from the parent, lines wrap at the screen width.
                widthSize = ScreenUtils.getScreenWidth()
            }
            MeasureSpec.AT_MOST -> widthSize = MeasureSpec.getSize(widthMeasureSpec)
            MeasureSpec.EXACTLY -> widthSize = MeasureSpec.getSize(widthMeasureSpec)
        }

        // textPaint is set up before the cache check because onDraw draws with it either way.
        textPaint.textSize = textSize
        textPaint.color = textColor


        var measureHeight = -1

        // The key is the plain string, so spans are not part of it. A hit also needs the stored
        // text size and width to equal the current ones.
        val cacheKey = getText().toString()
        val cacheModel = measureCache[cacheKey]?.get()
        if (cacheModel != null && cacheModel.textSize == this.textSize && widthSize == cacheModel.width) {
            lineWidthMax = cacheModel.lineWidthMax
            @Suppress("UNCHECKED_CAST")
            lineDataList = cacheModel.contentList?.clone() as ArrayList<LineData>
            oneLineWidth = cacheModel.oneLineWidth
            val sb = StringBuilder()
            lineDataList.forEach {
                sb.append(it.toString())
            }
            measureHeight = cacheModel.measuredHeight
        }
        // A cached height of 0 or less runs the full layout again.
        if (measureHeight <= 0) {
            // A text line is as tall as its font's line spacing, at least minLineHeight
            val textLineHeight = max(minLineHeight.toFloat(), textPaint.fontSpacing)
            // 当前行高
            var currentHeight = textLineHeight
            val tvLeftPadding = compoundPaddingLeft
            val tvRightPadding = compoundPaddingRight
            // 可使用的宽
            val measureWidth = widthSize - tvLeftPadding - tvRightPadding
            // Reset so only this text's lines set lineWidthMax, which a multi-line result falls
            // back to; oneLineWidth is set again only when at most one line is produced.
            oneLineWidth = -1
            lineWidthMax = -1f
            // lineDataList is cleared here, but the LineData objects shared with cache entries are
            // replaced, not changed.
            lineDataList.clear()
            var lineData = LineData()
            var lineWidth = 0F
            // 已完成各行的总高度
            var totalHeight = 0F
            var wSpan = 0F
            // 当前元素的高度
            var itemHeight = 0F
            // Set only by a background-span split, to force the current line to close.
            var breakLine = false
            var index = 0

            // An index loop is used because splitting a background span writes the remainder back
            // into contentObjects[index] and steps index back so the remainder is handled next.
            // It writes into this copy, so the next measure starts again from the whole text.
            val contentObjects = ArrayList<Any>(this.contentObjects)
            while (index < contentObjects.size) {
                var item = contentObjects[index]
                when (item) {
                    is String -> {
                        // 文本
                        wSpan = textPaint.measureText(item)
                        itemHeight = textLineHeight
                        // 换行符占满当前行剩余宽度，使后续内容换到下一行
                        if (item == "\n") {
                            // For example, measureWidth 300 and lineWidth 120 give wSpan 180. That
                            // equals the space left, so the newline stays on this line, lineWidth
                            // reaches 300, and any later item with width wraps.
                            wSpan = measureWidth - lineWidth
                        }
                    }

                    is SpanObject -> {
                        // 动态图片及背景
                        val span = item.span
                        if (span is DynamicDrawableSpan) {
                            val start = (text as Spannable).getSpanStart(span)
                            val end = (text as Spannable).getSpanEnd(span)

                            // Returns the drawable's width and fills fontMetricsInt with its
                            // vertical extent.
                            wSpan = span.getSize(
                                textPaint,
                                getText(),
                                start,
                                end,
                                fontMetricsInt
                            ).toFloat()
                            val viewTop = fontMetricsInt.top
                            val viewDescent = fontMetricsInt.bottom
                            //求出最大的高度
                            val spanHeight = Math.abs(viewTop) + Math.abs(viewDescent)
                            itemHeight = spanHeight.toFloat()
                            if (itemHeight > currentHeight) {
                                // 表情继承最大高度
                                currentHeight = itemHeight
                            }
                        } else if (span is BackgroundColorSpan) {
                            // 背景文字超出剩余宽度时拆分到下一行
                            val str = item.source.toString()
                            wSpan = textPaint.measureText(str)
                            itemHeight = textLineHeight

                            // 多行背景
                            var strIndex = str.length - 1
                            var strTmp = str
                            // Cuts one character off the end per pass until the head fits. With 10
                            // px per character and 25 px left, "abcd" becomes "abc" and then "ab",
                            // leaving strIndex at 1.
                            while (measureWidth - lineWidth < wSpan) {
                                strTmp = str.substring(0, strIndex--)
                                wSpan = textPaint.measureText(strTmp)
                            }
                            // True when at least one character was cut. With the example above,
                            // "ab" goes on this line and "cd" becomes the remainder.
                            if (strIndex < (str.length - 1)) {
                                val origin: SpanObject = item
                                // 前半部分为当前行内容
                                val spanObj = SpanObject().also {
                                    it.start = origin.start
                                    it.end = it.start + strIndex
                                    it.source = str.substring(0, strIndex + 1)
                                    it.span = origin.span
                                }
                                contentObjects[index] = SpanObject().also {
                                    it.start = spanObj.end
                                    it.end = origin.end
                                    it.source = str.substring(strIndex + 1)
                                    it.span = origin.span
                                }
                                // Cancels the index++ at the end of the loop, so the remainder is
                                // the next item handled.
                                index--
                                item = spanObj
                                // A head that fits stays on this line; the remainder's first
                                // character does not, so the next pass closes the line. Only an empty
                                // head (nothing fits) closes the current line before it.
                                breakLine = strIndex < 0
                            }
                        } else {
                            // Any other CharacterStyle is measured and placed as plain text.
                            val str = item.source.toString()
                            wSpan = textPaint.measureText(str)
                            itemHeight = textLineHeight
                        }
                    }
                }
                // 1.当前行尾部超出最大可用宽度时换行
                // 2.背景文字被拆分时换行
                if (measureWidth - lineWidth < wSpan || breakLine) {
                    // The current line is closed before the item is placed, so the item starts the
                    // new line.
                    lineDataList.add(lineData)
                    if (lineWidth > lineWidthMax) {
                        lineWidthMax = lineWidth
                    }
                    // 刷新行高
                    totalHeight += when {
                        // A line whose last entry is exactly the string "\n" gets paragraphSpacing
                        // below it, but only when paragraphSpacing is positive.
                        paragraphSpacing > 0 && lineData.line.size > 0 -> {
                            if (lineData.line[lineData.line.size - 1] is String && lineData.line[lineData.line.size - 1] == "\n") {
                                paragraphSpacing + lineData.height
                            } else {
                                lineSpacing + lineData.height
                            }
                        }
                        else -> {
                            lineSpacing + lineData.height
                        }
                    }
                    lineData = LineData()
                    breakLine = false

                    // 刷新基准行高
                    currentHeight = itemHeight
                    // 刷新当前宽
                    lineWidth = 0f
                }
                lineWidth += wSpan

                // Adjacent Strings are merged into one entry. For example, "a" at 10 px and "b" at
                // 12 px become "ab" at 22 px. Widths are stored as Int, so fractions are
                // truncated.
                if (item is String && lineData.line.size > 0 && lineData.line[lineData.line.size - 1] is String) {
                    val sbLine = lineData.line[lineData.line.size - 1].toString() + item
                    wSpan = lineData.widthList[lineData.line.size - 1].toFloat() + wSpan
                    lineData.line[lineData.line.size - 1] = sbLine
                    lineData.widthList[lineData.line.size - 1] = wSpan.toInt()
                } else {
                    lineData.line.add(item)
                    lineData.widthList.add(wSpan.toInt())
                }
                // Only drawable spans can raise currentHeight within a line.
                lineData.height = currentHeight
                index++
            }
            if (lineWidth > lineWidthMax) {
                lineWidthMax = lineWidth
            }
            // The last line is still open when the loop ends, so it is added here with its own
            // spacing.
            if (lineData.line.size > 0) {
                lineDataList.add(lineData)
                totalHeight += lineSpacing + currentHeight
            }

            // 当前仅有一行且未把行高统计完毕
            if (lineDataList.size <= 1) {
                // Set only for a result of at most one line, and it includes padding. Its presence
                // makes onMeasure use this exact width instead of lineWidthMax.
                oneLineWidth = tvLeftPadding + lineWidth.toInt() + tvRightPadding
                // For a single line, the height is that line plus lineSpacing. Any spacing added
                // before this is discarded.
                totalHeight = lineSpacing + currentHeight
            }
            measureHeight = totalHeight.toInt()


            val cacheData = MeasuredData().also {
                // The cache holds its own copy, as the next miss clears lineDataList. That is also
                // why a cache hit clones it.
                it.contentList = ArrayList(lineDataList)
                it.textSize = this.textSize
                it.lineWidthMax = lineWidthMax
                it.oneLineWidth = oneLineWidth
                it.measuredHeight = measureHeight
                // The width stored is the padding-free measureWidth.
                it.width = measureWidth
            }


            val sb = StringBuilder()
            lineDataList.forEach {
                sb.append(it.toString())
            }
            // The garbage collector may clear a SoftReference under memory pressure, which turns
            // the next lookup into a miss.
            val cacheData2 = SoftReference(cacheData)
            measureCache[getText().toString()] = cacheData2
        }

        val tvLeftPadding = compoundPaddingLeft
        val tvRightPadding = compoundPaddingRight
        val hit = tvLeftPadding + lineWidthMax.toInt() + tvRightPadding
        // For a multi-line result, the width is the widest line plus padding, capped at the
        // available width.
        val maxWidth = widthSize.coerceAtMost(hit)
        val maxHit = when {
            // 单行
            oneLineWidth > -1 -> oneLineWidth
            else -> maxWidth
        }

        // The computed height is used unless the parent fixes it with EXACTLY.
        val measureSize =
            if (modeHeight == MeasureSpec.AT_MOST || modeHeight == MeasureSpec.UNSPECIFIED) {
                measureHeight
            } else if (modeHeight == MeasureSpec.EXACTLY) {
                heightSize
            } else {
                0
            }

        // The height never falls below minLineHeight, even for empty text.
        setMeasuredDimension(
            maxHit,
            max(minLineHeight, measureSize)
        )
    }

    /**
     * Splits the text into contentObjects for onMeasure: each CharacterStyle span is one
     * SpanObject, every other character one String, in text order.
     */
    override fun setText(text: CharSequence?, type: BufferType?) {
        // super runs first so TextView keeps its own copy of the text.
        super.setText(text, type)
        // TextView's constructor calls this before the fields of this class are set.
        @Suppress("SENSELESS_COMPARISON")
        if (contentObjects == null) {
            return
        }
        // Null text becomes empty, which leaves contentObjects empty and makes onDraw draw
        // nothing.
        val spannable = SpannableString(text ?: "")
        this.text = spannable
        contentObjects.clear()
        // Sorting by start lets one forward pass pair each span with the index where it begins.
        val spans = spannable.getSpans(0, spannable.length, CharacterStyle::class.java)
            .sortedBy { spannable.getSpanStart(it) }
        var index = 0
        var spanIndex = 0
        while (index < spannable.length) {
            // Spans starting inside an earlier span are skipped.
            while (spanIndex < spans.size && spannable.getSpanStart(spans[spanIndex]) < index) {
                spanIndex++
            }
            val span = spans.getOrNull(spanIndex)
            // A span is taken only if it starts exactly here and is not empty. Zero-length spans
            // are skipped over.
            if (span != null && spannable.getSpanStart(span) == index && spannable.getSpanEnd(span) > index) {
                val end = spannable.getSpanEnd(span)
                contentObjects.add(SpanObject(span, index, end, spannable.subSequence(index, end)))
                index = end
                spanIndex++
            } else {
                // Steps by code point, so a surrogate pair becomes one two-char String and is
                // never split.
                val next = index + Character.charCount(Character.codePointAt(spannable, index))
                contentObjects.add(spannable.substring(index, next))
                index = next
            }
        }
        // A new layout is needed because contentObjects changed and onDraw reads only what
        // onMeasure produced.
        requestLayout()
        invalidate()
    }

    /**
     * Only the local color is stored and super is not called. It reaches textPaint on the next
     * onMeasure, which is requested here.
     */
    override fun setTextColor(color: Int) {
        textColor = color
        requestLayout()
        invalidate()
    }
}
