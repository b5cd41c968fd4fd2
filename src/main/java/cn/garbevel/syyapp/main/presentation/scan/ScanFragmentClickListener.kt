/*
 * Closes the given ScanFragment on any click; the clicked view is ignored.
 */
package cn.garbevel.syyapp.main.presentation.scan

import android.view.View

import cn.garbevel.library.net_lib.utils.etag.closeFragment

class ScanFragmentClickListener(private val fragment: ScanFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.closeFragment()
    }
}
