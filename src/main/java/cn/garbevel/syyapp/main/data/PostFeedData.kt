package cn.garbevel.syyapp.main.data

/**
 * All defaults let this be built with no arguments; an unset LastId is 0.
 */
data class PostFeedData(
        val ErrorCode : Int=0,
        val Info  : FeedInfo?=null,
        val LastId : Long = 0
)
