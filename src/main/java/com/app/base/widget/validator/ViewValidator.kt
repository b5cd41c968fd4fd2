/*
 * Checks the text of a TextView or TextInputLayout as a mobile number. When the text is empty or
 * malformed, it shows a tip through BaseTipsManager and returns false. PhoneValidator inherits
 * this check unchanged.
 */
package com.app.base.widget.validator

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.android.base.utils.android.views.getEditTextValue
import com.android.base.utils.android.views.getTextValue
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.R
import com.google.android.material.textfield.TextInputLayout
import java.util.regex.Pattern
import cn.garbevel.library.net_lib.utils.etag.getResString
import cn.garbevel.library.net_lib.utils.etag.isInvalidText

abstract class ViewValidator(private val view: View) {

    open fun isValid(): Boolean {
        val text: String = when (view) {
            is TextView -> {
                view.getTextValue()
            }
            is TextInputLayout -> {
                view.getEditTextValue()
            }
            else -> {
                // Any other view type throws instead of returning false, so callers must pass one
                // of these two kinds of view.
                throw IllegalArgumentException("ViewDataAdapter unSupport ")
            }
        }
        return if (TextUtils.isEmpty(text)) {
            BaseTipsManager.showMessage(R.string.please_enter_mobile_phone_number.getResString())
            false
        } else {
            // Accepts exactly 11 digits that start with 1, such as 12345678901; ten digits, or a
            // leading 2, gets the wrong-number tip.
            if (!text.isInvalidText() && Pattern.matches("^1\\d{10}$", text)) {
                true
            } else {
                BaseTipsManager.showMessage(R.string.mobile_phone_number_wrong.getResString())
                false
            }
        }
    }

}
