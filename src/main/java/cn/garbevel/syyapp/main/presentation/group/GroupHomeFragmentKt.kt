/*
 * Factory for GroupHomeFragment that stores the optional group tag and publishing-post info in its
 * arguments under file-private keys.
 */
package cn.garbevel.syyapp.main.presentation.group

import androidx.core.os.bundleOf

import com.app.base.data.models.GroupTag
import com.app.base.router.PublishingPostInfo

private const val GROUP_TAG_KEY = "group_tag_key"
private const val GROUP_PUBLISH_KEY = "group_publish_key"

fun newGroupHomeFragment(tag: GroupTag?, publishInfo: PublishingPostInfo?): GroupHomeFragment {
    return GroupHomeFragment().apply {
        // A null tag or null publish info is still stored under its key, as a null value. A
        // non-null value must be of a type bundleOf accepts, or the call throws.
        arguments = bundleOf(GROUP_TAG_KEY to tag, GROUP_PUBLISH_KEY to publishInfo)
    }
}
