/*
 * After each change, keeps the group-name editor's character counter, length limit and save action
 * in step with the text. It also stores on the fragment whether the trimmed name is non-empty, for
 * later reads.
 */
package cn.garbevel.syyapp.group.presentation.set

import android.text.Editable
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import cn.garbevel.syyapp.home.R
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.widget.AppNavigationBar
import com.app.base.widget.SimpleTextWatcher

class GroupEditNameWatcher internal constructor(private val target: GroupEditNameFragment) : SimpleTextWatcher() {

    override fun afterTextChanged(text: Editable?) {
        text?.let {
            // Whitespace-only input counts as not edited, because only the trimmed length is
            // tested.
            GroupEditNameFragment.setNameEdited(target, it.trim().length > 0)
            if (it.length > 0) {
                if (target.groupName == (target as GroupEditNameFragment).requireView().findViewById<EditText>(R.id.group_edit_name).getText().toString()) {
                    target.requireView().findViewById<AppNavigationBar>(R.id.group_edit_titleLy).setActionEnabled(false)
                } else {
                    target.requireView().findViewById<AppNavigationBar>(R.id.group_edit_titleLy).setActionEnabled(true)
                }
            } else {
                target.requireView().findViewById<AppNavigationBar>(R.id.group_edit_titleLy).setActionEnabled(false)
            }
            (target as GroupEditNameFragment).requireView().findViewById<TextView>(R.id.groupEditTvCount).also { view ->
                view.setText(StringBuilder().append(it.length).append("/16").toString())
            }
            // group names are limited to 16 characters
            if (it.length > 16) {
                // Text longer than 16 is cut to its first 16 characters and the cursor is placed
                // at its end. The counter above was already set from the untruncated length.
                BaseTipsManager.showMessage("最多输入16个字")
                target.requireView().findViewById<EditText>(R.id.group_edit_name).setText(it.subSequence(0, 16))
                target.requireView().findViewById<EditText>(R.id.group_edit_name).setSelection(16)
            }
            // This last call decides the action's state and overrides the branches above. The
            // action is enabled only when the trimmed text is non-empty and differs from
            // groupName, so with groupName "abc" the input " abc " leaves it disabled.
            target.requireView().findViewById<AppNavigationBar>(R.id.group_edit_titleLy).setActionEnabled(GroupEditNameFragment.getNameEdited(target) && !TextUtils.equals(target.groupName, it.trim()))
        }
    }
}
