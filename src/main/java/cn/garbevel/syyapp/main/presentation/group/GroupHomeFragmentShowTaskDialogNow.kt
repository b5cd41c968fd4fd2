/*
 * Sets the given key to true in user storage, and shows the task dialog under the tag "taskDialog"
 * through the activity's fragment manager. It then makes the bottom frame visible.
 */
package cn.garbevel.syyapp.main.presentation.group

import androidx.fragment.app.FragmentActivity
import cn.garbevel.syyapp.main.widget.dialog.GroupTaskDialog

internal fun GroupHomeFragment.showTaskDialogNow(
    fragmentActivity: FragmentActivity,
    taskDialog: GroupTaskDialog,
    key: String,
    fromClick: Boolean
) {
    storageManager.userStorage().putBoolean(key, true)
    taskDialog.show(fragmentActivity.supportFragmentManager, "taskDialog")
    setBottomFrameVisible(true)
}
