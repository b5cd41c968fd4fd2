/*
 * Handles clicks on the group description editing screen by the type given at construction: type 0
 * pops the fragment back stack, type 1 submits the edited description through the fragment's view
 * model, and any other type throws.
 */
package cn.garbevel.syyapp.group.presentation.set

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import cn.garbevel.syyapp.home.R
import com.android.base.utils.android.SoftKeyboardUtils

class GroupEditDesClickListener(val type: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> (target as GroupEditDesFragment).checkActivity()?.supportFragmentManager?.popBackStack()
            1 -> {
                val fragment = target as GroupEditDesFragment
                // The description is sent only after the fragment marks it as edited, with the
                // keyboard hidden first; empty text is never sent.
                if (fragment.nameEdited) {
                    SoftKeyboardUtils.hideSoftInput(fragment.requireView().findViewById<EditText>(R.id.group_edit_des))
                    val des = fragment.requireView().findViewById<EditText>(R.id.group_edit_des)
                    if (!TextUtils.isEmpty(des.text.toString())) {
                        fragment.groupTag?.groupId?.also { fragment.viewModel.updateGroupDes("groupIntroSettings", it, des.text.toString()) }
                    }
                }
            }
            else -> throw NullPointerException()
        }
    }
}
