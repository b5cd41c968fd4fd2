package com.app.base.utils

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.Fragment

/** Click spans for text a page shows: the tap runs only while [host] is still on screen; no underline. */
object ClickSpanFactory {

    @JvmStatic
    fun create(host: Fragment, onClick: () -> Unit): ClickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            if (host.isAdded) onClick()
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }
}
