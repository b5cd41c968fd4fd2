/*
 * Handles a pick from the post operations bottom sheet: the position is ignored, and only the one
 * label set by FeedShowPostOperationDialogAction leads to the group settings screen.
 */
package cn.garbevel.syyapp.main.presentation.feed

import cn.garbevel.syyapp.main.common.toGroupTag

internal class FeedPostOperationSelectAction(private val parent: FeedShowPostOperationDialogAction) : (
	Int,
	CharSequence,
) -> Unit {
	override fun invoke(position: Int, value: CharSequence) {
		if (value == "设置此群显示内容数") {
			// Nothing opens when shareGroupInfo is null or toGroupTag() returns null.
			parent.item.shareGroupInfo?.toGroupTag()?.let { parent.callback.feedFragment.mGroupMainNavigator.openGroupSettings(it) }
		}
	}
}
