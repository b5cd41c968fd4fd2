package cn.garbevel.syyapp.phone.data

import com.app.base.data.api.HttpResult
import io.reactivex.Flowable
import java.util.ArrayList
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * @Description: 账号信息相关_api
 */
interface BindPhoneApi {
    /**
     * 获取用户的绑定信息
     */
    @POST("/v1/account/binding/get_account_binding_info")
    fun getAccountBindInfo(@Body request: EmptyRequest): Flowable<HttpResult<BindInfo>>

    /**
     * 判断是否绑定了手机号
     */
    @POST("/v1/account/binding/is_binding_phone_num")
    fun isBindPhoneNum(@Body request: EmptyRequest): Flowable<HttpResult<IsPhoneBind>>

    /**
     * 检查是否绑定过当前手机号
     */
    @POST("/v1/account/binding/check_binded_phone_num")
    fun checkBindPhone(@Body request: CheckBindPhoneRequest): Flowable<HttpResult<CheckBindPhoneResp>>

    /**
     * 发送绑定手机的验证码
     */
    @POST("/v1/account/binding/send_phone_num_verification_code")
    fun sendVerificationCode(@Body request: SendVerificationRequest): Flowable<HttpResult<Unit>>

    /**
     * 绑定手机号
     */
    @POST("/v1/account/binding/binding_phone_num_by_verification_code")
    fun bindPhoneByVerificationCode(@Body request: BindByVerificationCodeRequest): Flowable<HttpResult<Unit>>

    /**
     * 一键绑定手机号
     */
    @POST("/v1/account/binding/binding_phone_num_by_um_token")
    fun bindPhoneByUMToken(@Body request: BindPhoneByUMTokenRequest): Flowable<HttpResult<Unit>>

    /**
     * 获取国家及区号
     */
    @POST("/v1/account/binding/get_country_code")
    fun getCountryCode(@Body request: EmptyRequest): Flowable<HttpResult<ArrayList<CountryList>?>>
}
