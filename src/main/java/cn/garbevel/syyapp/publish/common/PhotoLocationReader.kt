/*
 * Reads the GPS latitude and longitude stored in a media file's EXIF tags and returns them as a
 * LocationLatLng in AMap's coordinate system. The path overload wraps the path in a file Uri and
 * hands it to the Uri overload. That overload reads the four GPS tags and turns each
 * degree/minute/second string into signed decimal degrees with dmsToDegrees. It then passes the
 * point through a CoordinateConverter built on the application context. Missing tags or any thrown
 * error give null instead of an exception.
 */
package cn.garbevel.syyapp.publish.common

import timber.log.Timber
import android.app.Application
import android.net.Uri
import androidx.core.net.toFile
import androidx.exifinterface.media.ExifInterface
import com.amap.api.location.CoordinateConverter
import com.amap.api.location.DPoint
import com.android.base.concurrent.DispatcherProvider
import dagger.hilt.android.scopes.ActivityScoped
import javax.inject.Inject

@ActivityScoped
class PhotoLocationReader @Inject constructor(
        aMapLocationUtil: AMapLocationUtil,
        private val dispatcher: DispatcherProvider,
        private val appContext: Application) {

    // Degrees, minutes and seconds are each numerator / denominator.
    private fun dmsToDegrees(dms: String, ref: String): Double {
        // EXIF writes a coordinate as three comma-separated rationals. Input with fewer than three
        // parts throws here, and readLocation turns that into null.
        val d = dms.split(",".toRegex()).toTypedArray()[0]
        val m = dms.split(",".toRegex()).toTypedArray()[1]
        val s = dms.split(",".toRegex()).toTypedArray()[2]
        // Degrees and minutes fall back to a denominator of 1.0 when no slash is present.
        val numD = d.split("/".toRegex()).toTypedArray()[0].toDouble() /
                (d.split("/".toRegex()).getOrNull(1)?.toDouble() ?: 1.0)
        val numM = m.split("/".toRegex()).toTypedArray()[0].toDouble() /
                (m.split("/".toRegex()).getOrNull(1)?.toDouble() ?: 1.0)
        // The seconds part has no such fallback and must carry a denominator.
        val numS = s.split("/".toRegex()).toTypedArray()[0].toDouble()
        val denS = s.split("/".toRegex()).toTypedArray()[1].toDouble()
        // Example: "30/1,15/1,3000/100" gives 30 + 15/60 + 30/3600 ≈ 30.2583 degrees.
        var res = numS / denS / 3600 + (numM / 60 + numD)
        // An S or W reference makes the result negative, so southern latitudes and western
        // longitudes come out below zero.
        if (ref.contains("S") || ref.contains("W")) {
            res *= -1.0
        }
        return res
    }

    /** The same, for a file given by its path (a video). */
    fun readLocation(path: String): LocationLatLng? = readLocation(Uri.fromFile(java.io.File(path)))

    fun readLocation(uri: Uri): LocationLatLng?{
        return try {
            // toFile accepts only file-scheme Uris. Other Uris throw and end in the catch below.
            val file = uri.toFile()
            val exifInterface = ExifInterface(file)
            val rawLatitude = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE)
            val latitudeRef = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF)
            val rawLongitude = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE)
            val longitudeRef = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF)
            // All four tags are needed; without any one of them no point can be built.
            if (rawLatitude.isNullOrEmpty() || rawLongitude.isNullOrEmpty() ||
                    latitudeRef.isNullOrEmpty() || longitudeRef.isNullOrEmpty()){
                return null
            }

            val latitude = dmsToDegrees(rawLatitude, latitudeRef)
            val longitude = dmsToDegrees(rawLongitude, longitudeRef)

            // EXIF holds raw GPS coordinates, so they are converted from GPS before being used
            // with AMap.
            val converter = CoordinateConverter(appContext)
            converter.from(CoordinateConverter.CoordType.GPS)
            converter.coord(DPoint(latitude, longitude))
            val dPoint: DPoint = converter.convert()
            Timber.d(" dPoint.latitude =" + dPoint.latitude
                    + "  ,dPoint.longitude =" + dPoint.longitude + "  ")
            return LocationLatLng(dPoint.latitude,dPoint.longitude)
        }catch (e: Throwable){
            Timber.e(e, "readLocation with $uri")
            null
        }
    }
}
