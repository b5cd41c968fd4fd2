package cn.garbevel.syyapp.group.presentation.memberlist

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.syyapp.home.R
import com.blankj.utilcode.util.KeyboardUtils

class MemberSearchKeyboardListener(
    private val activity: FragmentActivity,
    private val fragment: SelectGroupToMoveMemberFragment
) : KeyboardUtils.OnSoftInputChangedListener {
    /**
     * A height of 0 means the soft keyboard closed. Only then is the no-more state rechecked
     * against the list, never hiding the no-more footer.
     */
    override fun onSoftInputChanged(height: Int) {
        if (height == 0) {
            fragment.checkShowNoMore(
                activity.findViewById<RecyclerView>(R.id.rvAllOwnerGroupMembers),
                fragment.loadMoreController
            ) { false }
        }
    }
}
