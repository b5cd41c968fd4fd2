/*
 * Handles account login for the login screen and reports the outcome on AccountLiveBus channels
 * instead of returning it. Each entry point subscribes to an AccountDataSource call through
 * autoDispose. On success it posts a User to "receiver_login_suc" and then starts an IM login with
 * that user's id and token. On failure it posts Resource.error to "receiver_login_error".
 */
package cn.garbevel.syyapp.account.presentation.login

import android.content.Context
import androidx.hilt.lifecycle.ViewModelInject
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.account.bus.AccountLiveBus
import cn.garbevel.syyapp.account.data.AccountDataSource
import com.android.base.app.mvvm.RxViewModel
import com.android.base.data.Resource
import com.app.base.data.DataContext
import com.app.base.data.app.StorageManager
import com.app.base.data.models.User
import com.blankj.utilcode.util.AppUtils
import io.im.android.sdk.IMClient
import io.im.android.sdk.listener.OnBase
import io.reactivex.functions.Consumer
import timber.log.Timber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginViewModel @ViewModelInject constructor(
    private val accountDataSource: AccountDataSource,
    private val storageManager: StorageManager
) : RxViewModel() {

    /**
     * Reads a flag kept in user storage, and returns false when the key has never been written.
     */
    fun loginIsCheck() = storageManager.userStorage().getBoolean("login_is_check", false)

    fun wechatLogin(context: Context, authCode: String) {
        autoDispose(accountDataSource.wechatLogin(authCode))
            .subscribe(
                { apiResult ->

                    val loginUser = apiResult.orElse(User())
                    // Observers still get a success event when the result holds no user, with an
                    // empty User in its place.
                    AccountLiveBus.liveBus.d("receiver_login_suc").postValue(loginUser)

                    // The IM login starts only when the result actually holds a user, and its
                    // block passes the id and token on to loginIM.
                    DimenUtils.ifNotNull(apiResult.orElse(null)) {
                        loginIM(context, id, token)
                    }
                },
                WechatLoginErrorConsumer
            )
    }

    fun mockLogin(context: Context, mid: Int) {
        // Follows the same flow as wechatLogin, except that the account is chosen by mid rather
        // than an authorization code.
        autoDispose(accountDataSource.mockLogin(mid))
            .subscribe(
                { apiResult ->

                    val loginUser = apiResult.orElse(User())
                    AccountLiveBus.liveBus.d("receiver_login_suc").postValue(loginUser)

                    DimenUtils.ifNotNull(apiResult.orElse(null)) {
                        loginIM(context, id, token)
                    }
                },
                MockLoginErrorConsumer
            )
    }

    /**
     * Posts exactly what MockLoginErrorConsumer posts, on the same channel, so observers cannot
     * tell which kind of login failed.
     */
    private object WechatLoginErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            AccountLiveBus.liveBus.d("receiver_login_error").postValue(Resource.error<Any>(t))
        }
    }

    private object MockLoginErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            AccountLiveBus.liveBus.d("receiver_login_error").postValue(Resource.error<Any>(t))
        }
    }

    // 登录IM
    private fun loginIM(context: Context, uid: String, token: String) {
        Timber.i("IM登录开始")
        // This coroutine runs in GlobalScope, so it is not cancelled by autoDispose or when the
        // view model is cleared.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                delay(100)
                val client = IMClient.getInstance()
                // The SDK is initialized only on the first login, and only if no earlier call has
                // already done it.
                if (!client.isInit()) {
                    client.initSDK(
                        context,
                        DataContext.baseImApiUrl(),
                        DataContext.baseImWXApiUrl()
                    )
                }
                // The callbacks only write to the log and post nothing to the bus, so the UI is
                // never told whether the IM login succeeded.
                client.login(context,
                    object : OnBase<String> {
                        override fun onSuccess(data: String?) {
                            Timber.i("IM登录成功")
                        }

                        override fun onError(code: Int, message: String?) {
                            Timber.i("IM登录失败：$message")
                        }
                    },
                    uid,
                    token,
                    AppUtils.getAppVersionName())
            }
        }
    }
}
