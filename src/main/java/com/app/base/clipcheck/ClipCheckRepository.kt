/*
 * Builds a request map from the current user's id and a group id, then calls the group state
 * endpoint and unwraps the HttpResult.
 */
package com.app.base.clipcheck

import com.android.sdk.net.core.service.ServiceFactory
import cn.garbevel.library.net.rxjava.resultExtractor
import com.app.base.AppContext

import io.reactivex.Flowable

class ClipCheckRepository(serviceFactory: ServiceFactory) {

    private val appUpdateApi: ClipCheckApi = serviceFactory.create(ClipCheckApi::class.java)

    fun getGroupState(mGroupId: String): Flowable<GroupState> {
        // The user id is read on each call, so it reflects whichever user is current at that
        // moment.
        val params: Map<String, Any> = mapOf(
            "UserId" to AppContext.appDataSource().user().id,
            "GroupId" to mGroupId
        )
        return appUpdateApi.getGroupState(params).resultExtractor()
    }
}
