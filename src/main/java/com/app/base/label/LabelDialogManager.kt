/*
 * Shows one label-picking dialog at a time for a post in a group. A call first dismisses any
 * earlier dialog, then builds an AppLabelDialog whose arguments carry the post id, group info,
 * existing labels and page name, and shows it from the fragment's lifecycle scope. The one mDialog
 * field holds the dialog now tracked, and a pause observer on each dialog clears it, so
 * dismissDialog reaches only that dialog.
 */
package com.app.base.label

import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import cn.garbevel.library.net.utils.NetworkUtil
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import com.android.base.app.fragment.BaseFragment
import com.app.base.AppContext
import com.app.base.R
import com.app.base.data.api.SimpleGroupInfo
import com.app.base.data.api.StickLabel
import com.app.base.data.models.GroupTag
import com.app.base.widget.dialog.AppLabelDialog
import dagger.hilt.android.scopes.FragmentScoped
import app.log.Logger
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 *<p> desc : 管理小组内Tags的选择采集dialog
 */
@FragmentScoped
class LabelDialogManager @Inject constructor() {
  private var mDialog: AppLabelDialog? = null

  fun dismissDialog() {
    mDialog?.dismiss()
  }

  fun showAppLabelDialog(
    postId: String,
    info: SimpleGroupInfo,
    pageName: String,
    existLabels: List<StickLabel> = listOf(),
    fragment: BaseFragment,
    toLabelMgr: ((GroupTag) -> Unit)? = null,
    onSelectedChanged: ((List<StickLabel>, String) -> Unit)? = null
  ) {
    // Being offline only shows a toast; it does not stop the dialog from opening.
    if (!AppContext.appDataSourceProvider.run { NetworkUtil.isConnected() }) {
      DimenUtils.showToast(R.string.base_error_network_unavailable)
    }
    mDialog?.dismiss()
    // If the fragment is not the resumed page, this returns before a new dialog is built, and the
    // old one has already been dismissed.
    if (!fragment.isResumeThisPage()) return
    val dialog = AppLabelDialog()
    dialog.arguments =
      bundleOf("postId" to postId, "groupTag" to info, "existLabels" to existLabels, "pageName" to pageName)
    try {
      val context = fragment.activity
      fragment.lifecycleScope.launch {
        dialog.showNow((context as FragmentActivity).supportFragmentManager, "appLabelDialog")
        dialog.dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
      }
      dialog.toLabelMgr = toLabelMgr
      dialog.onSelectedChanged = onSelectedChanged
    } catch (e: Exception) {
      Logger.log("error: $e")
    }
    // On pause the observer dismisses and forgets whatever mDialog holds at that moment, which may
    // be a newer dialog than this one.
    dialog.lifecycle.addObserver(object : DefaultLifecycleObserver {
      override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        mDialog?.dismiss()
        mDialog = null
      }
    })
    mDialog = dialog
  }
}
