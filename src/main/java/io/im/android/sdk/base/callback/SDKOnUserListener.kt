/*
 * Notifies that the user's own info changed, passing the new content as a string.
 */
package io.im.android.sdk.base.callback

interface SDKOnUserListener {
    fun onSelfInfoUpdated(content:String)

}
