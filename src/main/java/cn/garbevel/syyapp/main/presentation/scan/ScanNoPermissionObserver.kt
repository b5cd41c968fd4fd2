/*
 * On any emitted value, hides the no-permission fragment's root layout and then closes the
 * fragment, as ScanFragmentObserver does.
 */
package cn.garbevel.syyapp.main.presentation.scan

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer

import cn.garbevel.library.net_lib.utils.etag.closeFragment
import cn.garbevel.syyapp.home.R
import com.android.base.utils.android.views.hide

class ScanNoPermissionObserver<T>(private val fragment: ScanNoPermissionFragment) : Observer<T> {
    override fun onChanged(t: T) {
        fragment?.let {
            // requireView throws if the fragment's view has not been created or was already
            // destroyed.
            val rootView = it.requireView().findViewById<ConstraintLayout>(R.id.rootView)
            rootView.hide()
            it.closeFragment()
        }

    }
}
