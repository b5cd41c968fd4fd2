/*
 * Request for home-page banners, naming the business type, click and view type, and session.
 */
package cn.garbevel.syyapp.main.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Only ColdStart lacks a default, so callers must state whether this is a cold start.
 */
@Parcelize
data class HomeBannerReq(val BZType: String = "modify_app_name",
                         //业务类型
                         val Click: String = "",
                         //点击类型
                         val ColdStart: Boolean, //冷启动
                         val RefuseBanner: Boolean = false, //默认为false
                         val ViewType: String = "",
                         val SessionID: String = ""

) : Parcelable
