/*
 * Handles a click by leaving the tag manage fragment through DimenUtils.exitFragment.
 */
package cn.garbevel.syyapp.main.presentation.tag

import android.view.View
import cn.garbevel.library.net_lib.utils.etag.DimenUtils

internal class ManageClickListener(private val fragment: TagsManageFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        DimenUtils.exitFragment(fragment, false, 1)
    }
}
