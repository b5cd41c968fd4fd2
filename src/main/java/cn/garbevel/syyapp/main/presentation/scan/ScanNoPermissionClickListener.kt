/*
 * Closes the given ScanNoPermissionFragment on any click; the clicked view is ignored.
 */
package cn.garbevel.syyapp.main.presentation.scan

import android.view.View

import cn.garbevel.library.net_lib.utils.etag.closeFragment

/**
 * 扫一扫权限界面，设置点击事件
 */
class ScanNoPermissionClickListener(private val fragment: ScanNoPermissionFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        fragment?.closeFragment()
    }

}
