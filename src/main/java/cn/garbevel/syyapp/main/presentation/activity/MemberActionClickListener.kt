/*
 * Click listener that sends a tap to the adapter's showOperatePopup with the clicked view,
 * position and item, turning kind into a popup mode.
 */
package cn.garbevel.syyapp.main.presentation.activity

import android.view.View
import com.app.base.data.models.SimpleActivityData

class MemberActionClickListener(private val kind: Int, private val position: Int, private val owner: ActivitiesAdapter, private val item: SimpleActivityData) : View.OnClickListener {
    override fun onClick(view: View) {
        // kind selects the popup mode passed to the adapter
        when (kind) {
            // The mapping is not the identity: kind 0 gives mode 1, kind 1 gives mode 3 and kind 2
            // gives mode 2, while any other kind throws NullPointerException.
            0 -> owner.showOperatePopup(view, 1, position, item)
            1 -> owner.showOperatePopup(view, 3, position, item)
            2 -> owner.showOperatePopup(view, 2, position, item)
            else -> throw NullPointerException()
        }
    }
}
