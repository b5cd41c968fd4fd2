/*
 * Gson-mapped CommentDetail page, same shape as CommentOneList, also extending PagingBase.
 */
package cn.garbevel.syyapp.main.data

import com.google.gson.annotations.SerializedName

import com.app.base.data.api.PagingBase

data class CommentReplayList(
    @SerializedName("Items") val items: List<CommentDetail>? = ArrayList()
) : PagingBase()
