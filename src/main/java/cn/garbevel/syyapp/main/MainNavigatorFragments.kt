package cn.garbevel.syyapp.main

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.main.presentation.activity.newActivitiesDetailFragment
import cn.garbevel.syyapp.main.presentation.group.SuperGroupHomeFragment
import cn.garbevel.syyapp.main.presentation.group.newGroupHomeFragment
import com.app.base.data.models.GroupTag
import com.app.base.data.models.Tag
import com.app.base.router.PublishingPostInfo
import com.android.base.utils.common.ifNonNull

/*
 * The pages MainNavigator opens, built as their fragments read their arguments.
 */

/** A group's home; [publishInfo] is the post being published there, if any. */
fun DimenUtils.createGroupHomeFragment(
    tag: GroupTag,
    publishInfo: PublishingPostInfo?,
    fromSearchTag: Boolean = false,
    addToBackStack: Boolean = true
): Fragment = newGroupHomeFragment(tag, publishInfo)

/** A super group's home. */
fun DimenUtils.createSuperGroupFragment(
    tag: GroupTag,
    publishInfo: PublishingPostInfo?,
    extra: Any?,
    fromSearchTag: Boolean,
    addToBackStack: Boolean
): Fragment = SuperGroupHomeFragment().apply {
    arguments = bundleOf("group_tag_key" to tag, "group_publish_key" to publishInfo)
}

/** The H5 page of a tag (activity detail, post H5: the tag's h5Url) with the JS bridge; [platform] is the page it came from. */
fun DimenUtils.createTagPlatformFragment(tag: Tag, platform: String): Fragment = newActivitiesDetailFragment(tag, platform)

/** Runs [action] on the fragment found, if any; the result tells whether it ran. */
inline fun <T> DimenUtils.onFragmentResult(fragment: T?, action: T.() -> Unit): com.android.base.utils.common.BlockResult<Unit> =
    fragment.ifNonNull(action)
