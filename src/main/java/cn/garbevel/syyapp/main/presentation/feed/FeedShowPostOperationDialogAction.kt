/*
 * Fills the post operations bottom sheet with one option and sends clicks to
 * FeedPostOperationSelectAction, which reads callback and item back from this object.
 */
package cn.garbevel.syyapp.main.presentation.feed

import cn.garbevel.syyapp.main.common.ActivityEventVO
import com.app.base.widget.dialog.BottomSheetBuilder

internal class FeedShowPostOperationDialogAction(
	val callback: ActivityEventCallback,
	val item: ActivityEventVO,
) : (BottomSheetBuilder) -> Unit {
	override fun invoke(builder: BottomSheetBuilder) {
		// This label must match the string FeedPostOperationSelectAction compares against exactly,
		// or a tap does nothing.
		builder.items = mutableListOf("设置此群显示内容数")
		builder.onItemClick = FeedPostOperationSelectAction(this)
	}
}
