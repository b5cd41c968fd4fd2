/*
 * Click handler for the post-image card on IMFriendCardFragment. It records the tap, then shows
 * the own-posts screen if the user is the current user, or otherwise opens that user's profile.
 */
package cn.garbevel.syyapp.im.presentation.add

import cn.garbevel.syyapp.im.IMManager
import cn.garbevel.syyapp.im.card.IMPostImgCard

class PostImgCallback internal constructor(private val fragment: IMFriendCardFragment) : IMPostImgCard.PostClickListener {
    override fun onClick() {
        // With no user there is neither tracking nor navigation.
        val owner = fragment.userData ?: return
        fragment.trackUserGroupPosts(owner)

        if(IMManager.getInstance().isCurrentUser(owner.id)) {
            fragment.mainRouter.showMyPosts(false)
        } else {
            fragment.mNavigator.openUserProfile(owner)
        }
    }
}
