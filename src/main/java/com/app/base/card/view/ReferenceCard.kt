// A card only the main feed's album card uses, in the package its layout and imports name.
package com.app.base.card.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import cn.garbevel.syyapp.home.R

/** A tap on a reference card; [clickView] is the card. */
interface OnReferenceClickListener {
    fun onReferenceClick(clickView: View)
}

/** A referenced album or video: its cover, title and length, filled by the card that holds it. */
class ReferenceCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private var listener: OnReferenceClickListener? = null

    init {
        inflate(context, R.layout.main_card_reference, this)
        setOnClickListener { listener?.onReferenceClick(this) }
    }

    fun setListener(listener: OnReferenceClickListener?) {
        this.listener = listener
    }
}
