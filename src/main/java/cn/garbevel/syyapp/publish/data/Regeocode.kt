/*
 * Reverse-geocode result with nearby points, area entries and address, all nullable.
 */
package cn.garbevel.syyapp.publish.data

data class Regeocode(
    val pois: List<InterestPoint>? = null,// 周边信息
    val aois: List<InterestPoint>? = null, // aoi信息
    val formatted_address: String? = "",// 地址
)
