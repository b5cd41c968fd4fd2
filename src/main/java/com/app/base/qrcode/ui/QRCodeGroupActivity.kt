/*
 * Shows a group's QR code card from values that the router injects into the @Autowired fields, and
 * lets the user save that card. onCreate4 reads those fields to fill in the header photo, the
 * name, the description and the bottom tip, then draws the url as a bitmap scaled to the screen
 * width. Tapping save checks the two storage permissions first. If either is missing, a notice
 * dialog leads to viewModel.requestSDPermission with a SavePermissionCallback; otherwise
 * viewModel.save renders the clQRCodeMain container. adjustLayoutForScale applies fixed dp sizes
 * to the card views, and it uses larger text only at scale level 1.2.
 */
package com.app.base.qrcode.ui

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.base.imageloader.ImageLoaderManager
import com.android.base.utils.android.DisplayAdapter
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.setMargins
import com.android.base.utils.android.views.setOnClick
import com.android.base.utils.android.views.setPadding
import com.android.base.utils.android.views.setSize
import com.android.base.utils.android.views.setTopMargin
import com.android.base.utils.android.views.visible
import com.app.base.R
import com.app.base.livedata.base.LiveBusHolder
import com.app.base.player.ui.card.SmallWindowVideoPlayerCardData
import com.app.base.qrcode.util.QrCodeUtil
import com.app.base.widget.AppNavigationBar
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SpanUtils
import com.google.android.material.imageview.ShapeableImageView
import cn.garbevel.library.net_lib.utils.etag.dp
import cn.garbevel.library.net_lib.utils.etag.showConfirmDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Route(path = "/qrcode/creat")
class QRCodeGroupActivity : Hilt_QRCodeGroupActivity() {

    /**
     * This value is both the QR payload and the link handed to save, and a null or empty value
     * stops the save branch from running.
     */
    @JvmField
    @Autowired(name = "/qrcode_url")
    var url: String? = null


    /**
     * When true, the bottom tip becomes a fixed follow hint instead of expirationTime, and the
     * name gets a leading super-group icon.
     */
    @JvmField
    @Autowired(name = "/qrcode_from_super_group")
    var fromSuperGroup: Boolean = false

    /**
     * A null or empty value falls back to the bundled icon_app image.
     */
    @JvmField
    @Autowired(name = "/qrcode_photo_url")
    var photoUrl: String? = ""

    @JvmField
    @Autowired(name = "/qrcode_name")
    var groupName: String = ""

    @JvmField
    @Autowired(name = "/qrcode_expiration_time")
    var expirationTime: String? = ""

    /**
     * Only an empty string hides the description: for null, `?.isEmpty() == true` evaluates to
     * false, so the view is shown with null text.
     */
    @JvmField
    @Autowired(name = "/qrcode_auto_create_group_name")
    var autoCreateGroupName: String? = ""

    internal val viewModel by viewModels<QRCodeViewModel>()

    override fun onCreate4(savedInstanceState: Bundle?) {
        super.onCreate4(savedInstanceState)

        // Posts a SmallWindowVideoPlayerCardData(false) value on the "small_window_play" bus
        // channel before the page is built.
        LiveBusHolder.liveBus.with("small_window_play").postValue(SmallWindowVideoPlayerCardData(false))
        findViewById<AppNavigationBar>(R.id.atlQRCode).run {
            setBackVisible(true)
            setOnBackClick {
                onBackPressed()
            }
        }
        findViewById<TextView>(R.id.tvBottomTip).run {
            text = if (fromSuperGroup) "长按识别二维码关注超群" else expirationTime
        }
        // For super groups this builds a span of the icon with alignment argument 2, followed by a
        // space and the name. The icon is the post_b variant when DisplayAdapter.isCustomScale()
        // is true. Other groups get the plain name.
        val content = if (fromSuperGroup) {
            SpanUtils().appendImage(if (DisplayAdapter.isCustomScale()) {
                R.drawable.app_base_icon_super_group_post_b
            } else {
                R.drawable.app_base_icon_super_group
            }, 2).append(" $groupName").create()
        } else {
            groupName
        }

        if (photoUrl.isNullOrEmpty()) {
            findViewById<ShapeableImageView>(R.id.ivPhoto).setImageResource(R.drawable.icon_app)
        } else {
            ImageLoaderManager.getInstance().display(findViewById(R.id.ivPhoto), photoUrl)
        }

        findViewById<TextView>(R.id.tvName).text = content
        if (autoCreateGroupName?.isEmpty() == true) {
            findViewById<TextView>(R.id.tvGroupDesc).gone()
        } else {
            findViewById<TextView>(R.id.tvGroupDesc).visible()
            findViewById<TextView>(R.id.tvGroupDesc).text = autoCreateGroupName
        }

        // The bitmap is square, with each side equal to the screen width minus 46.dp. If 46.dp
        // yields 138 px, a 1080 px wide screen gives a 942 × 942 bitmap.
        val maxSize = ScreenUtils.getAppScreenWidth() - 46.dp
        findViewById<ImageView>(R.id.ivQRCode).setImageBitmap(
            QrCodeUtil.createQRCode(
                url,
                maxSize,
                maxSize
            )
        )
        findViewById<TextView>(R.id.tvSave).setOnClick {
            // Both read and write storage must be granted to skip the dialog. If either one is
            // missing, the explanation dialog runs before any request.
            if (!PermissionUtils.isGranted(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showConfirmDialog {
                    title = "提醒"
                    contentText = "当您下载或者保存图片到图库时，我们会申请访问您的图库权限"
                    setOnConfirm {
                        // Granted: the container is saved; denied: the hint to allow the album in the settings.
                        viewModel.requestSDPermission(this@QRCodeGroupActivity, SavePermissionCallback(this@QRCodeGroupActivity))
                    }
                }
            } else {
                // Copying the value to a local lets the null check smart-cast it, which the
                // mutable url property does not allow.
                val link = url
                if (!link.isNullOrEmpty()) {
                    // Passes the card container, not just the QR image, so the saved picture
                    // includes the photo, the name and the tip.
                    viewModel.save(link, findViewById<FrameLayout>(R.id.clQRCodeMain))
                }
            }
        }
    }

    /**
     * Sets absolute dp sizes on every call rather than multiplying by scaleLevel, so repeated
     * calls give the same result. scaleLevel only chooses between two text sizes.
     */
    override fun adjustLayoutForScale(scaleLevel: Float) {

        findViewById<ConstraintLayout>(R.id.containerQR).apply {
            // 基础尺寸
            val baseMarginTop = 45;
            val baseWidth = 330;
            val baseHeight = 450;
            val baseMarginBottom = 20;
            setMargins(0, baseMarginTop.dp, 0, baseMarginBottom.dp)
            setSize(baseWidth.dp, baseHeight.dp)
        }

        findViewById<ImageView>(R.id.ivQRCode).apply {
            // 基础尺寸
            val baseMarginTop = 22;
            val baseWidth = 290;
            val baseHeight = 290;

            setTopMargin(baseMarginTop.dp)
            setSize(baseWidth.dp, baseHeight.dp)
        }

        findViewById<ShapeableImageView>(R.id.ivPhoto).apply {
            // 基础尺寸
            val baseWidth = 65;
            val baseHeight = 65;
            val baseMarginStart = 23;
            val baseMarginEnd = 23;

            setSize(baseWidth.dp, baseHeight.dp)
            setMargins(
                baseMarginStart.dp, baseMarginEnd.dp,
                0, 0
            )
        }
        findViewById<TextView>(R.id.tvName).apply {
            val basePaddingStart = 12; // 基础边距(dp)
            val basePaddingEnd = 23; // 基础边距(dp)

            when {
                // This is an exact float comparison: only 1.2f selects 15f, and any other level,
                // such as 1.1f or 1.3f, falls back to 12f.
                scaleLevel == 1.2f -> setTextSize(15f)
                else -> setTextSize(12f)
            }

            setPadding(
                basePaddingStart.dp,
                basePaddingEnd.dp
            )
        }
        findViewById<TextView>(R.id.tvGroupDesc).apply {
            val basePaddingStart = 12; // 基础边距(dp)
            val baseMarginTop = 4; // 基础边距(dp)
            val basePaddingEnd = 12; // 基础边距(dp)

            when {
                scaleLevel == 1.2f -> setTextSize(12f)
                else -> setTextSize(9f)
            }
            setMargins(
                basePaddingStart.dp,
                baseMarginTop.dp,
                basePaddingEnd.dp, 0
            )
        }

        findViewById<TextView>(R.id.tvBottomTip).apply {

            when {
                scaleLevel == 1.2f -> setTextSize(10f)
                else -> setTextSize(8f)
            }
        }

        findViewById<ShapeableImageView>(R.id.ivLogo).apply {
            // 基础尺寸
            val baseWidth = 70;
            val baseHeight = 70;

            setSize(baseWidth.dp, baseHeight.dp)
        }
    }

    /**
     * Returns the layout resource that the findViewById lookups in onCreate4 and
     * adjustLayoutForScale resolve against.
     */
    override fun getLayoutId(): Any = R.layout.activity_qrcode_group

}
