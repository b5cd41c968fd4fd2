package cn.garbevel.syyapp.account.presentation.login

import android.app.Activity
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.account.bus.AccountLiveBus
import cn.garbevel.syyapp.account.data.AccountDataSource
import com.app.base.AppContext
import com.app.base.data.app.StorageManager
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SpanUtils
import com.syneza.investment.account.R
import javax.inject.Provider

/**
 * Shows the agreement text in a dialog that cannot be dismissed from outside, so the user must
 * press one of the two buttons.
 */
fun showLicenseDialog(context: Activity) {
    
    // SpanUtils applies each color and click span to the text appended just before it, so every
    // append must come before its styling calls.
    val stringLicenseBuilder = SpanUtils().apply{
        append("请阅读并同意")
        setForegroundColor(ColorUtils.getColor(R.color.font_f0))
        append("《有朋公社使用协议》")
        setForegroundColor(ColorUtils.getColor(R.color.app_main_b1))
        setClickSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                AppContext.AppLocator.getAppRouter().build("/app_browser/browser")
                    .withString("url_key", "https://app.example/agreement/service")
                    .navigation()
            }

            // The super call sets the default link look first, then the underline is removed and
            // the main color restored so links match the surrounding styled text.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = ColorUtils.getColor(R.color.app_main_b1)
            }
        })
        append("、")
        setForegroundColor(ColorUtils.getColor(R.color.font_f0))
        append("《隐私政策》")
        setForegroundColor(ColorUtils.getColor(R.color.app_main_b1))
        setClickSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                AppContext.AppLocator.getAppRouter().build("/app_browser/browser")
                    .withString("url_key", "https://app.example/agreement/private")
                    .navigation()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = ColorUtils.getColor(R.color.app_main_b1)
            }
        })
        append("和")
        setForegroundColor(ColorUtils.getColor(R.color.font_f0))
        append("《有朋公社社区规范》")
        setForegroundColor(ColorUtils.getColor(R.color.app_main_b1))
        setClickSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                AppContext.AppLocator.getAppRouter().build("/app_browser/browser")
                    .withString("url_key", "https://app.example/agreement/private#/agreement/community")
                    .navigation()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = ColorUtils.getColor(R.color.app_main_b1)
            }
        })
    }.create()

    DimenUtils.showDialog(context) {
        title = ""
        negativeText = "不同意"
        positiveText = "同意并继续"
        contentText = stringLicenseBuilder
        positiveColor = ColorUtils.getColor(R.color.app_main_b1)
        setGravity(Gravity.LEFT)
        // Declining only closes the dialog and posts no event, so nothing downstream learns of a
        // refusal.
        onCancel { dialog ->
            dialog.dismiss()
        }
        onConfirm { dialog ->
            dialog.dismiss()
            // Agreement is signalled only here, after the dialog is closed.
            AccountLiveBus.liveBus.d("receiver_login_agree").postValue(true)
        }
    }.setCancelable(false)
}

fun createFactory(
    accountDataSourceProvider: Provider<AccountDataSource>,
    storageManagerProvider: Provider<StorageManager>
) = LoginViewModelAssistedFactory(accountDataSourceProvider, storageManagerProvider)

/**
 * Only screens 1920 px tall or shorter get the smaller margins; taller screens keep the layout's
 * values. The casts require parentView to sit in a ConstraintLayout and subView in a LinearLayout,
 * or they throw.
 */
fun adjustTopMargins(parentView: View, subView: View) {
    val screenH = ScreenUtils.getScreenHeight()
    if (screenH <= 1920) { // 小屏幕手机
        (parentView.layoutParams as ConstraintLayout.LayoutParams).apply {
            topMargin = DimenUtils.dp2px(50)
        }

        (subView.layoutParams as LinearLayout.LayoutParams).apply {
            topMargin = DimenUtils.dp2px(10)
        }
    }
}
