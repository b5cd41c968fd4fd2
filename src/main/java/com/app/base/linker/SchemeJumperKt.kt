/*
 * Turns an incoming jump into navigation inside the app. It takes its values from the query string
 * of a link or, when the link is empty, from the data carried by an ExtraInfo push. handExtraInfo
 * fills one set of local strings from whichever source applies and maps the page name to a numeric
 * route. Link jumps then check whether the main activity heads the top task and pass a
 * SchemeArgument to sendSchemeArgument. Push jumps go straight through the app router to the main
 * page with each value as an extra.
 */
package com.app.base.linker

import android.app.ActivityManager
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import com.app.base.AppContext
import com.app.base.common.SchemeArgument
import com.app.base.data.models.IMPushData
import com.blankj.utilcode.util.GsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 *
 * 微信跳转通用
 *@param wxJumpUrl 当前快链
 */

fun handExtraInfo(extraInfo: ExtraInfo?, wxJumpUrl: String) {
    timber.log.Timber.d(">>>>>>wxJumpInfo=${wxJumpUrl},extraInfo=${GsonUtils.toJson(extraInfo)}")
    var activityId: String
    var groupId: String
    var uidId: String
    var page: String
    var postId: String
    var sourceUrl: String
    var inviteUid: String
    var inviteSupperGroupId: String
    var tagName: String
    var tagId: String
    var bzGroupType: String
    var inviteUserId: String
    var platform: String
    var userId: String
    var chatInfo: IMPushData?
    var userName: String
    var hurl: String
    // fromPush is false for a non-empty link and true otherwise, and it decides both where the
    // values come from and how navigation happens below.
    val fromPush = if (!TextUtils.isEmpty(wxJumpUrl)) {
        activityId = ""
        groupId = ""
        uidId = ""
        tagId = ""
        tagName = ""
        page = ""
        bzGroupType = ""
        inviteUserId = ""
        chatInfo = null
        platform = ""
        sourceUrl = ""
        postId = ""
        inviteUid = ""
        inviteSupperGroupId = ""

        userId = ""
        hurl = ""
        userName = ""
        val uri = Uri.parse(wxJumpUrl)
        // appPage wins over page, so a link carrying appPage=home&page=comment routes to home.
        page = uri.getQueryParameter("appPage") ?: ""
        if (page.isEmpty()) {
            page = uri.getQueryParameter("page") ?: ""
        }
        val type = uri.getQueryParameter("type") ?: ""
        val name = uri.getQueryParameter("name") ?: ""
        val ofmid = uri.getQueryParameter("ofmid") ?: ""
        val fmid = uri.getQueryParameter("fmid") ?: ""
        val ftime = uri.getQueryParameter("ftime") ?: ""
        // aid is read twice, here for extraInfoTask and again below as activityId, so both hold
        // the same value.
        val aid = uri.getQueryParameter("aid") ?: ""
        inviteUserId = uri.getQueryParameter("InviteUserId") ?: ""
        inviteUid = uri.getQueryParameter("inviteUid") ?: ""
        inviteSupperGroupId = uri.getQueryParameter("superGid") ?: ""
        groupId = uri.getQueryParameter("gid") ?: ""
        tagId = uri.getQueryParameter("labelID") ?: ""
        tagName = uri.getQueryParameter("labelName") ?: ""//标签name
        postId = uri.getQueryParameter("pid") ?: ""
        if (postId.isEmpty()) {

            postId = uri.getQueryParameter("post_id") ?: ""

        }
        activityId = uri.getQueryParameter("aid") ?: ""
        platform = uri.getQueryParameter("platform") ?: ""
        sourceUrl = wxJumpUrl
        userId = uri.getQueryParameter("userId") ?: ""
        hurl = uri.getQueryParameter("hurl") ?: ""
        if (hurl.isNotEmpty()) {
            // Malformed input gives an empty array, so hurl becomes empty instead of the call
            // throwing; for example aGk= decodes to hi.
            val decode = try { Base64.decode(hurl, Base64.URL_SAFE + Base64.NO_WRAP) } catch (e: IllegalArgumentException) { ByteArray(0) }

            hurl = String(decode, Charsets.UTF_8)
        }
        userName = uri.getQueryParameter("userName") ?: ""
        // extraInfoTask runs on the IO dispatcher without being awaited, so navigation goes on
        // regardless of it; type, name, ofmid, fmid and ftime are used only here.
        GlobalScope.launch(Dispatchers.IO) {
            extraInfoTask(
                page,
                type,
                name,
                ofmid,
                fmid,
                ftime,
                groupId,
                postId,
                aid
            )
        }

        false
    } else {
        activityId = ""
        groupId = ""
        uidId = ""
        tagId = ""
        tagName = ""
        page = ""
        bzGroupType = ""
        inviteUserId = ""
        chatInfo = null
        platform = ""
        sourceUrl = ""
        postId = ""
        inviteUid = ""
        inviteSupperGroupId = ""
        userId = ""
        hurl = ""
        userName = ""
        // A null extraInfo or null data leaves everything empty, which sends the push to route 16
        // with blank ids; inviteUserId, platform, userId, hurl and userName are never filled on
        // this path.
        extraInfo?.data?.let {
            sourceUrl = it.sourceUrl ?: ""
            groupId = it.groupId ?: ""
            inviteUid = it.inviteUid ?: ""
            inviteSupperGroupId = it.inviteSupperGroupId ?: ""
            activityId = it.activityId ?: ""
            postId = it.postId ?: ""
            page = it.page ?: ""
            bzGroupType = it.bzGroupType ?: ""
            uidId = it.uidId ?: ""
            tagId = it.tagId ?: ""
            tagName = it.tagName ?: ""
            chatInfo = it.chatInfo
        }

        true
    }
    //router
    val router = when (page) {
        "home" -> 6
        "activity" -> 9
        "mixfeed" -> 8
        "applylist" -> 7
        "feedDetail" -> 12
        "comment" -> 4
        "reply" -> 5
        "superHome" -> 17
        "applyPage" -> 18
        "groupRelate" -> 19
        "userSuperPost" -> 20
        "groupLabel" -> 21
        "articleDetail" -> 24
        "imConversation" -> 23
        "userHomePage" -> 25
        "openApp" -> {
            // Any page not listed, including an empty one, falls to 16.
            15

        }
        else -> 16
    }

    //判断mainactiviy是否运行
    if (!fromPush) {
        val mTasks: List<ActivityManager.RunningTaskInfo>
        var mainActivityExist = false
        val am =
            AppContext.appLocator.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // At most the top task is returned, so the flag is true only when the main activity class
        // is that task's top activity.
        mTasks = am.getRunningTasks(1)
        for (mi in mTasks) {
            val base = mi.topActivity
            if (TextUtils.equals(base?.className, "cn.garbevel.syyapp.main.MainActivity")) {
                // 主Activity存在
                mainActivityExist = true
            }
        }
        timber.log.Timber.d(">>>>mainActivityExist=$mainActivityExist")
        // bzGroupType becomes 0 when empty or non-numeric, which on this path is always the case;
        // inviteUid, inviteSupperGroupId, uidId and chatInfo are not carried.
        val syy =
            SchemeArgument(
                groupId = groupId,
                postId = postId,
                toPage = router,
                activityId = activityId,
                bzGroupType = bzGroupType.toIntOrNull() ?: 0,
                sourceUrl = sourceUrl,
                inviteUserId = inviteUserId,
                tagId = tagId,
                tagName = tagName,
                platform = platform,
                userId = userId,
                hurl = hurl,
                userName = userName
            )

        // With GlobalScope's default dispatcher, handExtraInfo returns before sendSchemeArgument
        // finishes.
        GlobalScope.launch {
            sendSchemeArgument(mainActivityExist, syy)
        }
    } else {
        timber.log.Timber.d(
            " skip = $router" +
                    "  group id =$groupId" +
                    "   activity = $activityId"
        )
        // No running-activity check is made here; the chat data goes as a Parcelable that may be
        // null.
        AppContext.appLocator.appRouter.build("/app_main/main")

            .withInt("action_key", router)
            .withString("group_id_key", groupId)
            .withInt("bz_group_type", bzGroupType.toIntOrNull() ?: 0)
            .withString("activity_id_key", activityId)
            .withString("invite_uid", inviteUid)
            .withString("invite_supper_group_id", inviteSupperGroupId)
            .withString("group_pid_key", postId)
            .withString("source_url", sourceUrl)
            .withString("invite_user_id", inviteUserId)
            .withString("uid_id_key", uidId)
            .withString("tag_id_key", tagId)
            .withString("tag_name_key", tagName)
            .withString("platform", platform)
            .withParcelable("im_push_chat_data_key", chatInfo)
            .withBoolean("from_push", fromPush)
            .navigation()
    }


}
