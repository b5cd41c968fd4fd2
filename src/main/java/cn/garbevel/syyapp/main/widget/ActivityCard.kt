/*
 * Inflates the activity card layout into this ConstraintLayout during construction, so the card's
 * child views exist as soon as the view is created.
 */
package cn.garbevel.syyapp.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import cn.garbevel.syyapp.home.R

class ActivityCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs, 0) {

    init {
        View.inflate(context, R.layout.main_group_feed_widget_activity_card, this)
    }

}
