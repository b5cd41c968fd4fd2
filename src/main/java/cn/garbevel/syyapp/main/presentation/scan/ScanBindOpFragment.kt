/*
 * Shows a screen that binds the current user's mid to an account passed in through fragment
 * arguments. The view setup fills a description from the arguments and stored user, shows that
 * user's avatar and nickname, and wires the back button and bind button. The bind button, if the
 * network check passes, parses the argument mid, shows a loading dialog and asks the view model to
 * bind. Results arrive through the "receiver_scan_bind_op" bus channel, which is observed during
 * view setup.
 */
package cn.garbevel.syyapp.main.presentation.scan

import timber.log.Timber

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import com.android.base.app.fragment.tools.FragmentArgumentDelegate
import com.android.base.imageloader.ImageLoader2
import com.android.base.utils.android.views.setSize
import com.app.base.AppContext
import com.app.base.data.app.AppDataSource
import com.app.base.livedata.base.LiveBusHolder
import com.app.base.widget.AppNavigationBar
import com.qmuiteam.qmui.kotlin.onClick
import dagger.hilt.android.AndroidEntryPoint
import de.hdodenhof.circleimageview.CircleImageView
import javax.inject.Inject

@AndroidEntryPoint
class ScanBindOpFragment : Hilt_ScanBindOpFragment() {

  private val viewModel: ScanViewModel by viewModels()

  /**
   * Both values are read from the fragment arguments under these keys.
   */
  private var opMid: String? by FragmentArgumentDelegate("KEY_SCAN_BIND_OP_MID")
  private var opName: String? by FragmentArgumentDelegate("KEY_SCAN_BIND_OP_NAME")

  @Inject
  lateinit var appDataSource: AppDataSource

  override fun provideLayout(): Any {
    return R.layout.main_fragment_scan_bind_op
  }

  /**
   * Forces the bind button to a fixed 280 by 56 dp when adapting to a large scale level.
   */
  override fun adaptationBigScaleLevel(scaleLevel: Float) {
    super.adaptationBigScaleLevel(scaleLevel)
    val tvBind = requireView().findViewById<TextView>(R.id.tvBindOp)
    tvBind.setSize(DimenUtils.dpToPx(280), DimenUtils.dpToPx(56))
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
    super.onViewPrepared(view, savedInstanceState)

    // If either argument is null or empty, the description keeps whatever the layout sets.
    if (!opMid.isNullOrEmpty() && !opName.isNullOrEmpty()) {
      val tvBindDesc = requireView().findViewById<TextView>(R.id.tvBindDesc)
      tvBindDesc?.text = StringBuilder("将企业微信帐号“").apply {
        append(this@ScanBindOpFragment.opName)
        append("” 绑定有朋公社mid“")
        // With no stored user the mid part is left blank.
        append(appDataSource.user()?.mid ?: "")
        append('”')
      }.toString()
    }

    val user = appDataSource.user()
    // No stored user leaves the avatar and nickname untouched.
    if (user != null) {
      ImageLoader2.getInstance().display(requireView().findViewById<CircleImageView>(R.id.ivUserAvatar), user.hurl)

      val tvNickName = requireView().findViewById<TextView>(R.id.tvNickName)
      tvNickName.text = user.nick
    }

    val navigationBar = requireView().findViewById<AppNavigationBar>(R.id.appNavBar)
    navigationBar.setNavigationStyle(0)
    navigationBar.setOnBackClickListener(ScanBindOpClickListener(this))

    val tvBind = requireView().findViewById<TextView>(R.id.tvBindOp)
    tvBind.onClick {
      if (AppContext.getContext().isNetworkAvailable(true)) {
        submitBindOp(this)
      }
    }

    // The observer is registered with this fragment as lifecycle owner.
    LiveBusHolder.get("receiver_scan_bind_op").observe(this, ScanBindOpObserver(this))
  }

  /**
   * A null opMid does nothing; "123" becomes 123L, while text like "abc" makes toLong throw, which
   * is caught and logged, so no loading dialog appears and no request is sent.
   */
  private fun submitBindOp(fragment: ScanBindOpFragment) {
    try {
      fragment.opMid?.let {
        val mid = it.toLong()
        fragment.showLoadingDialog()
        fragment.viewModel.bindOp(mid)
      }
    } catch (e: Exception) {
      Timber.d("error: $e")
    }
  }
}
