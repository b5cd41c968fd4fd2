package cn.garbevel.syyapp.main.presentation.group

import android.view.View
import cn.garbevel.syyapp.home.R
import com.android.base.utils.android.views.ViewUtils
import com.app.base.data.models.GroupTag
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Reacts to the title bar settings action with a GroupTag. It hides the badge view, turns
 * highlighting off, sets isEmptyGroup from page activity and feed emptiness together, dismisses an
 * open task dialog and has the navigator open group settings.
 */
internal class TitleBarSettingsClickAction(private val parent: TitleBarSettingsClickHost) : Function1<GroupTag, Unit> {
    override fun invoke(groupTag: GroupTag) {
        ViewUtils.hide(parent.fragment.requireView().findViewById<View>(R.id.homeItemBadge))
        groupTag.needHighlight = false
        // Both conditions must hold, so an inactive page gives false even when the feed is empty.
        groupTag.isEmptyGroup = parent.fragment.isPageActive && parent.fragment.isFeedEmpty
        val taskDialog: BottomSheetDialogFragment? = parent.fragment.taskDialog
        taskDialog?.dismiss()
        parent.fragment.groupMainNavigator.openGroupSettings(groupTag)
    }
}
