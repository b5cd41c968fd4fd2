/*
 * Callback that copies a group tag's group id into the given map under the key "gid".
 */
package cn.garbevel.syyapp.group.presentation.set

import com.app.base.data.models.GroupTag

class CollectDataCallback(private val hashMap: MutableMap<String, Any?>) : (GroupTag) -> Unit {
    override fun invoke(it: GroupTag) {
        hashMap["gid"] = it.groupId
    }
}
