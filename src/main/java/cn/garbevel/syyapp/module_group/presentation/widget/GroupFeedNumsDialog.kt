/*
 * Lets the user pick one count from a supplied list in a bottom dialog and passes the chosen count
 * to a callback on confirm. onViewCreated inflates one row per list entry into dialogContentRoot.
 * Each row's NumItemClickListener writes currentNums and asks refreshSelection to highlight only
 * that row. dialogTvOk hands currentNums to onSure and then dismisses. The rows are kept in
 * itemViews so the highlight can be redrawn across all of them.
 */
package cn.garbevel.syyapp.module_group.presentation.widget

import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import cn.garbevel.syyapp.home.R

import com.android.base.utils.android.views.setVisibleOrInvisible

class GroupFeedNumsDialog(
	private val mFeedShowNums: ArrayList<Int>,
	private val mSelectedNums: Int,
	val onSure: (Int) -> Unit
) : DialogFragment() {

	/**
	 * Used when the system recreates the fragment; then the counts and the caller's callback are
	 * gone, so the dialog closes in onCreate.
	 */
	constructor() : this(ArrayList(), 0, {})

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// savedInstanceState is non-null only when the fragment is recreated, which is how that
		// case is told apart from a first show.
		if (savedInstanceState != null) dismiss()
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return inflater.inflate(R.layout.group_dialog_feed_nums, container, false)
	}

	override fun onStart() {
		super.onStart()
		val window = dialog?.window
		window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
		val dm = DisplayMetrics().also {
			activity!!.windowManager.defaultDisplay.getMetrics(it)
		}
		val params = window?.attributes?.apply {
			gravity = Gravity.BOTTOM
			width = WindowManager.LayoutParams.MATCH_PARENT
			height = WindowManager.LayoutParams.WRAP_CONTENT
		}
		window!!.attributes = params
	}

	/**
	 * Starts at the preselected count, so confirming without tapping any row returns mSelectedNums
	 * unchanged.
	 */
	var currentNums: Int = mSelectedNums
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		for (nums in mFeedShowNums) {
			LayoutInflater.from(context).inflate(R.layout.group_dialog_feed_nums_item, requireView().findViewById<LinearLayout>(R.id.dialogContentRoot), false)
				.run {
					// Zero gets the fixed 全部 label instead of a number; any other value gets the 条
					// suffix, for example 20 becomes 20条.
					findViewById<TextView>(R.id.dialogTvItemNum).text = if (nums == 0) "全部" else "${nums}条"
					// If the list holds mSelectedNums more than once, each matching row starts
					// highlighted.
					setItemSelected(this, mSelectedNums == nums)
					this.setOnClickListener(
						NumItemClickListener(nums, this, this@GroupFeedNumsDialog)
					)
					requireView().findViewById<LinearLayout>(R.id.dialogContentRoot).addView(this)
					itemViews.add(this)
				}
		}
		requireView().findViewById<TextView>(R.id.dialogTvOk).setOnClickListener {
			onSure.invoke(currentNums)
			dismiss()
		}
	}

	private fun setItemSelected(view: View, isSelect: Boolean) {
		view.findViewById<ImageView>(R.id.dialogSelectedIv)?.setVisibleOrInvisible(isSelect)
		view.setBackgroundColor(
			if (isSelect) Color.parseColor("#F6F6F6") else Color.WHITE
		)
	}

	/**
	 * Compares by view identity, so only the tapped row is highlighted and every other row is
	 * reset; with no rows it does nothing.
	 */
	internal fun refreshSelection(view: View) {
		if (itemViews.isNotEmpty()) {
			itemViews.forEach { itemView -> setItemSelected(itemView, view == itemView) }
		}
	}
	/**
	 * Initialised at construction, so it exists before onViewCreated appends the rows in list
	 * order.
	 */
	private var itemViews: MutableList<View> = mutableListOf()
}
