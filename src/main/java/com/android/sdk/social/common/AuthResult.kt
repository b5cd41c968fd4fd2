package com.android.sdk.social.common

/** The answer of a sign-in with another app: its result (for WeChat, the auth code) or why it failed. */
class AuthResult<T> private constructor(
    private val success: Boolean,
    val result: T?,
    val msg: String?
) {
    val data: T? get() = result

    fun isSuccess(): Boolean = success

    fun hasResult(): Boolean = result != null

    companion object {
        @JvmStatic
        fun <T> success(result: T): AuthResult<T> = AuthResult(true, result, null)

        @JvmStatic
        fun <T> error(msg: String?): AuthResult<T> = AuthResult(false, null, msg)
    }
}
