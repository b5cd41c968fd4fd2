/*
 * bindData first applies display scaling and then passes the data to the subclass's onBind. An
 * exception in either step is logged rather than thrown, so a bad item leaves the card unbound
 * instead of crashing.
 */
package com.app.base.card

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.log.Logger
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import com.android.base.imageloader.ImageLoader2
import com.android.base.utils.android.DisplayAdapter
import com.android.base.utils.android.views.ViewUtils

open class BaseCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    protected var pageName: String = ""

    /**
     * A null or empty URL hides the view instead of loading an image. A later valid URL shows it
     * again before display.
     */
    fun loadImage(iv: ImageView, url: String?) {
        if (url.isNullOrEmpty()) {
            ViewUtils.hide(iv)
            return
        }
        ViewUtils.show(iv)
        ImageLoader2.getInstance().display(iv, url, DimenUtils.imageOptions(null, 1))
    }

    /**
     * It returns this so that calls can be chained.
     */
    open fun withPageName(pageName: String): BaseCard {
        this.pageName = pageName
        return this
    }

    open fun bindData(data: Any) {
        try {
            applyScale(data)
            onBind(data)
        } catch (e: Exception) {
            Logger.log("error: $e")
        }
    }

    protected open fun onBind(data: Any) {}

    protected open fun applyScale(data: Any) {
        val scaleLevel = DisplayAdapter.getScaleLevel()
        // onScaleLevel runs only for levels above 1, such as 1.5; at 1 or below, the default
        // layout is kept.
        if (scaleLevel > 1) {
            onScaleLevel(scaleLevel)
        }
    }

    protected open fun onScaleLevel(scaleLevel: Float) {
    }
}
