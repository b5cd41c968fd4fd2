/*
 * When the permission result is granted, posts SmallWindowVideoPlayerCardData(false) to the
 * "small_window_play" channel, then runs the host fragment's native photo selector through
 * prepare, configure and start in that order; a denied result does nothing.
 */
package cn.garbevel.syyapp.group.presentation.cover

import cn.garbevel.common.permission.PermissionRequester
import com.app.base.livedata.base.LiveBusHolder
import com.app.base.player.ui.card.SmallWindowVideoPlayerCardData

internal class PhotoPermissionCallback constructor(
    private val host: GroupCoverSettingFragment
) : PermissionRequester.ResultCallback {

    override fun result(granted: Boolean) {
        if (granted) {
            LiveBusHolder.liveBus.channel<SmallWindowVideoPlayerCardData>("small_window_play").postValue(SmallWindowVideoPlayerCardData(false))

            host.photoSelector.nativeInstructor().apply {
                prepare()
                configure()
                start()
            }

        }
    }

}
