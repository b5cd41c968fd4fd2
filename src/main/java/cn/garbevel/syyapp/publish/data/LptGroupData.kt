/*
 * Holds a nullable list of GroupInfoWrapper items and a succeed flag that defaults to true, and
 * extends PagingBase.
 */
package cn.garbevel.syyapp.publish.data

import com.app.base.data.api.PagingBase

data class LptGroupData(val Items: List<GroupInfoWrapper>? = null ,val succeed :Boolean =true) : PagingBase()
