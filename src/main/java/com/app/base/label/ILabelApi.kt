package com.app.base.label

import com.app.base.data.api.HttpResult
import com.app.base.data.api.LabelsUpdateResp
import com.app.base.data.api.RespGroupTags
import io.reactivex.h_2
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * @desc tag api
 */
interface ILabelApi {
  /** 获取小组内tags */
  @POST("group/v1/label/list_by_group_id")
  fun fetchGroupTags(@Body params: Map<String, @JvmSuppressWildcards Any>): h_2<HttpResult<RespGroupTags>>

  /** 修改帖子小组标签 */
  @POST("group/v1/post/update_label")
  fun updatePostLabels(@Body params: Map<String, @JvmSuppressWildcards Any>): h_2<HttpResult<LabelsUpdateResp>>
}
