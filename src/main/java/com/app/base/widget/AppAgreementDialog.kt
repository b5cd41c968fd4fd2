/*
 * Shows the agreement dialog, which the user cannot cancel, and blocks the app until the user
 * answers. onStart sizes the window to part of the screen. onViewCreated gives the two buttons
 * ButtonClickListener instances of kinds 0 and 1, and turns two bracketed titles in the
 * description into links that open the app router's browser route. The host registers its OK
 * action with setOnOkClickListener before the user taps OK. ButtonClickListener reads that action
 * through the internal getter.
 */
package com.app.base.widget

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import com.android.base.utils.BaseUtils
import com.app.base.AppContext
import com.app.base.R

class AppAgreementDialog : DialogFragment() {

    /**
     * Only setOnOkClickListener writes this, and ButtonClickListener reads it on an OK tap. If it
     * is still null, OK just records the read flag and dismisses the dialog.
     */
    internal var okClickListener: View.OnClickListener? = null
        private set

    fun setOnOkClickListener(listener: View.OnClickListener) {
        okClickListener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.app_base_dialog_agreement, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The dialog's window exists by onStart, so layout attributes set here take effect. The !!
     * calls need the fragment to be shown as a dialog that is attached to an activity.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog!!.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val outMetrics = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(outMetrics)
        val attributes = window.attributes
        attributes.gravity = Gravity.CENTER
        // The size is a share of the display. For example, a 1080x2340 px display gives a window
        // of 864 px by 1521 px, centred on the screen.
        attributes.width = (BaseUtils.getDisplayMetrics().widthPixels * 0.8).toInt()
        attributes.height = (BaseUtils.getDisplayMetrics().heightPixels * 0.65).toInt()
        window.attributes = attributes
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kind 0 is the accept path and kind 1 is the decline path. Both get this dialog as their
        // owner, because ButtonClickListener casts the owner back to AppAgreementDialog.
        view.findViewById<TextView>(R.id.dialogDesTvOk).setOnClickListener(ButtonClickListener(0, this))
        view.findViewById<TextView>(R.id.dialogDesTvCancel).setOnClickListener(ButtonClickListener(1, this))
        val span = SpannableString("阅读完整的《示例平台用户使用协议》 及 《示例平台隐私政策》")
        // The range [5,17) covers the first bracketed title, brackets included. The offsets count
        // chars in the literal, so editing the sentence means recounting both ranges.
        span.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                AppContext.AppLocator.getAppRouter().build("/app_browser/browser").withString("url_key", "https://app.example/agreement/service").navigation()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // The link drops its underline and takes the app_main_b1 colour instead of the
                // default link styling.
                ds.isUnderlineText = false
                ds.color = DimenUtils.getColor(requireContext(), R.color.app_main_b1)
            }
        }, 5, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                AppContext.AppLocator.getAppRouter().build("/app_browser/browser").withString("url_key", "https://app.example/agreement/private").navigation()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.bgColor = DimenUtils.getColor(requireContext(), R.color.transparent)
                ds.color = DimenUtils.getColor(requireContext(), R.color.app_main_b1)
            }
        }, 20, 30, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        view.findViewById<TextView>(R.id.agreementTvRulsDes).let {
            it.text = span
            // ClickableSpan.onClick only fires when the TextView has a LinkMovementMethod. Without
            // it, the titles would render in colour but ignore taps.
            it.movementMethod = LinkMovementMethod.getInstance()
        }
        // Back presses and taps outside the dialog do not close it. Only the two buttons dismiss
        // it.
        isCancelable = false
    }
}
