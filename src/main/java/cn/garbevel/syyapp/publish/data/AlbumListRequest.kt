/*
 * Album list request parameters, all with defaults; the qs default holds a literal $ through the
 * \$ escape.
 */
package cn.garbevel.syyapp.publish.data

data class AlbumListRequest constructor(
        val UserId: String = "",
        val LastId: Long = 0,
        val start_t: Long = 0,
        val LimitNum: Int = 0,
        val qs: String = "imageMogr2/gravity/center/rotate/\$/thumbnail/!360x360r/interlace/1/format/jpg")
