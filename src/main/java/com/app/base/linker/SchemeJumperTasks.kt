package com.app.base.linker

import cn.lanvabex.lib.collect.AnalyticsCollector
import com.app.base.AppContext
import com.app.base.common.SchemeArgument
import com.app.base.livedata.base.LiveBusHolder

/**
 * Reports that a WeChat quick link opened the app: the page it asks for and who shared it.
 */
internal fun extraInfoTask(
    page: String,
    type: String,
    name: String,
    ofmid: String,
    fmid: String,
    ftime: String,
    groupId: String,
    postId: String,
    aid: String
) {
    AnalyticsCollector.trackEvent(
        "wx_jump",
        mapOf(
            "page" to page, "type" to type, "name" to name, "ofmid" to ofmid, "fmid" to fmid,
            "ftime" to ftime, "gid" to groupId, "pid" to postId, "aid" to aid
        )
    )
}

/**
 * Hands the link's target to the main screen: a running main screen takes it from its channel,
 * otherwise the main screen is started with it.
 */
internal fun sendSchemeArgument(mainActivityExist: Boolean, argument: SchemeArgument) {
    if (mainActivityExist) {
        LiveBusHolder.liveBus.getChannel(SchemeArgument::class.java.name).postValue(argument)
    } else {
        AppContext.appLocator.appRouter.build("/app_main/main")
            .withInt("action_key", argument.toPage)
            .withString("group_id_key", argument.groupId)
            .withString("activity_id_key", argument.activityId)
            .withString("group_pid_key", argument.postId)
            .withString("source_url", argument.sourceUrl)
            .withString("invite_user_id", argument.inviteUserId)
            .withString("tag_id_key", argument.tagId)
            .withString("tag_name_key", argument.tagName)
            .withString("platform", argument.platform)
            .withString("user_id", argument.userId)
            .withString("user_name", argument.userName)
            .withString("user_hurl", argument.hurl)
            .navigation()
    }
}
