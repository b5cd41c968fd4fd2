/*
 * Picks the list item adapter class for each activity event: ActivityStartAdapter when isStarted
 * is true, ActivityEndAdapter otherwise; the position is not used.
 */
package cn.garbevel.syyapp.main.presentation.feed

import cn.garbevel.syyapp.main.common.ActivityEndAdapter
import cn.garbevel.syyapp.main.common.ActivityEventVO
import cn.garbevel.syyapp.main.common.ActivityStartAdapter
import kotlin.reflect.KClass

/**
 * 根据活动状态选择列表项类型
 */
internal object SetUpListClassSelector : (Int, ActivityEventVO) -> KClass<out Any> {
    override fun invoke(position: Int, event: ActivityEventVO): KClass<out Any> = when (event.isStarted) {
        true -> ActivityStartAdapter::class
        else -> ActivityEndAdapter::class
    }
}
