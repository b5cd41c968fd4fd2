/*
 * A custom ConstraintLayout that inflates the top comment layout into itself and offers helpers
 * for its content text and content height. setContentText lays the text out with a StaticLayout at
 * the content view's measured width. Text longer than five lines is cut, the expand button is
 * shown, and an ExpandClickListener receives both texts and the height outside the content area.
 * setContentHeight either resets the content area to wrap content or adds a LayoutChangeListener
 * carrying a height. Both helpers depend on measured sizes, so they belong after a measure pass.
 */
package cn.garbevel.syyapp.main.presentation.message

import android.content.Context
import android.text.Layout
import android.text.StaticLayout
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import cn.garbevel.syyapp.home.R
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.visible
import com.blankj.utilcode.util.ScreenUtils
import com.welvilio.sdk.agent.engine.external.Instrumented
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation
import kotlin.jvm.internal.Ref
import kotlinx.android.synthetic.main.main_comment_detail_item_top.view.*

@Instrumented
class CommentItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        XMLParseInstrumentation.inflate(context, R.layout.main_comment_detail_item_top, this)
    }

    // The reply label, content text and content container share one listener, so a tap on any of
    // them does the same thing. Passing null clears all three.
    fun setOnItemClickListener(listener: View.OnClickListener?) {
        commentTvReplayTop.setOnClickListener(listener)
        commentTvContent.setOnClickListener(listener)
        commentClContent.setOnClickListener(listener)
    }

    companion object {
        @JvmStatic
        fun CommentItemView.setContentText(
            tev: String,
        ) {
            // Lines are counted at the content view's measured width, so the result matches what
            // is drawn only once that view has been measured.
            val staticLayout = StaticLayout(
                tev,
                commentTvContent.paint,
                commentTvContent.measuredWidth,
                Layout.Alignment.ALIGN_NORMAL,
                1.0f,
                0.0f,
                false
            )
            commentTvContent.setTextColor(ContextCompat.getColor(context, R.color.app_gray_level2))
            if (staticLayout.lineCount > 5) {
                // Keep the text up to the end of the fifth line and show the expand button
                val endOffset = staticLayout.getOffsetForHorizontal(4, ScreenUtils.getScreenWidth().toFloat())

                val subCommenContent = tev.substring(0, endOffset)
                // A mutable holder starting at false, shared with the click listener so it can
                // keep state across clicks.
                val first = Ref.BooleanRef()
                first.element = false
                commentTvContent.text = subCommenContent
                commentTvExtend.visible()

                // Height of this view outside the content area
                val clH =
                    this.measuredHeight - commentClContent.measuredHeight
                commentTvExtend.setOnClickListener(ExpandClickListener(this, first, subCommenContent, tev, clH))
            } else {
                commentTvContent.text = tev
                commentTvExtend.gone()
            }
        }

        @JvmStatic
        fun CommentItemView.setContentHeight(height: Int, b: Boolean) {
            // When b is false, the content area goes back to WRAP_CONTENT. Assigning layoutParams
            // again makes the view request a new layout.
            if (!b) {
                commentClContent.layoutParams.apply {
                    this.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    commentClContent.layoutParams = this
                }
            } else {
                // When b is true, height goes to a LayoutChangeListener on this view. Each call
                // adds another listener.
                addOnLayoutChangeListener(LayoutChangeListener(this, height))
            }
        }
    }
}
