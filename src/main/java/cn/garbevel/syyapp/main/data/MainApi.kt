/*
 * Declares the Retrofit endpoints the main module calls on the group service, covering posts,
 * comments, groups, activities, tags, boards, messages and user settings. Every method is a POST.
 * Its body is either a typed request object or a free-form map, serialized by the configured
 * converter. Each reply is wrapped in HttpResult with a payload type chosen per method. Calls
 * return RxJava Flowable or Single, and with Retrofit's Rx adapter nothing is sent until something
 * subscribes. Several paths are bound more than once with different body or payload types, so one
 * server call can be decoded into different models.
 */
package cn.garbevel.syyapp.main.data

import cn.garbevel.library.net.bean.IgnoreTip
import cn.garbevel.syyapp.group.data.GroupUserWrapper
import cn.garbevel.syyapp.group.data.RecommendPostToSuperRequest
import cn.garbevel.syyapp.group.data.SimpleData
import cn.garbevel.syyapp.im.data.CoOwnGroupCountResp
import cn.garbevel.syyapp.im.data.CoOwnGroupListDataResp
import cn.garbevel.syyapp.main.data.models.AddCommentResponse
import cn.garbevel.syyapp.main.data.models.Comments
import cn.garbevel.syyapp.main.presentation.activity.UpdateDateTimeResponse

import com.app.base.data.api.GroupInfoData
import com.app.base.data.api.HomeBannerData
import com.app.base.data.api.HttpResult
import com.app.base.data.api.InMemberResponse
import com.app.base.data.api.PostFeedData
import com.app.base.data.api.QidUrlWrapper
import com.app.base.data.api.RespGroupTags
import com.app.base.data.api.SimpleResponse
import com.app.base.data.api.StickLabel
import com.app.base.data.api.SuperGroupRelationInvitationResponse
import com.app.base.data.api.UserPraiseWrapper
import com.app.base.data.models.GroupApplyCount
import com.app.base.data.models.SimpleActivityData
import com.app.base.router.XngArticle

import io.reactivex.Flowable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Kotlin would otherwise emit Map<String, ? extends Object> for the Map<String, Any> bodies, and
 * Retrofit rejects parameter types that contain wildcards when it builds the service, so this
 * keeps every method's Java signature free of wildcards.
 */
@JvmSuppressWildcards
interface MainApi {
    /**
     * Map-bodied calls like this one send whatever keys the caller puts in; nothing here checks
     * names or value types, so a misspelled key reaches the server unchanged.
     */
    @POST("group/v1/group/get")
    @IgnoreTip("")
    fun getGroupInfo(@Body params: Map<String,Any>): Flowable<HttpResult<GroupInfoData>>


    /**
     * Same path as loadComments; this binding decodes the reply as CommentOneList, so any change
     * to that endpoint's payload has to fit both models.
     */
    @POST("group/v1/comment/list/get")
    fun loadCommentOneList(@Body params: Map<String,Any>): Flowable<HttpResult<CommentOneList>>

    @POST("group/v1/comment/reply/list/get")
    fun loadCommentTwoList(@Body params: Map<String,Any>): Flowable<HttpResult<CommentReplayList>>

    @POST("group/v1/comment/create")
    fun addComment(@Body params: AddCommentRequest): Flowable<HttpResult<CommentItemData>>

    /**
     * addReplayComment and addCommentReplay post the same AddReplayCommentRequest to one path and
     * differ only in the decoded payload: CommentItemData here, AddCommentResponse below.
     */
    @POST("group/v1/comment/reply/create")
    fun addReplayComment(@Body params: AddReplayCommentRequest): Flowable<HttpResult<CommentItemData>>

    @POST("group/v1/comment/reply/create")
    fun addCommentReplay(@Body params: AddReplayCommentRequest): Flowable<HttpResult<AddCommentResponse>>

    /**
     * Top-level comments and replies are removed through separate paths, but both replies decode
     * into DeleteComment.
     */
    @POST("group/v1/comment/delete")
    fun deleteComment(@Body params: Map<String,Any>): Flowable<HttpResult<DeleteComment>>

    @POST("group/v1/comment/reply/delete")
    fun deleteReplyComment(@Body params: Map<String,Any>): Flowable<HttpResult<DeleteComment>>

    @POST("group/v1/comment/locate")
    fun loadLocateCommentList(@Body params: Map<String,Any>): Flowable<HttpResult<LocateComment>>

    @POST("group/get_relation_type")
    fun getRelationType(@Body params: Map<String,Any>): Flowable<HttpResult<RelationState>>

    @POST("group/v1/activity/get")
    fun getActivityDetail(@Body params: Map<String,Any>): Flowable<HttpResult<ActivityDetail>>

    @POST("group/v1/group/get_member")
    fun currUserOfGroup(@Body params: Map<String,Any>): Flowable<HttpResult<GroupUserWrapper>>

    @POST("group/v1/post/get")
    fun getPostDetail(@Body params: Map<String,Any>): Flowable<HttpResult<PostDetail>>

    /**
     * Single rather than Flowable, so the subscriber gets exactly one success or one error.
     * addTextPost and addMediaPost hit this same path with typed bodies and the same PostFeedData
     * result.
     */
    @POST("group/v1/post/addpost")
    fun addPost(@Body params: Map<String,Any>): Single<HttpResult<PostFeedData>>

    /**
     * The payload type is Unit, so only the HttpResult wrapper carries anything a caller can read.
     */
    @POST("group/v1/post/delete")
    fun deletePost(@Body params: Map<String,Any>): Flowable<HttpResult<Unit>>

    /**
     * A leading slash makes Retrofit resolve the path from the host root and drop any path in the
     * base URL; with a base URL ending in /api/, this still posts to /group/v1/article/add.
     */
    @POST("/group/v1/article/add")
    fun publishArticle(@Body params: Map<String, Any>): Flowable<HttpResult<XngArticle>>

    /**
     * Also rooted at the host by its leading slash, like publishArticle; both decode an
     * XngArticle.
     */
    @POST("/group/v1/article/update")
    fun updateArticle(@Body params: Map<String, Any>): Flowable<HttpResult<XngArticle>>

    @POST("group/v1/group/allMembers")
    fun allMembers(@Body params: Map<String,Any>): Flowable<HttpResult<AllGroupUserWrapper>>

    /**
     * No group/v1 prefix here, so this resolves relative to the base URL at post/block, a
     * different path from blockPost below, and its payload is discarded as Unit.
     */
    @POST("post/block")
    fun blockUser(@Body params: Map<String,Any>): Flowable<HttpResult<Unit>>

    @POST("group/v1/post/block")
    fun blockPost(@Body params: Map<String,Any>): Flowable<HttpResult<SimpleResponse>>

    @POST("group/v1/post/list_block")
    fun listBlockPost(@Body params: Map<String,Any>): Flowable<HttpResult<MultiFeedListData>>

    @POST("group/v1/post/unblock")
    fun unblockPost(@Body params: Map<String,Any>): Flowable<HttpResult<SimpleResponse>>

    /**
     * Relative path without the group/v1 prefix, like blockUser.
     */
    @POST("post/report")
    fun reportPost(@Body params: Map<String,Any>): Flowable<HttpResult<SimpleData>>

    @POST("group/v1/group/follow")
    fun followSuperGroup(@Body params: Map<String,Any>): Flowable<HttpResult<SimpleResponse>>

    @POST("group/v1/group/follow/cancel")
    fun cancelFollowSuperGroup(@Body params: Map<String,Any>): Flowable<HttpResult<SimpleResponse>>

    /**
     * Leading slash: resolved from the host root, as with publishArticle.
     */
    @POST("/group/v1/comment/operate/update_op_status")
    fun updateCommentStatus(@Body params: UpdateCommentStatusRequest): Flowable<HttpResult<UpdateCommentStatusData>>

    @POST("group/v1/post/favor/add")
    fun likePost(@Body params: Map<String,Any>): Flowable<HttpResult<LikeState>>

    @POST("group/v1/post/favor/del")
    fun cancelLikePost(@Body params: Map<String,Any>): Flowable<HttpResult<LikeState>>

    @POST("group/v1/user/updateImage")
    fun updateImage(@Body params: Map<String,Any>): Flowable<HttpResult<UpdateUserData>>

    @POST("group/v1/user/updateName")
    fun updateUserNick(@Body params: Map<String,Any>): Flowable<HttpResult<UpdateUserData>>

    /**
     * loadGroups and shortcut post to the same path; this one takes a typed FeedGroupsRequest, the
     * next a free-form map, and both decode GroupListData.
     */
    @POST("group/v1/group/shortcut")
    fun loadGroups(@Body request: FeedGroupsRequest): Flowable<HttpResult<GroupListData>>

    @POST("group/v1/group/shortcut")
    fun shortcut(@Body params: Map<String,Any>): Flowable<HttpResult<GroupListData>>

    @POST("group/v2/post/listOfGroup")
    fun loadGroupFeedList(@Body request: FeedListRequest): Flowable<HttpResult<MultiFeedListData>>

    @POST("group/v1/post/list_user_super_post")
    fun loadPostListOfRecommended(@Body request: ReFeedListRequest): Flowable<HttpResult<MultiFeedListData>>

    @POST("group/v1/user/setShortcutGroups")
    fun setShortcutGroups(@Body params: Map<String,Any>): Flowable<HttpResult<SimpleResponse>>

    /**
     * Takes the same FeedListRequest as loadGroupFeedList but posts to a different path; both
     * decode MultiFeedListData.
     */
    @POST("group/v1/post/rec_post")
    fun loadNewGroupFeedList(@Body request: FeedListRequest): Flowable<HttpResult<MultiFeedListData>>

    /**
     * Adds a fixed LONG_TIMEOUT header to this request only; no other method in this interface
     * sets a header.
     */
    @Headers("LONG_TIMEOUT: true")
    @POST("group/v1/square/rec_post")
    fun loadMoreFeedList(@Body request: MoreFeedListRequest): Flowable<HttpResult<MultiFeedListData>>

    /**
     * loadPostListOfUser, loadPostListOfGroup, loadPostListOfFriend and
     * loadCoOwnGroupsListOfFriend all send MeFeedListRequest; only the last decodes something
     * other than MultiFeedListData.
     */
    @POST("group/v1/post/listOfMe")
    fun loadPostListOfUser(@Body request: MeFeedListRequest): Flowable<HttpResult<MultiFeedListData>>

    @POST("group/v1/post/view_history")
    fun loadPostListOfHistory(@Body request: HistoryFeedListRequest): Flowable<HttpResult<MultiFeedListData>>

    @POST("group/v1/post/list_user_post_in_Group")
    fun loadPostListOfGroup(@Body request: MeFeedListRequest): Flowable<HttpResult<MultiFeedListData>>

    @POST("group/v1/post/friendPost")
    fun loadPostListOfFriend(@Body request: MeFeedListRequest): Flowable<HttpResult<MultiFeedListData>>

    @POST("group/v1/post/friend_post_by_group")
    fun loadCoOwnGroupsListOfFriend(@Body request: MeFeedListRequest): Flowable<HttpResult<CoOwnGroupListDataResp>>

    /**
     * The message fetch and both acknowledgements return Single, so each subscription yields one
     * reply or one error.
     */
    @POST("group/v2/msg/list/fetch")
    fun loadMessageList(@Body params: MessageListRequest): Single<HttpResult<MessageList>>

    @POST("group/v1/msg/list/ack")
    fun sendMessageReceipt(@Body params: Map<String,Any>): Single<HttpResult<MessageReceipt>>

    /**
     * Acknowledges changed messages with a typed request; the Unit payload means only the wrapper
     * is read.
     */
    @POST("group/v1/msg/changeMsg/ack")
    fun sendMessageUpdateReceipt(@Body params: MessageUpdatingReceiptRequest): Single<HttpResult<Unit>>

    /**
     * mapV2MessageIdList, mapV2MessageImgUrls and mapV2MessageUserInfo each take a map body and
     * decode into their own mapping type; MappedMessageId holds the post id strings.
     */
    @POST("group/v1/post/mapids")
    fun mapV2MessageIdList(@Body params: Map<String,Any>): Flowable<HttpResult<MappedMessageId>>

    @POST("group/v1/resource/imgUrls")
    fun mapV2MessageImgUrls(@Body params: Map<String, Any>): Flowable<HttpResult<MappedMessageImg>>

    @POST("group/v1/user/getUsersBaseInfo")
    fun mapV2MessageUserInfo(@Body params: Map<String, Any>): Flowable<HttpResult<MappedMessageUsrInfoMap>>

    @POST("group/v1/resource/urls")
    fun qids2Urls(@Body params: Map<String,Any>): Flowable<HttpResult<QidUrlWrapper>>

    @POST("group/v1/config/home_banner")
    fun reqHomeBanner(@Body req: HomeBannerReq): Flowable<HttpResult<HomeBannerData>>

    @POST("group/v1/post/list_favor_users")
    fun reqUserPraiseList(@Body params: Map<String,Any>): Flowable<HttpResult<UserPraiseWrapper>>

    @POST("group/v1/config/all/common")
    fun requestCommonData(@Body params: Map<String,Any>): Flowable<HttpResult<CommonData>>

    @POST("group/v1/config/app/audit/check")
    fun requestAuditCheck(@Body params: AuditStatusRequest): Flowable<HttpResult<AuditStatusResponse>>

    @POST("group/v1/post/get_status")
    fun requestPostStatus(@Body params: PostStatusRequest): Flowable<HttpResult<PostStatusResponse>>

    @POST("group/v2/post/retry")
    fun renderRetry(@Body params: RenderRetryRequest): Flowable<HttpResult<RenderRetryResponse>>

    @POST("group/v1/comment/stick/add")
    fun stickTopComment(@Body params: Map<String,Any>): Flowable<HttpResult<SimpleResponse>>

    @POST("group/v1/comment/stick/cancel")
    fun cancelStickTopComment(@Body params: Map<String,Any>): Flowable<HttpResult<SimpleResponse>>

    @POST("group/v1/group/join/state")
    fun getGroupState(@Body params: Map<String,Any>): Flowable<HttpResult<GroupState>>

    @POST("group/v1/group/join/count")
    fun getGroupApplyCount(@Body params: Map<String,Any>): Flowable<HttpResult<GroupApplyCount>>

    /**
     * getSuperActivitysList, getActivitysList, getPostActivityList and getRecommendActivityList
     * all decode SimpleActivityList, while getActivityMainList uses a typed request and
     * IntroActivityList.
     */
    @POST("group/v1/activity/list_all_super")
    fun getSuperActivitysList(@Body params: Map<String,Any>): Flowable<HttpResult<SimpleActivityList>>

    @POST("group/v2/activity/list")
    fun getActivitysList(@Body params: Map<String,Any>): Flowable<HttpResult<SimpleActivityList>>

    @POST("group/v3/activity/listOfMain")
    fun getActivityMainList(@Body request: ActivityMainRequest): Flowable<HttpResult<IntroActivityList>>

    @POST("group/v1/activity/list_post_activity")
    fun getPostActivityList(@Body params: Map<String,Any>): Flowable<HttpResult<SimpleActivityList>>

    @POST("group/v1/activity/list_post_activity_recommend")
    fun getRecommendActivityList(@Body params: Map<String,Any>): Flowable<HttpResult<SimpleActivityList>>

    @POST("group/v1/post/get_inner_group_count")
    fun getCoOwnGroupCount(@Body request: CoOwnGroupRequest): Flowable<HttpResult<CoOwnGroupCountResp>>

    @POST("group/v1/post/recommend_post_to_super")
    fun recommendPostToSuper(@Body request: RecommendPostToSuperRequest): Flowable<HttpResult<SimpleResponse>>

    @POST("group/v1/post/add_post_to_activity")
    fun postJoinActivity(@Body params: Map<String,Any>): Flowable<HttpResult<SimpleActivityData>>

    /**
     * Updating and publishing an activity use separate typed bodies but decode the same
     * NewActivityResponse.
     */
    @POST("group/v1/activity/update")
    fun updateActivity(@Body params: ActivityUpdateRequest): Flowable<HttpResult<NewActivityResponse>>

    @POST("group/v2/activity/add")
    fun publishNewActivity(@Body params: ActivityPostRequest): Flowable<HttpResult<NewActivityResponse>>

    @POST("group/v1/activity/update/sticky/status")
    fun updateActivitySticky(@Body params: Map<String,Any>): Flowable<HttpResult<SimpleResponse>>

    @POST("group/v1/label/stick/save")
    fun saveTopTag(@Body request: GroupTagsSaveTopReq): Flowable<HttpResult<SimpleResponse>>

    @POST("group/v1/label/list_by_group_id")
    fun fetchGroupTags(@Body request: GroupTagsReq): Flowable<HttpResult<RespGroupTags>>

    @POST("group/v1/label/delete")
    fun deleteTag(@Body request: GroupTagsDelReq): Flowable<HttpResult<SimpleResponse>>

    @POST("group/v1/label/add")
    fun createTag(@Body request: GroupTagsCreateReq): Flowable<HttpResult<StickLabel>>

    @POST("group/v1/label/update")
    fun editTag(@Body request: GroupTagsEditReq): Flowable<HttpResult<StickLabel>>

    @POST("group/v1/label/list_by_post_id")
    fun fetchPostTags(@Body request: PostTagsReq): Flowable<HttpResult<RespGroupTags>>

    @POST("group/v1/post/list_by_label_id")
    fun fetchTagPosts(@Body request: TagPostsReq): Flowable<HttpResult<MultiFeedListData>>

    /**
     * Pinning and unpinning a post both decode TopResult.
     */
    @POST("group/v1/post/stick/add")
    fun topPost(@Body params: Map<String,Any>): Flowable<HttpResult<TopResult>>

    @POST("group/v1/post/stick/cancel")
    fun topCanclePost(@Body params: Map<String,Any>): Flowable<HttpResult<TopResult>>

    @POST("group/v1/group/app_list")
    fun loadGroupEntryApp(@Body params: Map<String,Any>): Flowable<HttpResult<GroupAppEntryData>>

    @POST("group/v2/group/create")
    fun createGroup(@Body params: Map<String,Any>): Flowable<HttpResult<GroupInfoData>>

    /**
     * Incremental and paged group listing use different paths but share GroupDataByPage as the
     * payload.
     */
    @POST("group/v1/group/listByInc")
    fun listGroupByInc(@Body params: Map<String,Any>): Flowable<HttpResult<GroupDataByPage>>

    @POST("group/v1/group/listUserSubGroupsBySuperID")
    fun listUserSubGroupsBySuperID(@Body params: Map<String,Any>): Flowable<HttpResult<LptGroupData>>

    @POST("group/v1/group/listByPage")
    fun listGroupByPage(@Body params: Map<String,Any>): Flowable<HttpResult<GroupDataByPage>>

    @POST("group/v1/activity/delete")
    fun deleteActivity(@Body params: Map<String,Any>): Flowable<HttpResult<SimpleResponse>>

    @POST("group/v1/group/list_board")
    fun listBoard(@Body params: Map<String,Any>): Flowable<HttpResult<BulletinDataWrapper>>

    @POST("group/v1/group/save_board_rank")
    fun saveBoardRank(@Body params: Map<String,Any>): Flowable<HttpResult<SimpleResponse>>

    @POST("group/v1/group/remove_board")
    fun removeBoard(@Body params: Map<String,Any>): Flowable<HttpResult<SimpleResponse>>

    /**
     * The other board calls return SimpleResponse or the list wrapper, but adding a board decodes
     * a single BulletinData.
     */
    @POST("group/v1/group/add_board")
    fun addBoard(@Body params: Map<String,Any>): Flowable<HttpResult<BulletinData>>

    @POST("group/v1/group/task/complete")
    fun completeTask(@Body params: Map<String,Any>): Flowable<HttpResult<CompleteData>>

    @POST("group/v1/group/base_infos")
    fun fetchGroupInfoForMessage(@Body params: Map<String,Any>): Flowable<HttpResult<BaseInfoData>>

    //查询用户未读信息
    @POST("group/v1/group/unread")
    fun fetchUnreadList(@Body params: Map<String,Any>): Flowable<HttpResult<UnreadDataWrapper>>

    @POST("group/v1/group/isMember")
    fun reqsMember(@Body params: Map<String,Any>): Flowable<HttpResult<InMemberResponse>>

    @POST("group/v1/group/get_operator_invite_info")
    fun superGroupOperatorInvitation(@Body params: Map<String,Any>): Flowable<HttpResult<SuperGroupOperatorInvitationInfo>>

    @POST("group/v1/group/get_operator_invite_status")
    fun superGroupOperatorInvitationStatus(@Body params: Map<String,Any>): Flowable<HttpResult<SuperGroupOperatorInvitationStatus>>

    @POST("group/v1/group/invite_relation_detail")
    fun superGroupRelationInvitation(@Body params: Map<String,Any>): Flowable<HttpResult<SuperGroupRelationInvitationResponse>>

    /**
     * 登录PC端
     */
    @POST("group/v1/user/qrcode/login/auth")
    fun loginPC(@Body request: LoginPCRequest): Flowable<HttpResult<SimpleResponse>>

    /**
     * Payload decoded as Unit, so only the wrapper matters.
     */
    @POST("group/v1/user/qrcode/bind_op")
    fun bindOp(@Body params: Map<String,Any>): Flowable<HttpResult<Unit>>
    /**
     * Same path as addPost; this variant serializes a PublishPostRequest, and addMediaPost a
     * PublishMediaRequest.
     */
    @POST("group/v1/post/addpost")
    fun addTextPost(@Body params: PublishPostRequest): Single<HttpResult<PostFeedData>>

    @POST("group/v1/post/addpost")
    fun addMediaPost(@Body params: PublishMediaRequest): Single<HttpResult<PostFeedData>>

    /**
     * getGroupUserList and getGroupApplyMineList decode the same GroupUserData from different
     * paths.
     */
    @POST("group/v1/group/members")
    fun getGroupUserList(@Body request: GroupUserRequest): Flowable<HttpResult<GroupUserData>>

    @POST("group/v2/group/join/list")
    fun getGroupApplyMineList(@Body request: GroupApplyMineRequest): Flowable<HttpResult<GroupUserData>>

    /**
     * Uses the same GroupApplyCount model as getGroupApplyCount, from a different path.
     */
    @POST("group/v1/group/join/countOfMe")
    fun getMineApplyCount(@Body params: Map<String,Any>): Flowable<HttpResult<GroupApplyCount>>

    @POST("group/v1/activity/update/time")
    fun updateActivityTime(@Body params: Map<String,Any>): Flowable<HttpResult<UpdateDateTimeResponse>>

    /**
     * Relative path with no group prefix, resolved directly under the base URL.
     */
    @POST("activity/cancel_by_id")
    fun cancelActivity(@Body params: Map<String,Any>): Flowable<HttpResult<SimpleResponse>>

    /**
     * One page of a post's comments, with the located comment and reply when the request names them.
     */
    @POST("group/v1/comment/list/get")
    fun loadComments(@Body params: Map<String,Any>): Flowable<HttpResult<Comments>>

    /**
     * Map body; the reply decodes as UserGroupListData.
     */
    @POST("group/v1/group/list_of_user")
    fun allUserGroups(@Body params: Map<String,Any>): Flowable<HttpResult<UserGroupListData>>

    @POST("group/v1/post/call_publish")
    fun callPublish(@Body params: Map<String,Any>): Flowable<HttpResult<CallPublishData>>
}
