/*
 * Shows a bottom sheet that invites users to a group, with a description text and three actions.
 * The cancel action only dismisses. The invite action dismisses and then runs the caller's onShare
 * callback. The QR code action, when a group was given, opens the QR code screen with the group's
 * invite link, icon, name and expiry tip, and then dismisses. onStart pins the window to the
 * bottom at full width. Every lifecycle override wraps its super call between ActivityInfo start
 * and end calls.
 */
package cn.garbevel.syyapp.module_group.presentation.set.memberlist

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import com.app.base.AppContext
import com.app.base.data.models.GroupTag
import com.welvilio.sdk.agent.engine.external.ActivityInfo
import com.welvilio.sdk.agent.engine.external.Instrumented
import com.welvilio.sdk.agent.engine.external.MethodInfo
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation

/**
 * 群邀请下载App对话框
 */
@Instrumented
class GroupInviteDownAppDialog(
    private val desc: String,
    private val groupInfo: GroupTag?,
    private val onShare: () -> Unit
) : DialogFragment() {

    /**
     * Used when the system recreates the fragment; then the group and the caller's callback are
     * gone, so the dialog closes in onCreate.
     */
    constructor() : this("", null, {})

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Tracing brackets only the layout inflation, so the trace measures how long the view took
        // to build.
        ActivityInfo.startTraceFragment(GroupInviteDownAppDialog::class.java.name)
        val view = XMLParseInstrumentation.inflate(
            inflater, R.layout.dialog_group_invite_share, container, false
        )
        ActivityInfo.endTraceFragment(GroupInviteDownAppDialog::class.java.name)
        return view
    }

    override fun onStart() {
        ActivityInfo.startOnStartFragment(activity, this)
        super.onStart()
        // A transparent window background lets the layout's own background and shape show, instead
        // of the default dialog frame.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val metrics = DisplayMetrics()
        val windowManager = activity!!.windowManager
        windowManager.defaultDisplay.getMetrics(metrics)
        // The window attributes are edited as a copy, so they only take effect once they are
        // assigned back below.
        val lp = dialog!!.window!!.attributes
        lp.gravity = Gravity.BOTTOM
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog!!.window!!.attributes = lp
        ActivityInfo.endOnStartFragment(activity, this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.dialogInviteTvCancel)
            .setOnClickListener {
                MethodInfo.onClickEventEnter(it, GroupInviteDownAppDialog::class.java)
                dismiss()
                MethodInfo.onClickEventEnd()
            }

        requireView().findViewById<TextView>(R.id.dialogTvInvite)
            .setOnClickListener {
                MethodInfo.onClickEventEnter(it, GroupInviteDownAppDialog::class.java)
                dismiss()
                // The callback runs after dismiss, so anything it shows appears once the sheet is
                // already closing.
                onShare()
                MethodInfo.onClickEventEnd()
            }

        requireView().findViewById<TextView>(R.id.dialogTvQRCodeInvite)
            .setOnClickListener {
                MethodInfo.onClickEventEnter(it, GroupInviteDownAppDialog::class.java)
                // The block runs with the group as its receiver, so coverUrl, avatar, inviteUrl,
                // name and inviteQRcodeTip are read from groupInfo.
                DimenUtils.ifNonNull(groupInfo) {
                    // An empty cover URL falls back to the avatar: with coverUrl "" the QR code
                    // screen receives the avatar URL instead.
                    val groupIcon =
                        if (coverUrl.isEmpty()) avatar else coverUrl
                    AppContext.appRouter().build("/qrcode/creat")
                        .apply {
                            withString("/qrcode_url", this@ifNonNull.inviteUrl)
                            withString("/qrcode_photo_url", groupIcon)
                            withString("/qrcode_name", this@ifNonNull.name)
                            withString("/qrcode_expiration_time", this@ifNonNull.inviteQRcodeTip)
                        }.call()
                }
                // Dismisses whether or not a group was given, so with a null group this button
                // only closes the sheet.
                dismiss()
                MethodInfo.onClickEventEnd()
            }

        requireView().findViewById<TextView>(R.id.dialogDesTvDes)
            .text = desc
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityInfo.startCreateFragment(activity, this)
        super.onCreate(savedInstanceState)
        // A non-null bundle means the system rebuilt the fragment through the no-argument
        // constructor, so desc, group and callback are empty and the sheet is closed at once.
        if (savedInstanceState != null) dismiss()
        ActivityInfo.endCreateFragment(activity, this)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        ActivityInfo.startOnHiddenChanged(activity, this, hidden)
        super.onHiddenChanged(hidden)
        ActivityInfo.endOnHiddenChanged(activity, this, hidden)
    }

    override fun onPause() {
        ActivityInfo.startOnPauseFragment(activity, this)
        super.onPause()
        ActivityInfo.endOnPauseFragment(activity, this)
    }

    override fun onResume() {
        ActivityInfo.startOnResumeFragment(activity, this)
        super.onResume()
        ActivityInfo.endOnResumeFragment(activity, this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        ActivityInfo.startUserVisibleHint(activity, this, isVisibleToUser)
        super.setUserVisibleHint(isVisibleToUser)
        ActivityInfo.endUserVisibleHint(activity, this, isVisibleToUser)
    }

}
