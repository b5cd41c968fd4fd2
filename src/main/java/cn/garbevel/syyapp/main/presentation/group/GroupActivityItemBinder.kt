package cn.garbevel.syyapp.main.presentation.group

import cn.garbevel.syyapp.main.data.IntroActivityList
import cn.garbevel.syyapp.main.data.MainDb
import cn.garbevel.syyapp.main.data.MainRepository
import com.android.base.utils.common.ifNonEmpty
import com.app.base.data.app.AppDataSource
import javax.inject.Provider

/**
 * 解析活动列表，写入共享的 GroupStateFlags 并返回它：
 * normal 非空 ⇒ pendingRefresh = true；super 非空 ⇒ pendingSync = true。
 */
fun resolveActivityState(it: IntroActivityList): GroupStateFlags {
    // This is one shared object. Each call overwrites and returns the same instance, so results
    // from earlier calls change too.
    val activityNum = GroupStateFlags
    // Both flags are reset first so values from a previous call never carry over.
    activityNum.pendingSync = false
    activityNum.pendingRefresh = false
    val normalActivitys = it.normalActivitys
    if (normalActivitys == null || normalActivitys.isEmpty()) {
        val superActivitys = it.superActivitys
        if (superActivitys == null || superActivitys.isEmpty()) {
            activityNum.pendingRefresh = false
            activityNum.pendingSync = false
            return activityNum
        }
    }
    // The two flags are set independently. For example, an empty normal list with two super
    // entries gives pendingRefresh false and pendingSync true.
    it.normalActivitys?.let { list -> list.ifNonEmpty { activityNum.pendingRefresh = true } }
    it.superActivitys?.let { list -> list.ifNonEmpty { activityNum.pendingSync = true } }
    return activityNum
}

fun createGroupActivityFactory(
    appDataSourceProvider: Provider<AppDataSource>,
    mainDbProvider: Provider<MainDb>,
    mainRepositoryProvider: Provider<MainRepository>
): GroupActivityFactory {
    return GroupActivityFactory(appDataSourceProvider, mainDbProvider, mainRepositoryProvider)
}
