/*
 * A FrameLayout that inflates the post-state layout into itself when it is constructed.
 */
package cn.garbevel.syyapp.main.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import cn.garbevel.syyapp.home.R

class PostStateLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.main_feed_widget_post_state, this)
    }

}
