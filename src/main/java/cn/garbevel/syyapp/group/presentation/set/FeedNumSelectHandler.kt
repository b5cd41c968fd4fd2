/*
 * Selection callback handed to GroupFeedNumsDialog. It shows a loading dialog, stores the chosen
 * count via setFeedShowNum, then sends it to the view model.
 */
package cn.garbevel.syyapp.group.presentation.set

import kotlin.jvm.internal.Lambda

internal class FeedNumSelectHandler(val outer: FeedNumsListHandler) : Lambda<Unit>(1), (Int) -> Unit {
    override fun invoke(num: Int) {
        outer.outer.outer.showLoadingDialog()
        outer.outer.outer.setFeedShowNum(num)
        // With no group tag, the loading dialog is shown and the value stored, but no update
        // request is made.
        outer.outer.outer.getGroupTag()?.let {
            outer.outer.outer.getGroupSetViewModel().updateGroupShowFeedNum("groupSettings",
                it.groupId, num)
        }
    }
}
