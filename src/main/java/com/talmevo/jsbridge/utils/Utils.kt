package com.talmevo.jsbridge.utils

import android.content.Context
import android.net.Uri
import android.provider.ContactsContract
import com.talmevo.jsbridge.bean.H5ContactResult

/**
 * Reads the phone's contacts for the page.
 */
object Utils {
    /** Every contact phone number with its display name. */
    @JvmStatic
    fun loadPhoneContacts(context: Context): List<H5ContactResult.ResponseData.Contact?> {
        val contacts = ArrayList<H5ContactResult.ResponseData.Contact?>()
        context.contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            arrayOf(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER),
            null, null, null
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                contacts.add(H5ContactResult.ResponseData.Contact(cursor.getString(0), cursor.getString(1)))
            }
        }
        return contacts
    }

    /** The picked contact (a Contacts uri) with its first phone number, or null. */
    @JvmStatic
    fun getContactByUri(uri: Uri?, context: Context): H5ContactResult.ResponseData.Contact? {
        if (uri == null) return null
        val resolver = context.contentResolver
        resolver.query(uri, arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME), null, null, null)
            ?.use { cursor ->
                if (!cursor.moveToFirst()) return null
                val id = cursor.getString(0)
                val name = cursor.getString(1)
                val phone = resolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER),
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", arrayOf(id), null
                )?.use { phones -> if (phones.moveToFirst()) phones.getString(0) else null }
                return H5ContactResult.ResponseData.Contact(name, phone)
            }
        return null
    }
}
