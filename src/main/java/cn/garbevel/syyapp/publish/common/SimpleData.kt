/*
 * Callback result holding a message and a success flag, which defaults to true.
 */
package cn.garbevel.syyapp.publish.common

data class SimpleData(
    val errorMsg: String,
    val succeed: Boolean = true
)
