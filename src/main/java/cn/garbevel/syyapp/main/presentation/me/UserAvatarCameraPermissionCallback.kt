/*
 * When permission is granted, posts a false state to the small-window player and starts the avatar
 * media selector. The selector picks an image with camera capture and cropping enabled. A denial
 * does nothing.
 */
package cn.garbevel.syyapp.main.presentation.me

import cn.garbevel.common.permission.PermissionRequester
import com.app.base.livedata.base.LiveBusHolder
import com.app.base.player.ui.card.SmallWindowVideoPlayerCardData

// Permission result for the first avatar option; starts media selection when granted
internal class UserAvatarCameraPermissionCallback(
    private val userAvatarFragment: UserAvatarFragment
) : PermissionRequester.Callback {
    override fun result(granted: Boolean) {
        if (!granted) return
        LiveBusHolder.liveBus.channel("small_window_play").postValue(SmallWindowVideoPlayerCardData(false))
        val instructor = userAvatarFragment.mediaSelector.instructor()
        instructor.pickImage()
        // Camera capture is the only step that differs from the album callback's pick-and-crop
        // sequence.
        instructor.enableCamera()
        instructor.enableCrop()
        instructor.start()
    }
}
