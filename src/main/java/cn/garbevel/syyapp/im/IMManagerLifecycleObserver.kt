package cn.garbevel.syyapp.im

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Only onDestroy is overridden. Other lifecycle callbacks keep the empty defaults.
 */
class IMManagerLifecycleObserver: DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        throw NullPointerException()
    }
}
