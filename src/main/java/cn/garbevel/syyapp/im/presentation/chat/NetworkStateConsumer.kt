/*
 * Reacts to network changes on a chat screen. It shows or hides the no-network banner from the
 * event's isConnected flag alone. On reconnect it launches getNewestMsgData in the fragment's
 * lifecycle scope to pull in messages missed while offline.
 */
package cn.garbevel.syyapp.im.presentation.chat

import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import cn.garbevel.syyapp.home.R
import com.android.base.receiver.NetworkState
import com.android.base.utils.android.views.visibleOrGone
import io.reactivex.functions.Consumer
import kotlinx.coroutines.launch

class NetworkStateConsumer<T : Any> internal constructor(
    private val fragment: IMChatFragment
) : Consumer<NetworkState> {
    override fun accept(networkState: NetworkState) {
        //断网 或 没网 时弹出顶部提示View
        val noNetTip = fragment.view?.findViewById<LinearLayout>(R.id.noNetTip)
        if (noNetTip != null) {
            noNetTip.visibleOrGone(!networkState.isConnected)
        }

        if (networkState.isConnected) {
            fragment.lifecycleScope.launch {
                fragment.getNewestMsgData()
            }
        }
    }
}
