/*
 * Handles a group settings click. It hides the home item badge and clears the tag's highlight. It
 * marks the tag as an empty group only when the page is active and the feed is empty, dismisses
 * any open task dialog, then opens group settings with the updated tag.
 */
package cn.garbevel.syyapp.main.presentation.group

import android.view.View
import cn.garbevel.syyapp.home.R
import com.android.base.utils.android.views.ViewUtils
import com.app.base.data.models.GroupTag
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

internal class SetIconClickAction(private val parent: SetIconClickHost) : Function1<GroupTag, Unit> {
    override fun invoke(groupTag: GroupTag) {
        // Must run while the fragment's view exists, since requireView throws otherwise.
        ViewUtils.hide(parent.fragment.requireView().findViewById<View>(R.id.homeItemBadge))
        groupTag.needHighlight = false
        groupTag.isEmptyGroup = parent.fragment.isPageActive && parent.fragment.isFeedEmpty
        val taskDialog: BottomSheetDialogFragment? = parent.fragment.taskDialog
        taskDialog?.dismiss()
        parent.fragment.groupMainNavigator.openGroupSettings(groupTag)
    }
}
