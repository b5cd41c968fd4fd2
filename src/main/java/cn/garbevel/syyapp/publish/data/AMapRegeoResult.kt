/*
 * Presents a status, info and regeocode reply as a Result: status is the code, info the message,
 * and only status 1 counts as success.
 */
package cn.garbevel.syyapp.publish.data

import cn.garbevel.library.net.bean.Result

data class AMapRegeoResult(
    private val status: Int = 0,
    private val info: String = "",
    private val regeocode: Regeocode? = null
): Result<Regeocode> {

    override fun getCode(): Int = status

    override fun getMessage(): String = info

    override fun isSuccess(): Boolean = status == 1

    override fun getData(): Regeocode? = regeocode

    override fun getMsgType() = -1
}
