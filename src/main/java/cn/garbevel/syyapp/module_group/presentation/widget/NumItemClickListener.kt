/*
 * Handles a click on one count row: it records the row's count as the dialog's current choice,
 * then redraws the highlight so that only this row is marked.
 */
package cn.garbevel.syyapp.module_group.presentation.widget

import android.view.View

internal class NumItemClickListener(
	val nums: Int,
	private val itemView: View,
	private val dialog: GroupFeedNumsDialog
) : View.OnClickListener {
	override fun onClick(view: View?) {
		dialog.currentNums =  nums
		dialog.refreshSelection(itemView)
	}
}
