package com.app.base.label

import com.app.base.data.api.HttpResult
import com.app.base.data.api.LabelsUpdateResp
import com.app.base.data.api.RespGroupTags
import io.reactivex.Flowable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * @desc tag api
 */
interface ILabelApi {
  /** 获取小组内tags */
  @POST("group/v1/label/list_by_group_id")
  fun fetchGroupTags(@Body params: Map<String, @JvmSuppressWildcards Any>): Flowable<HttpResult<RespGroupTags>>

  /** 修改帖子小组标签 */
  @POST("group/v1/post/update_label")
  fun updatePostLabels(@Body params: Map<String, @JvmSuppressWildcards Any>): Flowable<HttpResult<LabelsUpdateResp>>
}
