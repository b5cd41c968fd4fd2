/*
 * Gson model for an entry card: the capitalized JSON keys map onto the fields, while isShowFirst
 * has no serialized name and defaults to false.
 */
package cn.garbevel.syyapp.main.common

import com.google.gson.annotations.SerializedName

data class EntryVO(@SerializedName("Title") var title: String = "",
				   @SerializedName("Text") var text: String = "",
				   @SerializedName("BtnText") var btnText: String = "",
				   @SerializedName("JumpUrl") var jumpUrl: String = "",
				   @SerializedName("PageName") var pageName: String = "",
				   var isShowFirst: Boolean = false)
