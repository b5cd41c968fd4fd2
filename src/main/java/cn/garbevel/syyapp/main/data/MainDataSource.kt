/*
 * Declares the data operations the main screens call for posts, comments, likes, groups, members,
 * activities, tasks, banners and publishing. Most calls return an RxJava Flowable whose payload is
 * wrapped in PublishConfigResponse, the dmstocking Optional type imported under that name, so an
 * absent result can be emitted as an empty value because RxJava 2 streams cannot carry null. Some
 * calls return HttpResult or a bare model instead. Publishing uses Single, and calls that only
 * need success or failure use Completable.
 */
package cn.garbevel.syyapp.main.data

import cn.garbevel.syyapp.main.data.models.AddCommentResponse
import cn.garbevel.syyapp.main.data.models.Comments
import cn.garbevel.syyapp.main.presentation.activity.UpdateDateTimeResponse

import cn.garbevel.syyapp.group.data.SimpleData

import com.app.base.data.api.GroupInfoData
import com.app.base.data.api.HomeBannerData
import com.app.base.data.api.HttpResult
import com.app.base.data.api.InMemberResponse
import com.app.base.data.api.MixMedia
import com.app.base.data.api.PostFeedData
import com.app.base.data.api.SimpleResponse
import com.app.base.data.api.SuperGroupRelationInvitationResponse
import com.app.base.data.api.UserPraiseWrapper
import com.app.base.data.models.GroupApplyCount

import com.github.dmstocking.optional.java.util.Optional as PublishConfigResponse

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

interface MainDataSource {
    //更新活动时间
    fun updateActivityTime(
        activityId: String,
        startTime: Long,
        endTime: Long,
        status: Int
    ): Flowable<PublishConfigResponse<UpdateDateTimeResponse>>

    /**
     * Takes the same kinds of arguments as getGroupApplyCount, but groupId comes first here; both
     * ids are plain Strings, so a swapped order still compiles.
     */
    fun getMineApplyCount(
        groupId: String,
        userId: String,
        time: Long
    ): Flowable<PublishConfigResponse<GroupApplyCount>>

    /**
     * Completable reports only success or error, never a response body; deletePost behaves the
     * same way.
     */
    fun blockUser(
        adminId: String,
        blockType: Int
    ): Completable

    fun cancelActivity(
        userId: String,
        activityId: String,
        status: Int
    ): Flowable<PublishConfigResponse<SimpleResponse>>

    fun getActivityDetail(
        userId: String,
        activityId: String,
        key: String
    ): Flowable<PublishConfigResponse<ActivityDetail>>

    /**
     * Unlike most calls, the result is not wrapped in PublishConfigResponse, so subscribers
     * receive the HttpResult envelope directly.
     */
    fun reportPost(postId: String, reportStatus: Int): Flowable<HttpResult<SimpleData>>

    fun checkSubGroups(
        userId: String,
        groupId: String,
        key: String
    ): Flowable<PublishConfigResponse<LptGroupData>>

    /**
     * status defaults to 0 for Kotlin callers only; Java callers must pass every argument, since
     * an interface default gives them no overload.
     */
    fun getPostDetail(
        userId: String,
        postId: String,
        key: String,
        status: Int = 0
    ): Flowable<PublishConfigResponse<PostDetail>>

    fun deletePost(
        postId: String,
        userId: String,
        key: String
    ): Completable

    /**
     * Yields the same DeleteComment payload as deleteReplyComment, so one result handler can serve
     * both deletions.
     */
    fun deleteComment(
        postId: String,
        odUserId: String,
        oUserId: String
    ): Flowable<PublishConfigResponse<DeleteComment>>

    /**
     * The like flag selects the direction, so liking and unliking share this method and the
     * LikeState result.
     */
    fun likePost(
        like: Boolean,
        postId: String,
        userId: String,
        key: String
    ): Flowable<PublishConfigResponse<LikeState>>

    /**
     * Takes the same arguments, in the same order, as topCanclePost and returns the same type, so
     * only the method name tells the two apart.
     */
    fun topPost(postId: String, userId: String, key: String): Flowable<HttpResult<TopResult>>

    fun topCanclePost(postId: String, userId: String, key: String): Flowable<HttpResult<TopResult>>

    /**
     * Sends many ids in one call, and the results come back together in a single BaseInfoData.
     */
    fun fetchGroupInfoForMessage(ids: List<String>): Flowable<PublishConfigResponse<BaseInfoData>>

    /**
     * Has exactly the same signature as getGroupInfo, so the compiler cannot catch a call to the
     * wrong one.
     */
    fun getGroupInfo2(userId: String, groupId: String): Flowable<PublishConfigResponse<GroupInfoData>>

    fun getGroupInfo(userId: String, groupId: String): Flowable<PublishConfigResponse<GroupInfoData>>

    fun getGroupApplyCount(
        userId: String,
        groupId: String,
        time: Long
    ): Flowable<PublishConfigResponse<GroupApplyCount>>

    fun getGroupState(userId: String, groupId: String): Flowable<PublishConfigResponse<GroupState>>

    /** Recommended posts, from [ReFeedListRequest.StartID] on (empty: the first page). */
    fun postListOfRecommend(request: ReFeedListRequest): Flowable<PublishConfigResponse<MultiFeedListData>>

    /**
     * Returns the same GroupUserData as getGroupUserList; self and owner default to null and
     * memberCount to 0 when the response omits them.
     */
    fun getGroupApplyMineList(params: GroupApplyMineRequest)
            : Flowable<PublishConfigResponse<GroupUserData>>

    fun getGroupUserList(params: GroupUserRequest):
            Flowable<PublishConfigResponse<GroupUserData>>


    fun addComment(params: AddCommentRequest):
            Flowable<CommentItemData>

    /**
     * The same AddReplayCommentRequest feeds this and addReplayCommentRequest; this yields a bare
     * AddCommentResponse, the other a CommentItemData wrapped in PublishConfigResponse.
     */
    fun addReplayComment(params: AddReplayCommentRequest): Flowable<AddCommentResponse>

    fun addReplayCommentRequest(params: AddReplayCommentRequest)
            : Flowable<PublishConfigResponse<CommentItemData>>


    /**
     * key has a default but comes before page, so a caller that leaves key out must name page, as
     * in page = 1.
     */
    fun loadComments(
        userId: String,
        postId: String,
        key: String = "",
        page: Int
    ): Flowable<Comments>

    fun loadCommentOneList(
        postId: String,
        userId: String,
        page: Int,
        key: String = ""
    ):
            Flowable<PublishConfigResponse<CommentOneList>>

    /**
     * Takes the same arguments as loadCommentOneList, plus commentId before page, and returns a
     * CommentReplayList.
     */
    fun loadCommentTwoList(
        postId: String,
        userId: String,
        commentId: String,
        page: Int,
        key: String = ""
    ): Flowable<PublishConfigResponse<CommentReplayList>>


    /**
     * Returns the same Comments type as loadComments but takes an explicit size and no key, with
     * postId before userId, the reverse of loadComments.
     */
    fun loadMoreComments(
        postId: String,
        userId: String,
        page: Int,
        size: Int
    ): Flowable<Comments>


    fun loadLocateCommentList(
        userId: String, status: Int
    ):
            Flowable<PublishConfigResponse<LocateComment>>

    fun deleteReplyComment(commentId: String, userId: String, key: String): Flowable<PublishConfigResponse<DeleteComment>>

    fun deleteActivity(
        activityId: String,
        userId: String
    ): Flowable<PublishConfigResponse<SimpleResponse>>


    fun updateActivitySticky(
        activityId: String,
        state: Int,
        userId: String
    ): Flowable<PublishConfigResponse<SimpleResponse>>

    fun publishNewActivity(
        params: ActivityPostRequest
    ): Flowable<PublishConfigResponse<NewActivityResponse>>

    fun postActivityMainList(request: ActivityMainRequest)
            : Flowable<PublishConfigResponse<IntroActivityList>>

    /**
     * Takes the same three ids, in the same order, as cancelStickTopComment; all three are
     * Strings, so a swap compiles.
     */
    fun stickTopComment(commentId: String, postId: String, userId: String)
            : Flowable<PublishConfigResponse<SimpleResponse>>

    fun cancelStickTopComment(commentId: String, postId: String, userId: String)
            : Flowable<PublishConfigResponse<SimpleResponse>>

    fun completeTask(
        userId: String,
        taskId: String,
        missionTag: Int
    ): Flowable<PublishConfigResponse<CompleteData>>

    /**
     * These three publishing calls return Single, which emits exactly one PostFeedData or an
     * error, unlike the Flowable reads around them.
     */
    fun publishTextPost(params: PublishPostRequest): Single<PostFeedData>

    fun uploadPost(params: PublishMediaRequest): Single<PostFeedData>

    /**
     * The media list is passed separately from the post fields in params.
     */
    fun uploadImgPost(mediaList: List<MixMedia>, params: PublishPostRequest): Single<PostFeedData>

    fun requestPostStatus(params: PostStatusRequest): Flowable<PostStatusResponse>

    fun requestRenderRetry(params: RenderRetryRequest): Flowable<RenderRetryResponse>


    /**
     * postFeedList, postListOfUser, postListOfRecommend and postMoreList all yield
     * MultiFeedListData, so one feed adapter can show any of them.
     */
    fun postFeedList(params: FeedListRequest): Flowable<PublishConfigResponse<MultiFeedListData>>

    fun postListOfUser(params: MeFeedListRequest): Flowable<PublishConfigResponse<MultiFeedListData>>

    fun reqHomeBanner(params: HomeBannerReq): Flowable<PublishConfigResponse<HomeBannerData>>

    fun postMoreList(
        params: MoreFeedListRequest
    ): Flowable<PublishConfigResponse<MultiFeedListData>>

    fun groupList(params: FeedGroupsRequest): Flowable<PublishConfigResponse<GroupListData>>


    fun shortcut(
        userId: String
    ): Flowable<PublishConfigResponse<GroupListData>>


    /**
     * The untyped map means the compiler checks neither key names nor value types.
     */
    fun postActivityList(
        params: Map<String, Any>,
        noCache: Boolean
    ): Flowable<PublishConfigResponse<SimpleActivityList>>


    /**
     * containsSelf defaults to false; the result is a bare AllGroupUserWrapper, not an Optional.
     */
    fun allMembers(groupId: String, containsSelf: Boolean = false): Flowable<AllGroupUserWrapper>

    fun allUserGroups(userId: String, isSelf: Boolean): Flowable<PublishConfigResponse<UserGroupListData>>


    fun setShortcutGroups(
        userId: String, groupIds: List<String>
    ): Flowable<PublishConfigResponse<SimpleResponse>>


    fun callPublish(
        userId: String
    ): Flowable<CallPublishData>


    fun requestAuditCheck(): Flowable<AuditStatusResponse>

    /**
     * All three ids are Strings, so passing subGroupId and superGroupId in the wrong order still
     * compiles.
     */
    fun superGroupRelationInvitation(
        subGroupId: String,
        superGroupId: String,
        inviteUserId: String
    ): Flowable<PublishConfigResponse<SuperGroupRelationInvitationResponse>>

    fun reqInMember(
        userId: String
    ): Flowable<PublishConfigResponse<InMemberResponse>>

    fun requestCommonData(
        items: List<String>
    ): Flowable<PublishConfigResponse<CommonData>>

    fun reqUserPraiseList(
        postId: String, userId: String, pageNum: Int
    ): Flowable<PublishConfigResponse<UserPraiseWrapper>>
}
