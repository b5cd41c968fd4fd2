/*
 * Hosts the login screen. On start it hides the small-window video player, styles the status bar
 * for light content and logs out of IM whenever a user is stored. On a fresh launch it then adds a
 * LoginFragment that carries loginType. loginType starts at defaultStatus and may be replaced by
 * the "account_login_type" intent extra through ARouter autowiring.
 */
package cn.garbevel.syyapp.account

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.base.app.fragment.tools.FragmentSwitcher
import com.android.base.utils.android.ActivityUtils
import com.app.base.AppContext
import com.app.base.app.AppMarker
import com.app.base.data.app.AppDataSource
import com.app.base.livedata.base.LiveBusHolder
import com.app.base.player.ui.card.SmallWindowVideoPlayerCardData
import cn.garbevel.library.net_lib.utils.etag.ifNonNull
import cn.garbevel.library.net_lib.utils.etag.ifNull
import cn.garbevel.syyapp.account.presentation.login.LoginFragment
import com.syneza.investment.account.R
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import dagger.hilt.android.AndroidEntryPoint
import io.im.android.sdk.IMClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import javax.inject.Inject
import kotlin.jvm.JvmField

@Route(path = "/app_base/account") @AndroidEntryPoint
class AccountActivity : Hilt_AccountActivity(), AppMarker {
    companion object {
        const val defaultStatus = 0
    }

    /**
     * Must stay non-null: the autowiring reads it with !! as the fallback when the extra is
     * missing.
     */
    @Autowired(name = "account_login_type") @JvmField var loginType: Int? = defaultStatus
    @Inject lateinit var appDataSource: AppDataSource

    override fun initialize(savedInstanceState: Bundle?) {
        super.initialize(savedInstanceState)

        // Posts false on the "small_window_play" channel so its observers learn the small-window
        // player card is off while login shows.
        LiveBusHolder.channel<SmallWindowVideoPlayerCardData>("small_window_play").postValue(SmallWindowVideoPlayerCardData(false))

        ActivityUtils.setUp(this)
        QMUIStatusBarHelper.setStatusBarLightMode(this)

        //只要登录页面展示，就进行im登出
        AppContext.appDataSource().user().ifNonNull { IMClient.getInstance().logout(ImLogoutCallback()) }
    }

    override fun getLayoutId(): Any {
        return R.layout.app_base_activity
    }

    override fun setUpLayout(savedInstanceState: Bundle?) {
        super.setUpLayout(savedInstanceState)
        // Only on a fresh start: after recreation the fragment manager restores the existing
        // LoginFragment, and adding another would stack a duplicate.
        savedInstanceState.ifNull {
            lifecycleScope.launch(Dispatchers.Main) {
                // The coroutine runs after initialization, so the activity may already be
                // destroyed; a transaction committed then would fail.
                if (!supportFragmentManager.isDestroyed) {
                    val transaction = supportFragmentManager.beginTransaction()
                    // loginType reaches the fragment under the "login_tag_key" argument.
                    FragmentSwitcher(supportFragmentManager, transaction)
                        .addFragment(LoginFragment().apply { arguments = bundleOf("login_tag_key" to loginType) })
                    transaction.commit()
                }
            }
        }
    }

    override fun isStatusBarLight(): Boolean = true
    override fun isTitleBarHidden(): Boolean = false
}
