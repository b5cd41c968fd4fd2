package cn.garbevel.syyapp.main.presentation.group

import android.text.TextUtils
import cn.garbevel.syyapp.main.common.PostVO

/**
 * 判断传入帖子ID是否与[PostVO]中的帖子ID一致
 * [postId]
 */
private fun getPostIdEqualsFilter(postId: String) : (PostVO)->Boolean
        = { it->
    TextUtils.equals(it.id2, postId)
}
