package com.app.base.qrcode.util

import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class QrCodeUtilTest {

    @Test
    fun theInviteLinkIsDrawnAsAReadableCode() {
        val url = "http://localhost:8080/h5/group_invitation/g42?Expired=1700000000"
        val bitmap = QrCodeUtil.createQRCode(url, 300, 300)!!
        assertEquals(300, bitmap.width)
        val pixels = IntArray(300 * 300)
        bitmap.getPixels(pixels, 0, 300, 0, 0, 300, 300)
        val read = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(300, 300, pixels))))
        assertEquals(url, read.text)
    }

    @Test
    fun noSizeGivesNoBitmap() {
        assertNull(QrCodeUtil.createQRCode("x", 0, 0))
    }
}
