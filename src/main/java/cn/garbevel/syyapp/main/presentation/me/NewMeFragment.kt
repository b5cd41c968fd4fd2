/*
 * Shows the signed-in user's header (avatar, nickname and number) and turns taps on its parts into
 * navigation to settings, the user's posts, the user profile and the scanner. onCreate subscribes
 * to the view model's user state and to the nickname-changed bus event, each through a
 * MeInfoObserver given 0 or 1. onViewPrepared fills the header from appDataSource and attaches the
 * click handlers. The scan path opens the scanner straight away when scanViewModel reports the
 * camera is usable, and otherwise explains the permission in a dialog before asking for it.
 */
package cn.garbevel.syyapp.main.presentation.me

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainNavigator
import cn.garbevel.syyapp.main.events.CommonLiveBus
import cn.garbevel.syyapp.main.presentation.scan.ScanViewModel
import cn.lanvabex.lib.collect.AnalyticsCollector
import com.app.base.app.AppConfig
import com.app.base.data.app.AppDataSource
import com.android.base.imageloader.ImageLoader2
import com.android.base.utils.android.views.ViewUtils
import com.blankj.utilcode.util.ScreenUtils
import com.qmuiteam.qmui.kotlin.onClick
import dagger.hilt.android.AndroidEntryPoint
import de.hdodenhof.circleimageview.CircleImageView
import app.log.Logger
import javax.inject.Inject
import me.bribevan.widget.common.XngConstraintLayout

/**
 * “我”页面
 */
@AndroidEntryPoint
class NewMeFragment : Hilt_NewMeFragment() {

    private val meViewModel by viewModels<MeViewModel>()

    @Inject
    lateinit var appConfig: AppConfig

    @Inject
    lateinit var mainNavigator: MainNavigator

    @Inject
    lateinit var appDataSource: AppDataSource

    private val scanViewModel: ScanViewModel by viewModels()

    override fun provideLayout(): Any = R.layout.main_fragment_me_new

    override fun adaptationBigScaleLevel(scaleLevel: Float) {
        super.adaptationBigScaleLevel(scaleLevel)

        requireView().findViewById<ConstraintLayout>(R.id.ivMeBg).run {
            val layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = ScreenUtils.getScreenWidth()
            // Height keeps a 200:375 ratio to the screen width, multiplied by scaleLevel; for a
            // 1080 px screen at scale 1.2 it is 1080 / 375 * 200 * 1.2 = 691.2, truncated to 691
            // px.
            layoutParams.height = (ScreenUtils.getScreenWidth() / 375f * 200 * scaleLevel).toInt()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both observers are bound to the fragment's own lifecycle rather than the view's, and are
        // registered in onCreate so each fragment instance adds them once.
        meViewModel.userState.observe(this, MeInfoObserver(0, this))
        CommonLiveBus.observeText("user_nick_changed_event").observe(this, MeInfoObserver(1, this))
    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        requireView().let {
            // The header reads the stored user only once, when the view is prepared; this method
            // does not refresh it afterwards.
            val user = appDataSource.user()
            ImageLoader2.getInstance().display(it.findViewById<CircleImageView>(R.id.ivAvatar), user.hurl, DimenUtils.avatarDisplayConfig())
            it.findViewById<TextView>(R.id.tvNickName).text = user.nick
            // The label shows mid, while the analytics event below reports the user's id field.
            it.findViewById<TextView>(R.id.tvUserId).text = "公社号: ${user.mid}"
        }

        //设置
        requireView().findViewById<ConstraintLayout>(R.id.clSettingsPart).run {
            ViewUtils.setOnSingleClickListener(this) {
                mainNavigator.showSettings()
            }
        }

        //我的帖子
        requireView().findViewById<XngConstraintLayout>(R.id.clPostPart).run {
            ViewUtils.setOnSingleClickListener(this) {
                mainNavigator.showMyPosts(false)
            }
        }

        //点击头像
        requireView().findViewById<ConstraintLayout>(R.id.ivMeBg).run {
            ViewUtils.setOnSingleClickListener(this) {
                val relatedUid = appDataSource.user().id
                // Analytics is wrapped so that any exception is only logged, and the profile
                // navigation after the block still runs.
                try {
                    val map = HashMap<String, String>()
                    map["type"] = "icon"
                    map["name"] = "avatar"
                    map["page"] = getPageName()
                    map["related_uid"] = relatedUid
                    AnalyticsCollector.onEvent("click", map)
                } catch (e: Exception) {
                    Logger.error("meAvatarClick $e")
                }
                mainNavigator.showUserProfile()
            }
        }

        //扫描
        requireView().findViewById<ImageView>(R.id.ivScan).run {
            onClick {
                openScanPage()
            }
        }
    }

    /**
     * 跳转扫描页面
     */
    private fun openScanPage() {
        // Returns early when the fragment is detached, because the requireContext and
        // requireActivity calls below would throw.
        if (context == null || activity == null) {
            return
        }
        mainNavigator.apply {
            if (scanViewModel.isOpenCamera(requireContext())) {
                // "ME_PAGE" is passed to showScan so the scanner is opened with this page as its
                // source.
                showScan("ME_PAGE")
            } else {
                // 申请相机权限前先提示用户
                DimenUtils.showConfirmDialog(requireContext()) {
                    setTitle("提醒")
                    setContentText("当您扫描公社群二维码时，我们会申请访问您的相机权限")
                    // The permission request starts only after the user confirms the dialog, and
                    // its result goes to a callback that holds this fragment.
                    setOnConfirm {
                        scanViewModel.requestCameraPermission(
                            requireActivity(),
                            NewMeScanPermissionCallback(this@NewMeFragment)
                        )
                    }
                }
            }
        }
    }

    /**
     * This name is also sent as the "page" value in the avatar click event.
     */
    override fun getPageName(): String = "meIndex"

}
