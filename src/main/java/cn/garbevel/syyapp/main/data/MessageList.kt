package cn.garbevel.syyapp.main.data

/**
 * Infos defaults to null rather than an empty list, so check it before iterating.
 */
data class MessageList(val Infos: List<MessageV2>? = null,
                       val EndSeqId: Long = 0L,
                       val StartSeqId: Long = 0L)
