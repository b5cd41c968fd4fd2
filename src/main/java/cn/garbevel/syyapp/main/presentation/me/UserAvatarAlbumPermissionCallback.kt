/*
 * When permission is granted, sends a close state to the small-window player. It then opens the
 * avatar media selector to pick one image with cropping. A denial returns without doing anything.
 */
package cn.garbevel.syyapp.main.presentation.me

import cn.garbevel.common.permission.PermissionRequester
import com.app.base.livedata.base.LiveBusHolder
import com.app.base.player.ui.card.SmallWindowVideoPlayerCardData

// Permission result for the second avatar option; starts media selection when granted
internal class UserAvatarAlbumPermissionCallback(
    private val userAvatarFragment: UserAvatarFragment
) : PermissionRequester.Callback {
    override fun result(granted: Boolean) {
        if (!granted) return
        // Posts SmallWindowVideoPlayerCardData(false) on the small_window_play channel before the
        // selector starts.
        LiveBusHolder.liveBus.channel("small_window_play").postValue(SmallWindowVideoPlayerCardData(false))
        val instructor = userAvatarFragment.mediaSelector.instructor()
        instructor.pickImage()
        instructor.enableCrop()
        instructor.start()
    }
}
