/*
 * Fills the given collect map from a tag: gid and activity_id always, and from_post_id only when
 * the post id is non-empty.
 */
package cn.garbevel.syyapp.main.presentation.activity

import com.app.base.data.models.Tag

internal class CollectDataFiller(private val hashMap: HashMap<String, Any?>) : (Tag) -> Unit {
    override fun invoke(it: Tag) {
        hashMap["gid"] = it.groupId
        hashMap["activity_id"] = it.activityId
        if (!it.postId.isNullOrEmpty()) hashMap["from_post_id"] = it.postId
    }
}
