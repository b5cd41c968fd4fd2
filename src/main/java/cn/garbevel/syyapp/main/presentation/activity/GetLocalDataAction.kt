/*
 * Callback that takes a list of SimpleActivityData and stores the result of
 * Preconditions.toMutableList on it into the shared Ref holder, replacing any earlier value.
 */
package cn.garbevel.syyapp.main.presentation.activity

import cn.garbevel.library.net_lib.utils.etag.DimenUtils as Preconditions
import com.app.base.data.models.SimpleActivityData
import kotlin.jvm.internal.Ref

internal class GetLocalDataAction(private val localActivityListData: Ref.ObjectRef<MutableList<SimpleActivityData>?>) : (List<SimpleActivityData>) -> Unit {
    override fun invoke(localData: List<SimpleActivityData>) {
        localActivityListData.element = Preconditions.toMutableList(localData)
    }
}
