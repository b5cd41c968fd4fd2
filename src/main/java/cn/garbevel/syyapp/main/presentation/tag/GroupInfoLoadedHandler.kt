package cn.garbevel.syyapp.main.presentation.tag

import cn.garbevel.syyapp.main.presentation.tag.TagsContentFragment.Companion.getCanSet
import cn.garbevel.syyapp.main.presentation.tag.TagsContentFragment.Companion.getMembersViewModel
import cn.garbevel.syyapp.main.presentation.tag.TagsContentFragment.Companion.setFeedPosition
import android.text.TextUtils
import android.widget.ImageView
import app.common.CommonHelpers
import cn.garbevel.syyapp.home.R
import com.android.base.utils.android.views.onClick
import com.android.base.utils.android.views.visibleOrGone
import com.app.base.data.api.GroupInfoData
import com.app.base.data.api.RoleEnum
import com.app.base.data.app.AppDataSource

/**
 * Shows the options icon to the group owner or a manager, or when the fragment's can-set flag is
 * true.
 */
class GroupInfoLoadedHandler(
    val groupId: String,
    private val fragment: TagsContentFragment
) : (GroupInfoData) -> Unit {

    /** The page, as the options sheet reaches it. */
    val outer: TagsContentFragment get() = fragment

    override fun invoke(data: GroupInfoData) {
        // A missing group info falls back to type 0 before it is stored as the feed position.
        setFeedPosition(fragment, data.info?.BZGroupType ?: 0)
        getMembersViewModel(fragment).getGroupMembers(groupId) {
            // Owner or manager of the group
            val isOwner = TextUtils.equals(it.owner?.userId ?: "", (CommonHelpers.getAppContextValue() as AppDataSource).user().id)
                    || it.self?.role == RoleEnum.MANAGER
            // A null can-set flag counts as false, so the icon stays hidden.
            fragment.requireView().findViewById<ImageView>(R.id.ivOptions).visibleOrGone(isOwner || getCanSet(fragment) == true)
            if (isOwner || getCanSet(fragment) == true) {
                // The click listener is only attached when the icon is visible; isOwner picks
                // which listener is used.
                fragment.requireView().findViewById<ImageView>(R.id.ivOptions).onClick(isOwner.optionsClickListener(fragment))
            }
        }
    }

    /** The options icon opens the tag's options (add to or remove from the board, settings). */
    private fun Boolean.optionsClickListener(fragment: TagsContentFragment): (android.view.View) -> Unit =
        GroupInfoSheet(GroupInfoClickListener(this@GroupInfoLoadedHandler), this)
}

/** The options icon's click, as the options sheet reaches the page through it. */
internal class GroupInfoClickListener(val outer: GroupInfoLoadedHandler)
