/*
 * Implements PublishDataSource by turning caller arguments into parameter maps or request objects
 * for PublishApi and adapting the Rx results. Most calls end in optionalExtractor, giving
 * Flowable<Optional<T>>, and others in resultExtractor, giving Single<T>; checkAlbumPublished and
 * preflight return the raw HttpResult. Article publishing rebuilds the content list with a cover
 * entry in front and chooses update or publish by whether the article has an id. Location calls
 * send a longitude,latitude string and reduce the reverse-geocode answer to one LocationItem,
 * while photo locations are kept in a per-user AppStorage created on first use.
 */
package cn.garbevel.syyapp.publish.data

import android.net.Uri
import android.text.TextUtils
import app.common.CommonHelpers
import cn.garbevel.library.net.rxjava.optionalExtractor
import cn.garbevel.library.net.rxjava.resultChecker
import cn.garbevel.library.net.rxjava.resultExtractor
import cn.garbevel.syyapp.publish.common.LocationItem
import cn.garbevel.syyapp.publish.common.LocationLatLng
import com.android.sdk.cache.TypeFlag
import com.app.base.data.api.GroupInfoData
import com.app.base.data.api.HttpResult
import com.app.base.data.api.PostFeedData
import com.app.base.data.api.SimpleResponse
import com.app.base.data.app.AppDataSource
import com.app.base.data.app.AppStorage
import com.app.base.data.app.StorageManager
import com.app.base.router.ArticleItemMedia
import com.app.base.router.XngArticle
import com.app.base.router.toMediaItem
import com.app.base.router.toTextItem
import dagger.hilt.android.scopes.ActivityScoped
import com.github.dmstocking.optional.java.util.Optional
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.internal.operators.flowable.FlowableIgnoreElementsCompletable
import javax.inject.Inject

private const val AMAP_WEB_KEY = "YOUR_AMAP_WEB_KEY"

@ActivityScoped
class PublishRepository @Inject constructor(
    private val publishApi: PublishApi,
    storageManager: StorageManager,
    appDataSource: AppDataSource
) : PublishDataSource {

    /**
     * Created lazily, so the user's mid is read at the first save or lookup, and each user gets a
     * separately named store.
     */
    private val publishDataStorage: AppStorage by lazy {
        storageManager.newStorage("PublishRepository_" + appDataSource.user().mid, false)
    }

    fun requestArticleList(startId: String): Flowable<Optional<ArticleListWrapper>> {
        // Pages through articles 30 at a time, starting from the startId cursor.
        return publishApi.requestArticleList(
            mapOf(
                "Qs" to IMG_QS,
                "LimitNum" to 30,
                "StartID" to startId,
            )
        ).optionalExtractor()
    }

    fun getArticleDetail(Id: String): Flowable<Optional<XngArticle>> {
        return publishApi.getArticleDetail(
            mapOf(
                "Qs" to IMG_QS,
                "Id" to Id,
            )
        ).optionalExtractor()
    }

    fun deleteArticle(articleId: String): Flowable<Optional<SimpleResponse>> {
        return publishApi.deleteArticle(
            mapOf(
                "Id" to articleId
            )
        ).optionalExtractor()
    }

    fun getRecommendActivityList(params: Map<String, Any>): Flowable<Optional<SimpleActivityList>> {
        return publishApi.getRecommendActivityList(params).optionalExtractor()
    }

    fun publishOrUpdateArticle(article: XngArticle): Flowable<Optional<XngArticle>> {
        // Each content entry becomes a media or text item according to isMedia, in the same order.
        val contentList = article.content.map {
            if (it.isMedia) {
                it.toMediaItem()
            } else {
                it.toTextItem()
            }
        }.toMutableList()

        // Cover goes first; without one, the first media item of the content is used
        article.cover?.takeIf { it.id.isNotEmpty() }?.let { m ->
            contentList.add(0, ArticleItemMedia("image", m.id))
        } ?: article.content.firstOrNull { it.isMedia }?.let { m ->
            contentList.add(0, ArticleItemMedia("image", m.id))
        }

        // Example: with no cover and content [text t, media m1, media m2], contentList becomes
        // [image m1, t, m1, m2], so the first media appears twice; with neither cover nor media,
        // nothing is put in front.
        val params: MutableMap<String, Any> = mutableMapOf(
            "Qs" to IMG_QS,
            "Article" to contentList,
        )

        // A non-empty id means the article already exists, so the same params plus Id go to
        // updateArticle; an empty id publishes a new article.
        return if (article.id.isNotEmpty()) {
            params["Id"] = article.id
            publishApi.updateArticle(params).optionalExtractor()
        } else {
            publishApi.publishArticle(params).optionalExtractor()
        }
    }

    /**
     * Map-based counterpart of the override below; both call addpost and unwrap the result to
     * PostFeedData.
     */
    fun publishAlbumPost(params: Map<String, Any>): Single<PostFeedData> {
        return publishApi.addpost(params).resultExtractor()
    }

    override fun publishAlbumPost(request: PublishAlbumRequest): Single<PostFeedData> {
        return publishApi.addpost(request).resultExtractor()
    }

    override fun requestAlbumList(albumListRequest: AlbumListRequest): Single<AlbumWrapper> {
        return publishApi.requestAlbumList(albumListRequest).resultExtractor()
    }

    /**
     * Returns the HttpResult unchanged, so the caller reads the status and ShouldBlock itself.
     */
    override fun checkAlbumPublished(request: AlbumPublishedRequest): Single<HttpResult<ShouldBlock>> {
        return publishApi.checkAlbumPublished(request)
    }

    /**
     * Only the success check matters: the mapped value is discarded, and the ignore-elements
     * wrapper turns the stream into a Completable that completes or errors.
     */
    override fun deletePost(userId: String, postId: String, groupId: String): Completable {
        return FlowableIgnoreElementsCompletable(
            publishApi.deletePost(
                mapOf(
                    "UserId" to userId,
                    "PostId" to postId,
                )
            ).resultChecker()
                .map { }
        )
    }

    override fun preflight(
        albumId: Long,
        groupId: String
    ): Single<HttpResult<SimpleResponse>> {
        return publishApi.preflight(
            mapOf(
                "AlbumId" to albumId,
                "GroupId" to groupId,
            )
        )
    }

    override fun geocode(locationLatLng: LocationLatLng): Flowable<LocationItem> {
        // Longitude comes before latitude in this string, e.g. "116.4,39.9".
        val location = "${locationLatLng.longitude},${locationLatLng.latitude}"
        // An absent response or one with neither AOIs nor POIs yields a default LocationItem
        // rather than an error.
        return publishApi.geocode(
            key = AMAP_WEB_KEY,
            location = location
        ).optionalExtractor()
            .map { response ->
                response.orElse(null)?.let { regeoCodeInfo ->
                    when {
                        // An area of interest wins: the first AOI names the place.
                        !regeoCodeInfo.aois.isNullOrEmpty() -> LocationItem(
                            name = regeoCodeInfo.aois!![0].name,
                            detail = regeoCodeInfo.formatted_address ?: ""
                        )
                        // Otherwise the closest POI is taken; the !! holds because the list was
                        // just found non-empty. Example: POIs at distances 120 and 45 give the one
                        // at 45.
                        !regeoCodeInfo.pois.isNullOrEmpty() -> {
                            val poi = regeoCodeInfo.pois.minByOrNull { it.distance }!!
                            LocationItem(
                                name = poi.name,
                                detail = regeoCodeInfo.formatted_address ?: ""
                            )
                        }
                        else -> LocationItem()
                    }
                } ?: LocationItem()
            }
    }

    override fun getLocation(locationLatLng: LocationLatLng): Single<Regeocode> {
        // Uses the same coordinate order as geocode but returns the whole Regeocode for the caller
        // to interpret.
        val location = "${locationLatLng.longitude},${locationLatLng.latitude}"
        return publishApi.getLocation(
            key = AMAP_WEB_KEY,
            location = location
        ).resultExtractor()
    }

    fun ltpGroups(
        request: LtgGroupRequest,
        groupId: String,
        includeSuper: Boolean
    ): Flowable<Optional<LptGroupData>> {
        // An empty groupId lists the user's own groups; includeSuper is written onto the caller's
        // request object, which is changed by this call.
        return if (TextUtils.isEmpty(groupId)) {
            request.includeSuper = includeSuper
            publishApi.ltpGroups(request).optionalExtractor()
        } else {
            // A group id switches to listing the current user's subgroups under it, copying paging
            // and qs from the request.
            publishApi.listUserSubGroupsBySuperID(
                LtgSuperGroupRequest(
                    startID = request.startID,
                    limitNum = request.limitNum,
                    superID = groupId,
                    userId = CommonHelpers.getCurrentUserId(),
                    qs = request.qs,
                    includeSuper = includeSuper
                )
            ).optionalExtractor()
        }
    }

    /** The user's groups, or the subgroups of the group [locationCode] names, as the request asks. */
    override fun ltpGroups(request: LtgGroupRequest, locationCode: String): Flowable<Optional<LptGroupData>> =
        ltpGroups(request, locationCode, request.includeSuper)

    override fun savePhotoLocation(uri: Uri, item: LocationItem) {
        // Keyed by the URI string, so saving again for the same URI replaces its earlier location.
        publishDataStorage.putEntity(uri.toString(), item)
    }

    override fun getPhotoLocation(uri: Uri): LocationItem? {
        // The anonymous TypeFlag subclass carries the generic type needed to read the entity back
        // as a LocationItem.
        return publishDataStorage.getEntity(
            uri.toString(),
            object : TypeFlag<LocationItem>() {}.type
        )
    }

    override fun getGroupInfo(
        userId: String,
        groupId: String
    ): Flowable<Optional<GroupInfoData>> {
        return publishApi.getGroupInfo(
            params = mapOf(
                "UserId" to userId,
                "GroupId" to groupId,
            )
        ).optionalExtractor()
    }

    fun labelExistInGroupByUser(params: Map<String, Any>): Flowable<Optional<LabelInGroup>> {
        return publishApi.labelExistInGroupByUser(params).optionalExtractor()
    }
}
