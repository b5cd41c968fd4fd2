/*
 * Holds one batch of found locations and the search source that produced it.
 */
package cn.garbevel.syyapp.publish.presentation.location

import cn.garbevel.syyapp.publish.common.LocationItem

class LocationSearchResult(
    val location: List<LocationItem>,
    val source: Int
)
