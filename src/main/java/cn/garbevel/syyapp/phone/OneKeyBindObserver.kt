/*
 * A single observer type handles four LiveData streams of the one-key bind fragment, with kind
 * picking the branch that casts and acts on the value. The request state closes the loading dialog
 * and, on error, reports it and hides the auth page's loading. A true bind result, while the
 * fragment is binding by token, shows and tracks a toast, closes the auth page and finishes the
 * activity. Bind info copies a fetched phone number into the saved user, and a true flag hides the
 * login loading. target must be a OneKeyBindFragment, or the casts throw.
 */
package cn.garbevel.syyapp.phone

import androidx.lifecycle.Observer
import cn.garbevel.syyapp.bind.R
import cn.garbevel.syyapp.phone.data.BindInfo
import cn.garbevel.syyapp.phone.track.BindTracker
import com.android.base.data.Resource
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.AppContext
import timber.log.Timber

// kind selects the observed value: 0 request state, 1 bind result, 2 bind info, 3 hide loading
class OneKeyBindObserver<T>(private val kind: Int, private val target: Any) : Observer<T> {
    override fun onChanged(t: T) {
        when (kind) {
            0 -> {
                var resource = t as Resource<*>
                (target as OneKeyBindFragment).dismissLoadingDialog();
                // hideLoginLoading runs only on the error path, after the error has been handed
                // on.
                if (resource.isError()) target.errorHandler.onError(resource.error()).also {
                    target.verifyHelper?.hideLoginLoading()
                }
            }
            1 -> {
                (target as OneKeyBindFragment).apply {
                    if (t as Boolean) {
                        // Success is acted on only while isBindingByToken is set; the auth page is closed
                        // and its config released before the activity finishes.
                        if (isBindingByToken) {
                            BaseTipsManager.showMessage(getString(R.string.bind_phone_bind_success))
                            BindTracker.trackToastShown("oneClickBindingPage", getString(R.string.bind_phone_bind_success))
                            verifyHelper?.quitLoginPage()
                            authPageConfig?.release()
                            AppContext.storageManager.stableStorage().getBoolean("is_phone_bind", true)
                            reportLeavePage()
                            requireActivity().finish()

                        }
                    }
                }
            }
            2 -> {
                var bindInfo = t as BindInfo?;
                // A null value or an empty phone_num leaves the stored user untouched.
                if (bindInfo != null && bindInfo.phone_num.isNotEmpty()) {
                    try {
                        // A phone_num of exactly "0" also returns early and skips the save.
                        if ("0" == bindInfo.phone_num) return
                        val user = (target as OneKeyBindFragment).appDataSource.user()
                        user.phoneNumber = bindInfo.phone_num
                        target.appDataSource.saveUser(
                                target.appDataSource.user().copy(
                                        phoneNumber = bindInfo.phone_num
                                ))
                    } catch (e: Exception) {
                        // Any exception while reading or saving the user is only logged at debug
                        // level.
                        Timber.d("error: $e")
                    }
                }

            }
            3 -> {
                (target as OneKeyBindFragment).apply {
                    if (t as Boolean) {
                        verifyHelper?.hideLoginLoading()
                    }
                }
            }
        }
    }
}
