package com.app.base.app

import cn.garbevel.library.net.exception.ApiErrorException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.SocketTimeoutException
import java.net.UnknownHostException

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ErrorHandlerTest {

    /** Records what the user would be told instead of showing it. */
    private class Recording : ErrorHandler() {
        val messages = ArrayList<String>()
        val fatal = ArrayList<Throwable>()
        override fun showMessage(message: String) {
            messages.add(message)
        }

        override fun onFatalError(exception: Throwable) {
            fatal.add(exception)
        }
    }

    @Test
    fun knownApiCodesGetTheirOwnMessageOthersTheServers() {
        val handler = Recording()
        handler.handleError(ApiErrorException(ApiErrorCode.EQ_PostNotExist.code, "post 7 not found"))
        handler.handleError(ApiErrorException(ApiErrorCode.EQ_ACTIVITY_DEL_ERROR_530044.code, ""))
        handler.handleError(ApiErrorException(12118, "置顶数量已达上限"))
        handler.handleError(ApiErrorException(12119, ""))
        assertEquals(
            listOf("该帖子已被删除", "该活动已被删除", "置顶数量已达上限", ErrorHandler.DEFAULT_MESSAGE),
            handler.messages
        )
        assertEquals(ApiErrorCode.EQ_PostShielding_18057, ApiErrorCode.of(18057))
        assertEquals(null, ApiErrorCode.of(1))
    }

    @Test
    fun aRefusedTokenEndsTheSessionInsteadOfAMessage() {
        val handler = Recording()
        val refused = ApiErrorException(401, "token invalid")
        handler.dispatcher(refused)
        assertEquals(listOf<Throwable>(refused), handler.fatal)
        assertTrue(handler.messages.isEmpty())
    }

    @Test
    fun networkFailuresAreToldAsSuchAndNullIsIgnored() {
        val handler = Recording()
        handler.onError(UnknownHostException("localhost"))
        handler.handle(SocketTimeoutException())
        handler.handleError(null)
        assertEquals(listOf(ErrorHandler.NETWORK_MESSAGE, "网络连接超时，请稍后再试"), handler.messages)
    }
}
