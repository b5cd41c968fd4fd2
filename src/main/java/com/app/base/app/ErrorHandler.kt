package com.app.base.app

import cn.garbevel.library.net.exception.ApiErrorException
import com.app.base.AppContext
import com.blankj.utilcode.util.ToastUtils
import retrofit2.HttpException
import timber.log.Timber
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Turns the errors of requests into what the user is told: a message for an ordinary error, and
 * onFatalError for an error that ends the session (the login is no longer valid).
 */
open class ErrorHandler : ErrorCallback {

    fun handleError(t: Throwable?) = dispatcher(t)

    fun handle(t: Throwable?) = dispatcher(t)

    override fun onError(t: Throwable?) = dispatcher(t)

    fun dispatcher(t: Throwable?) {
        if (t == null) return
        Timber.w(t, "request failed")
        if (isFatal(t)) {
            onFatalError(t)
        } else {
            messageOf(t)?.let { showMessage(it) }
        }
    }

    /** The login was refused: the token expired or the account was signed in elsewhere. */
    open fun isFatal(t: Throwable): Boolean =
        (t is ApiErrorException && t.code in TOKEN_INVALID_CODES) || (t is HttpException && t.code() == 401)

    /** What the user is told about the error; null tells nothing. */
    open fun messageOf(t: Throwable): String? = when (t) {
        is ApiErrorException -> ApiErrorCode.of(t.code)?.message ?: t.message?.takeIf { it.isNotEmpty() } ?: DEFAULT_MESSAGE
        is SocketTimeoutException -> "网络连接超时，请稍后再试"
        is UnknownHostException, is ConnectException -> NETWORK_MESSAGE
        is HttpException -> "服务器开小差了，请稍后再试(${t.code()})"
        is IOException -> NETWORK_MESSAGE
        else -> DEFAULT_MESSAGE
    }

    open fun showMessage(message: String) {
        ToastUtils.showShort(message)
    }

    /** Ends the session: the user's data is dropped and the login screen comes up. */
    override fun onFatalError(exception: Throwable) {
        AppContext.appDataSource().logout(false).subscribe({
            AppContext.appRouter().build("/app_base/account").navigation()
        }, { Timber.e(it) })
    }

    companion object {
        /** Codes with which the server refuses the user's token. */
        val TOKEN_INVALID_CODES = setOf(401, 10001, 10002)
        const val NETWORK_MESSAGE = "网络不可用，请检查网络设置"
        const val DEFAULT_MESSAGE = "操作失败，请稍后再试"
    }
}
