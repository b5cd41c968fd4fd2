/*
 * Turns an item click into a superGroupRelationInvitation call on the fragment's message view
 * model, passing the page name, current group id, item id and the owner's user id.
 */
package cn.garbevel.syyapp.group.presentation.apply.relationship

import android.view.View
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.group.data.GroupRelationshipItemInfo

class ApplyItemClickHandler(private val fragment: GroupApplyRelationshipFragment) :
    GroupApplyRelationshipAdapter.OnItemClickListener {
    override fun onItemClick(view: View, position: Int, mData: GroupRelationshipItemInfo) {
        // No request is sent when the group tag or its id is null.
        fragment.groupTagOf()?.groupId?.apply {
            fragment.messageViewModelOf().superGroupRelationInvitation(DimenUtils.pageNameOf(fragment), this, mData.id, mData.owner.userId)
        }
    }
}
