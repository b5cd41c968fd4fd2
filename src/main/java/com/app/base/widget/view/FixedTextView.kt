/*
 * A text view that handles its own taps. A release within the long-press timeout counts as a click
 * of the view and, when it lands on a ClickableSpan, of that span too. Longer presses go to the
 * platform handler, so text selection with the custom action mode callback stays available.
 * dispatchTouchEvent repairs the selection before each event, and onTouchEvent stores the press
 * time in lastTouchTime, which handleClickSpan compares with on release.
 */
package com.app.base.widget.view

import android.content.Context
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

class FixedTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    init {
        customSelectionActionModeCallback = TextCopyActionCallback()
    }

    // 记录一下上次点击事件时时间
    private var lastTouchTime: Long = -1
    /**
     * Maps the touch point to a character offset by subtracting padding and adding scroll, then
     * looks for ClickableSpans at that offset. On a quick release it clicks the first span and
     * clears the selection. Every path returns false.
     */
    private fun handleClickSpan(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN -> {
                var x = event.x.toInt()
                var y = event.y.toInt()
                x -= widget.totalPaddingLeft
                y -= widget.totalPaddingTop
                x += widget.scrollX
                y += widget.scrollY
                val layout = widget.layout
                val line = layout.getLineForVertical(y)
                val off = layout.getOffsetForHorizontal(line, x.toFloat())
                val links = buffer.getSpans(off, off, ClickableSpan::class.java)
                if (links.isEmpty()) {
                    return false
                }
                if (event.action == MotionEvent.ACTION_UP) {
                    // A release after the long-press timeout leaves the span unclicked.
                    if (System.currentTimeMillis() - lastTouchTime > ViewConfiguration.getLongPressTimeout()) {
                        return false
                    }
                    links[0].onClick(widget)
                    Selection.removeSelection(buffer)
                } else if (event.action == MotionEvent.ACTION_DOWN) {
                    val spanStart = buffer.getSpanStart(links[0])
                    val spanEnd = buffer.getSpanEnd(links[0])
                    if (spanStart >= 0 && spanEnd >= 0) {
                        return false
                    }
                    Selection.setSelection(buffer, buffer.getSpanStart(links[0]), buffer.getSpanEnd(links[0]))
                    lastTouchTime = System.currentTimeMillis()
                }
            }
        }
        return false
    }


    /**
     * The selection bounds are read before the event reaches the view.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val start = selectionStart
        val end = selectionEnd
        // 光标注入失败,removeSelection();会引起 selectionStart==-1 || selectionEnd==-1
        if (start < 0 || end < 0) {
            // A missing selection is replaced by a cursor at the end of the text, followed by a
            // redraw.
            val text = text
            if (text is SpannableString) {
                Selection.setSelection(
                    text,
                    length()
                )
            } else if (text is Spannable) {
                Selection.setSelection(text, length())
            }
            postInvalidate()
        } else if (start != end) {
            // With a range selected, a new press clears the text and sets the same text back
            // before the gesture runs.
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                val temp = text
                setText(null)
                setText(temp)
            }
        } else {
            postInvalidate()
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * The press time is recorded on down. A release within the long-press timeout is taken as a
     * click here, and the platform handler is skipped for it.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        var superTouchEvent = true
        // 是否自己消耗掉了这个点击事件
        var consumed = false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchTime = System.currentTimeMillis()
            }
            MotionEvent.ACTION_UP -> {
                if (System.currentTimeMillis() - lastTouchTime < ViewConfiguration.getLongPressTimeout()) {
                    // The release skips the platform handler, so its press and pending long press
                    // are cleared here.
                    cancelLongPress()
                    isPressed = false
                    onVisibilityChanged(this, View.GONE)
                    callOnClick()
                    consumed = true
                }
            }
        }
        // 被原生的事件吃了,需要提前处理一次
        if (consumed) {
            val text = text
            if (text is Spannable) {
                // The span handler still runs for a quick release, so a tapped link fires along
                // with the view's click. Its result is ignored, and true is returned.
                handleClickSpan(
                    this,
                    text,
                    event
                )
            }
        } else {
            val text = text
            if (text is Spannable) {
                superTouchEvent = handleClickSpan(
                    this,
                    text,
                    event
                )
            }
            // handleClickSpan always returns false, so this branch always reaches the platform
            // handler for long presses and selection.
            if (!superTouchEvent) {
                superTouchEvent = super.onTouchEvent(event)
            }
        }
        return superTouchEvent
    }
}
