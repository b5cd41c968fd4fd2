/*
 * Click handler that closes the add-friend fragment it was built with by passing that fragment to
 * DimenUtils.exitFragment.
 */
package cn.garbevel.syyapp.im.presentation.add

import android.view.View

import cn.garbevel.library.net_lib.utils.etag.DimenUtils

internal class AddFriendClickListener(private val fragment: IMAddFriendFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        DimenUtils.exitFragment(fragment, false, 1)
    }
}
