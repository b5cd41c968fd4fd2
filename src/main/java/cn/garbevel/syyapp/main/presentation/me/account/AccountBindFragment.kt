/*
 * Shows the signed-in user's id and bound phone number, and sends a tap on the phone row either to
 * the binding flow or, after a confirm dialog, to changing the number. The rows are first filled
 * from the locally stored user. Two bus channels are then registered: one observer rewrites the
 * rows from fetched bind info, and the other asks for that info again when a success signal
 * arrives. The fetch is started last, after both observers are attached.
 */
package cn.garbevel.syyapp.main.presentation.me.account

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainNavigator
import cn.garbevel.syyapp.phone.data.BindInfo
import cn.garbevel.syyapp.phone.data.BindPhoneViewModel
import cn.garbevel.syyapp.phone.track.BindTracker
import com.app.base.data.app.AppDataSource
import com.app.base.livedata.base.LiveBusHolder
import com.app.base.livedata.base.ResourceBus
import com.app.base.widget.AppNavigationBar
import com.app.base.widget.view.TextItemLayout
import com.qmuiteam.qmui.kotlin.onClick
import dagger.hilt.android.AndroidEntryPoint
import java.util.HashMap
import javax.inject.Inject

@AndroidEntryPoint
class AccountBindFragment : Hilt_AccountBindFragment() {

    @Inject
    lateinit var mainNavigator: MainNavigator

    @Inject
    lateinit var appDataSource: AppDataSource

    private val viewModelLazy: BindPhoneViewModel by viewModels()

    override fun onDestroyView() {
        super.onDestroyView()

    }

    @SuppressLint("SetTextI18n")
    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        val accountBindAtl = requireView().findViewById<AppNavigationBar>(R.id.accountBindAtl)
        accountBindAtl.setBackVisible(true)
        accountBindAtl.setOnBackClickListener(BackClickListener(this))
        val mid = appDataSource.user().mid
        // This is a var because the click handler reads the stored number again instead of reusing
        // this first value.
        var phoneNum = appDataSource.user().phoneNumber

        requireView().findViewById<TextItemLayout>(R.id.idTil)
            .setContentText("" + mid)
        // An empty number and the string "0" both count as unbound and show the placeholder text.
        requireView().findViewById<TextItemLayout>(R.id.bindTelephoneTil).setContentText(
            if (TextUtils.isEmpty(phoneNum) || "0" == phoneNum) "未绑定"
            else phoneNum
        )
        // Click handler with the default debounce interval
        requireView().findViewById<TextItemLayout>(R.id.bindTelephoneTil).onClick {
            // The number is read again at tap time because the bind-info observer may have saved a
            // newer number since the view was prepared.
            phoneNum = appDataSource.user().phoneNumber
            if (TextUtils.isEmpty(phoneNum) || "0" == phoneNum) {
                mainNavigator.openAccountBind()
                // The tracker gets 1 on the first-bind path and 2 on the change-number path.
                BindTracker.startProcess(1)
            } else {
                DimenUtils.showMessageDialog(requireContext(), true) {
                    setTitle("更换已绑定的手机号？")
                    setMessage("当前绑定的手机号为 $phoneNum")
                    setNegativeText("取消")
                    setOnCancel { dlg -> dlg.dismiss() }
                    setPositiveText("更改")
                    setOnConfirm { dlg ->
                        dlg.dismiss()
                        mainNavigator.openBindAccountType1()

                    }
                }
                // This runs as soon as the dialog is shown, not when the user confirms.
                BindTracker.startProcess(2)
            }
        }
        // The key joins this page's name with the BindInfo class name, so the registration and the
        // channel lookup must build the same string.
        ResourceBus.register(pageName + BindInfo::class.java.name, this)
        ResourceBus.channel<Any>(pageName + BindInfo::class.java.name).observe(
            this, AccountBindObserver<Any>(
                AccountBindObserver.TYPE_BIND,
                this
            )
        )
        LiveBusHolder.register("receiver_bind_success", this)
        LiveBusHolder.channel<Any>("receiver_bind_success")
            .observe(this, AccountBindObserver<Any>(AccountBindObserver.TYPE_SUCCESS, this))
        // The fetch comes after both observers are attached.
        viewModelLazy.getAccountBindInfo(pageName)

    }

    override fun provideLayout(): Any {

        return R.layout.main_account_bind_fragment
    }

    /**
     * The only entry sent is from_page, taken from fromPage.
     */
    override fun setCollectData(): MutableMap<String, String> {
        val map = HashMap<String, String>()
        map.put("from_page", fromPage)
        return map
    }

    override fun getPageName(): String {

        return "accountBindingPage"
    }

    companion object {
        /**
         * viewModelLazy is private, so this helper lets the observer start a new fetch without
         * direct access to it.
         */
        fun refreshBindInfo(fragment: AccountBindFragment) {
            fragment.viewModelLazy.getAccountBindInfo(fragment.pageName)

        }
    }
}
