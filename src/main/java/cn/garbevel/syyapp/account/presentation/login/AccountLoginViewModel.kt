/*
 * Exposes the login result to the UI as LiveData. mockLogin hands the data source's stream and
 * _loginState to RetryUtils, which fills that LiveData, and writes is_audit into user storage on
 * each emitted value. loginIsCheck only reads a stored flag.
 */
package cn.garbevel.syyapp.account.presentation.login

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.garbevel.syyapp.account.data.AccountDataSource

import com.android.base.rx.RetryUtils
import com.android.base.data.Resource
import com.app.base.data.app.StorageManager

class AccountLoginViewModel @ViewModelInject constructor(
    private val accountDataSource: AccountDataSource,
    private val storageManager: StorageManager
) : ViewModel() {

    private val _loginState: MutableLiveData<Resource<Any>> = MutableLiveData()
    val loginState: LiveData<Resource<Any>>
        get() = _loginState


    fun loginIsCheck(): Boolean {
        // Returns false when the key has never been written.
        return storageManager.userStorage().getBoolean("login_is_check", false)
    }
    /**
     * 模拟登录
     */
    fun mockLogin(mid: Int) {
        RetryUtils.subscribeWithLiveData(
            accountDataSource.mockLogin(mid)
                .doOnNext {
                    storageManager.userStorage().putBoolean("is_audit", true)
                }, _loginState
        )
    }
}
