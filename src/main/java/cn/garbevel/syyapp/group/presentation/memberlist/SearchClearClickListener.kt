/*
 * Clears the search box text and empties the result adapter when the clear control is tapped; the
 * fragment's view must already exist.
 */
package cn.garbevel.syyapp.group.presentation.memberlist

import android.view.View
import android.widget.EditText
import cn.garbevel.syyapp.group.data.GroupUser
import cn.garbevel.syyapp.home.R

internal class SearchClearClickListener(private val fragment: MemberSearchFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.requireView().findViewById<EditText>(R.id.etSearch).setText("")
        fragment.adapter.replaceAll(emptyList<GroupUser>())
    }
}
