/*
 * Hosts the IM screens. An ARouter route opens it with a page key and an optional user, and on a
 * fresh start initData asks the injected navigator to show the matching page. It also loads the
 * friend list through the view model, posts a popup-dismiss signal on each touch-down, passes
 * activity results to RouterManager with the fragment manager, and rechecks the IM login on every
 * resume.
 */
package cn.garbevel.syyapp.im

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import androidx.activity.viewModels
import cn.garbevel.syyapp.home.R
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.base.utils.android.ActivityUtils
import com.app.base.data.models.User
import com.app.base.livedata.base.LiveBusHolder
import com.app.base.router.RouterManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@Route(path = "/im/main")
@AndroidEntryPoint
class IMActivity : Hilt_IMActivity() {
    @Inject
    lateinit var mNavigator: IMFragmentNavigator

    /**
     * The friend list is the default page unless a value is injected under this key.
     */
    @Autowired(name = "im_type")
    @JvmField
    var imType: String? = "/my_friend_list"

    /**
     * Only the "/add_friend" and "/view_card" pages read this; when it is null they open nothing.
     */
    @Autowired(name = "im_data")
    @JvmField
    var imData: User? = null

    private val viewModel by viewModels<IMViewModel>()
    override fun isTitleBarEnabled(): Boolean {
        return false
    }

    override fun getLayoutId() = R.layout.main_im_main
    override fun onCreate2(savedInstanceState: Bundle?) {
        super.onCreate2(savedInstanceState)
        ActivityUtils.initWindow(this)
        com.qmuiteam.qmui.util.QMUIStatusBarHelper.setStatusBarLightMode(this)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Any touch-down dismisses the receiver selection popup
        if (ev.action == MotionEvent.ACTION_DOWN) {
            LiveBusHolder.liveBus.getChannel("receiver_select_pop_dismiss").postValue(true)
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // This load runs before the restore check, so it also runs when the activity is recreated.
        viewModel.getFriendList(false)
        // The fragment manager has restored the page opened before.
        if (savedInstanceState != null) return
        // A null or unrecognised key matches no branch, so no page is opened.
        when (imType) {
            "/add_friend" -> {
                imData?.let {
                    mNavigator.openFriendInfo(it)
                }
            }
            "/my_friend_list" -> {
                mNavigator.openFriendList()
            }
            "/view_card" -> {
                imData?.let {
                    mNavigator.openFriendCard(it)
                }
            }
            "/my_application_list" -> {
                mNavigator.openFriendApplicationList()
            }
            "/my_chat_list" -> {
                mNavigator.openPushMessage(null)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        RouterManager.dispatchActivityResult(supportFragmentManager, requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only at creation, so the login is rechecked each time the
        // screen returns to the foreground.
        IMManager.getInstance().checkLogin(applicationContext, null)
    }
}
