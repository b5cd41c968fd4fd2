package com.android.sdk.mediaselector.custom

import android.os.Build
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.android.sdk.mediaselector.common.MediaTakeListener
import com.android.sdk.mediaselector.common.SelectorLifecycleBinder
import com.android.sdk.mediaselector.common.StorageCompat

/**
 * A selector for the page, bound to its lifecycle: for scoped storage (Android 10 on, unless
 * legacy storage is kept) the [AndroidPMediaSelector], else the [LegacyMediaSelector].
 */
fun newMediaSelector(fragment: Fragment, listener: MediaTakeListener): MediaSelector {
    val selector = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !StorageCompat.isLegacyStorage()) {
        AndroidPMediaSelector(fragment, listener)
    } else {
        LegacyMediaSelector(fragment, listener)
    }
    SelectorLifecycleBinder.bind(fragment, selector)
    return selector
}

/** The same for an activity. */
fun newMediaSelector(activity: FragmentActivity, listener: MediaTakeListener): MediaSelector {
    val selector = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !StorageCompat.isLegacyStorage()) {
        AndroidPMediaSelector(activity, listener)
    } else {
        LegacyMediaSelector(activity, listener)
    }
    SelectorLifecycleBinder.bind(activity, selector)
    return selector
}
