/*
 * Keeps the group-name edit screen in step with typing. It records whether the text can be
 * submitted, shows a count against a 16-character cap and cuts longer input to 16. The navigation
 * bar menu is enabled only when the trimmed text differs from the fragment's pending nick.
 */
package cn.garbevel.syyapp.main.presentation.me

import android.text.Editable
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import cn.garbevel.syyapp.home.R
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.widget.AppNavigationBar
import com.app.base.widget.SimpleTextWatcher

class GroupEditNameTextWatcher internal constructor(private val groupEditNameFragment: GroupEditNameFragment) : SimpleTextWatcher() {
    override fun afterTextChanged(editable: Editable?) {
        if (editable != null) {
            // Whitespace-only input counts as empty, so submit stays off.
            groupEditNameFragment.setCanSubmit(editable.trim().length > 0)
            if (editable.length > 0) {
                // This branch sets the menu state only provisionally; the method's last statement
                // sets it again from canSubmit and the trimmed comparison.
                if (groupEditNameFragment.getPendingNick() == (groupEditNameFragment.`_$_findCachedViewById`(R.id.etNickName) as EditText).text.toString()) {
                    (groupEditNameFragment.`_$_findCachedViewById`(R.id.appNavBar) as AppNavigationBar).setMenuEnabled(false)
                } else {
                    (groupEditNameFragment.`_$_findCachedViewById`(R.id.appNavBar) as AppNavigationBar).setMenuEnabled(true)
                }
            } else {
                (groupEditNameFragment.`_$_findCachedViewById`(R.id.appNavBar) as AppNavigationBar).setMenuEnabled(false)
            }
            val view = groupEditNameFragment.`_$_findCachedViewById`(R.id.etInputCount) as TextView
            // The count uses the raw length, spaces included, so five characters show 5/16.
            view.text = StringBuilder().append(editable.length).append("/16").toString()
            if (editable.length > 16) {
                BaseTipsManager.showMessage("最多输入16个字")
                (groupEditNameFragment.`_$_findCachedViewById`(R.id.etNickName) as EditText).setText(editable.subSequence(0, 16))
                (groupEditNameFragment.`_$_findCachedViewById`(R.id.etNickName) as EditText).setSelection(16)
            }
            (groupEditNameFragment.`_$_findCachedViewById`(R.id.appNavBar) as AppNavigationBar).setMenuEnabled(groupEditNameFragment.getCanSubmit() && !TextUtils.equals(groupEditNameFragment.getPendingNick(), editable.trim()))
        }
    }
}
