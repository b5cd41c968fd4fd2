/*
 * Audit-status reply whose defaults are an empty ErrorMsg and Check set to true.
 */
package cn.garbevel.syyapp.main.data

data class AuditStatusResponse(
    val ErrorMsg: String = "",
    val Check: Boolean = true
)
