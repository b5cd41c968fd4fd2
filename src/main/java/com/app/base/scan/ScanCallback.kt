/*
 * Receives a decoded scan string, or a request to close scanning.
 */
package com.app.base.scan

interface ScanCallback {
    // 扫描结果回调
    fun onScanResult(result:String)

    fun onExit()
}
