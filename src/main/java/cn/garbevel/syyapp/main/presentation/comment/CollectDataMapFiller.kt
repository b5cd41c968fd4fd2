/*
 * Puts a post's groupId and id2 into the wrapped map as gid and post_id.
 */
package cn.garbevel.syyapp.main.presentation.comment

import cn.garbevel.syyapp.main.common.PostVO

class CollectDataMapFiller(private val hashMap: MutableMap<String, String>) {
    operator fun invoke(it: PostVO) {
        hashMap["gid"] = it.groupId
        hashMap["post_id"] = it.id2
    }
}
