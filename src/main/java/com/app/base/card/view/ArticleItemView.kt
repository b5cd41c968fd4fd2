/*
 * Inflates the second article card layout and holds no data or behaviour of its own.
 */
package com.app.base.card.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.base.R

class ArticleItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs, 0) {

    init {
        inflate(context, R.layout.app_base_article_card2, this)
    }
}
