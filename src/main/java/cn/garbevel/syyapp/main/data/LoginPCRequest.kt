/*
 * Pairs a Did string with an integer Status; neither has a default, so both must be given.
 */
package cn.garbevel.syyapp.main.data

data class LoginPCRequest(
    val Did: String,
    val Status: Int
) {
    override fun toString(): String {
        return "LoginPCRequest(Did=$Did, Status=$Status)"
    }
}
