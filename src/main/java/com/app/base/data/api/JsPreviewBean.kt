/*
 * Wraps JsPreviewData with an index and a type; only data lacks a default.
 */
package com.app.base.data.api

data class JsPreviewBean(
    val data: JsPreviewData,
    val index: Int = 0,
    val type: String = "default"
)
