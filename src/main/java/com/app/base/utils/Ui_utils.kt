/*
 * Builds a ClickableSpan whose click handler lives only as long as a lifecycle owner, so a span
 * kept in text cannot hold the handler past the owner's destruction.
 */
package com.app.base.utils

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.android.base.utils.android.views.getColor
import com.app.base.AppContext
import com.app.base.R
import java.lang.ref.WeakReference

fun createWeakClickableSpan(
    lifecycleOwner: LifecycleOwner,
    onClick: () -> Unit
): ClickableSpan {
    // The span holds onClick only weakly; the lifecycle observer keeps the lambda alive until
    // the owner is destroyed.
    val onClickRef = WeakReference(onClick)
    lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        private var strongOnClick: (() -> Unit)? = onClick

        override fun onDestroy(owner: LifecycleOwner) {
            // Dropping the only strong reference lets the lambda be garbage collected; until
            // collection happens, clicks may still fire.
            strongOnClick = null
        }
    })

    return object : ClickableSpan() {
        override fun onClick(widget: View) {
            // Once the lambda is collected, get() returns null and the click does nothing.
            onClickRef.get()?.invoke()
        }

        override fun updateDrawState(ds: TextPaint) {
            val context = AppContext.instance.context
            ds.color = getColor(context, R.color.app_gray_blue)// 修改文字颜色
            ds.isUnderlineText = false // 去掉下划线
        }
    }
}
