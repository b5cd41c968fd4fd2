/*
 * Updates the owner's task bookkeeping and the bottom frame visibility from taskTypes and
 * hasOwnerTasks.
 */
package cn.garbevel.syyapp.main.presentation.group

internal fun GroupHomeFragment.refreshOwnerTaskState() {
    // This block is skipped only when both 5 and 6 are already recorded.
    if (!taskTypes.contains(5) || !taskTypes.contains(6)) {
        if (!this.taskTypes.contains(6)) {
            this.taskTypes.add(6)
        }
        if (!hasOwnerTasks()) {
            this.showTaskDialog(false)
        }
    }
    this.setBottomFrameVisible(!hasOwnerTasks())
}
