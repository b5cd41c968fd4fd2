package com.app.base.data.api

import com.google.gson.annotations.SerializedName

/**
 * All fields have defaults, so a missing payload gives null items and total 0.
 */
data class UserPraiseWrapper(val items: List<UserInfo>? = null,
                             @SerializedName("Total")
                             val total:Int = 0,
                             val errorOccurred:Boolean = false
):PagingBase()
