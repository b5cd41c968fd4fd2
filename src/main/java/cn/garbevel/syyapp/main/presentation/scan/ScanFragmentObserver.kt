/*
 * On any emitted value, whatever it holds, hides the scan fragment's root layout and then closes
 * the fragment.
 */
package cn.garbevel.syyapp.main.presentation.scan

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer

import cn.garbevel.library.net_lib.utils.etag.closeFragment
import cn.garbevel.syyapp.home.R
import com.android.base.utils.android.views.hide

class ScanFragmentObserver<T>(private val fragment: ScanFragment) : Observer<T> {
    override fun onChanged(t: T) {
        // requireView throws if the fragment has no view at this point.
        val rootView = fragment.requireView().findViewById<ConstraintLayout>(R.id.rootView)
        rootView.hide()
        fragment.closeFragment()
    }
}
