/*
 * Loads a group's tags, a post's tags and the posts under one tag through MainApi, and sends
 * requests to create, delete, edit and pin tags. Each request is observed on the main thread, has
 * its optional body unwrapped, and is disposed with the view model through autoDispose. Fetch
 * methods pass results to an optional callback, while the tag-changing methods post their outcome
 * to named TagBus channels that screens must observe. Errors are never rethrown; every failure
 * becomes an empty default, so a listener cannot tell a failure from an empty success.
 */
package cn.garbevel.syyapp.main.presentation.tag

import androidx.hilt.lifecycle.ViewModelInject
import cn.garbevel.library.net.rxjava.optionalExtractor
import cn.garbevel.syyapp.main.common.PostMapper
import cn.garbevel.syyapp.main.data.GroupTagsCreateReq
import cn.garbevel.syyapp.main.data.GroupTagsDelReq
import cn.garbevel.syyapp.main.data.GroupTagsEditReq
import cn.garbevel.syyapp.main.data.GroupTagsReq
import cn.garbevel.syyapp.main.data.GroupTagsSaveTopReq
import cn.garbevel.syyapp.main.data.MainApi
import cn.garbevel.syyapp.main.data.MultiFeedListData
import cn.garbevel.syyapp.main.data.PostTagsReq
import cn.garbevel.syyapp.main.data.TagPostsReq
import cn.garbevel.syyapp.main.events.TagBus
import com.android.base.app.mvvm.RxViewModel
import com.app.base.data.api.FeedHasMoreResponse
import com.app.base.data.api.LabelBean
import com.app.base.data.api.RespGroupTags
import com.app.base.data.api.StickLabel
import com.app.base.data.app.AppDataSource
import io.reactivex.android.schedulers.AndroidSchedulers

class TagViewModel @ViewModelInject constructor(
    val appDataSource: AppDataSource,
    private val postMapper: PostMapper,
    private val mainApi: MainApi
) : RxViewModel() {

    fun fetchGroupTags(
        groupId: String,
        startId: String,
        loadComplete: ((Boolean, RespGroupTags) -> Unit)? = null
    ) {
        // An empty startId marks a first-page load. The flag is captured before the request so
        // that the error path reports it too.
        val isRefresh = startId.isEmpty()
        mainApi.fetchGroupTags(
            GroupTagsReq(
                groupId = groupId,
                startId = startId
            )
        ).observeOn(AndroidSchedulers.mainThread())
            .optionalExtractor()
            .autoDispose()
            .subscribe({
                loadComplete?.invoke(isRefresh, it.orElse(RespGroupTags()))
            }, {
                // On failure the caller still gets the same refresh flag, with an empty
                // RespGroupTags instead of an error.
                loadComplete?.invoke(isRefresh, RespGroupTags())
            })
    }

    /**
     * The callback's type allows null, but both paths below always pass a RespGroupTags.
     */
    fun fetchPostTags(
        groupId: String,
        postId: String,
        startId: String,
        loadComplete: ((RespGroupTags?) -> Unit)? = null
    ) {
        mainApi.fetchPostTags(
            PostTagsReq(
                GroupID = groupId,
                PostID = postId,
                StartID = startId
            )
        ).observeOn(AndroidSchedulers.mainThread())
            .optionalExtractor()
            .autoDispose()
            .subscribe({
                loadComplete?.invoke(it.orElse(RespGroupTags()))
            }, {
                loadComplete?.invoke(RespGroupTags())
            })
    }

    fun fetchTagPosts(
        groupId: String,
        labelId: String,
        startId: String,
        pageSize: Int,
        loadComplete: ((FeedHasMoreResponse, Int, LabelBean?, String) -> Unit)? = null
    ) {
        mainApi.fetchTagPosts(
            TagPostsReq(
                GroupID = groupId,
                LabelID = labelId,
                LimitNum = pageSize,
                StartID = startId
            )
        ).observeOn(AndroidSchedulers.mainThread())
            .optionalExtractor()
            .autoDispose()
            .subscribe({
                // A missing body becomes null, so each field below falls back: no more pages, a
                // total of 0, and nextID left at startId. For example, startId "abc" with an empty
                // body yields nextID "abc", so the next request repeats the same cursor.
                it.orElse(null as MultiFeedListData?).run {
                    val hasMore = this?.hasNext ?: false
                    val total = this?.total ?: 0
                    val nextID = this?.nextID ?: startId
                    val labelInfo = this?.labelInfo
                    // buildFeedItems receives the body even when it is null, which matches what
                    // the error path passes.
                    loadComplete?.invoke(
                        FeedHasMoreResponse(
                            feedList = postMapper.buildFeedItems("", "", this), hasNext = hasMore
                        ), total, labelInfo, nextID
                    )
                }
            }, {
                // Errors produce the same result as an empty body: no items, no more pages, a
                // total of 0, no label, and startId returned as the cursor.
                loadComplete?.invoke(
                    FeedHasMoreResponse(
                        feedList = postMapper.buildFeedItems("", "", null), hasNext = false
                    ), 0, null, startId
                )
            })
    }

    fun createTag(groupId: String, tagName: String, tagRole: Int) {
        mainApi.createTag(GroupTagsCreateReq(groupId, tagName, tagRole)).observeOn(AndroidSchedulers.mainThread())
            .optionalExtractor()
            .autoDispose()
            .subscribe({
                // Listeners get the server's label, or a blank StickLabel when the body is absent
                // or the request fails.
                TagBus.channel("receiver_tag_create").postValue(it.orElse(StickLabel()))
            }, {
                TagBus.channel("receiver_tag_create").postValue(StickLabel())
            })
    }

    fun deleteTag(tag: StickLabel) {
        mainApi.deleteTag(GroupTagsDelReq(groupID = tag.groupID, tagID = tag.ID)).observeOn(AndroidSchedulers.mainThread())
            .optionalExtractor()
            .autoDispose()
            .subscribe({
                // On success this posts the tag that was sent, not the server's reply. A blank
                // StickLabel on the same channel signals failure.
                TagBus.channel("receiver_tag_del").postValue(tag)
            }, {
                TagBus.channel("receiver_tag_del").postValue(StickLabel())
            })
    }

    fun editTag(tag: StickLabel) {
        // The tag's current name and role are sent as they stand, so edited values must be set on
        // the tag before this call.
        mainApi.editTag(GroupTagsEditReq(groupID = tag.groupID, tagID = tag.ID, tagName = tag.name, tagRole = tag.role)).observeOn(
            AndroidSchedulers.mainThread()
        )
            .optionalExtractor()
            .autoDispose()
            .subscribe({
                TagBus.channel("receiver_tag_edit").postValue(it.orElse(StickLabel()))
            }, {
                TagBus.channel("receiver_tag_edit").postValue(StickLabel())
            })
    }

    fun saveTopTag(groupId: String, tagIds: ArrayList<String>) {
        mainApi.saveTopTag(GroupTagsSaveTopReq(groupId, tagIds)).observeOn(AndroidSchedulers.mainThread())
            .optionalExtractor()
            .autoDispose()
            .subscribe({
                // Success posts the groupId and failure posts an empty string, which is how
                // listeners tell the two apart.
                TagBus.channel("receiver_tag_save_tag").postValue(groupId)
            }, {
                TagBus.channel("receiver_tag_save_tag").postValue("")
            })
    }
}
