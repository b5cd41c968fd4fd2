package cn.garbevel.syyapp.main.presentation.group

import cn.garbevel.syyapp.main.common.PostVO

/**
 * 判断[PostVO]是否为待删除帖子
 * [postId] 待删除帖子ID
 */
private fun getPostDeleteFilter(postId: String): (Any) -> Boolean = { it: Any ->
    it is PostVO && (it.postId == postId || it.id2 == postId)
}
