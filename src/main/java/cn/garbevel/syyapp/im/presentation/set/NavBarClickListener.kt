/*
 * Handles nav bar clicks on the remark page, casting target to IMSetRemarkFragment. A back click
 * leaves at once when the right image is hidden. Otherwise it hides the keyboard and asks whether
 * to save. A save click saves at once.
 */
package cn.garbevel.syyapp.im.presentation.set

import android.view.View
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import com.blankj.utilcode.util.KeyboardUtils
import kotlinx.android.synthetic.main.main_im_fragment_set_remark.*

// actionType 0: back button, 1: save button
class NavBarClickListener(val actionType: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionType) {
            0 -> {
                if (!(target as IMSetRemarkFragment).NbRemark.isRightImageVisible) {
                    DimenUtils.exitFragment(target, false, 1)
                } else {
                    KeyboardUtils.hideSoftInput(target.requireActivity())
                    DimenUtils.showMessageDialog(target, IMSetRemarkFragment.ConfirmSaveDialog(target))
                }
            }
            1 -> {
                (target as IMSetRemarkFragment).saveRemark()
            }
            else -> throw NullPointerException()
        }
    }
}
