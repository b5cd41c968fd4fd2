/*
 * Holds one album response: a nullable list, next_t and status, each with a default.
 */
package cn.garbevel.syyapp.publish.data

import com.app.base.data.models.AlbumData

data class AlbumWrapper(val list: List<AlbumData>? = null, val next_t: Long = 0, val status: Int = 0)
