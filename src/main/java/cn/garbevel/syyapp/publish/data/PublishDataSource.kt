package cn.garbevel.syyapp.publish.data

import android.net.Uri

import cn.garbevel.syyapp.publish.common.LocationItem
import cn.garbevel.syyapp.publish.common.LocationLatLng

import com.app.base.data.api.GroupInfoData
import com.app.base.data.api.HttpResult
import com.app.base.data.api.PostFeedData
import com.app.base.data.api.SimpleResponse

import io.reactivex.a
import io.reactivex.f_2
import io.reactivex.z
import com.github.dmstocking.optional.java.util.Optional

interface PublishDataSource {
    /**
     * A null return means no location is available for this uri, so callers must handle it.
     */
    fun getPhotoLocation(uri: Uri): LocationItem?

    fun savePhotoLocation(uri: Uri, location: LocationItem)

    fun checkAlbumPublished(request: AlbumPublishedRequest): z<HttpResult<ShouldBlock>>

    fun requestAlbumList(request: AlbumListRequest): z<AlbumWrapper>

    fun publishAlbumPost(request: PublishAlbumRequest): z<PostFeedData>

    /**
     * contentId is a Long here but a String in deletePost, so callers must convert between the
     * two.
     */
    fun preflight(contentId: Long, requestId: String): z<HttpResult<SimpleResponse>>

    fun getGroupInfo(channel: String, requestId: String): f_2<Optional<GroupInfoData>>

    /**
     * Implementations inherit the empty locationCode default, since Kotlin overrides cannot
     * declare their own.
     */
    fun ltpGroups(request: LtgGroupRequest, locationCode: String = ""): f_2<Optional<LptGroupData>>

    fun geocode(location: LocationLatLng): f_2<LocationItem>

    fun getLocation(latLng: LocationLatLng): z<Regeocode>

    fun deletePost(contentId: String, userId: String, postId: String): a
}
