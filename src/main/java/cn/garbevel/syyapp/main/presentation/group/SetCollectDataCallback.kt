/*
 * Callback that stores a group tag's groupId under "gid" in the map.
 */
package cn.garbevel.syyapp.main.presentation.group

import com.app.base.data.models.GroupTag

class SetCollectDataCallback(private val hashMap: HashMap<String, String?>) : (GroupTag) -> Unit {
    override fun invoke(tag: GroupTag) = hashMap.set("gid", tag.groupId)
}
