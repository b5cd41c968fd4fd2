/*
 * Makes a text view treat a quick touch release as a tap: it calls callOnClick, fires the
 * ClickableSpan under the finger and consumes the event. Slower releases and all other events fall
 * through to the standard TextView handling. touchDownTime carries the press time from ACTION_DOWN
 * to ACTION_UP.
 */
package cn.garbevel.syyapp.main.widget

import android.content.Context
import android.text.Layout
import android.text.Selection
import android.text.Spannable
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.appcompat.widget.AppCompatTextView
import app.log.Logger

class HackTextView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs) {

    /**
     * Time of the latest ACTION_DOWN. It is -1 before any down, so a stray ACTION_UP gives a huge
     * elapsed time and takes the default path.
     */
    private var touchDownTime = -1L

    init {
        // Text-selection action modes started by this view use CopyOnlyActionModeCallback.
        this.customSelectionActionModeCallback = CopyOnlyActionModeCallback()
    }


    /**
     * A release within the long-press timeout counts as a tap. It clears the press, calls
     * callOnClick, runs the span handling below and consumes the event. Every other event, a slow
     * release included, goes to the default handling.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Set true only by a quick ACTION_UP, despite its name. While it stays false the event
        // goes to super, so ACTION_DOWN still starts the normal press tracking.
        var isLongPressed = false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                this.touchDownTime = System.currentTimeMillis()
            }

            MotionEvent.ACTION_UP -> {
                // For example, with a 400 ms timeout, a release 300 ms after the down counts as a
                // tap; one at 450 ms does not.
                if ((System.currentTimeMillis() - touchDownTime) < ViewConfiguration.getLongPressTimeout()) {
                    isLongPressed = true
                    // The release skips the default handling, so its press and pending long press
                    // are cleared here.
                    cancelLongPress()
                    isPressed = false
                    onVisibilityChanged(this, View.GONE)
                    Logger.log(">>>>onTouchEvent single clicked")
                    this@HackTextView.callOnClick()
                } else {
                    Logger.log(">>>>onTouchEvent long pressed")
                }
            }
        }
        return if (!isLongPressed) {
            super.onTouchEvent(event)
        } else {
            // A short tap is dispatched to the clickable span under the touch point
            val widget = this
            val text = widget.text
            if (text is Spannable) {
                Logger.log(">>>>onTouchEvent........text is Spannable")
                val buffer = text
                var action = event.action
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                    // Maps the touch from view coordinates to layout coordinates: subtract the
                    // padding, add the scroll. For example, x=120 with totalPaddingLeft=20 and
                    // scrollX=0 gives 100.
                    var x = event.x.toInt()
                    var y = event.y.toInt()
                    x -= widget.totalPaddingLeft
                    y -= widget.totalPaddingTop
                    x += widget.scrollX
                    y += widget.scrollY
                    val layout = widget.getLayout()
                    val line = layout!!.getLineForVertical(y)
                    val off = layout.getOffsetForHorizontal(line, x.toFloat())
                    // Finds the spans that cover the touched character offset; only the first one
                    // is acted on.
                    val links = buffer.getSpans<ClickableSpan>(off, off, ClickableSpan::class.java)
                    if (links.isNotEmpty()) {
                        if (action == MotionEvent.ACTION_UP) {
                            if (System.currentTimeMillis() - touchDownTime <= ViewConfiguration.getLongPressTimeout()) {
                                links[0].onClick(widget)
                                // Clears any selection left on the text after the span's click
                                // runs.
                                Selection.removeSelection(buffer)
                            }
                        } else if (action == MotionEvent.ACTION_DOWN) {
                            val start = buffer.getSpanStart(links[0])
                            val end = buffer.getSpanEnd(links[0])
                            if (start < 0 || end < 0) {
                                Selection.setSelection(
                                    buffer,
                                    buffer.getSpanStart(links[0]),
                                    buffer.getSpanEnd(links[0])
                                )
                                touchDownTime = System.currentTimeMillis()
                            }
                        }
                    }
                }
            }
            // Consuming the release keeps super from handling it a second time.
            true
        }
    }
}
