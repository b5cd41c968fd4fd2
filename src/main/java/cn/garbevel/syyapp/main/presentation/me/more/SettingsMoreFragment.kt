/*
 * Builds the more-settings screen: a navigation bar whose back button pops the fragment back
 * stack, an account cancellation row that opens through the navigator, and a push switch with its
 * label. The push state is read from stable storage under "is_push_enabled", with true as the
 * default, and sets both the label and the switch before the listener is attached. Toggling the
 * switch asks the push service to change state. Only when the service reports success are the
 * label and the stored flag updated, so storage follows what the service confirmed.
 */
package cn.garbevel.syyapp.main.presentation.me.more

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainNavigator
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.AppContext
import com.app.base.push.PushManager
import com.app.base.umeng.UmengPushManager
import com.app.base.widget.AppNavigationBar
import com.kyleduo.switchbutton.SwitchButton
import com.qmuiteam.qmui.kotlin.onClick
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SettingsMoreFragment : Hilt_SettingsMoreFragment() {
    @Inject
    lateinit var mainNavigator: MainNavigator

    override fun provideLayout(): Any {
        return R.layout.main_settings_more_fragment
    }

    override fun adaptationBigScaleLevel(scaleLevel: Float) {
        super.adaptationBigScaleLevel(scaleLevel)
        // Whatever the scale level, the divider gets a fixed 8 dp height, set after the base
        // adaptation has run.
        requireView().findViewById<View>(R.id.line6).layoutParams.height = DimenUtils.dpToPx(8)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        view.run {
            findViewById<AppNavigationBar>(R.id.settingsAtl).apply {
                setBackVisible(true)
                setOnBackClickListener(BackClickListener(this@SettingsMoreFragment))
            }
            // Click handler with the default click interval
            findViewById<ConstraintLayout>(R.id.accountCancellation).onClick { mainNavigator.showAccountCancellation() }
            // Kept as a named reference because inside the view.run block and the listener object,
            // this means the view or the listener. The callback reads fragment.view when the reply
            // arrives, not a view captured now.
            val fragment: SettingsMoreFragment = this@SettingsMoreFragment

            // With no stored value the screen starts as enabled, so the label offers to turn push
            // off.
            val isPushEnabled = AppContext.storageManager.stableStorage().getBoolean("is_push_enabled", true)
            view.run { findViewById<TextView>(R.id.tvClosePush) }.apply {
                text = if (isPushEnabled) "关闭推送" else "开启推送"
            }

            view.run { findViewById<SwitchButton>(R.id.pushOnOff) }.run {
                // Sets the state without firing a change event, and the listener is attached only
                // after this.
                setCheckedImmediatelyNoEvent(isPushEnabled)

                setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean,) {
                        val pushService = PushManager.getInstance().pushService
                        // Only a UmengPushManager service is acted on. With any other service the
                        // switch moves, but no call, storage write or tip follows.
                        if (pushService is UmengPushManager) {
                            pushService.setPushEnabled(isChecked) { success ->
                                val message =
                                    if (isChecked) {
                                        // The label and stored flag change only after the service
                                        // reports success. On failure the switch goes back and the
                                        // failure tip is shown.
                                        if (success) {
                                            // The label is skipped if this callback arrives after
                                            // the view is gone.
                                            fragment.view?.findViewById<TextView>(R.id.tvClosePush)
                                                ?.text = "关闭推送"
                                            // This stored flag is what the next preparation of
                                            // this view reads to set the switch and the label.
                                            AppContext.storageManager.stableStorage().putBoolean("is_push_enabled", true)
                                            "开启推送成功"
                                        } else {
                                            (button as? SwitchButton)?.setCheckedImmediatelyNoEvent(!isChecked)
                                            "开启推送失败"
                                        }
                                    } else {
                                        if (success) {
                                            fragment.view?.findViewById<TextView>(R.id.tvClosePush)
                                                ?.text = "开启推送"
                                            AppContext.storageManager.stableStorage().putBoolean("is_push_enabled", false)
                                            "关闭推送成功"
                                        } else {
                                            (button as? SwitchButton)?.setCheckedImmediatelyNoEvent(!isChecked)
                                            "关闭推送失败"
                                        }
                                    }
                                // One tip is shown per service reply, for success or failure in
                                // either direction.
                                BaseTipsManager.showMessage(message)
                            }
                        }
                    }
                })
            }
        }
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
