/*
 * Predicate that is true for a SimpleActivityData whose localId equals the localId carried by the
 * given NewActivityResponse.
 */
package cn.garbevel.syyapp.main.presentation.activity

import cn.garbevel.syyapp.main.data.NewActivityResponse
import com.app.base.data.models.SimpleActivityData

class ActivitiesLocalIdMatcher(private val response: NewActivityResponse) : (SimpleActivityData) -> Boolean {
    override fun invoke(item: SimpleActivityData): Boolean {
        return item.localId == response.localId
    }
}
