/*
 * Inflates the template feed layout into this ConstraintLayout and attaches click handlers to its
 * ivRenderVideoClick and ivSeeMore image views.
 */
package cn.garbevel.syyapp.main.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.garbevel.syyapp.home.R
import com.android.base.utils.android.views.setOnViewClick

class TemplateFeedLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    companion object {
        @JvmField
        val defaultFlag = 0
    }

    init {
        inflate(context, R.layout.main_layout_template_feed, this)
        findViewById<ImageView>(R.id.ivRenderVideoClick).setOnViewClick {
            throw NullPointerException()
        }
        findViewById<ImageView>(R.id.ivSeeMore).setOnViewClick {
            if (listOf<String>().size > 1) {

            }
        }
    }
}
