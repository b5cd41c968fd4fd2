/*
 * A predicate that is true only for EmptyViewData instances.
 */
package cn.garbevel.syyapp.main.presentation.group

import com.app.base.data.models.EmptyViewData

internal object EmptyViewDataFilter : Function1<Any, Boolean> {
    override fun invoke(p1: Any): Boolean = p1 is EmptyViewData
}
