package cn.garbevel.syyapp.publish.common

/**
 * Told whether an album may be published: shouldBlock true stops it, with the message to show.
 */
fun interface ShouldBlockCallback {
    fun onResult(shouldBlock: Boolean, message: String)
}
