/*
 * Callback for push registration, receiving the device token and readiness.
 */
package com.app.base.push

interface PushInitCallback {
    fun onToken(token: String)
    fun onReady()
}
