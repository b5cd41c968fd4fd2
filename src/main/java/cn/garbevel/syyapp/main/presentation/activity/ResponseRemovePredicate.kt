package cn.garbevel.syyapp.main.presentation.activity

import cn.garbevel.syyapp.main.data.NewActivityResponse
import com.app.base.data.models.SimpleActivityData

/**
 * Matches the list's rows of activities still being published from this device for the
 * response's group; a refused publish drops them all.
 */
internal class ResponseRemovePredicate(private val event: NewActivityResponse) : (Any) -> Boolean {
    override fun invoke(item: Any): Boolean =
        item is SimpleActivityData && item.localId.isNotEmpty() && item.publishStatus != 0 &&
            (item.groupId.isEmpty() || item.groupId == event.groupId)
}
