package cn.garbevel.syyapp.main.presentation.me

import cn.garbevel.common.permission.PermissionRequester

// Permission callback for scan in NewMeFragment
internal class NewMeScanPermissionCallback(
    private val fragment: NewMeFragment
) : PermissionRequester.PermissionCallback {
    /**
     * Both outcomes pass the same ME_PAGE source; denial opens the no-permission page instead of
     * the scan.
     */
    override fun result(granted: Boolean) {
        if (granted) {
            fragment.mainNavigator.showScan("ME_PAGE")
        } else {
            fragment.mainNavigator.showScanNoPermission("ME_PAGE")
        }
    }
}
