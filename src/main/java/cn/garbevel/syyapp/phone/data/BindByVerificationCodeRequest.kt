/*
 * Request body for code-based binding. verification_code has no default, so callers must pass it.
 */
package cn.garbevel.syyapp.phone.data

data class BindByVerificationCodeRequest(
    var country_code: Int = 86,
    var phone_number: String = "",
    val type: Int = 0,
    val verification_code: String
)
