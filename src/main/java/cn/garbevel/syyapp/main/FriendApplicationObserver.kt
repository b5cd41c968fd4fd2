/*
 * On every LiveData change, casts the value to FriendApplicationInfo, throwing if it is another
 * type, then reloads the repository's application list.
 */
package cn.garbevel.syyapp.main

import androidx.lifecycle.Observer
import cn.garbevel.syyapp.im.presentation.application.FriendApplicationRepository
import io.im.android.sdk.models.FriendApplicationInfo

class FriendApplicationObserver<T> : Observer<T> {
    override fun onChanged(t: T) {
        val info: FriendApplicationInfo = t as FriendApplicationInfo
        FriendApplicationRepository.getInstance().loadApplicationList()
    }

}
