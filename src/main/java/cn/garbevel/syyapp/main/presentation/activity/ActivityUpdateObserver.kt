/*
 * Reacts to activity update events for the detail fragment. When a JS callback id is pending, it
 * replaces that id with a callback built from the new start and end times serialized as JSON. It
 * then hands the fragment's group tag to ifNonNull so that the activity is refreshed.
 */
package cn.garbevel.syyapp.main.presentation.activity

import androidx.lifecycle.Observer
import cn.garbevel.library.net_lib.utils.etag.buildJsCallback
import cn.garbevel.library.net_lib.utils.etag.ifNonNull
import cn.garbevel.syyapp.main.data.UpdateActivityData
import cn.garbevel.syyapp.main.data.UpdateActivityTime
import com.blankj.utilcode.util.GsonUtils
import app.log.Logger

class ActivityUpdateObserver<T>(private val fragment: ActivitiesDetailFragment) : Observer<T> {
    override fun onChanged(t: T) {
        // Every emitted value must be an UpdateActivityData, because any other type makes this
        // cast throw.
        val update = t as UpdateActivityData
        Logger.debug(">>>>activityUpdate")
        if (!fragment.getCallbackId().isNullOrEmpty()) {
            val info_time = GsonUtils
                    .toJson(
                            UpdateActivityTime(update.startTime, update.endTime))
            fragment.setCallbackId(
                    buildJsCallback("", fragment.getCallbackId()!!,
                                                                             info_time)
            )
        }
        fragment.getGroupTag().ifNonNull { fragment.refreshActivity() }
    }
}
