/*
 * Predicate that matches only EmptyViewData items, for filtering list contents.
 */
package cn.garbevel.syyapp.main.presentation.group

import com.app.base.data.models.EmptyViewData

object EmptyViewFilter : (Any) -> Boolean {
    override fun invoke(it: Any) = it is EmptyViewData
}
