/*
 * Holds one batch of location items together with an integer type.
 */
package cn.garbevel.syyapp.publish.presentation.location

import cn.garbevel.syyapp.publish.common.LocationItem

class SearchResult(val location: List<LocationItem>, val type: Int)
