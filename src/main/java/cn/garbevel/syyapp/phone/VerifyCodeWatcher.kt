/*
 * Reacts to edits of the verification code field. Non-empty text shows the clear icon and, if a
 * phone number has also been entered, recomputes the confirm state. Empty text hides the icon and
 * gives the confirm button its unconfirmed background.
 */
package cn.garbevel.syyapp.phone

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import cn.garbevel.syyapp.bind.R
import com.android.base.utils.android.views.ViewUtils

class VerifyCodeWatcher(private val fragment: BindTelephoneFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
        if (text.isNotEmpty()) {
            ViewUtils.showView(fragment.requireView().findViewById(R.id.verifyCodeCancelIv))
            val phone = fragment.requireView().findViewById<EditText>(R.id.phoneNumberET).text.toString()
            // With no phone number typed, the confirm state is left as it was.
            if (!TextUtils.isEmpty(phone)) {
                fragment.updateConfirmState()
            }
        } else {
            ViewUtils.hideView(fragment.requireView().findViewById<ImageView>(R.id.verifyCodeCancelIv))
            // The background is set directly here rather than through updateConfirmState.
            fragment.requireView().findViewById<TextView>(R.id.bindPhoneConfirmTv).background = fragment.resources.getDrawable(R.drawable.bind_phone_bg_bind_account_un_confirm_btn)
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
