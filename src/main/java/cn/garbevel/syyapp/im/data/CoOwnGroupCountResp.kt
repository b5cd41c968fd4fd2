/*
 * Response carrying a group count plus error code and message.
 */
package cn.garbevel.syyapp.im.data

data class CoOwnGroupCountResp(
        var ErrorCode: Int = 0,
        var ErrorMsg: String = "",
        var Count: Int = 0
)
