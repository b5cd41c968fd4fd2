/*
 * Routes a click on a GroupMyQuickEnterEditFragment by a code fixed at construction. Code 0 shows
 * a saving dialog and passes the selected adapter's list to the view model. Code 1 pops the
 * activity's back stack. Both codes ignore clicks that JavaDoubleClickUtils flags as repeated.
 */
package cn.garbevel.syyapp.main.presentation.mygroup

import android.view.View
import com.android.sdk.mediaselector.common.JavaDoubleClickUtils

class ClickActionListener(
    private val _howToHandleClick: Int,
    private val _target: Any
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (_howToHandleClick) {
            0 -> {
                if (!JavaDoubleClickUtils.isDoubleClickCheck()) {
                    (_target as GroupMyQuickEnterEditFragment).showLoadingDialog("保存中", false)
                    (_target as GroupMyQuickEnterEditFragment).viewModel
                        .setShortcutGroups((_target as GroupMyQuickEnterEditFragment).selectedAdapter.list)
                }
                return
            }

            1 -> {
                if (!JavaDoubleClickUtils.isDoubleClickCheck()) {
                    (_target as GroupMyQuickEnterEditFragment).requireActivity().supportFragmentManager.popBackStack()
                }
                return
            }
        }
        // Reached only when the code is neither 0 nor 1.
        throw NullPointerException()
    }
}
