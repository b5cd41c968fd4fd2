/*
 * Handles clicks on the group name editing screen: type 0 pops the activity's back stack, type 1
 * sends the edited name to the view model, and any other type throws NullPointerException.
 */
package cn.garbevel.syyapp.group.presentation.set

import android.view.View
import android.widget.EditText
import cn.garbevel.syyapp.home.R

class GroupEditNameClickListener(val type: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> (target as GroupEditNameFragment).requireActivity().supportFragmentManager.popBackStack()
            1 -> {
                val fragment = target as GroupEditNameFragment
                if (fragment.nameEdited) {
                    val name = fragment.requireView().findViewById<EditText>(R.id.group_edit_name)
                    val text = name.text.toString()
                    // The text is sent as is, even when empty, and nothing is sent when the group
                    // tag or its id is null.
                    fragment.groupTag?.groupId?.also {
                        fragment.viewModel.updateGroupName("groupNameSettings", it, text)
                    }
                }
            }
            else -> throw NullPointerException()
        }
    }
}
