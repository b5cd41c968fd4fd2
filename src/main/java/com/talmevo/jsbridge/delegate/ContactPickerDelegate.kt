package com.talmevo.jsbridge.delegate

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.ContactsContract
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.talmevo.jsbridge.BridgeHost
import com.talmevo.jsbridge.bean.H5ContactResult
import com.talmevo.jsbridge.utils.Utils

class ContactPickerDelegate(
    private val activity: Activity,
    private val host: BridgeHost,
) {

    companion object {
        private const val REQ_PICK_CONTACT = 2001
        private const val REQ_CONTACTS_PERMISSION = 2000
    }

    private var contactType: String = ""
    private var responseId: String = ""

    fun requestContacts(contactType: String, responseId: String) {
        this.contactType = contactType
        this.responseId = responseId
        if (contactType == "0") {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                val list = Utils.loadPhoneContacts(activity)
                sendContactResult(list, 0)
            } else {
                ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.READ_CONTACTS), REQ_CONTACTS_PERMISSION)
            }
        } else if (this.contactType == "1") {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                val intent = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
                activity.startActivityForResult(intent, REQ_PICK_CONTACT)
            } else {
                ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.READ_CONTACTS), REQ_CONTACTS_PERMISSION)
            }
        }
    }

    fun onActivityResult(requestCode: Int, data: Intent?) {
        when (requestCode) {
            REQ_PICK_CONTACT -> {
                if (data != null) {
                    val contact = Utils.getContactByUri(data.data, activity)
                    if (contact != null) {
                        sendContactResult(listOf(contact), 0)
                    }
                } else {
                    sendContactResult(emptyList(), 2)
                }
            }
        }
    }

    fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
        when (requestCode) {
            REQ_CONTACTS_PERMISSION -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestContacts(contactType, responseId)
                } else {
                    sendContactResult(emptyList(), 1)
                }
            }
        }
    }

    private fun sendContactResult(list: List<H5ContactResult.ResponseData.Contact?>, code: Int) {
        val responseData = H5ContactResult.ResponseData()
        responseData.setCode(code)
        responseData.setMessage("成功")
        responseData.setContacts(list)
        val result = H5ContactResult()
        result.setResponseID(responseId)
        result.setResponseData(responseData)
        val json = Gson().toJson(result)
        val script = String.format("javascript:WebViewJavascriptBridge._handleMessageFromNative('%s');", json)
        host.sendToJs(script)
    }
}
