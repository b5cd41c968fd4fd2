/*
 * Handles clicks on the group settings screen by type: type 0 leaves the screen, first reporting
 * any changes, and type 1 opens cover settings only when the fragment allows editing.
 */
package cn.garbevel.syyapp.group.presentation.set

import android.app.Activity
import android.content.Intent
import android.view.View
import cn.garbevel.syyapp.main.events.GroupLiveBus
import com.app.base.data.models.ChangedGroupInfo

class GroupSetClickListener(val type: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val fragment = target as GroupSetFragment
                // When the info has changed, the activity result carries edit_type, and the new
                // group info is posted on GroupLiveBus and also handed to the settings view model.
                if (fragment.infoChanged) {
                    val intent =
                        Intent().apply { putExtra("edit_type", fragment.editType) }
                    fragment.requireActivity().setResult(Activity.RESULT_OK, intent)
                    fragment.groupInfo?.run {
                        val changedGroupInfo = ChangedGroupInfo(id, name, desc, image, fragment.open)
                        GroupLiveBus.postChangedGroup(changedGroupInfo)
                        fragment.groupSetViewModel.groupInfoChanged(changedGroupInfo)
                    }
                }
                // The back stack is popped whether or not anything changed.
                fragment.requireActivity().supportFragmentManager.popBackStack()
            }
            1 -> {
                val fragment = target as GroupSetFragment
                if (fragment.isEditable()) {
                    fragment.navigator.openCoverSetting()
                }
            }
            else -> throw NullPointerException()
        }
    }
}
