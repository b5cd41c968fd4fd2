/*
 * Handles the group settings switch for the feed show number: each toggle stores a value on the
 * fragment, shows or hides the setting row, then pushes that value through the view model.
 */
package cn.garbevel.syyapp.group.presentation.set

import android.widget.CompoundButton
import android.widget.LinearLayout
import cn.garbevel.syyapp.home.R
import com.android.base.utils.android.views.ViewUtils

internal class FeedShowNumToggleListener(private val fragment: GroupSetFragment) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            fragment.setFeedShowNum(0)
            val requireView = fragment.requireView()
            val findViewById =
                requireView.findViewById<LinearLayout>(R.id.groupSetFeedShowNumSetting)
            ViewUtils.show(findViewById)
        } else {
            fragment.setFeedShowNum(-1)
            val requireView = fragment.requireView()
            val findViewById =
                requireView.findViewById<LinearLayout>(R.id.groupSetFeedShowNumSetting)
            ViewUtils.hide(findViewById)
        }
        val groupTag = fragment.getGroupTag()
        // Without a group tag the change stays local to the fragment and nothing is sent.
        if (groupTag != null) {
            val vm = fragment.getGroupSetViewModel()
            // Reads back the value the branch above just set, so the update sends either 0 or -1.
            vm.updateGroupShowFeedNum("groupSettings", groupTag.groupId, fragment.getFeedShowNum())
        }
    }
}
