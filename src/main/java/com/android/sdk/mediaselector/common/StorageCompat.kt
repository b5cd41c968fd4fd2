package com.android.sdk.mediaselector.common

import android.os.Build
import android.os.Environment

/**
 * Whether the app sees shared storage the old way (file paths), as before Android 10 or with
 * requestLegacyExternalStorage.
 */
object StorageCompat {

    @JvmStatic
    fun isLegacyStorage(): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || Environment.isExternalStorageLegacy()
}
