/*
 * Starts a manual message fetch through MainActivity's message puller on every change, whatever
 * RefreshMessageEvent value arrives, including null.
 */
package cn.garbevel.syyapp.main

import timber.log.Timber
import androidx.lifecycle.Observer
import com.app.base.push.RefreshMessageEvent

class PullMessageObserver<T>(private val target: MainActivity) : Observer<T> {

    override fun onChanged(v: T) {
        val event = v as RefreshMessageEvent?

        Timber.v("do startPullMessage")
        target.messagePuller.manulFetchMessage()
    }
}
