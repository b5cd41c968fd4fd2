package com.android.sdk.mediaselector.common

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.android.sdk.mediaselector.custom.BaseMediaSelector

/**
 * Binds a selector to its host's lifecycle: once the host is created the selector takes the
 * results of the host's picker fragment (also of a pick started before the host was recreated),
 * and when it is destroyed the selector lets them go.
 */
object SelectorLifecycleBinder {

    @JvmStatic
    fun bind(owner: LifecycleOwner, selector: BaseMediaSelector) {
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                selector.attach()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                selector.detach()
            }
        })
    }
}
