/*
 * Builds a GroupPactGuestBookFragment whose arguments bundle holds the given group tag under
 * GROUP_TAG.
 */
package cn.garbevel.syyapp.module_group.presentation.task

import androidx.core.os.bundleOf

import com.app.base.data.models.GroupTag

private const val GROUP_TAG = "group_tag_key"

fun newGroupPactGuestBookFragment(groupTag: GroupTag): GroupPactGuestBookFragment {
    val groupPactGuestBookFragment = GroupPactGuestBookFragment()
    // bundleOf throws IllegalArgumentException if GroupTag is not a type a Bundle can store.
    groupPactGuestBookFragment.arguments = bundleOf(GROUP_TAG to groupTag)
    return groupPactGuestBookFragment
}
