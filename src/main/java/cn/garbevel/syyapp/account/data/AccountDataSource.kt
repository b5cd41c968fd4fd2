package cn.garbevel.syyapp.account.data

import com.app.base.data.models.User
import com.github.dmstocking.optional.java.util.Optional
import io.reactivex.Completable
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

    /** Joins the group of a 6-character invitation code; completes when the server accepts it. */
    fun addGroup(invitationCode: String): Completable
}
