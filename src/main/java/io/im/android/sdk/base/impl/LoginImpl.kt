/*
 * Starts a session: a profile fetch through GetSelfUserInfoTask decides whether login succeeds.
 * The user's database is then opened and stored in ImSdk before the WebSocket connect and the
 * friend and application syncs, which read that database. logout clears these shared fields and
 * closes the socket.
 */
package io.im.android.sdk.base.impl

import android.content.Context
import timber.log.Timber
import io.im.android.sdk.base.Constants
import io.im.android.sdk.base.ImSdk
import io.im.android.sdk.base.callback.SDKBase
import io.im.android.sdk.base.db.IMDb
import io.im.android.sdk.base.db.JsonUtils
import io.im.android.sdk.base.net.GetSelfUserInfoTask
import io.im.android.sdk.base.ws.WebSocketManager
import io.im.android.sdk.listener.OnBase
import java.io.UnsupportedEncodingException

class LoginImpl :LoginInterface{
    companion object{
        @Volatile
        private var mLoginImpl: LoginImpl? = null
        fun getInstance():LoginImpl{
            if(mLoginImpl == null){
                synchronized(LoginImpl::class.java){
                    if(mLoginImpl == null){
                        mLoginImpl = LoginImpl()
                    }
                }
            }
            return mLoginImpl!!
        }
    }

    override fun login(context: Context, callBack: OnBase<String>, operationID: String, uid: String, token: String, version: String) {
        try {
            // Both hosts must be set before login; otherwise the callback gets 403 and nothing
            // else runs.
            if(Constants.Net.HOST_HTTP.isEmpty() || Constants.Net.HOST_WX.isEmpty()){
                Timber.d("login 未进行初始化")
                callBack.onError(403,"未进行初始化")
                return
            }
            val getSelfUserInfoTask = GetSelfUserInfoTask(null, operationID, uid)
            val errMsg = getSelfUserInfoTask.runPostSync()
            Timber.d("login "+ (errMsg == null))
            // A null result from runPostSync means the request went through, and the profile data
            // then decides between starting a session and a 401 invalid-token error.
            if(errMsg == null){
                val userData = getSelfUserInfoTask.processModelJM?.data
                if(userData != null){
                    Timber.d("login userData:"+JsonUtils.toJson(userData))
                    ImSdk.selfInfo = userData
                    ImSdk.dbManager = IMDb.getDb(context.applicationContext,uid)
                    ImSdk.dbManager?.userDao()?.insert(userData)
                    val content = context.applicationContext

                    // The callback's success or error comes from the socket connection, not from
                    // the profile fetch, and the two syncs start right after connect is called.
                    connectionWS(content,callBack,uid,token,version)
                    //同步好友列表
                    FriendImpl.getInstance().syncFriendListToDb()
                    //同步请求记录
                    ApplicationImpl.getInstance().syncApplicationToDb()

                }else{
                    Timber.d( "token无效")
                    callBack.onError(401,"token无效")
                }
            }else{
                callBack.onError(errMsg.code,errMsg.message)
            }
        } catch (e: Exception) {
            // Any exception in these steps, including one from connectionWS, is reported as 402
            // with its text.
            Timber.d("登录异常")
            callBack.onError(402, "登录异常:$e")
        }
    }

    override fun logout(callBack: OnBase<String>?, operationID: String) {
        ImSdk.selfInfo = null
        // After this, ImSdk.dbManager is null, so FriendImpl writes nothing, its lists come back
        // empty and checkFriend reports an error until the next login.
        ImSdk.dbManager = null
        IMDb.instance = null
        WebSocketManager.getInstance().close()
        callBack?.onSuccess("")
    }
    override fun getLoginStatus(): Boolean? {
        // Returns null when no WebSocket info is held, which callers must tell apart from false.
        return ImSdk.webSocketInfo?.isConnect
    }

    @Throws(UnsupportedEncodingException::class)
    private fun connectionWS(context: Context,callBack: OnBase<String>,uid: String,token: String,version: String){
        Timber.d("login connectionWS")
        WebSocketManager.getInstance().connect(context,
            object : SDKBase {
                override fun onSuccess(result: String) {
                    callBack.onSuccess(result)
                }
                override fun onError(code: Int, error: String) {
                    callBack.onError(code,error)
                }
            },
            Constants.Net.HOST_WX,
            token,
            uid,
            version
        )
    }
}
