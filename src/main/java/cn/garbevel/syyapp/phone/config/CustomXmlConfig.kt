/*
 * Sets up the UMVerify one-key phone-binding page. configAuthPage clears any earlier
 * registrations, then registers a custom XML layout and applies an SDK UI config. The layout's
 * delegate wires the back and switch views when the SDK inflates them. Screen metrics pick a
 * tall-screen case that moves the login button and switch text lower. DisplayAdapter's
 * custom-scale mode resizes the slogan, logo, switch text and button height. Tapping the switch
 * view quits the SDK page, calls release and then runs the caller's onSwitch callback.
 */
package cn.garbevel.syyapp.phone.config

import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.bind.R
import com.app.base.R.color
import com.android.base.utils.android.DisplayAdapter
import com.android.base.utils.android.views.ViewUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ResourceUtils
import com.umeng.umverify.UMVerifyHelper
import com.umeng.umverify.view.UMAbstractPnsViewDelegate
import com.umeng.umverify.view.UMAuthRegisterXmlConfig
import com.umeng.umverify.view.UMAuthUIConfig
import app.log.Logger

/**
 * Builds the binding page on top of BaseUIConfig, which supplies mContext, mActivity and
 * mAuthHelper to every method here.
 */
class CustomXmlConfig(activity: Activity?, authHelper: UMVerifyHelper?) :
    BaseUIConfig(activity, authHelper) {

    /**
     * Creates a 57dp square logo, centred horizontally, 55dp from the top of a RelativeLayout
     * parent.
     */
    private fun initAppLogoView(): ImageView {
        val view = ImageView(mContext)
        view.setImageResource(R.drawable.app_base_icon_logo)
        view.scaleType = ImageView.ScaleType.FIT_XY

        val llp = RelativeLayout.LayoutParams(DimenUtils.dp2px(57), DimenUtils.dp2px(57))
        llp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        llp.setMargins(0, DimenUtils.dp2px(55), 0, 0)
        view.layoutParams = llp
        return view
    }

    /**
     * Creates a 20dp back icon, left-aligned with a 12dp left margin and vertically centred in a
     * RelativeLayout parent.
     */
    private fun initBackBtn(): ImageView {
        val view = ImageView(mContext)
        view.setImageResource(R.drawable.bind_phone_back_icon)
        view.scaleType = ImageView.ScaleType.FIT_CENTER

        val llp = RelativeLayout.LayoutParams(DimenUtils.dp2px(20), DimenUtils.dp2px(20))
        llp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE)
        llp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)
        llp.setMargins(DimenUtils.dp2px(12), 0, 0, 0)
        view.layoutParams = llp
        return view
    }

    /**
     * Creates a centred, 50dp-high text view whose top margin is marginTop in dp, not pixels.
     */
    private fun initSwitchView(marginTop: Int): View {
        val view = TextView(mContext)
        val llp = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            DimenUtils.dp2px(50)
        )
        llp.setMargins(0, DimenUtils.dp2px(marginTop), 0, 0)
        llp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        view.setText(R.string.bind_onekey_phone_other)
        view.setTextColor(ColorUtils.getColor(color.font_f1))
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        view.layoutParams = llp
        return view
    }

    override fun configAuthPage(onSwitch: () -> Unit) {
        // Both earlier registrations are removed first, so calling this method again replaces the
        // old config instead of adding a second one.
        mAuthHelper.removeAuthRegisterXmlConfig()
        mAuthHelper.removeAuthRegisterViewConfig()

        // The orientation is chosen by exact match: only API level 26 (O) gets
        // SCREEN_ORIENTATION_BEHIND, and every other level, O_MR1 included, is locked to sensor
        // portrait.
        val screenOrientation: Int =
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) ActivityInfo.SCREEN_ORIENTATION_BEHIND else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT


        val metrics = DisplayMetrics()
        mActivity.windowManager.defaultDisplay.getMetrics(metrics)
        var highLvl: Boolean
        // The ratio is height over width. For example, 1080x2340 at density 3 gives about 2.17, so
        // highLvl is true, while 1080x1920 gives about 1.78, so it is false.
        val ratio = metrics.heightPixels * 1.0f / metrics.widthPixels
        highLvl = metrics.density >= 3 && ratio >= 2



        // This is the login button's Y offset handed to setLogBtnOffsetY. It is 223, or 230 on
        // tall, dense screens.
        var mLogBtnOffsetY: Int = 223 // 根据ratio值调整登录按钮位置
        if (highLvl) {
            mLogBtnOffsetY = 230
        }


        // ---------自定义xml授权页上控件部分---begin------
        val registerViewConfig = UMAuthRegisterXmlConfig.Builder()
            .setLayout(R.layout.bind_phone_custom_full_port, object : UMAbstractPnsViewDelegate() {
                // Runs when the SDK inflates the custom layout. findViewById here looks up views
                // inside that layout, and btn_back closes the host activity.
                override fun onViewCreated(view: View) {
                    findViewById(R.id.btn_back)
                        .setOnClickListener { mActivity.finish() }
                    var tvSwitch: TextView = findViewById(R.id.tv_switch) as TextView
                    try {
                        // The switch listener is attached only after this cast succeeds. If the
                        // switch's params are not RelativeLayout params, the exception is logged
                        // and the switch gets no click handler.
                        var pl: RelativeLayout.LayoutParams = tvSwitch!!.layoutParams as RelativeLayout.LayoutParams
                        if (highLvl) {
                            // Tall screens push the switch text to 283dp from the top, to match
                            // the lower login button.
                            pl.topMargin = DimenUtils.dp2px(283)
                        }

                        tvSwitch.setOnClickListener {
                            // Order matters: the SDK page is closed and release runs before
                            // onSwitch hands control to the caller's other binding path.
                            mAuthHelper.quitLoginPage()
                            release()
                            onSwitch()

                        }

                    } catch (exception: Exception) {
                        Logger.error("error: $exception")
                    }

                    // 自定义缩放时调整控件位置和尺寸
                    if (DisplayAdapter.isCustomScale()) {
                        (findViewById(R.id.tvSlogan) as TextView)
                            .run {
                                // The slogan's top margin is 164dp in large scale and 150dp
                                // otherwise, with 30dp on both sides.
                                val topDVal =
                                    if (DisplayAdapter.isLargeScale()) 164 else 150
                                val marginTop = DimenUtils.dp2px(topDVal)
                                ViewUtils.setMargins(this, DimenUtils.dp2px(30), marginTop, DimenUtils.dp2px(30), 0)

                                // The size is written straight to the paint as a pixel value from
                                // dp2px, not as an sp unit through setTextSize.
                                paint.textSize =
                                    DimenUtils.dp2px(if (DisplayAdapter.isLargeScale()) 19 else 17)
                                        .toFloat()
                            }

                        // The logo is resized as a square, 88dp in large scale and 70dp otherwise,
                        // by mutating its existing layout params.
                        findViewById(R.id.ivLogo).run {
                            val w = DimenUtils.dp2px(if (DisplayAdapter.isLargeScale()) 88 else 70)
                            layoutParams.run {
                                this.height = w
                                this.width = w
                            }
                        }

                        // This runs after the tall-screen adjustment, so in custom-scale mode the
                        // 435dp or 345dp margin replaces the 283dp set above.
                        tvSwitch.run {
                            val marginTop = DimenUtils.dp2px(
                                if (DisplayAdapter.isLargeScale()) 435 else 345,
                            )
                            ViewUtils.setTopMargin(this, marginTop)

                            paint.textSize =
                                DimenUtils.dp2px(if (DisplayAdapter.isLargeScale()) 18 else 16)
                                    .toFloat()
                        }


                    }
                }
            })
            .build()

        // The XML layout is registered before the UI config is applied below.
        mAuthHelper.addAuthRegisterXmlConfig(registerViewConfig)
        // The login button is 30dp high in custom-scale mode and 50dp otherwise.
        val mLogBtnHeight =
            if (DisplayAdapter.isCustomScale()) 30 else 50
        val mScreenOrientation = screenOrientation

        // Colours are passed as resolved ints: font_f2 and app_main_b1 are the two agreement-text
        // colours.
        val mainB1 = R.color.app_main_b1
        // Privacy state starts unchecked, so the user must tick the checkbox before one-key
        // binding. The animation and button-background values are resource names given as strings.
        val man = UMAuthUIConfig.Builder()
            .setPrivacyBefore("我已阅读并同意")
            .setAppPrivacyOne(
                "隐私协议",
                "https://app.example/agreement/private"
            )
            .setAppPrivacyTwo(
                "用户协议",
                "https://app.example/agreement/service"
            )
            .setAppPrivacyColor(mContext.resources.getColor(R.color.font_f2), mContext.resources.getColor(mainB1))
            .setPrivacyTextSize(12) // 授权页协议CheckBox旁边的协议文字大小
            .setNavHidden(false) // 授权页顶部导航栏是否隐藏,false不隐藏,true隐藏
            .setLogoHidden(false) // 授权页logo是否隐藏,false不隐藏,true隐藏
            .setSloganHidden(true) // 隐藏标语
            .setSwitchAccHidden(true) // 授权页切换其他登录方式按钮是否隐藏,false不隐藏,true隐藏
            .setPrivacyState(false) // CheckBox协议状态默认值,false表示不默认勾选,true表示默认勾选
            .setCheckboxHidden(false) // CheckBox是否隐藏,false表示不隐藏,true表示隐藏
            .setWebNavColor(mContext.resources.getColor(R.color.white)) // 设置协议Web页导航栏背景色
            .setWebNavTextColor(mContext.resources.getColor(R.color.font_f0)) // 设置协议Web页导航栏标题字体颜色
            .setWebNavReturnImgDrawable(ResourceUtils.getDrawable(R.drawable.app_base_icon_back_black)) // 设置协议Web页导航页返回按钮icon图片
            .setLightColor(true) // 设置状态栏字体颜色是否为亮色
            .setCheckedImgDrawable(ResourceUtils.getDrawable(R.drawable.ic_protcool_checked)) // 当CheckBox为选中状态时的图片

            .setUncheckedImgDrawable(ResourceUtils.getDrawable(R.drawable.ic_protcool_uncheck)) // 当CheckBox为未选中状态时的图片
            .setNavColor(0)
            .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LOW_PROFILE)
            .setWebNavTextSize(20) // 协议web页标题字体大小
            .setNumberSize(22)
            .setNumberColor(Color.BLACK)
            .setNumFieldOffsetY(185)
            .setSloganText("根据国家网络帐号实名制要求请绑定手机号")
            .setSloganTextSize(15) // 通过代码单独设置slogan的大小
            .setSloganOffsetY(134) // 通过代码单独设置slogan的y偏移量
            // 授权页进出动画
            .setAuthPageActIn("anim_alpha_in", "anim_alpha_out")
            .setAuthPageActOut("anim_alpha_out", "anim_alpha_in")
            .setSloganTextColor(mContext.resources.getColor(R.color.font_f2)) // 设置slogan字体颜色
            .setLogBtnOffsetY(mLogBtnOffsetY)
            .setLogBtnText("一键绑定")
            .setLogBtnTextSize(16)
            .setLogBtnHeight(mLogBtnHeight)
            .setLogBtnMarginLeftAndRight(30) // 通过代码单独设置登录按钮左右边距
            .setLogBtnBackgroundPath("bind_phone_bg_23_radius_pink") // 登录按钮背景自定义drawable
            .setScreenOrientation(mScreenOrientation)
            .create()
        // The built config takes effect on the helper only here, after the XML layout has been
        // registered.
        mAuthHelper.setAuthUIConfig(man)
    }

}
