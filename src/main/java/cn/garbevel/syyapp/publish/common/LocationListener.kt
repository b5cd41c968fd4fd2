/*
 * Completes one suspended getCurrentLocation call from the AMap callback. An error code of 0
 * resumes it with the coordinates, and any other code resumes it with AmapLocationFailedException.
 */
package cn.garbevel.syyapp.publish.common

import timber.log.Timber
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class LocationListener(private val continuation: Continuation<LocationLatLng?>) :
    AMapLocationListener {
    /**
     * A continuation can be resumed only once, so a second callback to this listener would throw
     * IllegalStateException.
     */
    override fun onLocationChanged(aMapLocation: AMapLocation) {
        if (aMapLocation.errorCode != 0) {
            Timber.d("getCurrentLocationInternal failed")
            continuation.resumeWithException(AmapLocationFailedException())
        } else {
            Timber.d("getCurrentLocationInternal success: $aMapLocation")
            continuation.resume(
                LocationLatLng(aMapLocation.latitude, aMapLocation.longitude)
            )
        }
    }
}
