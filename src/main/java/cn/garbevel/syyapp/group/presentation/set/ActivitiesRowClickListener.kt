/*
 * Click handler for the activities row: hides the activity dot on the fragment's view first, then
 * passes the group tag through ValueNotNull to OpenActivitiesAction.
 */
package cn.garbevel.syyapp.group.presentation.set

import android.view.View
import cn.garbevel.library.net_lib.utils.etag.ValueNotNull
import cn.garbevel.syyapp.home.R
import com.android.base.utils.android.views.hide
import me.bribevan.widget.common.XngView

class ActivitiesRowClickListener(internal val fragment: GroupSetFragment) : (View) -> Unit {

    override fun invoke(view: View) {
        fragment.requireView().findViewById<XngView>(R.id.vActDot).hide()
        ValueNotNull(fragment.getGroupTag(), OpenActivitiesAction(this))
    }
}
