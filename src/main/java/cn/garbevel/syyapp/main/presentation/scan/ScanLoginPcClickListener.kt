/*
 * Closes the given ScanLoginPCFragment on any click; the clicked view is ignored.
 */
package cn.garbevel.syyapp.main.presentation.scan

import android.view.View

import cn.garbevel.library.net_lib.utils.etag.closeFragment

class ScanLoginPcClickListener(private val fragment: ScanLoginPCFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.closeFragment()
    }
}
