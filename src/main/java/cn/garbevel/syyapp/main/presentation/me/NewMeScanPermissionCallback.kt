package cn.garbevel.syyapp.main.presentation.me

import cn.garbevel.common.permission.PermissionRequester

// Permission callback for scan in NewMeFragment
internal class NewMeScanPermissionCallback(
    private val scanPageHost: ScanPageHost
) : PermissionRequester.Callback {
    /**
     * Both outcomes pass the same ME_PAGE source; denial calls onScanPermissionDenied instead of
     * starting the scan.
     */
    override fun result(granted: Boolean) {
        if (granted) {
            val host = scanPageHost.outerLambda.thisApply
            host.startScan("ME_PAGE")
        } else {
            val host = scanPageHost.outerLambda.thisApply
            host.onScanPermissionDenied("ME_PAGE")
        }
    }
}
