// In the package its one caller (the feed's banner) imports.
package com.app.base.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.ImageView
import cn.garbevel.syyapp.home.R
import com.android.base.imageloader.ImageLoader2
import com.app.base.AppContext

/**
 * The home banner: a big image that opens its link, and a close button. The dismiss listener hears
 * how the banner went away ("click" or "close").
 */
class HomeBannelDialog(context: Context?) : Dialog(context!!) {

    var dismissListener: OnResultListener? = null
    private var action = "close"

    init {
        setContentView(R.layout.main_dialog_home_banner)
        findViewById<ImageView>(R.id.dialogBannelClose).setOnClickListener { dismiss() }
        setOnDismissListener { dismissListener?.onResult(action) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun showBanner(imageUrl: String, link: String) {
        val image = findViewById<ImageView>(R.id.dialogBannelImage)
        ImageLoader2.getInstance().display(image, imageUrl)
        image.setOnClickListener {
            if (link.isNotEmpty()) {
                AppContext.appRouter().build("/app_browser/browser").withString("url_key", link).navigation()
            }
            action = "click"
            dismiss()
        }
    }
}
