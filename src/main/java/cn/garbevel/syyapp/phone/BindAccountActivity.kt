/*
 * Hosts the account binding flow and chooses its first page. `initialize` posts a false
 * `SmallWindowVideoPlayerCardData` to the "small_window_play" channel, applies full-screen mode
 * and a light status bar, then listens on "receiver_back_to_one_key" through
 * `BindAccountObserver`. `setUpLayout` then shows either the one-key page or the telephone page
 * through the injected navigator, depending on `accountBindType`.
 */
package cn.garbevel.syyapp.phone

import com.android.base.app.aac.observeNew
import android.os.Bundle

import cn.garbevel.syyapp.bind.R

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.base.utils.android.FullScreenUtils
import com.app.base.app.AppMarker
import com.app.base.data.app.AppDataSource
import com.app.base.livedata.base.LiveBusHolder
import com.app.base.player.ui.card.SmallWindowVideoPlayerCardData
import cn.garbevel.syyapp.phone.bus.PhoneLiveBus
import cn.garbevel.syyapp.phone.navigation.BindNavigator

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
@Route(path = "/app_bind/bind")
class BindAccountActivity : Hilt_BindAccountActivity(), AppMarker {

    @Inject
    lateinit var mainNavigator: BindNavigator

    @JvmField
    @Autowired(name = "account_bind_type")
    var accountBindType: Int = 0

    @Inject
    lateinit var appDataSource: AppDataSource

    override fun getLayoutResId() = R.layout.app_base_activity
    override fun isSwipeBackEnabled() = false

    override fun initialize(savedInstanceState: Bundle?) {
        super.initialize(savedInstanceState)
        // `postValue` queues the update, so observers of "small_window_play" receive it after this
        // call returns.
        LiveBusHolder.bus.getMutableLiveData<SmallWindowVideoPlayerCardData>("small_window_play")
            .postValue(
                SmallWindowVideoPlayerCardData(false)
            )

        FullScreenUtils.applyTo(this)
        com.qmuiteam.qmui.util.QMUIStatusBarHelper.setStatusBarLightMode(this)

        // The activity is the lifecycle owner, so this observer is dropped when the activity is
        // destroyed.
        PhoneLiveBus
            .ReceiverBus
            .channel<Any?>("receiver_back_to_one_key")
            .observeNew(this, BindAccountObserver(this))
    }

    override fun setUpLayout(savedInstanceState: Bundle?) {
        super.setUpLayout(savedInstanceState)
        // The fragment manager has restored the page opened before.
        if (savedInstanceState != null) return
        // The `when` has no `else`, so any value other than 0 or 1 adds no page. Here the
        // telephone page is opened with false, while the one-key page's "other phone" action
        // passes true.
        when (accountBindType) {
            0 -> mainNavigator.showOneKeyBindFragment()
            1 -> mainNavigator.showBindTelephoneFragment(false)
        }
    }
}
