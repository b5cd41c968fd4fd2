/*
 * Backs the profile page: it edits the user's nickname and avatar, pages through the recommended,
 * per-user and browsing-history feeds, and loads the groups the user shares with a friend, plus
 * their count. The three feed loaders share the volatile nextId cursor. A refresh sends an empty
 * id, and every successful page stores the server's next id for the following call, whichever
 * loader made it. Changing the avatar takes two steps: uploadPhoto uploads the file, then
 * updateImage sends the new file id. Group results are posted to ResourceBus rather than returned.
 */
package cn.garbevel.syyapp.main.presentation.me

import io.reactivex.schedulers.Schedulers
import timber.log.Timber

import android.net.Uri

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.viewModelScope

import app.log.Logger

import cn.garbevel.library.net.rxjava.data
import cn.garbevel.library.net.rxjava.getOrDefault
import cn.garbevel.library.net.rxjava.onSuccess
import com.github.dmstocking.optional.java.util.Optional as ApiResult

import cn.garbevel.syyapp.im.data.CoOwnGroupCountResp
import cn.garbevel.syyapp.im.data.CoOwnGroupListDataResp
import cn.garbevel.syyapp.main.common.PostMapper
import cn.garbevel.syyapp.main.data.CoOwnGroupRequest
import cn.garbevel.syyapp.main.data.HistoryFeedListRequest
import cn.garbevel.syyapp.main.data.MainRepository
import cn.garbevel.syyapp.main.data.MeFeedListRequest
import cn.garbevel.syyapp.main.data.ReFeedListRequest
import cn.garbevel.syyapp.main.data.UpdateUserData

import com.android.base.app.mvvm.RxViewModel
import com.android.base.concurrent.SchedulerProvider
import com.android.base.data.Resource
import com.android.base.rx.autodispose.toLiveData
import com.app.base.data.api.FeedHasMoreResponse
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.User
import com.app.base.livedata.base.ResourceBus
import com.app.base.upload.UploadJobManager
import com.app.base.upload.img.data.UploadedFileBean

import io.reactivex.android.schedulers.AndroidSchedulers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MeViewModel @ViewModelInject constructor(
    val appDataSource: AppDataSource,
    private val mainDataSource: MainRepository,
    private val schedulerProvider: SchedulerProvider,
    private val postMapper: PostMapper,
    private val uploadManager: UploadJobManager
) : RxViewModel() {
    // Me page feed list next id
    @Volatile
    internal var nextId = ""
    /**
     * Stored-user stream exposed as LiveData, with its subscription registered through
     * autoDispose.
     */
    val userState = appDataSource.observableUser().autoDispose().toLiveData()

    /**
     * Reports true before recording the server's UpdateTime on the cached user as allowNameUT. Any
     * error reports false and leaves the cached user unchanged.
     */
    fun updateUserNick(UserID: String, Name: String, onResponse: (Boolean) -> Unit) {
        mainDataSource.updateNickName(UserID, Name).autoDispose()
            .subscribe({ r: ApiResult<UpdateUserData> ->
                onResponse(true)
                appDataSource.user().allowNameUT = r.data().UpdateTime
            }) { onResponse(false) }
    }

    /**
     * Only the first uploaded file's id is sent on. The update is relaunched on the main
     * dispatcher, and an upload error reports an empty URL.
     */
    fun uploadPhoto(userId: String, uri: Uri, onResponse: (newImageUrl: String) -> Unit) {
        viewModelScope.launch {
            uploadManager.createFileUploadService().uploadFiles(listOf(uri)).autoDispose().subscribe(
                { imgs: List<UploadedFileBean> ->
                    viewModelScope.launch(Dispatchers.Main) {
                        updateImage(userId, imgs.first().id, onResponse)
                    }
                }) { onResponse("") }
        }
    }

    /**
     * An empty string tells the caller that either the upload or this update failed; on success
     * the new ImageUrl is returned and the update time is cached.
     */
    private fun updateImage(userId: String, imageId: String, onResponse: (String) -> Unit) {
        mainDataSource.updateImage(userId, imageId).autoDispose().subscribe(
            { r: ApiResult<UpdateUserData> ->
                onResponse(r.data().ImageUrl)
                appDataSource.user().allowImageUT = r.data().UpdateTime
            }) { onResponse("") }
    }

    /**
     * Example: a refresh sends id "", and a reply with nextID "a1" stores "a1", so the next
     * non-refresh call requests from "a1". A failed reply leaves the cursor alone and passes null
     * items with false.
     */
    fun startLoadRecommended(pageName: String, isRefresh: Boolean, pageSize: Int):io.reactivex.Flowable<FeedHasMoreResponse> {
        val localUserId = appDataSource.user().id
        val reqId = if (isRefresh) "" else nextId
        val request = ReFeedListRequest(localUserId, reqId, pageSize , true , true)
        return mainDataSource.postListOfRecommend(request).map {
            var end = false
            // The second FeedHasMoreResponse argument carries the reply's hasNext value.
            it.onSuccess { ok -> nextId = ok.nextID; end = ok.hasNext }
            FeedHasMoreResponse(postMapper.buildFeedItems(pageName,"ME_EVENT", it.orElse(null)), end)
        }.observeOn(schedulerProvider.ui())
    }

    fun startLoadPost(pageName: String, isRefresh: Boolean, pageSize: Int, userData: User? =null,  isFromIM: Boolean = false, groupId: String? ="" ):io.reactivex.Flowable<FeedHasMoreResponse> {
        val user = appDataSource.user()
        // With no userData the request targets the local user and checkedUserId stays empty.
        val friendUserId = userData?.id ?: user.id
        val checkedUserId = userData?.id ?: ""
        val reqId = if (isRefresh) "" else nextId
        val request = MeFeedListRequest(friendUserId, checkedUserId, reqId, pageSize , true , true, GroupId = if (groupId.isNullOrEmpty()) "" else groupId )

        // Viewing one's own profile always disables the IM flag, whatever isFromIM says.
        return mainDataSource.postListOfUser(request, if (user.id == userData?.id) false else isFromIM).map {
            var end = false
            it.onSuccess { ok ->
                nextId = ok.nextID; end = ok.hasNext
            }
            FeedHasMoreResponse(postMapper.buildFeedItems(pageName,"ME_EVENT", it.orElse(null)), end)
        }.observeOn(schedulerProvider.ui())
    }

    /**
     * Paging works as in startLoadRecommended and uses the same shared cursor.
     */
    fun startLoadBrowsingHistory( pageName: String, isRefresh: Boolean, pageSize: Int):io.reactivex.Flowable<FeedHasMoreResponse> {
        val user = appDataSource.user()
        val reqId = if (isRefresh) "" else nextId
        val request = HistoryFeedListRequest(user.id, reqId, pageSize , true , true)

        return mainDataSource.loadPostListOfHistory(request).map {
            var end = false
            it.onSuccess { ok ->
                nextId = ok.nextID; end = ok.hasNext
            }
            FeedHasMoreResponse(postMapper.buildFeedItems(pageName,"ME_EVENT", it.orElse(null)), end)
        }.observeOn(schedulerProvider.ui())
    }

        //共同群列表
    fun getCoOwnGroupListOfUser(pageName: String,  isRefresh: Boolean, pageSize: Int, friendID: String = "", groupId: String? = "", nextId: String = "") {
        // The nextId parameter shadows the field, so the caller supplies this cursor and the
        // shared feed cursor is never updated here.
        val user = appDataSource.user()
        val reqId = if (isRefresh) "" else nextId
        val sid = if (groupId.isNullOrEmpty()) "" else groupId
        val request = MeFeedListRequest(user.id, friendID, reqId, pageSize , true , true, GroupId = sid)
        mainDataSource.coOwnGroupListOfUser(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .autoDispose()
            .subscribe(
                {
                    // A failed but non-throwing reply posts a default empty response, so observers
                    // still receive a value.
                    postNetEvent<CoOwnGroupListDataResp>(pageName, it.getOrDefault(CoOwnGroupListDataResp()))
                },
                { ResourceBus.postEvent(Resource.error(it), pageName) })
    }

    fun getCoOwnGroupCountOfUser(pageName: String, friendID: String = "") {
        val user = appDataSource.user()
        // Unlike the list call, this count request carries no paging or group fields.
        val request = CoOwnGroupRequest(user.id, friendID)
        mainDataSource.coOwnGroupCountOfUser(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .autoDispose()
            .subscribe(
                {
                    postNetEvent<CoOwnGroupCountResp>(pageName, it.getOrDefault(CoOwnGroupCountResp()))
                },
                { ResourceBus.postEvent(Resource.error(it), pageName) })
    }

    // Posts the value on the bus under the tag combined with the value's class name
    private inline fun <reified T> postNetEvent(tag: String, value: T) {
        // An empty tag only logs the error, and the value is dropped.
        if (tag.isEmpty()) {
            Logger.error("NetEventCenter.send : tag\u4e0d\u53ef\u4e3a\u7a7a")
        } else {
            // Example: tag "Me" with CoOwnGroupCountResp gives the channel "Me" followed by that
            // class's fully qualified name.
            val eventName: String? = tag + T::class.java.name
            ResourceBus.channel<T>(eventName ?: T::class.java.name).postValue(value)
        }
    }

}
