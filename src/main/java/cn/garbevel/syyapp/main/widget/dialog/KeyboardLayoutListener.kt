/*
 * Uses layout changes to spot the soft keyboard closing and dismisses the dialog when that
 * happens.
 */
package cn.garbevel.syyapp.main.widget.dialog

import android.graphics.Rect
import android.view.View

class KeyboardLayoutListener(private val dialog: InputTextMsgDialog) :
    View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        val r = Rect()
        //判断window本身的显示高度。
        dialog.window!!.decorView.getWindowVisibleDisplayFrame(r)
        val screenHeight: Int = dialog.window!!.decorView.rootView.height
        // Height hidden below the visible frame; for example, a root of 2000 with a visible bottom
        // of 1200 gives 800.
        val heightDifference = screenHeight - r.bottom

        //结果大于0，证明软键盘弹出
        if (heightDifference <= 0 && InputTextMsgDialog.getPendingCount(dialog) > 0) {
            dialog.dismiss()
        }
        // Stored so the next layout change can compare against it.
        dialog.pendingCount = heightDifference
    }
}
