package cn.garbevel.syyapp.account.data

import com.app.base.data.models.User
import com.github.dmstocking.optional.java.util.Optional
import io.reactivex.Flowable

/**
 * Main entry point for accessing accounts.
 */
interface AccountDataSource {
    /**
     * AccountRepository implements both calls by posting to AccountApi.
     */
    fun wechatLogin(authCode: String): Flowable<Optional<User>>

    fun mockLogin(mid: Int): Flowable<Optional<User>>
}
