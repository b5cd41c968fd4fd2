/*
 * Opens the centred operation menu for an activity event item, passing this callback and the item
 * to FeedShowPostOperationDialogAction; requireContext throws IllegalStateException if the
 * fragment is not attached when the click arrives.
 */
package cn.garbevel.syyapp.main.presentation.feed

import android.text.TextUtils
import cn.garbevel.library.net_lib.utils.etag.showCenterOperationDialog
import cn.garbevel.syyapp.main.common.ActivityEndAdapter
import cn.garbevel.syyapp.main.common.ActivityEventVO
import com.app.base.AppContext

class ActivityEventCallback(val feedFragment: FeedFragment) : ActivityEndAdapter.ActivityEndClickListener {

    /**
     * 显示操作菜单
     */
    override fun onOperationClick(item: ActivityEventVO) {
        val isOwnerPost = TextUtils.equals(item.shareGroupInfo?.ownerId, AppContext.appDataSource.user().id)
        showCenterOperationDialog(feedFragment.requireContext(), callback = FeedShowPostOperationDialogAction(this, item))

    }

}
