/*
 * On click, empties the fragment's etSearch field and replaces the search adapter's contents with
 * an empty list, so the input and the results clear together.
 */
package cn.garbevel.syyapp.group.presentation.supergroup

import android.view.View
import android.widget.EditText
import cn.garbevel.syyapp.home.R

internal class GroupFollowerSearchClearListener(private val fragment: GroupFollowerSearchFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.requireView().findViewById<EditText>(R.id.etSearch).setText("")
        fragment.searchAdapter.replaceAll(emptyList())
    }
}
