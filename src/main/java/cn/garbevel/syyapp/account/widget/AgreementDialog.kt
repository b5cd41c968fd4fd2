/*
 * Shows a centred, non-cancelable dialog asking the user to accept the service agreement and
 * privacy policy. Confirming saves a read flag in stable storage, calls the listener from
 * setOnConfirmListener and closes the dialog. Cancelling closes it and finishes the host activity.
 * Two clickable spans in the text open each document in the in-app browser route. Each lifecycle
 * callback is wrapped in a matching ActivityInfo start and end trace call.
 */
package cn.garbevel.syyapp.account.widget

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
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

import cn.garbevel.library.net_lib.utils.etag.DimenUtils as Preconditions

import com.android.base.utils.BaseUtils
import com.app.base.AppContext
import com.app.base.router.RouteBuilder
import com.welvilio.sdk.agent.engine.external.ActivityInfo
import com.welvilio.sdk.agent.engine.external.Instrumented
import com.welvilio.sdk.agent.engine.external.MethodInfo
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation
import com.syneza.investment.account.R

import app.log.Logger

@Instrumented
class AgreementDialog : DialogFragment() {
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    var className = AgreementDialog::class.java.name
    ActivityInfo.startTraceFragment(className)
    var layoutId = R.layout.account_dialog_agreement
    if (inflater !is LayoutInflater) {
      var view = inflater.inflate(layoutId, container, false)
      className = AgreementDialog::class.java.name
      ActivityInfo.endTraceFragment(className)
      return view
    } else {
      // The end trace call runs before each return, so the start call in this method always gets
      // its matching end.
      var view = XMLParseInstrumentation.inflate(inflater, layoutId, container, false)
      className = AgreementDialog::class.java.name
      ActivityInfo.endTraceFragment(className)
      return view
    }
  }

  /**
   * Stays null unless setOnConfirmListener is called first. In that case confirm only stores the
   * flag and dismisses.
   */
  private var confirmListener: View.OnClickListener? = null

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onStart() {
    ActivityInfo.startOnStartFragment(getActivity(), this)
    super.onStart()
    // Throws if this fragment is used without a dialog window.
    val dialog = dialog!!
    val window = dialog.window!!
    window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    val outMetrics = DisplayMetrics()
    activity!!.windowManager.defaultDisplay.getMetrics(outMetrics)
    val layoutParams = window.attributes
    layoutParams.gravity = Gravity.CENTER
    // The size comes from BaseUtils metrics, so a 1080 by 2340 display gives an 864 by 1521
    // window.
    layoutParams.width = (BaseUtils.getDisplayMetrics().widthPixels * 0.8).toInt()
    layoutParams.height = (BaseUtils.getDisplayMetrics().heightPixels * 0.65).toInt()
    // The changed attributes take effect only once they are assigned back to the window.
    window.attributes = layoutParams
    ActivityInfo.endOnStartFragment(getActivity(), this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The flag is written before the listener runs, so code in the listener sees the agreement as
    // read.
    requireView().findViewById<TextView>(R.id.dialogDesTvOk).setOnClickListener {
      MethodInfo.onClickEventEnter(it, AgreementDialog::class.java)
      AppContext.Companion.storageManager().stableStorage().putBoolean("is_read_argement", true)
      confirmListener?.onClick(it)
      dismiss()
      MethodInfo.onClickEventEnd()
    }
    requireView().findViewById<TextView>(R.id.dialogDesTvCancel).setOnClickListener {
      MethodInfo.onClickEventEnter(it, AgreementDialog::class.java)
      dismiss()
      try {
        // Any exception from finishing the activity is logged and not rethrown, so the click
        // handler still reaches its end trace call.
        requireActivity().finishAfterTransition()
      } catch (e: Exception) {
        Logger.error("error: $e")
      }
      MethodInfo.onClickEventEnd()
    }
    val spannableString =
      SpannableString("阅读完整的《示例社区用户使用协议》 及 《示例社区隐私政策》")
    // Indices count characters of the string above. 5 to 17 (end exclusive) covers the first
    // bracketed title. 20 to 30 covers the second and ends at the string's length of 30. Changing
    // the text means recounting these offsets, and setSpan throws if an end passes the length.
    spannableString.setSpan(object : ClickableSpan() {
      override fun onClick(widget: View) {
        val builder: RouteBuilder = AppContext.Companion.router().build("/app_browser/browser")
        builder.withString("url_key", "https://app.example/agreement/service")
        builder.navigate()
      }

      override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Drops the default link underline and draws the title in the account colour.
        ds.isUnderlineText = false
        ds.color = Preconditions.getColor(requireContext(), R.color.account_bule)
      }
    }, 5, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    spannableString.setSpan(object : ClickableSpan() {
      override fun onClick(widget: View) {
        val builder: RouteBuilder = AppContext.Companion.router().build("/app_browser/browser")
        builder.withString("url_key", "https://app.example/agreement/private")
        builder.navigate()
      }

      override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        // This span also clears the highlight background, which the first span leaves as is.
        ds.bgColor = Preconditions.getColor(requireContext(), R.color.transparent)
        ds.color = Preconditions.getColor(requireContext(), R.color.account_bule)
      }
    }, 20, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    requireView().findViewById<TextView>(R.id.agreementTvRulsDes).text = spannableString
    // ClickableSpan.onClick is only delivered when the TextView uses a link movement method.
    requireView().findViewById<TextView>(R.id.agreementTvRulsDes).movementMethod =
      LinkMovementMethod.getInstance()
    // Back presses and outside taps cannot close the dialog, so only the two buttons dismiss it.
    isCancelable = false
  }

  fun setOnConfirmListener(listener: View.OnClickListener) {
    confirmListener = listener
  }

  /**
   * This and the callbacks below only add trace calls around the default behaviour.
   */
  override fun onCreate(bundle: Bundle?) {
    ActivityInfo.startCreateFragment(getActivity(), this)
    super.onCreate(bundle)
    ActivityInfo.endCreateFragment(getActivity(), this)
  }
  override fun onHiddenChanged(hidden: Boolean) {
    ActivityInfo.startOnHiddenChanged(getActivity(), this, hidden)
    super.onHiddenChanged(hidden)
    ActivityInfo.endOnHiddenChanged(getActivity(), this, hidden)
  }

  override fun onPause() {
    ActivityInfo.startOnPauseFragment(getActivity(), this)
    super.onPause()
    ActivityInfo.endOnPauseFragment(getActivity(), this)
  }

  override fun onResume() {
    ActivityInfo.startOnResumeFragment(getActivity(), this)
    super.onResume()
    ActivityInfo.endOnResumeFragment(getActivity(), this)
  }
  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    ActivityInfo.startUserVisibleHint(getActivity(), this, isVisibleToUser)
    super.setUserVisibleHint(isVisibleToUser)
    ActivityInfo.endUserVisibleHint(getActivity(), this, isVisibleToUser)
  }
}
