/*
 * Observer shared by the streams of IMFriendCardFragment. Kind 0 syncs a changed remark, 1 fills
 * the post-image card, 2 reacts to a friend update, 3 flags the fragment to finish, and 4 closes
 * the fragment when its class name matches. Each branch casts target and data, so a kind paired
 * with the wrong stream throws ClassCastException.
 */
package cn.garbevel.syyapp.im.presentation.add

import androidx.lifecycle.Observer

import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.im.card.IMPostImgCard

import com.android.base.utils.android.views.ViewUtils
import com.app.base.data.models.User

import cn.garbevel.library.net_lib.utils.etag.DimenUtils

import io.im.android.sdk.models.FriendInfo

// One observer class serves several streams of the fragment; kind selects which one.
class FriendCardObserver<T>(val kind: Int, val target: Any) : Observer<T> {

    override fun onChanged(data: T) {
        val owner = target as IMFriendCardFragment
        when (kind) {
            0 -> {
                val user = data as User
                if (user.id == owner.userData?.id) {
                    owner.userData?.remark = user.remark
                    owner.updateNameViews()
                }
            }
            1 -> {
                // This is an unchecked cast: the element types of the list are not verified here.
                val images = data as List<Any>
                val card = owner.view?.findViewById<IMPostImgCard>(R.id.cardPostImg)
                // When the fragment has no view the card is null and nothing is set.
                card?.setData(images, PostImgCallback(owner))
            }
            2 -> {
                val friend = data as FriendInfo
                // Updates about other friends are ignored. For this user, the friendship status
                // and post images are both reloaded.
                if (friend.userID == owner.userData?.id) {
                    owner.checkFriendStatus()
                    owner.loadFriendPostImg()
                }
            }
            3 -> {
                val id = data as String
                if (id == owner.userData?.id) {
                    // This branch only sets the flag; it does not exit the fragment itself.
                    owner.finishSelf = true
                }
            }
            4 -> {
                val clsName = data as String
                // Matching is by runtime class name, so any instance of this fragment class
                // observing this stream reacts to the same name.
                if (owner.javaClass.name == clsName) {
                    val card = owner.view?.findViewById<IMPostImgCard>(R.id.cardPostImg)
                    card?.let { ViewUtils.hide(it) }
                    DimenUtils.exitFragment(owner, false, 1)
                }
            }
        }
    }
}
