package com.talmevo.jsbridge.utils

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.app.base.R
import android.widget.TextView
import org.json.JSONObject

/**
 * The title bar over a web page: a centred title. The page changes the bar through its TitleBarListener.
 */
class WebViewTitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    val titleView: TextView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        maxLines = 1
    }

    init {
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    fun setTitleText(title: CharSequence?) = setTitle(title)

    /** The back arrow at the start; it shows once a page listens to it. */
    private val backView: ImageView by lazy {
        ImageView(context).apply {
            setImageResource(R.drawable.app_base_icon_back_black)
            contentDescription = "返回"
            val size = (48 * resources.displayMetrics.density).toInt()
            this@WebViewTitleBar.addView(this, LayoutParams(size, size, Gravity.START or Gravity.CENTER_VERTICAL))
        }
    }

    fun setBackClickListener(listener: () -> Unit) {
        backView.setOnClickListener { listener() }
    }

    /**
     * The title bar's side of the bridge: the hooks a page implements, and the calls the actions make,
     * handed on to them.
     */
    interface TitleBarListener {
        fun setTitle(title: String?)

        fun setTitleType(type: String?)

        fun setTitleBarStyle(
            show: Boolean,
            bgColor: String?,
            bgAlpha: Float,
            titleColor: String?,
            title: String?,
            isFullscreen: Boolean,
            statusBarStyle: String?,
            rightImg: String?,
            backImg: String?,
            closeImg: String?
        )

        fun getTitleText(): String

        fun setTitleConfig(jsonObject: JSONObject?)

        fun setTitleAction(type: String?)

        fun onTitleCallback(callbackID: String?)

        fun setBarStyle(
            show: Boolean,
            bgColor: String?,
            bgAlpha: Float,
            titleColor: String?,
            title: String?,
            isFullscreen: Boolean,
            statusBarStyle: String?,
            rightImg: String?,
            backImg: String?,
            closeImg: String?
        ) = setTitleBarStyle(show, bgColor, bgAlpha, titleColor, title, isFullscreen, statusBarStyle, rightImg, backImg, closeImg)

        fun setLeftButtonType(type: String?) = setTitleType(type)

        fun setRightButtonType(type: String?) = setTitleAction(type)
    }
}
