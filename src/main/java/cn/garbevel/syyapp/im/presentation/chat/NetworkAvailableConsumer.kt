/*
 * Reacts to network changes on the chat list screen. When both the event and NetworkUtil report no
 * connection, it shows the no-network banner and stops. Otherwise it reloads the chat list, except
 * while firstResume is set, and then hides the banner.
 */
package cn.garbevel.syyapp.im.presentation.chat

import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import cn.garbevel.library.net.utils.NetworkUtil
import cn.garbevel.syyapp.home.R
import com.android.base.receiver.NetworkState
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.visible
import io.reactivex.functions.Consumer
import kotlinx.coroutines.launch

class NetworkAvailableConsumer<T : Any> internal constructor(
    private val fragment: IMChatListFragment
) : Consumer<NetworkState> {
    override fun accept(networkState: NetworkState) {
        //断网 或 没网 时弹出顶部提示View
        if (!networkState.isConnected && !NetworkUtil.isConnected()) {
            fragment.view?.findViewById<LinearLayout>(R.id.noNetTip)?.visible()
            return
        }
        if (!fragment.firstResume) {
            fragment.lifecycleScope.launch {
                fragment.fetchChatList(false)
            }
        }
        fragment.view?.findViewById<LinearLayout>(R.id.noNetTip)?.gone()
    }
}
