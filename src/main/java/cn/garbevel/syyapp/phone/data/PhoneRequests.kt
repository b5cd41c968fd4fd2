package cn.garbevel.syyapp.phone.data

/** The body of the queries that take no parameters. */
class EmptyRequest

data class SendVerificationRequest(
    var country_code: Int = 86,
    var phone_number: String = "",
    val type: Int = 0
)

data class CheckBindPhoneRequest(
    var country_code: Int = 86,
    var old_phone_num: String = ""
)
