/*
 * Carries the biz_info part of the link payload parsed in LinkJumper.
 */
package com.app.base.linker

data class BzInfo(
    val activity_id: String,
    val comment_id: String,
    val gid: String,
    val name: String,
    val post_id: String,
    val to_mid: Int,
    val type: String
)
