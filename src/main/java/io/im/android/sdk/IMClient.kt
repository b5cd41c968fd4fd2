/*
 * Process-wide entry point to the IM SDK. A single eagerly created instance owns the four managers
 * and stores the server URLs in the shared Constants. Login and logout are passed to ImSdk with a
 * fresh operation ID each time. initSDK must run first, because isInit checks the URLs that it
 * stores.
 */
package io.im.android.sdk

import android.content.Context
import app.log.Logger
import io.im.android.sdk.base.Constants
import io.im.android.sdk.base.ImSdk
import io.im.android.sdk.base.utils.MmkvUtils
import io.im.android.sdk.base.utils.ParamsUtil
import io.im.android.sdk.listener.OnBase
import io.im.android.sdk.manager.ConversationManager
import io.im.android.sdk.manager.FriendshipManager
import io.im.android.sdk.manager.MessageManager
import io.im.android.sdk.manager.UserInfoManager

class IMClient private constructor() {
    var messageManager : MessageManager = MessageManager()
    var conversationManager : ConversationManager = ConversationManager()
    var userInfoManager : UserInfoManager = UserInfoManager()
    var friendshipManager : FriendshipManager = FriendshipManager()

    /**
     * Always returns true; empty URLs are stored as given, which leaves isInit false.
     */
    fun initSDK(context: Context, apiUrl: String, wsUrl: String) : Boolean {
        Constants.Net.HOST_HTTP = apiUrl
        Constants.Net.HOST_WX = wsUrl
        MmkvUtils.initMMkv(context.applicationContext, false)
        Logger.log("login url:${Constants.Net.HOST_HTTP}")
        return true
    }

    /**
     * Delegates to ImSdk on each read; the type is nullable, so null is a third state beside true
     * and false.
     */
    val loginStatus : Boolean?
        get() = ImSdk.getLoginStatus()

    fun login(
        context: Context,
        onBase: OnBase<String>?,
        uid: String,
        token: String,
        version: String
    ) {
        val buildOperationID = ParamsUtil.buildOperationID()
        ImSdk.login(context, onBase, buildOperationID, uid, token, version)
    }

    fun logout(
        onBase: OnBase<String>?
    ) {
        val buildOperationID = ParamsUtil.buildOperationID()
        ImSdk.logout(onBase, buildOperationID)
    }

    companion object {
        val INSTANCE = IMClient()
        fun getInstance(): IMClient = INSTANCE

        /**
         * Renames the property's JVM getter, which would otherwise be getInstance() and clash with
         * the function above.
         */
        @get:JvmName("instance")
        val instance: IMClient
            get() = INSTANCE
    }

    fun isInit() : Boolean{
        return Constants.Net.HOST_HTTP.isNotEmpty() && Constants.Net.HOST_WX.isNotEmpty()
    }
}
