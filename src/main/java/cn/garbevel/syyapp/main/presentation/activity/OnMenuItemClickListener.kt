package cn.garbevel.syyapp.main.presentation.activity

import android.view.View
import androidx.fragment.app.DialogFragment

/**
 * A menu sheet's rows ([getItems]: id to text, in id order) and what a tap on one does;
 * [textColor] colours the rows' text.
 */
abstract class OnMenuItemClickListener(val textColor: Int) {

    abstract fun getItems(): MutableMap<Int, String>

    abstract fun onItemClick(dialogFragment: DialogFragment?, view: View?, itemId: Int, text: String?)
}
