/*
 * Loads super group or normal group info according to isSuperGroup. It waits 200 ms first unless
 * isHasPageAnim is explicitly false, so null also delays.
 */
package cn.garbevel.syyapp.main.presentation.group

import kotlinx.coroutines.delay

/**
 * 延迟加载圈子信息
 */
private suspend fun GroupBaseFragment.loadGroupAfterDelay(groupId: String) {
    val delay = 200L
    if (isHasPageAnim != false) {
        delay(delay)
    }
    if (isSuperGroup) {
        groupInfoViewModel.getSuperGroupInfo(groupId, pageName)
    } else {
        groupInfoViewModel.getGroupInfo(groupId, pageName)
    }
}
