package cn.garbevel.syyapp.group.presentation.apply

import cn.garbevel.syyapp.group.data.ApplyUser

/** Matches the application rows of one user. */
class NameMatchPredicate(private val userId: String) : (Any) -> Boolean {
    override fun invoke(item: Any): Boolean = item is ApplyUser && item.userId == userId
}
