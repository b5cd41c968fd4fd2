/*
 * Draws one bottom-bar tab: it adds 7dp of vertical padding, inflates a title and a badge, sets
 * the title from the bbiv_title attribute and hides the badge. setHighlighted switches the title
 * colour between colorPrimary and black, and BottomBar calls it for every item whenever the
 * selection changes.
 */
package cn.garbevel.syyapp.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.garbevel.library.net_lib.utils.etag.DimenUtils as Preconditions
import cn.garbevel.syyapp.home.R
import com.android.base.utils.android.views.setVisibleOrInvisible

class BottomBarItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {


    init {
        setPadding(0, Preconditions.dpToPx(7), 0, Preconditions.dpToPx(7))
        ViewGroup.inflate(context, R.layout.main_widget_bottom_item_view, this)
                .apply {
                    // The TypedArray from obtainStyledAttributes has to be recycled after use,
                    // which the recycle call below does.
                    context.obtainStyledAttributes(attrs, R.styleable.BottomBarItemView).apply {
                        findViewById<TextView>(R.id.widgetBottomItemTv).apply {
                            text = getString(R.styleable.BottomBarItemView_bbiv_title)
                        }

                        recycle()
                    }

                    findViewById<View>(R.id.widgetBottomItemBadge).setVisibleOrInvisible(false)
                }
    }

    /**
     * Looks up the title view on every call and never changes the badge.
     */
    fun setHighlighted(high: Boolean) {
        if (high) {
            findViewById<TextView>(R.id.widgetBottomItemTv)
                    .setTextColor(Preconditions.getColor(context, R.color.colorPrimary))
        } else {
            findViewById<TextView>(R.id.widgetBottomItemTv)
                    .setTextColor(Preconditions.getColor(context, R.color.black))
        }
    }
}
