/*
 * One observer class serves both bus channels, and the type given at construction decides how each
 * value is read. TYPE_BIND treats the value as nullable BindInfo and fills the id, phone and
 * nickname rows, saving a changed phone number to the stored user. TYPE_SUCCESS treats it as a
 * Boolean, and a true value makes the fragment fetch bind info again, which then arrives through
 * the TYPE_BIND observer.
 */
package cn.garbevel.syyapp.main.presentation.me.account

import androidx.lifecycle.Observer
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.phone.data.BindInfo
import com.app.base.widget.view.TextItemLayout
import timber.log.Timber

class AccountBindObserver<T> constructor(
    private val type: Int,
    private val fragment: AccountBindFragment
) : Observer<T> {

    override fun onChanged(model: T) {
        when (type) {
            TYPE_BIND -> {
                // A null model skips every row update.
                val bindInfo = model as BindInfo?
                bindInfo?.let {
                    fragment.requireView().findViewById<TextItemLayout>(R.id.idTil)
                        .setContentText(it.mid.toString())
                    // The placeholder stays unless the bind info holds a number that is neither
                    // empty nor "0".
                    var phoneNum = "未绑定"
                    try {
                        if (it.phone_num.isNotEmpty() && "0" != it.phone_num) {
                            // Keep the locally saved user's phone number in sync with the bind info
                            val appDataSource = fragment.appDataSource
                            // Inside also, it is the phone string, and phoneNum is set before the
                            // comparison. A stored "0" and any real incoming number differ, so
                            // that number gets saved.
                            if (appDataSource.user().phoneNumber != (it.phone_num).also {
                                    phoneNum = it
                                }) {
                                // The in-memory user is updated first, then a copy carrying the
                                // same number is saved.
                                appDataSource.user().phoneNumber = phoneNum
                                appDataSource.saveUser(appDataSource.user().copy(phoneNumber = phoneNum))
                            }
                        }
                    } catch (e: Exception) {
                        // A failure is only logged, and the phone row below still shows whatever
                        // phoneNum held by then.
                        Timber.d("error: $e")
                    }
                    fragment.requireView().findViewById<TextItemLayout>(R.id.bindTelephoneTil)
                        .setContentText(phoneNum)
                    fragment.requireView().findViewById<TextItemLayout>(R.id.nickTil)
                        .setContentText(bindInfo.wx_name)


                }
            }

            TYPE_SUCCESS -> {
                // A false value is ignored.
                if (model as Boolean) AccountBindFragment.refreshBindInfo(fragment)
            }
        }
    }

    companion object {
        const val TYPE_BIND = 0
        const val TYPE_SUCCESS = 1
    }
}
