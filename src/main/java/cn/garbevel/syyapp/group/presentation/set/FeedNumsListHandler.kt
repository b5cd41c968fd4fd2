/*
 * Receives the list of allowed feed counts and opens GroupFeedNumsDialog. The dialog gets the
 * current getFeedShowNum() value and FeedNumSelectHandler, and is shown on the activity's fragment
 * manager under tag "dialog".
 */
package cn.garbevel.syyapp.group.presentation.set

import cn.garbevel.syyapp.group.presentation.widget.GroupFeedNumsDialog
import kotlin.jvm.internal.Lambda

internal class FeedNumsListHandler(val outer: FeedNumsClickHandler) : Lambda<Unit>(1), (ArrayList<Int>) -> Unit {
    override fun invoke(list: ArrayList<Int>) {
        GroupFeedNumsDialog(list, outer.outer.getFeedShowNum(), FeedNumSelectHandler(this))
            .show(outer.outer.requireActivity().supportFragmentManager, "dialog")
    }
}
