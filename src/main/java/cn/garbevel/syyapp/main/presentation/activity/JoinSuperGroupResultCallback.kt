/*
 * Handles the join result without reading the status value: CommonLiveBus.postStringValue is
 * called first, then the fragment's tag and a RefreshAfterJoinAction go to
 * DimenUtils.runIfNotNull.
 */
package cn.garbevel.syyapp.main.presentation.activity

import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.group.data.GroupApplyStatue
import cn.garbevel.syyapp.main.events.CommonLiveBus

internal class JoinSuperGroupResultCallback(val outer: JoinSuperGroupConfirmAction) : Function1<GroupApplyStatue, Unit> {
    override fun invoke(status: GroupApplyStatue) {
        CommonLiveBus.postStringValue()
        val fragment = outer.outer.outer.fragment
        DimenUtils.runIfNotNull(ActivitiesDetailFragment.getTag(fragment), RefreshAfterJoinAction(this))
    }
}
