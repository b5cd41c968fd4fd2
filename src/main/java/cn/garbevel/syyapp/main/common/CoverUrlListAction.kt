/*
 * Callback that takes a list value and, through CollectionsKt.ifNotEmpty, hands it to a
 * CoverUrlMediaAction bound to this object's type and result holder.
 */
package cn.garbevel.syyapp.main.common

import com.android.base.utils.common.CollectionsKt
import kotlin.jvm.internal.Ref

internal class CoverUrlListAction constructor(
    val type: Int,
    val result: Ref.ObjectRef<Any?>
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val value_list = value as List<*>
        CollectionsKt.ifNotEmpty(
            value_list,
            CoverUrlMediaAction(this)
        )
    }
}
