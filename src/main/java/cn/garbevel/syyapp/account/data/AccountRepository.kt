/*
 * Implements AccountDataSource on top of AccountApi. Each method builds the request map, calls its
 * endpoint and adapts the HttpResult stream. The two logins yield Optional<User>, and joining a
 * group yields a Completable.
 */
package cn.garbevel.syyapp.account.data

import cn.garbevel.library.net.rxjava.optionalExtractor
import cn.garbevel.library.net.rxjava.resultChecker
import com.app.base.app.AndroidKit
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.User
import com.blankj.utilcode.util.AppUtils
import com.github.dmstocking.optional.java.util.Optional
import io.reactivex.Completable
import io.reactivex.Flowable
import javax.inject.Inject

/**
 * Concrete implementation to load accounts from server.
 */
class AccountRepository @Inject constructor(
    private val accountApi: AccountApi,
    private val androidKit: AndroidKit,
    private val appDataSource: AppDataSource
) : AccountDataSource {

    override fun wechatLogin(authCode: String): Flowable<Optional<User>> {
        // The app's version name goes out as "ver", with fixed "os" and "proj" values, alongside
        // the WeChat authorization code.
        val version = AppUtils.getAppVersionName()
        val params: Map<String, Any> = mapOf(
            "code" to authCode,
            "os" to "android",
            "ver" to version,
            "proj" to "app"
        )
        return accountApi.wechatLogin(params).optionalExtractor()
    }

    override fun mockLogin(mid: Int): Flowable<Optional<User>> {
        // The key is spelled "MId"; for example, mid 42 sends {"MId": 42}.
        val params: Map<String, Any> = mapOf(
            "MId" to mid
        )
        return accountApi.accountLogin(params).optionalExtractor()
    }

    /**
     * ignoreElements discards any emitted item, so the caller sees only completion or an error.
     */
    override fun addGroup(invitationCode: String): Completable =
        accountApi.addGroup(mapOf("code" to invitationCode)).resultChecker().ignoreElements()
}
