/*
 * Routes LiveData updates to a LoginAccountFragment, picking the reaction by the kind code fixed
 * at construction. Kind 0 takes a User, saves it and moves to the main screen. Kind 1 takes a
 * Resource and reports a failure. Kind 2 copies a Boolean onto the declaration checkbox. The
 * fragment is held as Any and cast on each update, so it must be a LoginAccountFragment, and for
 * kind 2 it must already have a view.
 */
package cn.garbevel.syyapp.account.presentation.login

import android.widget.CheckBox
import androidx.lifecycle.Observer
import com.android.base.data.Resource
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.AppContext
import com.app.base.data.DataContext
import com.app.base.data.models.User
import com.syneza.investment.account.R

class LoginAccountObserver<T>(
        private val kind: Int,
        private val fragment: Any
) : Observer<T> {
    override fun onChanged(t: T) {
        // An unknown kind fails only when the first value arrives, with a NullPointerException,
        // not when the observer is built.
        when (kind) {
            0 -> {
                // If the emitted value is not a User, this cast throws a ClassCastException before
                // the loading dialog is dismissed.
                val user = t as User
                (fragment as LoginAccountFragment).dismissLoadingDialog()
                // The audit flag is cleared and the user saved before navigation, so the main
                // screen starts with both in place.
                DataContext.getInstance().setIsAudit(false)
                // save user
                AppContext.appLocator.appDataSource.saveUser(user)
                (fragment as LoginAccountFragment).accountNavigator.navigateToMain()
            }
            1 -> {
                val resource = t as Resource<*>
                (fragment as LoginAccountFragment).dismissLoadingDialog()
                // A Resource that is not an error only closes the dialog. An error goes to
                // errorHandler, and a fixed login-failed message is shown as well.
                if (resource.isError()) {
                    (fragment as LoginAccountFragment).errorHandler.onError(resource.error())
                    BaseTipsManager.showMessage("登录失败")
                }
            }
            2 -> {
                val isChecked = t as Boolean
                (fragment as LoginAccountFragment).requireView().apply {
                    findViewById<CheckBox>(R.id.accountCbReadDeclare).isChecked = isChecked
                }
            }
            else -> throw NullPointerException()
        }
    }
}
