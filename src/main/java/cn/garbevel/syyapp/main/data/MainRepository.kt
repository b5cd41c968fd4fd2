/*
 * Builds request bodies for the MainApi service and adapts its replies into RxJava types, as the
 * MainDataSource implementation. Most methods put fixed keys and call arguments into a map, or
 * pass a request object through. They then end in optionalExtractor or resultExtractor, or in
 * resultChecker plus ignoreElements when only completion matters. Feed loaders branch on StartID:
 * an empty one merges the remote Flowable with a user-storage read on the computation scheduler,
 * and any other value gets retryWithDelay. Image posts upload new files through UploadJobManager
 * first and publish only after that, matching ids back by position.
 */
package cn.garbevel.syyapp.main.data

import timber.log.Timber
import android.os.Build

import cn.garbevel.library.net.rxjava.combineRemoteAndLocal
import cn.garbevel.library.net.rxjava.optionalExtractor
import cn.garbevel.library.net.rxjava.resultChecker
import cn.garbevel.library.net.rxjava.resultExtractor
import cn.garbevel.syyapp.group.data.GroupUserWrapper
import cn.garbevel.syyapp.group.data.RecommendPostToSuperRequest
import cn.garbevel.syyapp.group.data.SimpleData
import cn.garbevel.syyapp.im.data.CoOwnGroupCountResp
import cn.garbevel.syyapp.im.data.CoOwnGroupListDataResp
import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.data.models.AddCommentResponse
import cn.garbevel.syyapp.main.data.models.Comments
import cn.garbevel.syyapp.main.presentation.activity.UpdateDateTimeResponse

import com.android.base.concurrent.SchedulerProvider
import com.android.base.rxutils.retryWithDelay
import com.android.sdk.cache.TypeFlag
import com.app.base.AppContext
import com.app.base.data.api.GroupInfoData
import com.app.base.data.api.HomeBannerData
import com.app.base.data.api.HttpResult
import com.app.base.data.api.InMemberResponse
import com.app.base.data.api.MixMedia
import com.app.base.data.api.PostFeedData
import com.app.base.data.api.SimpleResponse
import com.app.base.data.api.SuperGroupRelationInvitationResponse
import com.app.base.data.api.UserPraiseWrapper
import com.app.base.data.app.AppDataSource
import com.app.base.data.app.StorageManager
import com.app.base.data.models.GroupApplyCount
import com.app.base.data.models.PostImage
import com.app.base.data.models.RecFeedWhiteListConfig
import com.app.base.data.models.SimpleActivityData
import com.app.base.router.ArticleItemMedia
import com.app.base.router.toMediaItem
import com.app.base.router.toTextItem
import com.app.base.router.XngArticle
import com.app.base.upload.UploadJobManager
import com.app.base.upload.img.data.UploadedFileBean
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils

import dagger.hilt.android.scopes.ActivityScoped

import com.github.dmstocking.optional.java.util.Optional

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

import javax.inject.Inject

/**
 * Hilt keeps one instance per activity scope. All five dependencies come through the injected
 * constructor, and mainApi serves every request in the class.
 */
@ActivityScoped
class MainRepository @Inject constructor(
    private val mainApi: MainApi,
    private val storageManager: StorageManager,
    private val schedulerProvider: SchedulerProvider,
    private val uploadManager: UploadJobManager,
    private val appDataSource: AppDataSource
) : MainDataSource {
    /**
     * Decides whether a group's unlabeled feed comes from loadNewGroupFeedList, re-reading the
     * JSON under "rec_feed_white_list" on each call. Example: stored {group_all=false,
     * white_list=["g1"]} gives true for "g1" and false for "g2"; group_all=true gives true for any
     * id.
     */
    private fun isRecGroup(groupId: String): Boolean {
        // Reads through AppContext.storageManager() rather than the injected storageManager. The
        // "" default makes a missing key behave like an empty value.
        val cache =
            AppContext.storageManager().stableStorage().getString("rec_feed_white_list", "")
        // An empty or null string skips parsing, so with no stored config no group counts as
        // recommended.
        if (!cache.isNullOrEmpty()) {
            // A null result from parsing also falls through to false.
            val config = GsonUtils.fromJson(cache, RecFeedWhiteListConfig::class.java)
            if (config != null) {
                // group_all overrides the list: every group counts, whatever white_list holds.
                if (config.group_all) {
                    return true
                }
                if (config.white_list.contains(groupId)) {
                    return true
                }
            }
        }
        // Reached when there is no cached string, no parsed config, or an id absent from
        // white_list with group_all false.
        return false
    }

    /**
     * History feed, with the same StartID split as the other feed loaders and the history endpoint
     * as the remote source.
     */
    fun loadPostListOfHistory(request: HistoryFeedListRequest): Flowable<Optional<MultiFeedListData>> {
        // The remote Flowable is built before the branch so both paths use the same request.
        val remoteSource = mainApi.loadPostListOfHistory(request).optionalExtractor()
        // An empty StartID combines the remote result with a local read; any other StartID uses
        // the remote request alone.
        return if (request.StartID.isEmpty()) {
            // The local read deserializes MultiFeedListData from user storage under a key built
            // from System.currentTimeMillis() at call time. subscribeOn moves that read onto the
            // computation scheduler instead of the subscribing thread.
            val localSource = storageManager.userStorage()
                .flowableOptional<MultiFeedListData>(System.currentTimeMillis().toString(), object : TypeFlag<MultiFeedListData>() {}.type)
                .subscribeOn(schedulerProvider.computation())
            // The empty lambda is the last argument to combineRemoteAndLocal; how remote and local
            // values are merged is decided there.
            remoteSource.combineRemoteAndLocal(localSource) { }
        } else {
            // retryWithDelay receives 3 and 3000L, and no local storage is involved on this path.
            remoteSource.retryWithDelay(3, 3000L)
        }
    }

    /**
     * The request object passes through untouched, with no StartID split or local read, unlike the
     * feed loaders.
     */
    override fun postActivityMainList(request: ActivityMainRequest): Flowable<Optional<IntroActivityList>> {
        return mainApi.getActivityMainList(request).optionalExtractor()
    }

    /**
     * resultChecker validates the reply and ignoreElements drops any emitted items, so subscribers
     * see only completion or the error.
     */
    fun blockPost(
        userId: String,
        postId: String,
        groupId: String
    ): Completable {
        val reqBody = mapOf(
            "UserId" to userId,
            "PostId" to postId,
            "GroupId" to groupId
        )
        return mainApi.blockPost(reqBody).resultChecker().doOnNext { }.ignoreElements()
    }

    override fun getGroupState(userId: String, groupId: String): Flowable<Optional<GroupState>> {
        val reqBody = mapOf(
            "UserId" to userId,
            "GroupId" to groupId
        )
        return mainApi.getGroupState(reqBody).optionalExtractor()
    }

    fun loginPC(request: LoginPCRequest): Flowable<Optional<SimpleResponse>> {
        return mainApi.loginPC(request).optionalExtractor()
    }

    /**
     * The user id is read from appDataSource when the body is built, so it reflects the user at
     * call time, not at injection. followSuperGroup sends the same two keys to the follow
     * endpoint.
     */
    fun cancelFollowSuperGroup(groupId: String): Flowable<Optional<SimpleResponse>> {
        val reqBody = mapOf(
            "GroupId" to groupId,
            "UserId" to appDataSource.user().id
        )
        return mainApi.cancelFollowSuperGroup(reqBody).optionalExtractor()
    }

    fun followSuperGroup(groupId: String): Flowable<Optional<SimpleResponse>> {
        val reqBody = mapOf(
            "GroupId" to groupId,
            "UserId" to appDataSource.user().id
        )
        return mainApi.followSuperGroup(reqBody).optionalExtractor()
    }

    fun addBoard(
        groupId: String,
        relationId: String,
        type: Int
    ): Flowable<Optional<BulletinData>> {
        // Board add and list requests both send "TemplateVer" as "v2" plus the fixed Qs string;
        // saveBoardRank and removeBoard send neither.
        val reqBody = mapOf(
            "GroupID" to groupId,
            "RelationID" to relationId,
            "Type" to type,
            "TemplateVer" to "v2",
            "Qs" to "imageMogr2/auto-orient/0/thumbnail/360x/format/jpg"
        )
        return mainApi.addBoard(reqBody).optionalExtractor()
    }

    /**
     * Unlike cancelFollowSuperGroup, the user id here comes from AppContext.appDataSource() rather
     * than the injected appDataSource.
     */
    override fun reqInMember(groupId: String): Flowable<Optional<InMemberResponse>> {
        val reqBody = mapOf(
            "GroupId" to groupId,
            "UserId" to AppContext.appDataSource().user().id
        )
        return mainApi.reqsMember(reqBody).optionalExtractor()
    }

    fun listBoard(groupId: String): Flowable<Optional<BulletinDataWrapper>> {
        val reqBody = mapOf(
            "GroupID" to groupId,
            "TemplateVer" to "v2",
            "Qs" to "imageMogr2/auto-orient/0/thumbnail/360x/format/jpg"
        )
        return mainApi.listBoard(reqBody).optionalExtractor()
    }

    /**
     * SortedIDs carries the list exactly in the caller's order; nothing here reorders or
     * deduplicates it.
     */
    fun saveBoardRank(groupId: String, list: List<String>): Flowable<Optional<SimpleResponse>> {
        val reqBody = mapOf(
            "GroupID" to groupId,
            "SortedIDs" to list
        )
        return mainApi.saveBoardRank(reqBody).optionalExtractor()
    }

    fun removeBoard(id: String): Flowable<Optional<SimpleResponse>> {
        val reqBody = mapOf(
            "ID" to id
        )
        return mainApi.removeBoard(reqBody).optionalExtractor()
    }

    fun coOwnGroupCountOfUser(request: CoOwnGroupRequest): Flowable<Optional<CoOwnGroupCountResp>> {
        return mainApi.getCoOwnGroupCount(request).optionalExtractor()
    }

    /**
     * Takes the same MeFeedListRequest type as postListOfUser but has no StartID split and no
     * local read.
     */
    fun coOwnGroupListOfUser(request: MeFeedListRequest): Flowable<Optional<CoOwnGroupListDataResp>> {
        return mainApi.loadCoOwnGroupsListOfFriend(request).optionalExtractor()
    }


    /**
     * Interface entry point: it always uses the user endpoint by passing isFromIM as false.
     */
    override fun postListOfUser(request: MeFeedListRequest): Flowable<Optional<MultiFeedListData>> =
        postListOfUser(request, false)

    /**
     * isFromIM picks the endpoint: true calls loadPostListOfGroup and false calls
     * loadPostListOfUser. Both then follow the StartID split below.
     */
    fun postListOfUser(request: MeFeedListRequest, isFromIM: Boolean): Flowable<Optional<MultiFeedListData>> {
        val remoteSource = if (isFromIM) {
            mainApi.loadPostListOfGroup(request).optionalExtractor()
        }else  {
            mainApi.loadPostListOfUser(request).optionalExtractor()
        }

        // Same split as loadPostListOfHistory: an empty StartID merges with a
        // computation-scheduler storage read, and anything else retries the remote request.
        return if (request.StartID.isEmpty()) {
            val localSource = storageManager.userStorage()
                .flowableOptional<MultiFeedListData>(System.currentTimeMillis().toString(), object : TypeFlag<MultiFeedListData>() {}.type)
                .subscribeOn(schedulerProvider.computation())
            remoteSource.combineRemoteAndLocal(localSource) { }
        } else {
            remoteSource.retryWithDelay(3, 3000L)
        }
    }

    /**
     * Group feed: the endpoint depends on both the whitelist and the label filter, then the usual
     * StartID split applies.
     */
    override fun postFeedList(request: FeedListRequest): Flowable<Optional<MultiFeedListData>> {
        // loadNewGroupFeedList is chosen only when isRecGroup is true and LabelID is empty.
        // Example: a whitelisted group with LabelID "5" still goes to loadGroupFeedList, while the
        // same group with an empty LabelID goes to the new endpoint.
        val list =
            if (isRecGroup(request.GroupId) && request.LabelID.isEmpty()) mainApi.loadNewGroupFeedList(
                request
            ).optionalExtractor() else mainApi.loadGroupFeedList(request).optionalExtractor()
        return if (request.StartID.isEmpty()) {
            val localSource = storageManager.userStorage()
                .flowableOptional<MultiFeedListData>(System.currentTimeMillis().toString(), object : TypeFlag<MultiFeedListData>() {}.type)
                .subscribeOn(schedulerProvider.computation())
            list.combineRemoteAndLocal(localSource) { }
        } else {
            // Later pages get retryWithDelay(3, 3000L), like the other feed loaders.
            list.retryWithDelay(3, 3000L).doOnNext { }
        }
    }

    /**
     * More feed: the same StartID split, with loadMoreFeedList as the remote source.
     */
    override fun postMoreList(request: MoreFeedListRequest): Flowable<Optional<MultiFeedListData>> {
        val remoteSource = mainApi.loadMoreFeedList(request).optionalExtractor()
        return if (request.StartID.isEmpty()) {
            val localSource = storageManager.userStorage()
                .flowableOptional<MultiFeedListData>(System.currentTimeMillis().toString(), object : TypeFlag<MultiFeedListData>() {}.type)
                .subscribeOn(schedulerProvider.computation())
            remoteSource.combineRemoteAndLocal(localSource) { }
        } else {
            remoteSource.retryWithDelay(3, 3000L)
        }
    }

    /**
     * Recommended feed: the same StartID split, with loadPostListOfRecommended as the remote
     * source.
     */
    override fun postListOfRecommend(request: ReFeedListRequest): Flowable<Optional<MultiFeedListData>> {
        val remoteSource = mainApi.loadPostListOfRecommended(request).optionalExtractor()
        return if (request.StartID.isEmpty()) {
            val localSource = storageManager.userStorage()
                .flowableOptional<MultiFeedListData>(System.currentTimeMillis().toString(), object : TypeFlag<MultiFeedListData>() {}.type)
                .subscribeOn(schedulerProvider.computation())
            remoteSource.combineRemoteAndLocal(localSource) { }
        } else {
            remoteSource.retryWithDelay(3, 3000L)
        }
    }

    fun postJoinActivity(
        activityId: String,
        postId: String,
        groupId: String
    ): Flowable<Optional<SimpleActivityData>> {
        val reqBody = mapOf(
            "PostID" to postId,
            "ActivityId" to activityId,
            "GroupId" to groupId
        )
        return mainApi.postJoinActivity(reqBody).optionalExtractor()
    }

    /**
     * Takes the whole PostVO, but reads only postId and the shared group's id from it.
     */
    fun unblockPost(
        userId: String,
        item: PostVO
    ): Flowable<Optional<SimpleResponse>> {
        // A post with no shareGroupInfo, or a null id in it, is sent with an empty GroupId instead
        // of failing.
        val groupId = item.shareGroupInfo?.id ?: ""
        val reqBody = mapOf(
            "UserId" to userId,
            "PostId" to item.postId,
            "GroupId" to groupId
        )
        return mainApi.unblockPost(reqBody).optionalExtractor()
    }

    override fun getActivityDetail(
        id: String,
        activityId: String,
        groupId: String
    ): Flowable<Optional<ActivityDetail>> {
        // The id argument is sent as "UserId", next to the activity id, the group id and the fixed
        // Qs string.
        val reqBody = mapOf(
            "UserId" to id,
            "ActivityId" to activityId,
            "GroupId" to groupId,
            "Qs" to "imageMogr2/auto-orient/0/thumbnail/360x/format/jpg"
        )
        return mainApi.getActivityDetail(reqBody).optionalExtractor()
    }

    override fun addReplayCommentRequest(
        request: AddReplayCommentRequest
    ): Flowable<Optional<CommentItemData>> {
        return mainApi.addReplayComment(request).optionalExtractor()
    }

    fun loadGroupEntryApp(groupId: String): Flowable<Optional<GroupAppEntryData>> {
        val reqBody = mapOf(
            "GroupID" to groupId
        )
        return mainApi.loadGroupEntryApp(reqBody).optionalExtractor()
    }

    fun fetchUnreadList(userId: String): Flowable<Optional<UnreadDataWrapper>> {
        val reqBody = mapOf(
            "UserID" to userId
        )
        return mainApi.fetchUnreadList(reqBody).optionalExtractor()
    }

    override fun postActivityList(
        params: Map<String, Any>,
        callSuperActivity: Boolean
    ): Flowable<Optional<SimpleActivityList>> {
        // params passes through unchanged. callSuperActivity true calls getSuperActivitysList and
        // false calls getActivitysList.
        return if (callSuperActivity) {
            mainApi.getSuperActivitysList(params).optionalExtractor()
        } else {
            mainApi.getActivitysList(params).optionalExtractor()
        }
    }

    /**
     * 置顶评论
     */
    override fun stickTopComment(commentId: String,groupId:String,postId:String): Flowable<Optional<SimpleResponse>> {
        // Stick and cancel send the same three keys; only the endpoint differs.
        val params = mapOf(
            "CommentId" to commentId,
            "GroupId" to groupId,
            "PostId" to postId
        )

        return mainApi.stickTopComment(params).optionalExtractor()
    }
    /**
     * 取消置顶评论
     */
    override fun cancelStickTopComment(commentId: String,groupId:String,postId:String): Flowable<Optional<SimpleResponse>> {
        val params = mapOf(
            "CommentId" to commentId,
            "GroupId" to groupId,
            "PostId" to postId
        )

        return mainApi.cancelStickTopComment(params).optionalExtractor()
    }

    /**
     * Uses the same endpoint and body as deleteActivity below, but returns a Completable through
     * resultChecker and ignoreElements instead of the wrapped SimpleResponse.
     */
    fun deleteActivityPost(
        activityId: String,
        userId: String
    ): Completable {
        val reqBody = mapOf(
            "ActivityId" to activityId,
            "UserId" to userId
        )
        return mainApi.deleteActivity(reqBody).resultChecker().doOnError { }.doOnNext { }.ignoreElements()
    }

    /**
     * Same request as deleteActivityPost; this variant hands the SimpleResponse value to the
     * caller.
     */
    override fun deleteActivity(
        activityId: String,
        userId: String
    ): Flowable<Optional<SimpleResponse>> {
        val reqBody = mapOf(
            "ActivityId" to activityId,
            "UserId" to userId
        )
        return mainApi.deleteActivity(reqBody).optionalExtractor()
    }

    fun updateActivity(params: ActivityUpdateRequest): Flowable<Optional<NewActivityResponse>> {
        return mainApi.updateActivity(params).optionalExtractor()
    }

    /**
     * status is forwarded as given; its values are not checked here.
     */
    override fun updateActivitySticky(
        activityId: String,
        status: Int,
        groupId: String
    ): Flowable<Optional<SimpleResponse>> {
        val reqBody = mapOf(
            "Status" to status,
            "ActivityId" to activityId,
            "GroupId" to groupId
        )
        return mainApi.updateActivitySticky(reqBody).optionalExtractor()
    }

    fun getPostActivityList(params: Map<String, Any>): Flowable<Optional<SimpleActivityList>> {
        return mainApi.getPostActivityList(params).optionalExtractor()
    }

    /**
     * Like followSuperGroup, the user id comes from the injected appDataSource at call time.
     */
    fun currUserOfGroup(groupId: String): Flowable<Optional<GroupUserWrapper>> {
        val reqBody = mapOf(
            "GroupId" to groupId,
            "UserId" to appDataSource.user().id
        )
        return mainApi.currUserOfGroup(reqBody).optionalExtractor()
    }

    /**
     * Paged praise list: startId and limit go out as StartID and LimitNum.
     */
    override fun reqUserPraiseList(
        postId: String,
        startId: String,
        limit: Int
    ): Flowable<Optional<UserPraiseWrapper>> {
        val reqBody = mapOf(
            "PostId" to postId,
            "StartID" to startId,
            "LimitNum" to limit
        )
        return mainApi.reqUserPraiseList(reqBody).optionalExtractor()
    }

    /**
     * IncludeSuper is always sent as true for the shortcut list.
     */
    override fun shortcut(userId: String): Flowable<Optional<GroupListData>> {
        val reqBody = mapOf(
            "UserId" to userId,
            "IncludeSuper" to true
        )
        return mainApi.shortcut(reqBody).optionalExtractor()
    }

    /**
     * The ids list is sent as GroupIds in the order given.
     */
    override fun setShortcutGroups(
        userId: String,
        ids: List<String>
    ): Flowable<Optional<SimpleResponse>> {
        val reqBody = mapOf(
            "UserId" to userId,
            "GroupIds" to ids
        )
        return mainApi.setShortcutGroups(reqBody).optionalExtractor()
    }

    fun superGroupOperatorInvitation(
        superGroupId: String,
        inviteUserId: String
    ): Flowable<Optional<SuperGroupOperatorInvitationInfo>> {
        val reqBody = mapOf(
            "SuperGroupId" to superGroupId,
            "InviteUserID" to inviteUserId
        )
        return mainApi.superGroupOperatorInvitation(reqBody).optionalExtractor()
    }

    fun superGroupOperatorInvitationStatus(id: String): Flowable<Optional<SuperGroupOperatorInvitationStatus>> {
        val reqBody = mapOf(
            "ID" to id
        )
        return mainApi.superGroupOperatorInvitationStatus(reqBody).optionalExtractor()
    }

    /**
     * opMid goes into the body as a Long. The reply is reduced to a Completable, like blockPost.
     */
    fun bindOp(opMid: Long): Completable {
        val reqBody = mapOf(
            "OpMid" to opMid
        )
        return mainApi.bindOp(reqBody).resultChecker().doOnNext { }.ignoreElements()
    }

    /**
     * BeginTime carries the caller's time unchanged. getMineApplyCount sends the same three keys
     * to a different endpoint.
     */
    override fun getGroupApplyCount(
        userId: String,
        groupId: String,
        time: Long
    ): Flowable<Optional<GroupApplyCount>> {
        val reqBody = mapOf(
            "UserId" to userId,
            "GroupId" to groupId,
            "BeginTime" to time
        )
        return mainApi.getGroupApplyCount(reqBody).optionalExtractor()
    }

    override fun superGroupRelationInvitation(
        subGroupId: String,
        superGroupId: String,
        inviteUserId: String
    ): Flowable<Optional<SuperGroupRelationInvitationResponse>> {
        val reqBody = mapOf(
            "SubGroupId" to subGroupId,
            "SuperGroupId" to superGroupId,
            "InviteUserID" to inviteUserId
        )

        return mainApi.superGroupRelationInvitation(reqBody).optionalExtractor()
    }

    override fun checkSubGroups(
        userId: String,
        groupId: String,
        startId: String
    ): Flowable<Optional<LptGroupData>> {
        // Pages ten sub groups at a time, with startId as StartID, together with the fixed Qs
        // string.
        val reqBody = mapOf(
            "UserId" to userId,
            "GroupId" to groupId,
            "Qs" to "imageMogr2/auto-orient/0/thumbnail/360x/format/jpg",
            "LimitNum" to 10,
            "StartID" to startId
        )
        return mainApi.listUserSubGroupsBySuperID(reqBody).optionalExtractor()
    }

    fun listGroupByInc(
        userId: String,
        time: Long,
        includeUnread: Boolean
    ): Flowable<Optional<GroupDataByPage>> {
        // time goes out as Time and includeUnread as IncludeUnread, and IncludeSuper is always
        // true. Unlike listGroupByPage, no LimitNum is sent.
        val reqBody = mapOf(
            "UserID" to userId,
            "Qs" to "imageMogr2/auto-orient/0/thumbnail/360x/format/jpg",
            "Time" to time,
            "IncludeUnread" to includeUnread,
            "IncludeSuper" to true
        )
        return mainApi.listGroupByInc(reqBody).optionalExtractor()
    }

    fun listGroupByPage(startId: String, userId: String): Flowable<Optional<GroupDataByPage>> {
        // LimitNum is fixed at 100, with startId as StartID and IncludeSuper always true.
        val reqBody = mapOf(
            "UserID" to userId,
            "Qs" to "imageMogr2/auto-orient/0/thumbnail/360x/format/jpg",
            "StartID" to startId,
            "LimitNum" to 100,
            "IncludeSuper" to true
        )
        return mainApi.listGroupByPage(reqBody).optionalExtractor()
    }

    fun listBlockedPost(
        groupId: String,
        startId: String
    ): Flowable<Optional<MultiFeedListData>> {
        // Blocked posts are requested 20 at a time, with startId as StartID.
        val reqBody = mapOf(
            "LimitNum" to 20,
            "StartID" to startId,
            "GroupID" to groupId,
            "Qs" to "imageMogr2/auto-orient/0/thumbnail/360x/format/jpg"
        )
        return mainApi.listBlockPost(reqBody).optionalExtractor()
    }

    fun updateImage(userId: String, imageId: String): Flowable<Optional<UpdateUserData>> {
        // The Qs string here differs from the one the list requests send.
        val reqBody = mapOf(
            "UserID" to userId,
            "ImageID" to imageId,
            "Qs" to "imageMogr2/auto-orient/0/thumbnail/512x/format/jpg"
        )
        return mainApi.updateImage(reqBody).optionalExtractor()
    }

    fun updateNickName(userId: String, name: String): Flowable<Optional<UpdateUserData>> {
        val reqBody = mapOf(
            "UserID" to userId,
            "Name" to name
        )
        return mainApi.updateUserNick(reqBody).optionalExtractor()
    }


    override fun completeTask(
        userId: String,
        groupId: String,
        taskId: Int
    ): Flowable<Optional<CompleteData>> {
        // taskId stays an Int in the body; it is not converted to a string.
        val reqBody = mapOf(
            "UserId" to userId,
            "GroupId" to groupId,
            "TaskId" to taskId
        )
        return mainApi.completeTask(reqBody).optionalExtractor()
    }

    fun createGroup(params: Map<String, Any>): Flowable<Optional<GroupInfoData>> {
        return mainApi.createGroup(params).optionalExtractor()
    }

    override fun getPostDetail(
        id: String,
        userId: String,
        qs: String,
        msgType: Int
    ): Flowable<Optional<PostDetail>> {
        // qs comes from the caller here instead of a fixed string. NeedExtraInfo is always true
        // and LabelLimit is fixed at 10.
        val params = mutableMapOf<String, Any>(
            "UserId" to userId,
            "PostId" to id,
            "Qs" to qs,
            "NeedExtraInfo" to true,
            "MsgType" to msgType,
            "LabelLimit" to 10
        )

        return mainApi.getPostDetail(params).optionalExtractor()
    }

    fun getRelationType(
        subGroupId: String,
        superGroupId: String
    ): Flowable<Optional<RelationState>> {
        val reqBody = mapOf(
            "SubGroupId" to subGroupId,
            "SuperGroupId" to superGroupId
        )
        return mainApi.getRelationType(reqBody).optionalExtractor()
    }

    /**
     * Both getGroupInfo and getGroupInfo2 delegate with includeInviteOperatorResult false. Only
     * direct callers of the three-argument overload can ask for that result.
     */
    override fun getGroupInfo(userId: String, groupId: String): Flowable<Optional<GroupInfoData>> =
        getGroupInfo(userId, groupId, false)

    override fun getGroupInfo2(userId: String, groupId: String): Flowable<Optional<GroupInfoData>> =
        getGroupInfo(userId, groupId, false)

    fun getGroupInfo(userId: String, groupId: String,includeInviteOperatorResult:Boolean): Flowable<Optional<GroupInfoData>> {
        // IncludeSuperSub and IncludeStickLabels are always true; only IncludeInviteOperatorResult
        // varies.
        val params = mapOf(
            "UserId" to userId,
            "GroupId" to groupId,
            "IncludeSuperSub" to true,
            "IncludeStickLabels" to true,
            "IncludeInviteOperatorResult" to includeInviteOperatorResult
        )
        return mainApi.getGroupInfo(params).optionalExtractor()
    }

    override fun fetchGroupInfoForMessage(groupIds: List<String>): Flowable<Optional<BaseInfoData>> {
        // toSortedSet().toList() removes duplicate ids and sorts them before sending. Example:
        // ["g2","g1","g2"] goes out as ["g1","g2"], and an empty list goes out empty.
        val reqBody = mapOf(
            "GroupIds" to groupIds.toSortedSet().toList(),
            "Qs" to "imageMogr2/auto-orient/0/thumbnail/360x/format/jpg"
        )
        return mainApi.fetchGroupInfoForMessage(reqBody).optionalExtractor()
    }

    override fun groupList(request: FeedGroupsRequest): Flowable<Optional<GroupListData>> {
        return mainApi.loadGroups(request).optionalExtractor()
    }

    override fun loadCommentOneList(
        postId: String,
        startId: String,
        limit: Int,
        anchorId: String
    ): Flowable<Optional<CommentOneList>> {

        // TxtFmt 1 is sent only on this first-level list. loadCommentTwoList sends the same paging
        // keys plus CommentId, but without TxtFmt.
        val params = mapOf(
            "PostId" to postId,
            "StartID" to startId,
            "LimitNum" to limit,
            "AnchorId" to anchorId,
            "TxtFmt" to 1
        )
        return mainApi.loadCommentOneList(params).optionalExtractor()
    }

    override fun loadCommentTwoList(
        postId: String,
        commentId: String,
        startId: String,
        limit: Int,
        anchorId: String
    ): Flowable<Optional<CommentReplayList>> {

        val params = mapOf(
            "PostId" to postId,
            "CommentId" to commentId,
            "StartID" to startId,
            "LimitNum" to limit,
            "AnchorId" to anchorId
        )
        return mainApi.loadCommentTwoList(params).optionalExtractor()
    }

    override fun loadLocateCommentList(
        commentId: String,
        limit: Int
    ): Flowable<Optional<LocateComment>> {
        // Locating needs only CommentId and LimitNum; no post id is sent.
        val params = mapOf(
            "CommentId" to commentId,
            "LimitNum" to limit
        )
        return mainApi.loadLocateCommentList(params).optionalExtractor()
    }

    /**
     * Unlike addReplayCommentRequest, which calls the API's addReplayComment and wraps the result
     * in Optional, this calls addCommentReplay and returns AddCommentResponse through
     * resultExtractor.
     */
    override fun addReplayComment(request: AddReplayCommentRequest): Flowable<AddCommentResponse> {
        return mainApi.addCommentReplay(request).resultExtractor()
    }

    /**
     * Returns CommentItemData through resultExtractor, not wrapped in Optional.
     */
    override fun addComment(request: AddCommentRequest): Flowable<CommentItemData> {
        return mainApi.addComment(request).resultExtractor()
    }

    override fun deleteComment(
        postId: String,
        commentId: String,
        uid: String
    ): Flowable<Optional<DeleteComment>> {
        // deleteComment and deleteReplyComment build identical bodies; only the endpoint differs.
        val params = mapOf(
            "PostId" to postId,
            "CommentId" to commentId,
            "UserId" to uid
        )

        return mainApi.deleteComment(params).optionalExtractor()
    }

    override fun deleteReplyComment(
        postId: String,
        commentId: String,
        uid: String
    ): Flowable<Optional<DeleteComment>> {

        val params = mapOf(
            "PostId" to postId,
            "CommentId" to commentId,
            "UserId" to uid
        )

        return mainApi.deleteReplyComment(params).optionalExtractor()
    }

    override fun likePost(
        like: Boolean,
        postId: String,
        userId: String,
        postUserId: String
    ): Flowable<Optional<LikeState>> {

        val params = mapOf(
            "PostId" to postId,
            "UserId" to userId,
            "PostOwnerId" to postUserId
        )
        // like picks the endpoint: true calls likePost and false calls cancelLikePost, both with
        // the same three keys.
        return if (like) mainApi.likePost(params).optionalExtractor() else mainApi.cancelLikePost(
            params
        ).optionalExtractor()
    }

    fun updateCommentStatus(request: UpdateCommentStatusRequest): Flowable<Optional<UpdateCommentStatusData>> {
        return mainApi.updateCommentStatus(request).optionalExtractor()
    }

    override fun topPost(userId: String, postId: String, groupId: String): Flowable<HttpResult<TopResult>> {
        val params = mapOf(
            "GroupId" to groupId,
            "UserId" to userId,
            "PostId" to postId
        )
        // Returns the raw HttpResult with no extractor, so callers inspect the result themselves,
        // and retryWithDelay(3, 3000L) wraps the call. topCanclePost below differs only in its
        // endpoint.
        return mainApi.topPost(params).retryWithDelay(3, 3000L)
    }


    override fun topCanclePost(userId: String, postId: String, groupId: String): Flowable<HttpResult<TopResult>> {
        val params = mapOf(
            "GroupId" to groupId,
            "UserId" to userId,
            "PostId" to postId
        )
        return mainApi.topCanclePost(params).retryWithDelay(3, 3000L)
    }

    override fun reqHomeBanner(homeBanner: HomeBannerReq): Flowable<Optional<HomeBannerData>> {
        return mainApi.reqHomeBanner(homeBanner).optionalExtractor()
    }

    /** With containsSelf the owner and operators are listed too. */
    override fun allMembers(groupId: String, containsSelf: Boolean): Flowable<AllGroupUserWrapper> =
        allMembers(groupId, containsSelf, containsSelf)

    /**
     * This overload sets owner and operator inclusion separately. The result comes through
     * resultExtractor, without Optional.
     */
    fun allMembers(groupId: String, needOwner: Boolean, needOperator: Boolean): Flowable<AllGroupUserWrapper> {
        val params = mapOf(
            "GroupId" to groupId,
            "NeedOwner" to needOwner,
            "NeedOperator" to needOperator
        )
        return mainApi.allMembers(params).resultExtractor()
    }

    override fun deletePost(
        userId: String,
        postId: String,
        groupId: String
    ): Completable {
        val reqBody = mapOf(
            "UserId" to userId,
            "PostId" to postId
        )
        // resultChecker checks the reply and ignoreElements reduces it to a Completable, so
        // callers see only success or an error.
        return mainApi.deletePost(reqBody).resultChecker().doOnNext { }.ignoreElements()
    }

    override fun reportPost(
        id: String,
        mid: Int
    ): Flowable<HttpResult<SimpleData>> {
        // Lowercase "id" and "mid" keys are used here and in blockUser, unlike the capitalized
        // keys elsewhere. The raw HttpResult is returned with retryWithDelay applied.
        val reqBody = mapOf(
            "id" to id,
            "mid" to mid
        )
        return mainApi.reportPost(reqBody).retryWithDelay(3, 3000L)
    }

    override fun blockUser(
        id: String,
        mid: Int
    ): Completable {
        val reqBody = mapOf(
            "id" to id,
            "mid" to mid
        )
        // Same checker-then-ignoreElements shape as blockPost, but without the doOnNext step.
        return mainApi.blockUser(reqBody).resultChecker().ignoreElements()
    }

    override fun requestRenderRetry(request: RenderRetryRequest):Flowable<RenderRetryResponse>{
        return mainApi.renderRetry(request).resultExtractor()
    }

    override fun requestPostStatus(request: PostStatusRequest): Flowable<PostStatusResponse> {
        return mainApi.requestPostStatus(request).resultExtractor()
    }

    override fun requestAuditCheck(): Flowable<AuditStatusResponse> {
        // The request is default-constructed, since the method takes no input.
        val reqBody = AuditStatusRequest()
        return mainApi.requestAuditCheck(reqBody).resultExtractor()
    }

    fun recommendPostToSuper(request: RecommendPostToSuperRequest):Flowable<Optional<SimpleResponse>>{
        return mainApi.recommendPostToSuper(request).optionalExtractor()
    }

    override fun requestCommonData(keys: List<String>): Flowable<Optional<CommonData>> {
        // AppVer and OsVer are read at call time from AppUtils.getAppVersionName() and
        // Build.VERSION.RELEASE; OsType is the constant "android".
        val reqBody = mapOf(
            "Keys" to keys,
            "AppVer" to AppUtils.getAppVersionName(),
            "OsType" to "android",
            "OsVer" to Build.VERSION.RELEASE
        )
        return mainApi.requestCommonData(reqBody).optionalExtractor()
    }

    /**
     * Converts the article into the item list the API takes and prepends a cover image. It then
     * updates or publishes, depending on whether the article already has an id.
     */
    fun publishOrUpdateArticle(article: XngArticle): Flowable<Optional<XngArticle>> {
        // Typed as Any because it holds both media and text items, in content order.
        val content = mutableListOf<Any>()
        article.content.forEach {
            // isMedia picks the conversion for each item; the order of article.content is kept.
            if (it.isMedia) {
                content.add(it.toMediaItem())
            } else {
                content.add(it.toTextItem())
            }
        }
        // The cover goes first; without one, the first media item of the content is used.
        article.cover?.takeIf {
            // A cover with an empty id counts as no cover, so the fallback below runs.
            it.id.isNotEmpty()
        }?.let {
            // add(index, element) returns Unit, which is non-null, so this let yields a value and
            // the run fallback is skipped whenever a cover was added.
            content.add(0, ArticleItemMedia("image", it.id))
        } ?: run {
            // Fallback: the first media item is prepended again as the image, so it appears at
            // index 0 and also in its own place. Example: [text, media "m1", media "m2"] with no
            // cover gives [image "m1", text, m1, m2]. With no cover and no media, nothing is
            // prepended.
            article.content.firstOrNull {
                it.isMedia
            }?.let {
                content.add(0, ArticleItemMedia("image", it.id))
            }
        }

        // The Qs string is a regular Kotlin string, so \$ puts a literal dollar sign into it.
        val request = mutableMapOf<String, Any>(
            "Qs" to "imageMogr2/gravity/center/rotate/\$/thumbnail/!360x360r/interlace/1/format/jpg",
            "Article" to content
        )
        // A non-empty article.id is added as "Id" and sent to updateArticle; an empty id goes to
        // publishArticle without an Id key.
        return if (article.id.isNotEmpty()) {
            request["Id"] = article.id
            mainApi.updateArticle(request).optionalExtractor()
        } else {
            mainApi.publishArticle(request).optionalExtractor()
        }
    }

    override fun publishNewActivity(params: ActivityPostRequest): Flowable<Optional<NewActivityResponse>> {
        return mainApi.publishNewActivity(params).optionalExtractor()
    }

    /**
     * Example: {"Title" to "t", "Cover" to null} is sent as {"Title" to "t"}. Because nulls are
     * filtered first, the !! in mapValues cannot throw and only narrows the type to Map<String,
     * Any>.
     */
    fun publishArticlePost(params: Map<String, Any?>): Single<PostFeedData> {
        // Null values would not be sent anyway.
        return mainApi.addPost(params.filterValues { it != null }.mapValues { it.value!! }).resultExtractor()

    }

    /**
     * This map overload posts to addPost, while the PublishPostRequest overload below posts to
     * addTextPost; both return a Single through resultExtractor.
     */
    fun publishTextPost(params: Map<String, Any>): Single<PostFeedData> {
        return mainApi.addPost(params).resultExtractor()
    }

    override fun publishTextPost(params: PublishPostRequest): Single<PostFeedData> {
        return mainApi.addTextPost(params).resultExtractor()
    }

    /**
     * Media posts go to addMediaPost as given; nothing is uploaded on this path.
     */
    override fun uploadPost(params: PublishMediaRequest): Single<PostFeedData> {
        return mainApi.addMediaPost(params).resultExtractor()
    }

    /** Uploads the images of the post, then publishes the request with them as its Images. */
    override fun uploadImgPost(mediaList: List<MixMedia>, params: PublishPostRequest): Single<PostFeedData> {
        // flatMap publishes only after the upload Single succeeds, so an upload error ends the
        // chain before addTextPost runs. params is changed in place, so the caller's request
        // object keeps the new Images.
        return uploadPostImages(mediaList).flatMap { images ->
            params.Images = images
            mainApi.addTextPost(params).resultExtractor()
        }
    }

    /**
     * Same call as publishTextPost(Map); the map is sent exactly as given.
     */
    fun uploadVideoPost(params: MutableMap<String, Any>): Single<PostFeedData> {
        return mainApi.addPost(params).resultExtractor()
    }

    fun uploadImgPost(
        imageList: List<MixMedia>,
        params: MutableMap<String, Any>
    ): Single<PostFeedData> {
        // The "Images" entry is written into the caller's own map, replacing any earlier value,
        // before addPost runs; an upload error skips the publish.
        return uploadPostImages(imageList).flatMap { images ->
                params["Images"] = images
                mainApi.addPost(params).resultExtractor()
            }
    }

    /**
     * Uploads only the images without an id and returns one PostImage per input, in input order.
     * New images get the uploaded id and existing ones keep theirs; desc, height, width, loc and
     * label are copied over.
     */
    private fun uploadPostImages(imageList: List<MixMedia>): Single<List<PostImage>> {
        // Logs the whole input list at verbose level through Timber.
        Timber.v("uploadPost $imageList")
        // Position in imageList of each image still to upload -> its position in the upload result.
        val imgIds = imageList.mapIndexed { index, mixMedia ->
            index to mixMedia
        }.filter {
            // An empty id marks an image that still has to be uploaded.
            it.second.id.isEmpty()
        }.withIndex().associate {
            // withIndex counts only the filtered images, so its index is the position in the
            // upload list. Example: [A(""), B("b1"), C("")] gives {0 to 0, 2 to 1}.
            it.value.first to it.index
        }
        // Maps an input position to the id returned for that file. The throw fires only for a
        // position that was not filtered as needing upload, and the loop below passes only such
        // filtered positions.
        val getNewId = { index: Int, newIdList: List<UploadedFileBean> ->
            val newIndex = imgIds[index] ?: throw IllegalStateException()
            newIdList[newIndex].id
        }
        // The URI list uses the same isEmpty filter in the same order as imgIds, so result i pairs
        // with the i-th uploaded image. uploadFiles has to return one result per URI, in upload
        // order.
        return uploadManager
            .createFileUploadService()
            .uploadFiles(imageList.filter { it.id.isEmpty() }.map { it.uri })
            .flatMap { result ->
                val images = mutableListOf<PostImage>()
                // Walks the original list so the output keeps input order. Continuing the example,
                // results [r0, r1] give [r0.id, "b1", r1.id].
                imageList.forEachIndexed { index, mixMedia ->
                    if (mixMedia.id.isEmpty()) {
                        images.add(
                            PostImage(
                                getNewId(index, result),
                                mixMedia.desc,
                                mixMedia.height,
                                mixMedia.width,
                                mixMedia.loc,
                                mixMedia.label
                            )
                        )
                    } else {
                        // Already uploaded: its existing id is reused and no file is sent for it.
                        images.add(
                            PostImage(
                                mixMedia.id,
                                mixMedia.desc,
                                mixMedia.height,
                                mixMedia.width,
                                mixMedia.loc,
                                mixMedia.label
                            )
                        )
                    }
                }
                // The finished list is emitted once as the Single's value.
                Single.just<List<PostImage>>(images)
            }
            .doOnSuccess { }
    }
    /**
     * The request object passes straight through. getGroupApplyMineList below returns the same
     * GroupUserData type from its own endpoint.
     */
    override fun getGroupUserList(params: GroupUserRequest): Flowable<Optional<GroupUserData>> {
        return mainApi.getGroupUserList(params).optionalExtractor()
    }

    override fun getGroupApplyMineList(params: GroupApplyMineRequest): Flowable<Optional<GroupUserData>> {
        return mainApi.getGroupApplyMineList(params).optionalExtractor()
    }

    /**
     * Same keys as getGroupApplyCount but a different endpoint; note that groupId comes before
     * userId in this signature.
     */
    override fun getMineApplyCount(groupId: String, userId: String, time: Long): Flowable<Optional<GroupApplyCount>> {
        val reqBody = mapOf(
            "UserId" to userId,
            "GroupId" to groupId,
            "BeginTime" to time
        )
        return mainApi.getMineApplyCount(reqBody).optionalExtractor()
    }

    override fun updateActivityTime(
        activityId: String,
        startTime: Long,
        endTime: Long,
        status: Int
    ): Flowable<Optional<UpdateDateTimeResponse>> {
        // startTime, endTime and status are sent unchanged; nothing here checks their order or
        // range.
        val reqBody = mapOf(
            "ActivityId" to activityId,
            "StartTime" to startTime,
            "EndTime" to endTime,
            "Status" to status
        )
        return mainApi.updateActivityTime(reqBody).optionalExtractor()
    }

    override fun cancelActivity(userId: String, activityId: String, status: Int): Flowable<Optional<SimpleResponse>> {
        // The Status value is forwarded with the user and activity ids as given.
        val reqBody = mapOf(
            "UserId" to userId,
            "ActivityId" to activityId,
            "Status" to status
        )
        return mainApi.cancelActivity(reqBody).optionalExtractor()
    }

    override fun loadComments(userId: String, postId: String, key: String, page: Int): Flowable<Comments> {
        // key is sent under "Qs" and page as Page, with no LimitNum. loadMoreComments below uses
        // the same endpoint with LimitNum instead of Qs.
        val reqBody = mapOf(
            "UserId" to userId,
            "PostId" to postId,
            "Qs" to key,
            "Page" to page
        )
        return mainApi.loadComments(reqBody).resultExtractor()
    }

    /**
     * postId comes before userId in this signature, the reverse of loadComments, but both end up
     * under the same keys.
     */
    override fun loadMoreComments(postId: String, userId: String, page: Int, size: Int): Flowable<Comments> {
        val reqBody = mapOf(
            "UserId" to userId,
            "PostId" to postId,
            "Page" to page,
            "LimitNum" to size
        )
        return mainApi.loadComments(reqBody).resultExtractor()
    }

    override fun allUserGroups(userId: String, isSelf: Boolean): Flowable<Optional<UserGroupListData>> {
        // isSelf is forwarded as IsSelf next to the user id.
        val reqBody = mapOf(
            "UserId" to userId,
            "IsSelf" to isSelf
        )
        return mainApi.allUserGroups(reqBody).optionalExtractor()
    }

    override fun callPublish(userId: String): Flowable<CallPublishData> {
        // The body holds only UserId, and the result comes through resultExtractor without
        // Optional.
        return mainApi.callPublish(mapOf("UserId" to userId)).resultExtractor()
    }
}
