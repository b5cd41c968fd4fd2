/*
 * Carries two flags that both default to false, and is Parcelable so it can be passed through
 * bundles or intents.
 */
package cn.garbevel.syyapp.module_group.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DelGroupRelationData(
        /**
         * 是否为超级小组成员
         */
        val InSuperGroup: Boolean = false,
        /**
         * 是否为“空”数据
         */
        val isNullData: Boolean = false,
) : Parcelable
