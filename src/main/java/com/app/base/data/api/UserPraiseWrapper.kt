package com.app.base.data.api

/**
 * All fields have defaults, so a missing payload gives null Items and Total 0.
 */
data class UserPraiseWrapper(val Items: List<UserInfo>? = null,
                             val Total:Int = 0,
                             val errorOccurred:Boolean = false
):PagingBase()
