/*
 * One observer class serves three LiveData streams of the phone binding fragment, with the
 * constructor's kind choosing which branch casts and handles the value. The request-state branch
 * always closes the loading dialog and passes errors to the fragment's error handler. The
 * bind-result branch stores the typed phone number on the user and closes the activity. The
 * code-sent branch confirms with a toast and starts the resend countdown. target must be a
 * BindTelephoneFragment, or the cast throws a ClassCastException.
 */
package cn.garbevel.syyapp.phone

import android.widget.EditText
import androidx.lifecycle.Observer
import cn.garbevel.syyapp.bind.R
import cn.garbevel.syyapp.phone.track.BindTracker
import com.android.base.data.Resource
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.AppContext

// kind selects the observed value: 0 request state, 1 bind result, 2 verification code sent
class BindTelephoneObserver<T>(private val kind: Int, private val target: Any) : Observer<T> {
    override fun onChanged(t: T) {
        when (kind) {
            0 -> {
                var resource = t as Resource<*>
                (target as BindTelephoneFragment).dismissLoadingDialog();
                if (resource.isError()) target.errorHandler.onError(resource.error())
            }
            1 -> {
                (target as BindTelephoneFragment).apply {
                    if (t as Boolean) {
                        BaseTipsManager.showMessage(getString(R.string.bind_phone_bind_success))
                        // The number is read from the input field, not from the result, so the
                        // field must still hold the number that was sent.
                        val phone = requireView().findViewById<EditText>(R.id.phoneNumberET).text.toString()
                        val user = appDataSource.user()
                        user.phoneNumber = phone
                        // The cached user is changed in place, and a copy carrying the same number
                        // is then saved.
                        appDataSource.saveUser(appDataSource.user().copy(
                                phoneNumber = phone
                        ))
                        AppContext.storageManager.stableStorage().getBoolean("is_phone_bind", true)
                        requireActivity().finish()
                    }
                }
            }
            2 -> {
                t as Boolean
                (target as BindTelephoneFragment).apply {
                    val toastText = getString(R.string.bind_phone_send_success)
                    BaseTipsManager.showMessage(getString(R.string.bind_phone_send_success))
                    BindTracker.trackToastShown("phoneNoBindingPage", toastText)
                    startCountDown()
                }
            }
        }
    }
}
