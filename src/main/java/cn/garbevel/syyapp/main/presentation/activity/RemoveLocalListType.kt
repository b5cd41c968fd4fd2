/*
 * TypeToken2 over MutableList<SimpleActivityData>, whose type removeLocalData passes to the
 * activity storage read.
 */
package cn.garbevel.syyapp.main.presentation.activity

import com.android.sdk.cache.TypeToken2
import com.app.base.data.models.SimpleActivityData

class RemoveLocalListType : TypeToken2<MutableList<SimpleActivityData>>() {
}
