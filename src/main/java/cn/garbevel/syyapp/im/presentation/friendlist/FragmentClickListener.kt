package cn.garbevel.syyapp.im.presentation.friendlist

import android.view.View
import cn.garbevel.library.net_lib.utils.etag.DimenUtils

class FragmentClickListener(private val fragment: IMFriendListFragment) : View.OnClickListener {
    override fun onClick(v: View?) {

        // The bar's back: leaves the friend list; the clicked view is ignored.
        DimenUtils.exitFragment(fragment)
    }
}
