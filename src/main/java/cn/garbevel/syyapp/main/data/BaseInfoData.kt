package cn.garbevel.syyapp.main.data

/**
 * Infos defaults to null, so callers must handle null as well as empty.
 */
data class BaseInfoData(
    val Infos: List<BaseInfo>? = null
)
