/*
 * Fetches a group's tags, a post's tags and a tag's posts from MainApi, moving each result to the
 * main thread and unwrapping an optional response body. Each subscription is tied to the view
 * model's lifetime through autoDispose and reports back through an optional callback. Errors still
 * invoke the callback, with empty or default values, so callers get one answer per request either
 * way.
 */
package cn.garbevel.syyapp.main.presentation.tag

import androidx.hilt.lifecycle.ViewModelInject
import cn.garbevel.library.net.rxjava.optionalExtractor
import cn.garbevel.syyapp.main.common.PostMapper
import cn.garbevel.syyapp.main.data.GroupTagsReq
import cn.garbevel.syyapp.main.data.MainApi
import cn.garbevel.syyapp.main.data.MultiFeedListData
import cn.garbevel.syyapp.main.data.PostTagsReq
import cn.garbevel.syyapp.main.data.TagPostsReq
import com.android.base.app.mvvm.RxViewModel
import com.app.base.data.api.FeedHasMoreResponse
import com.app.base.data.api.LabelBean
import com.app.base.data.api.RespGroupTags
import com.app.base.data.app.AppDataSource
import io.reactivex.android.schedulers.AndroidSchedulers

class TagViewModule @ViewModelInject constructor(
    appDataSource: AppDataSource,
    private val postMapper: PostMapper,
    private val mainApi: MainApi
) : RxViewModel() {
    fun loadGroupTags(
        groupId: String,
        startId: String,
        function: ((Boolean, RespGroupTags) -> Unit)?
    ) {
        val req = GroupTagsReq(groupId = groupId, startId = startId)
        // An empty startId marks the first page; the flag is handed to the callback so the caller
        // can tell a fresh load from a later page.
        val isFirstRequest = startId.isEmpty()
        mainApi.fetchGroupTags(req)
            .observeOn(AndroidSchedulers.mainThread())
            .optionalExtractor()
            .run {
                autoDispose(this).subscribe({
                    // A missing body becomes an empty RespGroupTags, so the callback never
                    // receives null.
                    function?.invoke(isFirstRequest, it.orElse(RespGroupTags()))
                }, {
                    // A failure is reported as an empty result with the same first-page flag, and
                    // the error itself is dropped.
                    function?.invoke(isFirstRequest, RespGroupTags())
                })
            }
    }

    fun loadPostTags(
        groupId: String,
        postId: String,
        startId: String,
        function: ((RespGroupTags) -> Unit)?
    ) {
        mainApi.fetchPostTags(
            PostTagsReq(GroupID = groupId, PostID = postId, StartID = startId)
        ).observeOn(AndroidSchedulers.mainThread())
            .optionalExtractor()
            .run {
                autoDispose(this).subscribe({
                    function?.invoke(it.orElse(RespGroupTags()))
                }, {
                    function?.invoke(RespGroupTags())
                })
            }
    }

    fun loadTagPosts(
        groupId: String,
        labelId: String,
        startId: String,
        page: Int,
        function: ((FeedHasMoreResponse, Int, LabelBean?, String) -> Unit)?
    ) {
        // The page argument is sent as LimitNum.
        mainApi.fetchTagPosts(
            TagPostsReq(GroupID = groupId, LabelID = labelId, StartID = startId, LimitNum = page)
        ).observeOn(AndroidSchedulers.mainThread())
            .optionalExtractor()
            .run {
                autoDispose(this).subscribe({
                    // An empty body yields null here, and mapPosts is then given null.
                    val multiFeedListData: MultiFeedListData? = it.orElse(null)
                    val response = FeedHasMoreResponse(
                        feedList = postMapper.mapPosts("", "", multiFeedListData),
                        hasNext = multiFeedListData?.hasNext ?: false
                    )
                    // The cursor falls back to startId when the server sends no nextID; for
                    // example, startId "42" with no nextID returns "42".
                    function?.invoke(
                        response,
                        multiFeedListData?.total ?: 0,
                        multiFeedListData?.labelInfo,
                        multiFeedListData?.nextID ?: startId
                    )
                }, {
                    // The error path builds the same shape as an empty reply: no next page, a
                    // total of 0 and no label.
                    val response = FeedHasMoreResponse(
                        feedList = postMapper.mapPosts("", "", null),
                        hasNext = false
                    )
                    function?.invoke(
                        response,
                        0,
                        null,
                        startId
                    )
                })
            }
    }
}
