/*
 * Builds a GroupPactWebFragment whose arguments bundle holds the group tag under GROUP_TAG.
 */
package cn.garbevel.syyapp.module_group.presentation.task

import androidx.core.os.bundleOf

import com.app.base.data.models.GroupTag

private const val GROUP_TAG = "group_tag_key"

fun newGroupPactWebFragment(groupTag: GroupTag?): GroupPactWebFragment {
    val groupPactWebFragment = GroupPactWebFragment()
    // A null tag is still stored, as a null value under the key.
    groupPactWebFragment.arguments = bundleOf(GROUP_TAG to groupTag)
    return groupPactWebFragment
}
