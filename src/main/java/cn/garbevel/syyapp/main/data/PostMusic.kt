/*
 * Describes a post's music track; only id is required, and the other fields default to empty, zero
 * or "audio".
 */
package cn.garbevel.syyapp.main.data

data class PostMusic(
        val id: String,
        val url: String = "",
        val url_internal: String = "",
        val trim_in: Double = 0.0,
        val trim_out: Double = 0.0,
        val min_unit_dur: Double = 0.0,
        val lrc: String = "",
        val type: String = "audio"
)
