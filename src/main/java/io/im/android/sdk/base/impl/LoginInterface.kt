package io.im.android.sdk.base.impl

import android.content.Context
import io.im.android.sdk.listener.OnBase

/**
 * 登录管理
 */
interface LoginInterface {
    //登录
    fun login(context: Context, callBack: OnBase<String>, operationID: String, uid: String, token: String, version: String)
    //退出登录
    fun logout(callBack: OnBase<String>?, operationID: String)
    //获取登录状态
    fun getLoginStatus():Boolean?
}
