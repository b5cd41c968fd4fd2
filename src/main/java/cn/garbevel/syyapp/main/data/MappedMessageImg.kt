package cn.garbevel.syyapp.main.data

/**
 * Has a default, so a no-argument instance gives an empty UrlMap, never null.
 */
data class MappedMessageImg(
    val UrlMap: Map<String, String> = mapOf()
)
