package com.app.base.data.models

import com.google.gson.annotations.SerializedName

// 加群申请列表数据
data class  GroupApplyCount(
    @SerializedName("Count")
    val count: Int = 0,//未读数量
    var countAfterPop: Int = 0,//关闭申请弹框后，剩余的未读数量
)
