/*
 * Observer that, when a User value arrives, finds the first GroupUser in the search adapter's list
 * whose userId equals the user's id. It copies the user's remark onto that entry and notifies the
 * adapter about that single element; with no match nothing changes.
 */
package cn.garbevel.syyapp.group.presentation.supergroup

import androidx.lifecycle.Observer
import cn.garbevel.syyapp.group.data.GroupUser
import com.app.base.data.models.User

class GroupFollowerSearchUserObserver<T : Any?>(private val fragment: GroupFollowerSearchFragment) :
    Observer<T> {
    override fun onChanged(it: T) {
        // A null or non-User value makes this cast throw.
        val user = it as User
        val iterator = fragment.searchAdapter.list.asSequence().filterIsInstance(GroupUser::class.java).iterator()
        var next: GroupUser? = null
        while (true) {
            if (!iterator.hasNext()) {
                break
            }
            next = iterator.next()
            if (next.userId == user.id) {
                break
            }
            // Reset so that running off the end of the list leaves next null instead of the last
            // entry that did not match.
            next = null
        }
        next?.apply {
            remark = user.remark
            fragment.searchAdapter.notifyElementChanged(this)
        }
    }
}
