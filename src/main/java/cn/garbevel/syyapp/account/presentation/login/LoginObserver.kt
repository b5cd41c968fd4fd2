/*
 * Handles the LiveData updates of LoginFragment, picking the reaction by the kind code given at
 * construction. Kind 0 starts a WeChat login from an AuthResult. Kind 1 then completes it with the
 * returned User. Kind 2 reports a failed Resource, and kind 3 mirrors a Boolean onto the
 * declaration checkbox. The fragment is cast to LoginFragment on every update.
 */
package cn.garbevel.syyapp.account.presentation.login

import android.widget.CheckBox
import androidx.lifecycle.Observer
import com.android.base.data.Resource
import com.android.sdk.social.common.AuthResult
import com.app.base.AppContext
import com.app.base.data.DataContext
import com.app.base.data.models.User
import com.syneza.investment.account.R

class LoginObserver<T>(
        private val kind: Int,
        private val fragment: Any
) : Observer<T> {
    override fun onChanged(t: T) {
        // Any kind other than 0 to 3 throws a NullPointerException on the first update.
        when (kind) {
            0 -> {
                // A null result, a failed result or one without a value does nothing: no login
                // call is made and no dialog is shown.
                val authResult = t as AuthResult<String>?
                if (authResult != null && authResult.isSuccess() && authResult.hasResult()) {
                    (fragment as LoginFragment).viewModel.wechatLogin(
                            (fragment as LoginFragment).requireContext(),
                            authResult.result!!
                    )
                    (fragment as LoginFragment).showLoadingDialog("登录中...", false)
                }
            }
            // This mirrors kind 0 of LoginAccountObserver: dismiss the dialog, clear the audit
            // flag, save the user, then navigate to main.
            1 -> {
                val user = t as User
                (fragment as LoginFragment).dismissLoadingDialog()
                DataContext.getInstance().setIsAudit(false)
                //save user
                AppContext.appLocator.appDataSource.saveUser(user)
                (fragment as LoginFragment).accountNavigator.navigateToMain()
            }
            2 -> {
                val resource = t as Resource<*>
                (fragment as LoginFragment).dismissLoadingDialog()
                // Unlike LoginAccountObserver, an error here goes only to errorHandler, and no
                // extra message is shown.
                if (resource.isError()) {
                    (fragment as LoginFragment).errorHandler.onError(resource.error())
                }
            }
            3 -> {
                val isChecked = t as Boolean
                (fragment as LoginFragment).requireView().apply {
                    // requireView throws if the fragment has no view yet, so this kind must only
                    // be observed while the view exists.
                    findViewById<CheckBox>(R.id.accountCbReadDeclare).isChecked = isChecked
                }
            }
            else -> throw NullPointerException()
        }

    }
}
