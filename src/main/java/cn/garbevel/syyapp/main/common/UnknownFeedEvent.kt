package cn.garbevel.syyapp.main.common

import com.app.base.data.models.User

/**
 * 未知动态事件
 */
data class UnknownFeedEvent(
    val user: User,
    val publishInfo: CharSequence
)
