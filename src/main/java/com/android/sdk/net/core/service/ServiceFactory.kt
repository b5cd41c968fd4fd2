package com.android.sdk.net.core.service

import cn.garbevel.library.net.RetrofitHelp

/** Makes the app's Retrofit API services, all on the one client and base url of [RetrofitHelp]. */
class ServiceFactory @JvmOverloads constructor(
    private val retrofitHelp: RetrofitHelp = RetrofitHelp.getInstance()
) {

    fun <T> create(service: Class<T>): T = retrofitHelp.create(service)

}
