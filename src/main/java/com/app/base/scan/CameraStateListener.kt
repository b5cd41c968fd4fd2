/*
 * Passes camera preview errors to the scan manager, which may show a restart dialog, and ignores
 * the other preview state events.
 */
package com.app.base.scan

import com.journeyapps.barcodescanner.CameraPreview

class CameraStateListener internal constructor(private val scanManager: ScanSimpleManager) : CameraPreview.StateListener{
    override fun cameraError(error: Exception) {
        scanManager.displayFrameworkBugMessageAndExit()
    }

    override fun cameraClosed() {

    }

    override fun previewStarted() {

    }

    override fun previewStopped() {

    }

    override fun previewSized() {

    }

}
