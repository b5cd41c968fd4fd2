/*
 * Declares Retrofit POST endpoints for WeChat login, simulated login by id and joining a group by
 * code, each taking a map body.
 */
package cn.garbevel.syyapp.account.data

import com.app.base.data.api.HttpResult
import com.app.base.data.models.User
import io.reactivex.Flowable
import retrofit2.http.Body
import retrofit2.http.POST

@JvmSuppressWildcards
interface AccountApi {

    /**
     * 微信登录接口
     */
    @POST("shutterbugs/v1/user/auth/wxlogin")
    fun wechatLogin(@Body params: Map<String, Any>): Flowable<HttpResult<User>>

    /**
     * 模拟Mid 登录接口
     */
    @POST("shutterbugs/v1/user/auth/simlogin")
    fun accountLogin(@Body params: Map<String, Any>): Flowable<HttpResult<User>>

    /**
     * 邀请码加入群组
     */
    @POST("group/v1/group/join_by_code")
    fun addGroup(@Body params: Map<String, Any>): Flowable<HttpResult<Any>>

}
