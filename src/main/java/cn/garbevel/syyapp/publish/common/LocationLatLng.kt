/*
 * Immutable coordinate pair whose equality uses Double.compareTo, so NaN equals NaN and 0.0
 * differs from -0.0. hashCode builds on Double.hashCode, which keeps the same rule.
 */
package cn.garbevel.syyapp.publish.common

class LocationLatLng(val latitude: Double, val longitude: Double) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocationLatLng) return false
        return latitude.compareTo(other.latitude) == 0 && longitude.compareTo(other.longitude) == 0
    }

    override fun hashCode(): Int {
        var result = latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        return result
    }

    override fun toString(): String {
        return "LocationLatLng(gpsLatitude=$latitude, gpsLongitude=$longitude)"
    }
}
