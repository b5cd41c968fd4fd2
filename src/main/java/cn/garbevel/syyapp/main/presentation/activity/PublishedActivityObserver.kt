/*
 * Reacts to a newly published activity by putting it at the top of the fragment's list, scrolling
 * there and saving it locally under the current group. If uploads have failed, or the network is
 * down, it first marks the item with publish status 1 and clears the "publishing_activity" storage
 * flag. The list work runs inside useList on the item's material, and notifyActivityChanged is
 * called outside that block.
 */
package cn.garbevel.syyapp.main.presentation.activity

import androidx.lifecycle.Observer

import cn.garbevel.library.net.utils.NetworkUtil
import cn.garbevel.library.net_lib.utils.etag.setItems
import cn.garbevel.library.net_lib.utils.etag.useList
import cn.garbevel.syyapp.home.R
import com.android.base.utils.android.views.hide
import com.android.base.utils.android.views.hideFully
import com.app.base.AppContext
import com.app.base.data.models.SimpleActivityData
import com.app.base.widget.view.FeedEmptyView

import androidx.recyclerview.widget.RecyclerView

class PublishedActivityObserver<T>(private val fragment: ActivitiesFragment) : Observer<T> {
    override fun onChanged(t: T?) {
        val data = t as SimpleActivityData
        if (!fragment.viewModel.isUploadFail()) {
            if (!NetworkUtil.isConnected()) {
                data.publishStatus = 1
                AppContext.locator.storageManager.postStorage().putBoolean("publishing_activity", false)
            }
        } else {
            data.publishStatus = 1
            AppContext.locator.storageManager.postStorage().putBoolean("publishing_activity", false)
        }
        data.activityMaterial.useList {
            // When the adapter is empty, it is seeded through setItems with a no-more-pages
            // callback and the loading view is hidden, instead of prepending the item.
            if (!fragment.adapter.list.isEmpty()) {
                fragment.adapter.addAt(0, data)
                fragment.adapter.notifyDataSetChanged()
            } else {
                fragment.setItems(arrayListOf(data), { false })
                fragment.loadingView?.hide()
            }
            fragment.requireView().findViewById<RecyclerView>(R.id.activityRvList).scrollToPosition(0)
            // Publishing starts only after every upload has succeeded.
            if (fragment.viewModel.isAllUploadSuc()) {
                fragment.viewModel.publishNewActivity()
            }
            fragment.currentTag?.groupId?.let { fragment.publishRepository.addLocalData(it, data) }
            val emptyView = fragment.requireView().findViewById<FeedEmptyView>(R.id.llActivityEmpty)
            emptyView.hideFully()
            fragment.updateEmptyState()
        }
        fragment.notifyActivityChanged()
    }
}
