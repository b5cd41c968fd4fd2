/*
 * Watches the region bottom sheet: once it is fully hidden, the region dialog is dismissed and the
 * sheet is reset to collapsed. Sliding is ignored.
 */
package cn.garbevel.syyapp.phone

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetStateCallback(private val bindTelephoneFragment: BindTelephoneFragment) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            bindTelephoneFragment.regionDialog?.dismiss()
            bindTelephoneFragment.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }
}
