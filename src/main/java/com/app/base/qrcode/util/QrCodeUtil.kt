/*
 * Encodes a string into a QR code bitmap of the given pixel size with ZXing, using UTF-8, the
 * highest error-correction level and a one-module quiet zone. The encoded bit matrix is copied row
 * by row into an int pixel array, which then fills an RGB_565 bitmap. An encoding failure or any
 * other exception is logged and returns null.
 */
package com.app.base.qrcode.util

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import app.log.Logger
import java.nio.charset.StandardCharsets

object QrCodeUtil {

  fun createQRCode(content: String?, widthPix: Int, heightPix: Int): Bitmap? {
    try {
      val hints = HashMap<EncodeHintType, Any>()
      val encoding = StandardCharsets.UTF_8.name()
      hints[EncodeHintType.CHARACTER_SET] = encoding
      hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
      hints[EncodeHintType.MARGIN] = 1
      var matrix: BitMatrix? = null
      try {
        matrix = QRCodeWriter().encode(
          content, BarcodeFormat.QR_CODE, widthPix, heightPix,
          hints
        )
      } catch (e: WriterException) {
        Logger.d(e)
      }

      // Pixels are laid out row by row: pixel (x, y) sits at index y * widthPix + x, so with a
      // width of 200 the pixel (3, 2) is at index 403.
      val pixels = IntArray(widthPix * heightPix)

      // Black for set modules, white otherwise
      for (y in 0 until heightPix) {
        for (x in 0 until widthPix) {
          if (matrix == null) {
            return null
          }
          if (matrix[x, y]) {
            pixels[y * widthPix + x] = -0x1000000
          } else {
            pixels[y * widthPix + x] = -0x1
          }

        }
      }

      val bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.RGB_565)
      bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix)
      return bitmap
    } catch (e: Exception) {
      Logger.d(e)
      return null
    }

  }
}
