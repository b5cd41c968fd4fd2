/*
 * Supplies a custom action view for a menu item: it inflates a layout sized to the action bar
 * height, keeps its text view, and lets the owner attach a click callback and a text color to it.
 */
package cn.garbevel.syyapp.admin.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ActionProvider
import cn.garbevel.syyapp.admin.R

/**
 * 后台编辑确定 action
 */
class AdminMenuProvider(context: Context) : ActionProvider(context) {

    companion object

    /**
     * This is assigned only in onCreateActionView, so both setters must be called after the action
     * view exists, or the lateinit access throws.
     */
    private lateinit var textView: TextView

    override fun onCreateActionView(): View {
        val inflater = LayoutInflater.from(context)
        val root = inflater.inflate(R.layout.admin_publish_menu, null, false)
        val actionBarSize: Int = context.resources.getDimensionPixelSize(R.dimen.abc_action_bar_default_height_material)
        root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, actionBarSize)
        textView = root.findViewById(R.id.adminTvOk)
        return root
    }

    fun setOnMenuClickListener(onClickListener: () -> Unit) {
        textView.setOnClickListener(MenuClickListener(onClickListener))
    }

    fun setMenuTextColor(textColor: Int) {
        // textColor is a color resource id, looked up through the context's resources, not a
        // packed ARGB value.
        textView.setTextColor(context.resources.getColor(textColor))
    }

    private class MenuClickListener(private val onClickListener: () -> Unit) : View.OnClickListener {
        override fun onClick(v: View?) {
            onClickListener.invoke()
        }
    }

}
