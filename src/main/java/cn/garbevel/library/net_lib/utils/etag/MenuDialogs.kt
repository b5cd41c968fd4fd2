package cn.garbevel.library.net_lib.utils.etag

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.app.base.R
import com.app.base.widget.dialog.BaseBottomSheetDialogFragment

/**
 * A menu sheet's rows ([getItems]: id to text, in id order; an empty text is no row) and what a tap on one does;
 * [textColor] colours the rows' text.
 */
abstract class OnMenuItemClickListener(val textColor: Int) {

    abstract fun getItems(): MutableMap<Int, String>

    abstract fun onItemClick(dialogFragment: DialogFragment?, view: View?, itemId: Int, text: String?)
}

/** Shows [listener]'s rows in a bottom sheet with a cancel row; a tap closes the sheet and hands the row on. */
fun showMenuDialog(context: Context, listener: OnMenuItemClickListener): DialogFragment? {
    var host: Context? = context
    while (host !is FragmentActivity && host is ContextWrapper) host = host.baseContext
    val activity = host as? FragmentActivity ?: return null
    return MenuSheetFragment().also {
        it.listener = listener
        it.show(activity.supportFragmentManager, "menu_dialog")
    }
}

/** The sheet [showMenuDialog] opens; without its listener (the page was recreated) it closes. */
class MenuSheetFragment : BaseBottomSheetDialogFragment() {

    var listener: OnMenuItemClickListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val column = LinearLayout(inflater.context)
        column.orientation = LinearLayout.VERTICAL
        column.setBackgroundColor(Color.WHITE)
        val menu = listener
        if (menu == null) {
            dismissAllowingStateLoss()
            return column
        }
        menu.getItems().toSortedMap().filterValues { it.isNotEmpty() }.forEach { (id, text) ->
            column.addView(row(text, menu.textColor) { view -> dismiss(); menu.onItemClick(this, view, id, text) })
        }
        column.addView(row(getString(R.string.cancel_), Color.GRAY) { dismiss() })
        return column
    }

    private fun row(text: String, color: Int, onClick: (View) -> Unit) = TextView(requireContext()).apply {
        this.text = text
        setTextColor(color)
        textSize = 16f
        gravity = Gravity.CENTER
        minHeight = 50.dp
        setOnClickListener(onClick)
    }
}
