package cn.garbevel.syyapp.im.presentation.friendlist

import android.view.View
import cn.garbevel.library.net_lib.utils.etag.openAddFriend

class FragmentClickListener(private val fragment: IMFriendListFragment) : View.OnClickListener {
    override fun onClick(v: View?) {

        // Any click opens the add-friend screen; the clicked view is ignored.
        fragment.openAddFriend()
    }
}
