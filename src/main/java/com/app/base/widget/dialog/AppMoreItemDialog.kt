package com.app.base.widget.dialog

import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import com.android.base.utils.android.views.ViewUtils
import com.app.base.R
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The choice sheet of a [MoreItemDialogBuilder]: title, content, item 1 ([MoreItemClickListener] type 0, the
 * positive choice), item 2 (type 1, the negative one) and a cancel row ([MoreItemCancelClickListener]).
 */
class AppMoreItemDialog(context: Context, private val config: MoreItemDialogBuilder) : BottomSheetDialog(context) {

    companion object {
        @JvmStatic
        fun getConfig(dialog: AppMoreItemDialog): MoreItemDialogBuilder = dialog.config
    }

    val dialogClickListener: MoreItemDialogBuilder get() = config

    init {
        setContentView(R.layout.app_base_dialog_more_item)
        bindText(R.id.tvMoreTitle, config.titleText)
        bindText(R.id.tvMoreContent, config.contentText)
        bindText(R.id.tvMoreItem1, config.item1Text)?.setOnClickListener(MoreItemClickListener(0, this))
        bindText(R.id.tvMoreItem2, config.item2Text)?.setOnClickListener(MoreItemClickListener(1, this))
        findViewById<TextView>(R.id.tvMoreCancel)!!.setOnClickListener(MoreItemCancelClickListener(this))
    }

    private fun bindText(id: Int, text: CharSequence?): TextView? {
        val view = findViewById<TextView>(id)!!
        if (TextUtils.isEmpty(text)) {
            ViewUtils.gone(view)
            return null
        }
        view.text = text
        return view
    }
}
