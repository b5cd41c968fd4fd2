/*
 * Keys MappedMessageUsrInfo entries by string; by default Gson reads them from the JSON key
 * MapInfos, the property's own name.
 */
package cn.garbevel.syyapp.main.data

data class MappedMessageUsrInfoMap(
    val MapInfos: Map<String, MappedMessageUsrInfo> = mapOf()
)
