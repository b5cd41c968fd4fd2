/*
 * Supplies a custom action view for a menu item, made of an apply label and a count badge.
 * onCreateActionView must run before setOnMenuClickListener or setPointView, because both use the
 * lateinit views it looks up.
 */
package cn.garbevel.syyapp.main.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ActionProvider
import cn.garbevel.syyapp.home.R
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.visible

/**
 * 自定义的申请按钮
 *
 */
class ApplyMenuProvider(context: Context) : ActionProvider(context) {

    private lateinit var pointView: TextView

    private lateinit var textView: View

    companion object {}

    override fun onCreateActionView(): View {
        val view = LayoutInflater.from(context).inflate(R.layout.main_apply_menu, null, false)
        // 宽度自适应，高度使用 action bar 的默认高度
        val height = context.resources.getDimensionPixelSize(R.dimen.abc_action_bar_default_height_material)
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height)
        textView = view.findViewById(R.id.mainTvApply)
        pointView = view.findViewById(R.id.applyBottomItemBadge)
        view.layoutParams = params
        return view
    }

    /**
     * Only the label view receives the click, not the whole inflated layout.
     */
    fun setOnMenuClickListener(onClickListener: () -> Unit) {
        textView.setOnClickListener { onClickListener() }
    }

    /**
     * A count of zero or below hides the badge. A count from 1 to 9 shows the number, so 5 shows
     * "5". Anything above 9 shows "9+", so 12 shows "9+".
     */
    fun setPointView(size: Int) {
        if (size <= 0) {
            pointView.gone()
        } else {
            if (size <= 9) {
                pointView.visible()
                pointView.text = "$size"
            } else {
                pointView.visible()
                pointView.text = "9+"
            }
        }
    }

}
