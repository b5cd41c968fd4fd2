package cn.garbevel.syyapp.phone.data

/**
 * @param um_token umverify sdk token
 */
data class BindPhoneByUMTokenRequest(
    val um_token: String = ""
)
