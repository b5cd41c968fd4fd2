/*
 * Wraps the AMap SDK for publishing. One location client, set up once when the instance is built,
 * gives one position per call. Two searches turn SDK results into LocationItem name and detail
 * pairs. getCurrentLocation turns the client's callback into a suspend call through
 * LocationListener. Both searches run their synchronous SDK call on the IO dispatcher. destroy
 * releases the shared client, which is never rebuilt.
 */
package cn.garbevel.syyapp.publish.common

import android.app.Application

import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.help.Inputtips
import com.amap.api.services.help.InputtipsQuery
import com.amap.api.services.poisearch.PoiSearch
import com.android.base.concurrent.DispatcherProvider

import javax.inject.Inject

import kotlinx.coroutines.withContext

import kotlin.coroutines.suspendCoroutine

import timber.log.Timber

class AMapLocationUtil @Inject constructor(
    private val application: Application,
    private val dispatcherProvider: DispatcherProvider
) {
    /**
     * Built once per instance and shared by every getCurrentLocation call. Each call swaps in its
     * own listener before starting the client.
     */
    private val locationClient: AMapLocationClient = AMapLocationClient(application).apply {
        setLocationOption(buildOption())
    }

    private fun buildOption(): AMapLocationClientOption {
        return AMapLocationClientOption().apply {
            locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            isGpsFirst = false
            httpTimeOut = 30000L
            interval = 2000L
            isNeedAddress = true
            // One fix per startLocation, so each listener gets a single callback and resumes its
            // continuation once.
            isOnceLocation = true
            isOnceLocationLatest = false
            AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP)
            isSensorEnable = false
            setWifiScan(true)
            isLocationCacheEnable = true
            geoLanguage = AMapLocationClientOption.GeoLanguage.DEFAULT
        }
    }

    /**
     * The client is never recreated, so location calls after this reach a destroyed client.
     */
    fun destroy() {
        locationClient.onDestroy()
    }

    /**
     * Yields the latitude and longitude of one fix. It throws AmapLocationFailedException when the
     * SDK reports a non-zero error code.
     */
    suspend fun getCurrentLocation(): LocationLatLng? =
        withContext(dispatcherProvider.io()) {
            getCurrentLocationInternal()
        }

    private suspend fun getCurrentLocationInternal(): LocationLatLng? =
        suspendCoroutine { continuation ->
            locationClient.apply {
                // Only one request may be in flight, because a second call replaces the listener
                // that holds the first caller's continuation.
                setLocationListener(LocationListener(continuation))
                startLocation()
            }
        }

    suspend fun searchAround(
        locationLatLng: LocationLatLng,
        currentPage: Int,
        pageSize: Int
    ): List<LocationItem> {
        // The keyword is empty, so results come from the bound around the given point, paged by
        // currentPage and pageSize.
        val query = PoiSearch.Query("", "110000")
        val latLonPoint = LatLonPoint(locationLatLng.latitude, locationLatLng.longitude)
        query.apply {
            this.pageSize = pageSize
            pageNum = currentPage
        }
        val poiSearch = PoiSearch(application, query)
        val searchBound = PoiSearch.SearchBound(latLonPoint, 300000)
        poiSearch.bound = searchBound
        return withContext(dispatcherProvider.io()) {
            try {
                // searchPOI is synchronous, hence the IO dispatcher. Any failure, including a null
                // pois list, falls to the catch and yields an empty list.
                val result = poiSearch.searchPOI()
                Timber.d("searchAround success")
                result.pois.map { poi ->
                    LocationItem(poi.title, poi.snippet)
                }
            } catch (e: Throwable) {
                Timber.e(e, "searchAround failed")
                emptyList()
            }
        }
    }

    suspend fun searchKeyword(keyword: String): List<LocationItem> {
        val query = InputtipsQuery(keyword, null)
        // No city is given and cityLimit is off, so tips aren't limited to one city.
        query.cityLimit = false
        val inputTips = Inputtips(application, query)
        return withContext(dispatcherProvider.io()) {
            try {
                inputTips.requestInputtips().map { it ->
                    LocationItem(it.name, it.address)
                }
            } catch (e: Throwable) {
                Timber.e(e, "searchKeyword")
                // Unlike searchAround, a failure here reaches the caller as
                // AmapLocationFailedException, and the original cause is only logged.
                throw AmapLocationFailedException()
            }
        }
    }
}
