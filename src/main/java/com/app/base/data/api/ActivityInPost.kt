package com.app.base.data.api

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ActivityInPost(val ActivityId: String = "",
                          val ActivityTitle: String = "",
                          val ActivityDesc: String = "",
                          val ActivityCover: String = "",
                          val ActivityOwnerId: String = "",
                          val ActivityType: Int = 0,
                          val ActivityDel: Int = 0,
                          val StartTime: Long = 0,
                          val EndTime: Long = 0,
                          val CreateByOwner: Boolean = true,
                          val H5Url:String = "",   //联合活动H5地址

                          val SuperType:Int = 0,   //联合活动超链接类型

                          ) : Parcelable
