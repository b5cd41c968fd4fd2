package cn.garbevel.syyapp.main.data

import com.app.base.data.api.PagingBase

/**
 * Items defaults to an empty list but stays nullable, so callers must still handle null.
 */
data class CommentReplayList(
    val Items: List<CommentDetail>? = ArrayList()
) : PagingBase()
