/*
 * Defines the operations the publish flow relies on: a synchronous photo-location read and write
 * keyed by Uri, plus RxJava requests for albums, posting, groups, geocoding and deletion.
 */
package cn.garbevel.syyapp.publish.data

import android.net.Uri

import cn.garbevel.syyapp.publish.common.LocationItem
import cn.garbevel.syyapp.publish.common.LocationLatLng

import com.app.base.data.api.GroupInfoData
import com.app.base.data.api.HttpResult
import com.app.base.data.api.PostFeedData
import com.app.base.data.api.SimpleResponse

import com.github.dmstocking.optional.java.util.Optional
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

interface PublishDataSource {
    /**
     * The nullable return means a photo may have no location, and callers must handle that.
     */
    fun getPhotoLocation(uri: Uri): LocationItem?

    fun savePhotoLocation(uri: Uri, location: LocationItem)

    fun checkAlbumPublished(request: AlbumPublishedRequest): Single<HttpResult<ShouldBlock>>

    fun requestAlbumList(request: AlbumListRequest): Single<AlbumWrapper>

    fun publishAlbumPost(request: PublishAlbumRequest): Single<PostFeedData>

    fun preflight(contentId: Long, requestId: String): Single<HttpResult<SimpleResponse>>

    /**
     * Results are wrapped in Optional because RxJava 2 streams cannot emit null, so an absent
     * group can still be emitted.
     */
    fun getGroupInfo(channel: String, requestId: String): Flowable<Optional<GroupInfoData>>

    fun ltpGroups(request: LtgGroupRequest, locationCode: String = ""): Flowable<Optional<LptGroupData>>

    fun geocode(location: LocationLatLng): Flowable<LocationItem>

    fun getLocation(latLng: LocationLatLng): Single<Regeocode>

    /**
     * Completable reports only completion or an error, with no value.
     */
    fun deletePost(contentId: String, userId: String, postId: String): Completable
}
