/*
 * Recommended activity list wrapper whose Items may be null.
 */
package cn.garbevel.syyapp.publish.data

import com.app.base.data.models.SimpleActivityData

data class SimpleActivityList(
    val Items: List<SimpleActivityData>? = null,
)
