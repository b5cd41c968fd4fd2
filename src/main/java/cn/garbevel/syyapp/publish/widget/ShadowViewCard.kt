// A view only publish's article list uses, in the package its layout and imports name.
package com.app.base.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView

/** A card raised over the page by its shadow (the article list's "create" entry). */
class ShadowViewCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    init {
        if (attrs == null) {
            cardElevation = resources.displayMetrics.density * 4
            radius = resources.displayMetrics.density * 8
        }
    }

    fun setOnClick(action: (View) -> Unit) = setOnClickListener(action)

    /** The card's height in pixels. */
    fun setHeight(height: Int) {
        layoutParams?.let {
            it.height = height
            layoutParams = it
        }
    }
}
