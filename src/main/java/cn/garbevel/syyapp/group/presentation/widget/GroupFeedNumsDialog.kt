/*
 * Shows a bottom sheet listing feed count options, one row per number, and reports the tapped
 * number through onSure. In onViewCreated each number is inflated into a row inside
 * dialogContentRoot, labelled, highlighted if it equals the initial selection, and its view kept
 * in itemViews. Tapping a row sets selectedNum, moves the highlight via updateSelection, calls
 * onSure and dismisses. The sheet also dismisses itself whenever its lifecycle reaches pause.
 */
package cn.garbevel.syyapp.group.presentation.widget

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import cn.garbevel.syyapp.home.R
import com.android.base.utils.android.views.visibleOrGone
import com.app.base.widget.dialog.BaseBottomSheetDialogFragment

class GroupFeedNumsDialog(
        private val mFeedShowNums: ArrayList<Int>,
        private val mSelectedNums: Int,
        val onSure: ((Int) -> Unit)
) : BaseBottomSheetDialogFragment() {

    /**
     * Starts at the initial selection and changes only when a row is tapped.
     */
    var selectedNum = mSelectedNums

    //记录每一个item的view，用于实现选中与否
    private val itemViews = mutableListOf<View>()

    /**
     * Highlights the row that is the same view object as the argument and clears every other row;
     * does nothing before any rows exist.
     */
    private fun updateSelection(view: View) {
        if (itemViews.isEmpty())
            return
        itemViews.forEach {
            setItemSelected(it, view == it)
        }
    }

    private fun setItemSelected(view: View, isSelected: Boolean) {
        view.findViewById<ImageView>(R.id.dialogSelectedIv)?.visibleOrGone(isSelected)
        // Selected rows get a light grey background and a visible check icon; other rows are white
        // with the icon gone.
        val bgColor = if (isSelected) Color.parseColor("#F6F6F6") else Color.WHITE
        view.setBackgroundColor(bgColor)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.group_dialog_feed_nums, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (mFeedShowNums.isNotEmpty()) {
            mFeedShowNums.forEach { item ->
                val itemView = LayoutInflater.from(context)
                        .inflate(R.layout.group_dialog_feed_nums_item,
                                requireView().findViewById<LinearLayout>(R.id.dialogContentRoot), false)
                // Zero is labelled as the all option; any other number gets the count suffix, so
                // 10 becomes 10条.
                itemView.findViewById<TextView>(R.id.dialogTvItemNum).text = if (item == 0)
                    "全部"
                else
                    "${item}条"
                // For options [0, 10, 20] with initial 10, only the 10条 row starts highlighted; if
                // the initial value matches no option, no row is, and duplicate matches are all
                // highlighted.
                setItemSelected(itemView, this.mSelectedNums == item)
                itemView.setOnClickListener {
                    selectedNum = item
                    updateSelection(itemView)
                    onSure.invoke(selectedNum)
                    dismiss()
                }
                requireView().findViewById<LinearLayout>(R.id.dialogContentRoot).addView(itemView)
                itemViews.add(itemView)
            }
        }
        // Closes the sheet whenever the fragment is paused, for example when the host goes to the
        // background.
        this.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                dismiss()
            }
        })
    }


}
