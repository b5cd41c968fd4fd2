/*
 * Parcelable push-message metadata: sender, recipient, sequence, client message id and send time;
 * conversationType defaults to 1.
 */
package com.app.base.data.models

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class IMPushData(
    var fromUid: String = "",
    var toUid: String = "",
    var fromNickName: String = "",
    var seq: Int = 0,
    var clientMsgID: String = "",
    var conversationType: Int = 1,
    var sendTime: Long = 0,
) : Parcelable
