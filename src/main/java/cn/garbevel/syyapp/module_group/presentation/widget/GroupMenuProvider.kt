/*
 * Supplies a custom action view for a menu item: a single text button sized to the action bar's
 * default height. It also exposes setters for the button's text colour and click action. Both
 * setters use textView, which is assigned only inside onCreateActionView, so they must be called
 * after the menu has created the action view.
 */
package cn.garbevel.syyapp.module_group.presentation.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.ActionProvider

import cn.garbevel.syyapp.home.R

class GroupMenuProvider(context: Context) : ActionProvider(context) {

	companion object

	private lateinit var textView : TextView
	override fun onCreateActionView(): View {
		return LayoutInflater.from(context).inflate(R.layout.group_edit_menu, null, false).run {
			val height = this@GroupMenuProvider.context.resources.getDimensionPixelSize(R.dimen.abc_action_bar_default_height_material)
			layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
			textView = findViewById<TextView>(R.id.adminTvOk)
			return@run this
		}
	}

	fun setMenuTextColor(color: Int) {
		textView.setTextColor(context.resources.getColor(color))
	}

	fun setOnMenuClickListener(onClickListener: () -> Unit) {
		textView.setOnClickListener(
			MenuClickListener(
				onClickListener
			)
		)
	}
}
