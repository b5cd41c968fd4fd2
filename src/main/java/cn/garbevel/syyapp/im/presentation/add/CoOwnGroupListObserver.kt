/*
 * Handles the LiveData streams of IMCoOwnGroupListFragment: 0 copies a changed remark, 1 handles
 * load status, 2 applies group-list pages, 3 reacts to error codes, 4 handles action results, and
 * 5 handles blocked-post info. Every branch casts target to IMCoOwnGroupListFragment and data to
 * the type its kind expects, so pairing a kind with the wrong stream throws ClassCastException. In
 * kind 2, a refresh replaces the adapter list, while a load-more appends rows and passes hasNext
 * to loadMoreCompleted.
 */
package cn.garbevel.syyapp.im.presentation.add

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.im.data.CoOwnGroupListDataResp

import com.android.base.data.Resource
import com.app.base.app.ApiErrorCode
import com.app.base.data.models.PostBlockedInfo
import com.app.base.data.models.User

// One observer class serves several streams of the fragment; kind selects which one.
class CoOwnGroupListObserver<T>(val kind: Int, val target: Any) : Observer<T> {
    override fun onChanged(data: T) {
        val owner = target as IMCoOwnGroupListFragment

        when (kind) {
            0 -> {
                val user = data as User
                // Only a User whose id matches the fragment's current user changes anything; any
                // other user is ignored.
                if (user.id == owner.userData?.id) {
                    owner.userData?.remark = user.remark
                    owner.updateTitleBar()
                }
            }
            1 -> {
                val res = data as Resource<*>
                owner.dismissLoadingDialog()
                if (res.isError) {
                    owner.errorHandler.onError(res.error())
                }
                // refreshCompleted runs whether or not the resource is an error.
                owner.refreshCompleted()
            }
            2 -> {
                val resp = data as CoOwnGroupListDataResp
                // The cursor is stored before the item check, so an empty page still updates it.
                owner.cursor = resp.nextID

                if (!resp.items.isNullOrEmpty()) {
                    if (!owner.isLoadingMore()) {
                        // The Boolean returned by applyGroupListResult decides whether the adapter
                        // list is replaced; refreshCompleted runs either way.
                        if (owner.applyGroupListResult(resp)) {
                            owner.adapter.setGroups(resp.items)
                        }
                        owner.refreshCompleted()
                    } else {
                        owner.adapter.addGroups(resp.items)
                        owner.loadMoreCompleted(resp.hasNext)
                    }
                } else {
                    // With no items the return value is ignored and the adapter keeps its current
                    // rows.
                    owner.applyGroupListResult(resp)
                    owner.refreshCompleted()
                }

                val rv = owner.view?.findViewById<RecyclerView>(R.id.coOwnGroupRvList)
                // This runs after every page, empty or not. The RecyclerView lookup yields null
                // when the fragment has no view.
                owner.checkShowNoMore(rv, owner.loadMoreController, NoMoreCallback(resp))
            }
            3 -> {
                val error = (data as Number).toInt()
                // Both not-in-group codes reload the list; any other code is ignored.
                when (error) {
                    ApiErrorCode.EQ_SelfNotInGroupError.code -> {
                        owner.autoRefresh()
                    }
                    ApiErrorCode.EQ_OtherNotInGroupError.code -> {
                        owner.autoRefresh()
                    }
                }
            }
            4 -> {
                val success = data as Boolean
                if (success) {
                    // After a successful action, a stored position of 0 or above removes that row
                    // locally and is reset to -1; otherwise the whole list reloads.
                    if (owner.selectedPosition >= 0) {
                        owner.adapter.removeAt(owner.selectedPosition)
                        owner.selectedPosition = -1
                    } else {
                        owner.autoRefresh()
                    }
                }
            }
            5 -> {
               val blockInfo = data as PostBlockedInfo
                // Any blocked-post event reloads the whole list.
                owner.autoRefresh()
            }
        }
    }
}
