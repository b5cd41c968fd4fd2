/*
 * Runs the launch screen and decides where the app goes first. onCreate sets up a full-screen
 * window and exits on x86 or goldfish builds. It also probes FFmpeg, then shows the agreement
 * dialog or starts the launch flow, and may show a splash image with a countdown. initLaunchFlow
 * starts IM, observes the audit result and the upgrade check, and funnels into routeByLoginState.
 * The splash timer, skip button, upgrade dialog and observers share displayTime, upgradePending
 * and launchFlowStarted, so navigation happens only once every blocker has cleared.
 */
package cn.garbevel.syyapp.launcher

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.log.Logger
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.im.IMManager
import cn.garbevel.syyapp.main.data.models.RemindStep
import cn.garbevel.syyapp.main.data.models.UpdateRemind
import com.android.base.imageloader.DisplayConfig
import com.android.base.imageloader.ImageLoader2
import com.android.base.imageloader.ImageSource
import com.android.base.utils.android.views.ViewUtils
import com.android.sdk.upgrade.AppUpgradeChecker
import com.app.base.AppContext
import com.app.base.R as BaseR
import com.app.base.config.AppSettings
import com.app.base.data.models.logined
import com.app.base.utils.NotificationsUtils
import com.app.base.widget.AppAgreementDialog
import com.blankj.utilcode.util.AppUtils
import com.qmuiteam.qmui.kotlin.onClick
import com.tencent.bugly.crashreport.CrashReport
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nl.bravobit.ffmpegv2.FFmpeg
import kotlin.system.exitProcess

@AndroidEntryPoint
class AppLauncherActivity : Hilt_AppLauncherActivity() {

    /**
     * Set true when a non-forced new version needs its reminder dialog. While true, the end of the
     * splash countdown does not route, and the dialog buttons do the routing instead.
     */
    private var upgradePending = false

    /**
     * Stays false until initLaunchFlow runs. routeByLoginState returns early before then, so
     * neither the skip button nor the timer can navigate past an unaccepted agreement.
     */
    private var launchFlowStarted = false

    private val viewModel: LauncherViewModel by viewModels()
    override val layoutId: Any
        get() = R.layout.activity_launcher

    override fun isTransparentStatusBar(): Boolean {
        return true
    }

    /**
     * Milliseconds of splash display still owed. Any positive value makes goToMain, goToAccount
     * and routeByLoginState return without acting. It is cleared by the timer, the skip button and
     * the upgrade dialog buttons.
     */
    private var displayTime: Int = 0
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.debug("requestCode = %d, resultCode = %d", requestCode, resultCode)
        // Request code 222 leads to goToMain whatever resultCode is. goToMain still does nothing
        // while displayTime is positive.
        if (requestCode == 222) {
            //返回后跳转首页
            goToMain()
        }
    }

    private fun goToMain() {
        // Once finish() has run, isFinishing is true, so any later trigger returns without opening
        // a second screen.
        if (displayTime <= 0 && !isFinishing && !isDestroyed) {
            lifecycleScope.launch(Dispatchers.Main) {
                AppContext.getAppRouter()
                    .build("/app_main/main")
                    .navigation()
                Logger.log("currentTimeMillis==跳转首页==" + System.currentTimeMillis())
                finish()
            }
        }
    }

    private fun goToAccount(checkMode: Boolean) {
        if (displayTime <= 0 && !isFinishing && !isDestroyed) {
            Logger.debug("checkMode = $checkMode")
            lifecycleScope.launch(Dispatchers.Main) {
                AppContext.getAppRouter()
                    .build("/app_base/account")
                    .withInt(
                        "account_login_type",
                        if (checkMode) {
                            // checkMode true opens the account screen with login type 1; false
                            // passes 0.
                            1
                        } else {
                            0
                        }
                    )
                    .navigation()
                Logger.log("currentTimeMillis==跳转登录页==" + System.currentTimeMillis())
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        statusBarWhite().set(true)

        // If an existing task is only being brought to the front, this new instance closes instead
        // of running the launch flow again.
        if ((intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            supportFinishAfterTransition()
            return
        }
        //模拟器或x86环境直接退出
        val deviceFields = arrayOf(Build.CPU_ABI, Build.DEVICE, Build.PRODUCT, Build.MODEL, Build.BOARD)
        // Each field is lower-cased and searched for "x86" or "goldfish", and one hit is enough.
        // For example, a CPU_ABI of "x86_64" gives riskCount 1, which finishes the activity and
        // kills the process.
        var riskCount = 0
        for (field in deviceFields) {
            if (!TextUtils.isEmpty(field)) {
                if (field.toLowerCase().contains("x86") || field.toLowerCase().contains("goldfish")) {
                    riskCount++
                }
            }
        }
        if (riskCount > 0) {
            finish()
            exitProcess(0)
        }
        // On API 28 and above, the window is allowed to draw into short-edge display cutouts so
        // the splash can fill the screen.
        if (DimenUtils.isAtLeastSdk(28)) {
            val lp = window.attributes
            lp.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = lp
        }
        if (DimenUtils.isSdkAvailable(20)) {
            val decorView = window.decorView
            // Sticky immersive mode hides the status and navigation bars, and a swipe only reveals
            // them temporarily.
            val option = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN // 隐藏状态栏
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION           // 隐藏导航栏 // 沉侵式状态栏
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LOW_PROFILE)
            decorView.systemUiVisibility = option
        }
        try {
            // Creating the FFmpeg instance is timed and logged. Any exception is only reported to
            // Bugly, so launch continues.
            val start = System.currentTimeMillis()
            val ffmpeg = FFmpeg.getInstance(applicationContext)
            val isSupported = ffmpeg.isSupported
            Logger.info(">>>>copy time:" + (System.currentTimeMillis() - start) + "ms" + ",isSupported=" + isSupported)
        } catch (e: Exception) {
            CrashReport.postCatchedException(RuntimeException("FFmpeg is not support", e))
        }
        //如果APP启动的时候还没同意协议，就显示隐私协议，如果已经同意了则直接开始启动流程
        if (!AppContext.getStorageManager().stableStorage().getBoolean(
                "is_read_argement_v2",
                false
            )
        ) {
            // Until the stored flag is true, onCreate does not start the launch flow itself. The
            // listener receives this activity and the dialog.
            val agreementDialog = AppAgreementDialog()
            agreementDialog.show(supportFragmentManager, "agreement")
            agreementDialog.setOnOkClickListener(AgreementDialogClickListener(this, agreementDialog))
        } else {
            initLaunchFlow()
        }
        try {
            // An empty URL means no splash image. Memory caching is off, and only sources starting
            // with "http" are cached to disk. Load errors are logged and ignored.
            val imgUrl: String = viewModel.checkLaunchScreenImg()
            if (imgUrl.isNotEmpty()) {
                val ivSplash: ImageView = findViewById(R.id.ivLauncherScreenImg)
                ViewUtils.visible(ivSplash)
                var isNet: Boolean = imgUrl.startsWith("http")
                val config: DisplayConfig = DisplayConfig.create().cacheMemory(false)
                    .setCacheDisk(isNet)
                Logger.log("imgUrl==$imgUrl")
                ImageLoader2.getInstance()
                    .display(
                        findViewById(R.id.ivLauncherScreenImg),
                        ImageSource.create(imgUrl),
                        config
                    )
            }
        } catch (e: Exception) {
            Logger.log("error: $e")
        }
        try {
            val data: LaunchScreenConfigData? = LaunchScreenConfigHelper.getLaunchScreenConfig()
            if (data != null) {
                if (data.isShow) {
                    // For example, a displayTime of 3000 makes every routing attempt in the first
                    // 3 s return early. At 3 s the value is cleared and routing runs, unless an
                    // upgrade reminder is pending.
                    displayTime = data.displayTime
                    lifecycleScope.launch {
                        delay(displayTime.toLong())
                        displayTime = 0
                        if (!upgradePending) {
                            routeByLoginState()
                        }
                    }
                    val mButton: Button? = findViewById(R.id.btnJump) as Button?
                    if (mButton != null) {
                        ViewUtils.visible(mButton)
                        // Skipping clears the countdown and routes at once. It still does nothing
                        // before the launch flow has started.
                        mButton.onClick {
                            displayTime = 0
                            routeByLoginState()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger.log("error: $e")
        }
    }

    /**
     * Launch order: mark the flow as started, init IM, register the audit observer, report the
     * launch, then start the upgrade check.
     */
    internal fun initLaunchFlow() {
        launchFlowStarted = true
        val imInstance = IMManager.getInstance()
        imInstance.initIM(this.applicationContext)
        viewModel.checkAudit.observe(this, Observer {
            // A successful audit with a non-null value opens the account screen in that mode. An
            // error opens it in normal mode.
            if (it.isSuccess() && it.get() != null) {
                goToAccount(it.get()!!)
            }
            if (it.isError()) {
                it.error()
                goToAccount(false)
            }
        })
        viewModel.reportLaunch()
        AppUpgradeChecker.checkUpdate(false, false)
            .observe(this, { state ->
                when {
                    // Routing waits while the check is loading or downloading, or when a new
                    // version exists. The new-version case is handled by the block below.
                    state.isLoading() || state.isDownloading() || (state.getUpgradeInfo()?.isNewVersion == true) -> {
                    }

                    else -> {
                        routeByLoginState()
                    }
                }
                // This applies only to a non-forced new version. A stored reminder whose
                // remindTime is still in the future suppresses the dialog and routes straight on.
                if (!state.isLoading() && state.getUpgradeInfo()?.isNewVersion == true && !state.getUpgradeInfo()!!.isForce) {
                    upgradePending = true
                    val cacheResult: UpdateRemind? = AppContext.getStorageManager().userStorage()
                        .getEntity(
                            "update_version_remind_key",
                            UpdateRemindType().type
                        )
                    // A cached reminder only counts if it is for the same version name, so a newer
                    // release starts the reminder cycle over.
                    var updateRemindState: UpdateRemind? = if (cacheResult != null
                        && cacheResult.versionName == state.getUpgradeInfo()!!.versionName
                    ) {
                        cacheResult
                    } else null
                    if (updateRemindState != null) {
                        if (System.currentTimeMillis() < updateRemindState.remindTime) {
                            upgradePending = false
                        }
                    }
                    if (upgradePending) {
                        // Both buttons clear the countdown and route. Confirm also starts the
                        // update, and tapping outside cannot dismiss the dialog.
                        DimenUtils.showDialog(this) {
                            title = "更新提示"
                            contentText = state.getUpgradeInfo()?.description.toString()
                            contentColor = DimenUtils.getColorCompat(context, BaseR.color.opacity50_black)
                            gravity = Gravity.LEFT
                            cancelOnTouchOutside(false)
                            negativeText("暂不升级")
                            positiveText("立即升级")
                            onCancel = {
                                displayTime = 0
                                routeByLoginState()
                            }
                            onConfirm = {
                                displayTime = 0
                                routeByLoginState()
                                AppUpgradeChecker.doUpdate()
                            }
                            cancelOnTouchOutside(false)
                        }
                        // The first reminder for a version waits SETP1 days; a repeat reminder
                        // waits SETP2 days.
                        var remindDays = RemindStep.SETP1.value
                        if (updateRemindState != null) {
                            remindDays = RemindStep.SETP2.value
                        }
                        val currentTimeMillis = System.currentTimeMillis()
                        // The next reminder time is now plus whole days in milliseconds. For
                        // example, remindDays 1 gives now + 86,400,000.
                        val timeMillis: Long = currentTimeMillis + 86400000 * remindDays
                        updateRemindState =
                            UpdateRemind(
                                state.getUpgradeInfo()!!.versionName,
                                remindDays,
                                timeMillis
                            )
                        // Saving right after the dialog is shown means launches inside the
                        // reminder window skip the dialog.
                        AppContext.getStorageManager()
                            .userStorage()
                            .putEntity(
                                "update_version_remind_key",
                                updateRemindState
                            )
                    } else {
                        routeByLoginState()
                    }
                }
            })
    }


    private fun routeByLoginState() {
        // This is the single gate for leaving the launcher. It does nothing before the agreement
        // flow starts or while the splash countdown runs.
        if (!launchFlowStarted || displayTime > 0) return
        if (viewModel.user.logined()) {
            val isCheckNotificationShow =
                AppContext.getStorageManager().stableStorage()
                    .getBoolean(
                        "check_notification_show",
                        true
                    )
            // The notification prompt appears at most once: the flag is written false before the
            // dialog shows. Later launches then go to main even if notifications are still off.
            if (NotificationsUtils.isNotifyEnabled(this) || !isCheckNotificationShow) {
                goToMain()
            } else {
                AppContext.getStorageManager()
                    .stableStorage().putBoolean("check_notification_show", false)
                DimenUtils.showDialog(this) {
                    title = "有朋公社想给您发送消息"
                    contentText = "为保证第一时间收到重要通知，不错失你关心的信息，请点击允许"
                    positiveText("允许")
                    // Confirm only opens the system notification settings; it does not navigate
                    // here.
                    onConfirm = {
                        NotificationsUtils.openSetScreen(this@AppLauncherActivity)
                    }
                    onCancel = {
                        goToMain()
                    }
                }.setCancelable(false)
            }
            return
        }
        // Mode 0 asks the server through checkAudit, and the answer arrives in the observer from
        // initLaunchFlow. Mode 1 opens the account screen normally and mode 2 opens it in check
        // mode. Any other value does nothing.
        val loginFlow = AppSettings.preferences().getInt("login_mode_key", 0)
        when (loginFlow) {
            0 -> {
                viewModel.checkAudit(DimenUtils.platform(this), AppUtils.getAppVersionName())
            }
            1 -> goToAccount(false)
            2 -> goToAccount(true)
        }
    }

    /**
     * Back is disabled, so the user cannot leave the launcher before routing finishes.
     */
    override fun isBackEnabled(): Boolean {
        return false
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }
}
