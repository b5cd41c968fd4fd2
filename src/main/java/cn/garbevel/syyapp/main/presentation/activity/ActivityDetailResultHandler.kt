/*
 * Routes the result of an activity-detail load to the fragment. An ActivityDetail has its Info
 * handed through ifNonNull to ActivityLoadedHandler, which reaches the fragment through this
 * handler. A Resource is logged and, if it is an error, passed to the fragment's error handler.
 */
package cn.garbevel.syyapp.main.presentation.activity

import cn.garbevel.library.net_lib.utils.etag.ifNonNull
import cn.garbevel.syyapp.main.data.ActivityDetail
import com.android.base.data.Resource
import app.log.Logger

internal class ActivityDetailResultHandler(fragment: ActivitiesDetailFragment) : (Any) -> Unit {
    val fragment: ActivitiesDetailFragment
    init {
        this.fragment = fragment
    }
    override fun invoke(resource: Any) {
        // A value of any other type matches neither branch and is ignored.
        when (resource) {
            is ActivityDetail -> {
                resource.Info.ifNonNull(ActivityLoadedHandler(this))
            }

            is Resource<*> -> {
                Logger.info(">>>>getActivityDetail,error:$resource")
                if (resource.isError()) fragment.errorHandler.handle(resource.error())
            }
        }
    }
}
