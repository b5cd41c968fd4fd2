/*
 * Wraps one page of group entries, read from the JSON key Items, on top of PagingBase.
 */
package cn.garbevel.syyapp.main.data

import com.google.gson.annotations.SerializedName

import com.app.base.data.api.PagingBase
import com.app.base.data.models.BaseGroupInfo

data class OwnGroupData(@SerializedName("Items") val items: List<BaseGroupInfo>? = null) : PagingBase()
