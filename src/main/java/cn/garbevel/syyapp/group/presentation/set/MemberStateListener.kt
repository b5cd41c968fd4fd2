/*
 * Member callback that, when the wrapped member's state is 2 or 3, marks the fragment as able to
 * manage and shows the exit button relabelled "unfollow".
 */
package cn.garbevel.syyapp.group.presentation.set

import android.widget.TextView
import cn.garbevel.syyapp.group.data.GroupUserWrapper
import cn.garbevel.syyapp.home.R
import com.android.base.utils.android.views.ViewUtils

class MemberStateListener(private val fragment: GroupSetFragment) : (GroupUserWrapper) -> Unit {
    override fun invoke(it: GroupUserWrapper) {
        // A null member, or any other state, leaves the manage flag and the button untouched.
        if ((it.member != null && it.member!!.state == 2) || (it.member != null && it.member!!.state == 3)) {
            GroupSetFragment.setCanManage(fragment, true)
            ViewUtils.show(fragment.requireView().findViewById<TextView>(R.id.groupTvExit))
            fragment.requireView().findViewById<TextView>(R.id.groupTvExit).text = "取消关注"
        }
    }
}
