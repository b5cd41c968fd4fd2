/*
 * Name row click handler: in edit mode with a tag present, it copies the groupTvName text into the
 * tag's name and passes the tag to saveGroupName; otherwise nothing happens.
 */
package cn.garbevel.syyapp.group.presentation.set

import android.view.View
import android.widget.TextView
import cn.garbevel.syyapp.home.R

class GroupNameRowClickListener(private val fragment: GroupSetFragment) : (View) -> Unit {

    override fun invoke(view: View) {
        if (fragment.isEditable()) {
            fragment.getGroupTag()?.let {
                val text = fragment.requireView().findViewById<TextView>(R.id.groupTvName).text
                it.name = text.toString()
                fragment.navigator.saveGroupName(it)
            }
        }
    }
}
