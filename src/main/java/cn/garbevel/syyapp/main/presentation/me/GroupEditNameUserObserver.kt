/*
 * Fills the name field from an observed User: it stores the user's id and nick on the fragment,
 * puts the pending nick in the field and places the cursor.
 */
package cn.garbevel.syyapp.main.presentation.me

import android.widget.EditText
import androidx.lifecycle.Observer
import cn.garbevel.syyapp.home.R
import com.app.base.data.models.User

class GroupEditNameUserObserver<T>(private val groupEditNameFragment: GroupEditNameFragment) : Observer<T> {
    override fun onChanged(o: T) {
        // Throws ClassCastException if the observed value is not a User.
        val user = o as User
        groupEditNameFragment.setOriginalNick(user.id)
        groupEditNameFragment.setPendingNick(user.nick)
        (groupEditNameFragment.`_$_findCachedViewById`(R.id.etNickName) as EditText).setText(groupEditNameFragment.getPendingNick())
        (groupEditNameFragment.`_$_findCachedViewById`(R.id.etNickName) as EditText).setSelection(Math.min(16, groupEditNameFragment.getPendingNick().length))
    }
}
