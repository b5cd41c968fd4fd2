/*
 * Holds one group applicant, where State and StateText stay mutable so they can be updated in
 * place.
 */
package cn.garbevel.syyapp.module_group.data

data class ApplyUser(
    val UserId: String = "",
    var State: Int = 0,
    val Role: Int = 0,
    val CreateTime: Long = 0L,
    val Name: String = "",
    val Image: String = "",
    var StateText: String = ""
)
