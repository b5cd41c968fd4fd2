package com.app.base.linker

/**
 * Every field has a default, and biz_info may be null.
 */
data class Data(
    val page_url: String = "",
    val image_url: String = "",
    val file_type: String = "",
    val corner: Int = 0,
    val biz_info: BzInfo?=null,
)
