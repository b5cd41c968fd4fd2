/*
 * Holds the settings of a simple dialog: three texts, a fixed theme, and three optional callbacks
 * for confirm, neutral and cancel, all filled in by callers after construction. The theme and
 * cancel text are fixed when the object is made; the title, message and button texts start empty.
 */
package com.app.base.widget.dialog

import android.content.Context
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import com.app.base.R
import com.blankj.utilcode.util.ColorUtils

class DialogBuilder(
    val context: Context
) {
    val themeResId = R.style.ThemeDialogCommon_Transparent_Floating
    val cancelText: CharSequence = DimenUtils.getString(R.string.cancel_)
    var title: CharSequence = ""
    var message: CharSequence = ""
    var confirmText: CharSequence = ""


    var neutralText: CharSequence = ""

    var onConfirm: (() -> Unit)? = null
    var onNeutral: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null

    init {
        // Colors are resolved here but not kept
        DimenUtils.getColor(context, R.color.font_f1)
        ColorUtils.getColor(R.color.font_f0)
        ColorUtils.getColor(R.color.font_f0)
        ColorUtils.getColor(R.color.font_f0)
    }

}
