package com.talmevo.jsbridge.delegate

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import com.google.gson.Gson
import com.talmevo.jsbridge.BridgeHost
import com.talmevo.jsbridge.JsBridge
import java.io.ByteArrayOutputStream

/**
 * Picks a photo for the page and hands it back as a base64 JPEG data url, compressed until it is at most
 * compressThreshold KB (0: as picked). uploadImage answers code 1: the page's photos are not uploaded here.
 */
class PhotoDelegate(
    private val activity: Activity,
    private val host: BridgeHost,
) {
    private var callbackID: String = ""
    private var compressThreshold: Int = 0

    fun choosePhoto(type: String?, callbackID: String, compressThreshold: Int) {
        this.callbackID = callbackID
        this.compressThreshold = compressThreshold
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        activity.startActivityForResult(intent, REQ_PICK_PHOTO)
    }

    fun uploadImage(img: String?, callbackID: String) {
        send(callbackID, 1, "upload not available", null)
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQ_PICK_PHOTO) return
        val uri = data?.data
        if (resultCode != Activity.RESULT_OK || uri == null) {
            send(callbackID, 2, "cancelled", null)
            return
        }
        val bitmap = activity.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        if (bitmap == null) {
            send(callbackID, 1, "not an image", null)
            return
        }
        var quality = 90
        var bytes: ByteArray
        do {
            val out = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
            bytes = out.toByteArray()
            quality -= 10
        } while (compressThreshold > 0 && bytes.size > compressThreshold * 1024 && quality > 10)
        send(callbackID, 0, "成功", "data:image/jpeg;base64," + Base64.encodeToString(bytes, Base64.NO_WRAP))
    }

    private fun send(responseId: String, code: Int, message: String, image: String?) {
        val result = mapOf(
            "responseID" to responseId,
            "responseData" to mapOf("code" to code, "message" to message, "image" to image)
        )
        host.sendToJs(JsBridge.toScript(Gson().toJson(result)))
    }

    companion object {
        private const val REQ_PICK_PHOTO = 2002
    }
}
