/*
 * Dismisses the sticky-top tip on the first touch-down anywhere it is attached. It stops the root
 * layout from intercepting touches, stores a true flag under a key built from the sticky key in
 * user storage, and hides the tip layout.
 */
package cn.garbevel.syyapp.main.presentation.mygroup

import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.widget.InterceptableConstraintLayout
import com.android.base.utils.android.views.ViewUtils
import com.app.base.AppContext

internal class StickyTipTouchListener(
    private val _fragment: GroupMyQuickEnterEditFragment,
    private val _stickyKey: String
) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event == null) {
            return false
        }
        // Other actions return false, so moves and releases pass through untouched; only
        // ACTION_DOWN is consumed.
        if (event.action != MotionEvent.ACTION_DOWN) {
            return false
        }

        val rootView = this._fragment.requireView().findViewById<InterceptableConstraintLayout>(R.id.clRootView)

        rootView.setIntercepting(false)

        AppContext.locator.context.storageManager.get().userStorage()
            .putBoolean("key_tip_choose_sticky_${this._stickyKey}", true)


        val stickTopLayout = this._fragment.requireView().findViewById<ConstraintLayout?>(R.id.llStickTop)

        // Requires the fragment's view to contain llStickTop; otherwise the non-null assertion
        // throws.
        ViewUtils.gone(stickTopLayout!!)
        return true
    }
}
