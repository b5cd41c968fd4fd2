/*
 * Builds a bind-phone notice dialog from a ConfirmDialog builder. It fills the texts, picks the
 * mandatory one-button layout or the optional two-button layout, and gives each clickable view a
 * listener with a numeric code. If a lifecycle owner is present, it observes the
 * "receiver_bind_success" channel. On custom display scales it resizes and re-margins views. It
 * ends by sending a "show" analytics event.
 */
package cn.garbevel.syyapp.group.presentation.widget

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.phone.track.BindTracker
import com.android.base.utils.android.DisplayAdapter
import com.android.base.utils.android.views.ViewUtils
import com.app.base.livedata.base.LiveBusHolder
import com.app.base.widget.dialog.BaseDialog
import com.qmuiteam.qmui.layout.QMUIConstraintLayout
import cn.lanvabex.lib.collect.AnalyticsCollector
import de.hdodenhof.circleimageview.CircleImageView

class BindPhoneNoticeDialog(builder: ConfirmDialog) : BaseDialog(builder.context, true, builder.themeRes) {
    init {
        this.setContentView(R.layout.bind_phone_notice_dialog)
        setWidthPercent(0.8f)
        // Title and subtitle keep the layout's own text when the builder value is null or empty,
        // since TextUtils.isEmpty treats both alike.
        if (!TextUtils.isEmpty(builder.title)) {
            val title = findViewById<TextView>(R.id.tvTitle)
            title.text = builder.title
        }
        if (!TextUtils.isEmpty(builder.message)) {
            val title = findViewById<TextView>(R.id.tvSubTitle)
            title.text = builder.message
        }
        // When isMandatory is true, only the single bind button shows, and the later, bind,
        // background and close views are hidden. Otherwise the reverse applies.
        if (builder.isMandatory) {
            ViewUtils.hideButtons(findViewById(R.id.tvLater), findViewById(R.id.tvToBind), findViewById(R.id.civBg),findViewById<CircleImageView>(R.id.ivClose))
            ViewUtils.showView(findViewById(R.id.tvToBindOne))
        } else {
            ViewUtils.showButtons(findViewById(R.id.tvLater), findViewById(R.id.tvToBind), findViewById(R.id.civBg),findViewById<CircleImageView>(R.id.ivClose))
            ViewUtils.hideView(findViewById(R.id.tvToBindOne))
        }
        // A click listener makes the content panel clickable, so taps inside it are consumed there
        // and only taps outside reach the root's listener.
        findViewById<View>(R.id.dialogContent).setOnClickListener(EmptyClickListener)
        // Listener codes: NoticeClickListener gets 0 for the root, 1 for later and 2 for close;
        // BindClickListener gets 0 for the two-button bind and 1 for the single button.
        findViewById<View>(R.id.dialogRoot).setOnClickListener(NoticeClickListener(0, this, builder))
        findViewById<View>(R.id.tvLater).setOnClickListener(NoticeClickListener(1, this, builder))
        findViewById<View>(R.id.tvToBind).setOnClickListener(BindClickListener(0, builder))
        findViewById<View>(R.id.tvToBindOne).setOnClickListener(BindClickListener(1, builder))
        findViewById<View>(R.id.ivClose).setOnClickListener(NoticeClickListener(2, this, builder))

        // With no lifecycle owner, nothing is observed; inside run, this is the owner, so the
        // observation is bound to it.
        builder.lifecycleOwner?.run {
            //监听绑定是否成功
            LiveBusHolder
                .channel<String>("receiver_bind_success")
                .observe(this, BindPhoneObserver(this@BindPhoneNoticeDialog))
        }

        findViewById<QMUIConstraintLayout>(R.id.dialogContent).setRadius(DimenUtils.dpToPx(20))
        // Large scales also fix the root at 500dp and the content at 400dp tall; every custom
        // scale gets a 300dp icon, a 180dp title top margin and a 40dp bottom bar.
        if (DisplayAdapter.isCustomScale()) {
            if (DisplayAdapter.isLargeScale()) {
                ViewUtils.setHeight(findViewById(R.id.dialogRoot), DimenUtils.dpToPx(500))
                ViewUtils.setHeight(findViewById(R.id.dialogContent), DimenUtils.dpToPx(400))
            }
            ViewUtils.setHeight(findViewById(R.id.ivBgIcon), DimenUtils.dpToPx(300))
            DisplayAdapter.getScaleLevel()
            ViewUtils.setMargins(
                findViewById(R.id.tvTitle),
                DimenUtils.dpToPx(30),
                DimenUtils.dpToPx(180),
                DimenUtils.dpToPx(30),
                0
            )
            ViewUtils.setMargins(findViewById(R.id.tvToBindOne), DimenUtils.dpToPx(30), 0, DimenUtils.dpToPx(30), 0)
            ViewUtils.setMargins(findViewById(R.id.tvLater), DimenUtils.dpToPx(22), 0, DimenUtils.dpToPx(8), 0)
            ViewUtils.setMargins(findViewById(R.id.tvToBind), DimenUtils.dpToPx(8), 0, DimenUtils.dpToPx(22), 0)
            ViewUtils.setHeight(findViewById(R.id.containerBottom), DimenUtils.dpToPx(40))

        }

        // buttonText must be set, because !! throws NullPointerException before any event is sent;
        // its value becomes the page parameter.
        val type = builder.buttonText!!
        val flag = builder.isMandatory
        // The event name follows isMandatory: true reports the mandatory variant.
        val title = if (flag) "mandatory_phone_no_binding" else "optional_phone_no_binding"
        // Runs before getProcessType and getProcessId are read into the params.
        BindTracker.startProcess(0)
        val params = HashMap<String, String>()
        params["page"] = type
        params["type"] = "popup"
        params["name"] = title
        params["process_type"] = BindTracker.getProcessType()
        params["process_id"] = BindTracker.getProcessId()
        params["process_name"] = "phone_no_binding"
        AnalyticsCollector.trackEvent("show", params)
    }
}
