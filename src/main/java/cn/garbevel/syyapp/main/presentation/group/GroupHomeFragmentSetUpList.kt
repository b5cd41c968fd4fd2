/*
 * Picks the adapter class for an activity event item: started events map to ActivityStartAdapter
 * and all others to ActivityEndAdapter. As a single shared object, it serves wherever an (Int,
 * ActivityEventVO) to KClass function is expected.
 */
package cn.garbevel.syyapp.main.presentation.group

import cn.garbevel.syyapp.main.common.ActivityEndAdapter
import cn.garbevel.syyapp.main.common.ActivityEventVO
import cn.garbevel.syyapp.main.common.ActivityStartAdapter
import kotlin.reflect.KClass

internal object GroupHomeFragmentSetUpList : Function2<Int, ActivityEventVO, KClass<*>> {
    override fun invoke(i: Int, activityEventVO: ActivityEventVO): KClass<*> {
        return if (activityEventVO.isStarted) ActivityStartAdapter::class else ActivityEndAdapter::class
    }
}
