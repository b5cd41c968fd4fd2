/*
 * Stamps the tag in place with skipType 11 and the group info's BZGroupType, 0 when absent, then
 * opens group detail.
 */
package cn.garbevel.syyapp.group.presentation.set

import com.app.base.data.models.GroupTag

class OpenMembersAction(private val owner: MembersRowClickListener) : (GroupTag) -> Unit {

    override fun invoke(tag: GroupTag) {
        tag.skipType = 11
        tag.BZGroupType = owner.fragment.getGroupInfo()?.BZGroupType ?: 0
        owner.fragment.navigator.showGroupDetail(tag, true)
    }
}
