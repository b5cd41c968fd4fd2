/*
 * Shows a praise-user list dialog for a fragment and keeps at most one open, passing the page
 * name, post id, an existing user list and owner id as arguments. Any earlier dialog is dismissed
 * first. A new dialog is created only if the fragment reports that it is resumed. The show call is
 * launched in the fragment's lifecycleScope. A lifecycle observer on the dialog sets a window flag
 * on start and dismisses the dialog on pause.
 */
package cn.garbevel.syyapp.main.widget.dialog

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import cn.garbevel.library.net.utils.NetworkUtil
import cn.garbevel.library.net_lib.utils.etag.showToast
import cn.garbevel.syyapp.home.R
import com.android.base.app.fragment.BaseFragment
import com.app.base.AppContext
import com.app.base.data.api.UserInfo
import dagger.hilt.android.scopes.FragmentScoped
import app.log.Logger
import kotlinx.coroutines.launch

@FragmentScoped
class UserPraiseListDialogManager {
    private var dialog: UserInfoListDialog? = null

    /**
     * 显示点赞用户列表Dialog
     */
    fun showUserPraiseListDialog(fragment: BaseFragment, pageName: String, postId: String, list: List<UserInfo>, ownerId: String?) {
        AppContext.get()
        // When there is no connection, a toast is shown, but the method still goes on to open the
        // dialog.
        if (!NetworkUtil.isConnected()) {
            showToast(R.string.base_error_network_unavailable)
        }
        // The old dialog is closed even when the resume check below then stops a new one from
        // being shown.
        dialog?.dismiss()
        if (!fragment.isResumeThisPage()) {
            return
        }
        val userInfoListDialog = UserInfoListDialog()
        userInfoListDialog.arguments = bundleOf("tag_page_name" to pageName, "tag_post_id" to postId, "tag_exist_list" to list, "tag_owner_id" to ownerId)

        try {
            val context = fragment.activity
            fragment.lifecycleScope.launch {
                // The fragment's activity must be a FragmentActivity for this cast to succeed.
                userInfoListDialog.show((context as FragmentActivity).supportFragmentManager, "userPraiseDialog")
            }
        } catch (e: Exception) {
            Logger.error("error: $e")
        }

        // 生命周期监听，对话框暂停时关闭并释放
        userInfoListDialog.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
                // 状态栏透明
                userInfoListDialog.dialog?.window?.addFlags(0x04000000)
            }

            // The dialog is closed when it pauses, and the field cleared unless a newer dialog has
            // taken its place, so the manager holds no dialog after the user leaves it.
            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
                userInfoListDialog.dismiss()
                if (dialog === userInfoListDialog) {
                    dialog = null
                }
            }
        })
        // This is set after the observer is added, so a pause compares against the latest dialog.
        dialog = userInfoListDialog
    }
}
