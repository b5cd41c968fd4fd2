/*
 * Supplies a custom action-bar view for a menu item: a text button sized to the default action bar
 * height, whose color and click handler can be set afterwards.
 */
package cn.garbevel.syyapp.group.presentation.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.view.ActionProvider
import cn.garbevel.syyapp.home.R

class GroupMenuProvider(context: Context) : ActionProvider(context) {

    /**
     * Set only in onCreateActionView; setMenuTextColor and setOnMenuClickListener throw if called
     * before it.
     */
    private lateinit var textView: TextView

    override fun onCreateActionView(): View {
        val view = LayoutInflater.from(context).inflate(R.layout.group_edit_menu, null, false)
        // Width wraps the content while height matches the standard action bar height.
        val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                context.resources.getDimensionPixelSize(R.dimen.abc_action_bar_default_height_material))
        textView = view.findViewById(R.id.adminTvOk)
        view.layoutParams = lp
        return view
    }

    fun setMenuTextColor(@ColorRes color: Int) {
        textView.setTextColor(context.resources.getColor(color))
    }

    fun setOnMenuClickListener(onClickListener: () -> Unit) {
        textView.setOnClickListener {
            onClickListener()
        }
    }

    companion object

}
