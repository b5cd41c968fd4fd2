/*
 * Keeps the phone field's helper views in step with its text. Any content shows the get-code view
 * and the clear icon and recomputes the confirm state, while an empty field hides both.
 */
package cn.garbevel.syyapp.phone

import android.text.Editable
import android.text.TextWatcher
import cn.garbevel.syyapp.bind.R
import com.android.base.utils.android.views.ViewUtils

class PhoneNumberWatcher(private val fragment: BindTelephoneFragment) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {}
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
        if (text.isNotEmpty()) {
            ViewUtils.showViews(fragment.requireView().findViewById(R.id.getVerificationCodeTv), fragment.requireView().findViewById(R.id.phoneNumberCleanIv))
            // The confirm state is recomputed only while text remains.
            fragment.updateConfirmState()
        } else {
            ViewUtils.hideViews(fragment.requireView().findViewById(R.id.getVerificationCodeTv), fragment.requireView().findViewById(R.id.phoneNumberCleanIv))
        }
    }
}
