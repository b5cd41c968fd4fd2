package com.app.base.push

/**
 * A push channel: registers the device, binds the user's alias and hands messages to the callback.
 */
interface PushService {
    var callback: PushCallback?

    fun register(pushCallBack: PushInitCallback)

    fun setAlias(alias: String, type: String)

    fun deleteAlias(alias: String, type: String)
}
