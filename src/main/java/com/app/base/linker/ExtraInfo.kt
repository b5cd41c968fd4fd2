/*
 * Top level of the link JSON that LinkJumper parses: a type string plus an optional Data block.
 */
package com.app.base.linker

data class ExtraInfo(
    val type: String = "",
    val data: Data?=null
)
