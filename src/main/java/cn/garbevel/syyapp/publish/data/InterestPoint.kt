/*
 * Holds a name, an address and a distance, with empty or zero defaults.
 */
package cn.garbevel.syyapp.publish.data

data class InterestPoint(val name: String = "", val address: String = "",val distance:Float = 0.0f)
