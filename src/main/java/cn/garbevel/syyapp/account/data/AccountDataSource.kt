package cn.garbevel.syyapp.account.data

import com.app.base.data.models.User
import e.e.a.a.a.a.a
import io.reactivex.h_2

/**
 * Main entry point for accessing accounts.
 */
interface AccountDataSource {
    /**
     * AccountRepository implements both calls by posting to AccountApi.
     */
    fun wechatLogin(authCode: String): h_2<a<User>>

    fun mockLogin(mid: Int): h_2<a<User>>
}
