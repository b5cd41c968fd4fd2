/*
 * Opens a dialog listing the users who praised a post, and lets this manager keep at most one such
 * dialog open at a time. Each call dismisses any earlier dialog and builds a new one, passing the
 * post id and the current list as arguments. It shows the new dialog on the activity's fragment
 * manager and then stores it in praiseDialog. A lifecycle observer sets the window flag once the
 * dialog starts and clears the stored reference when that same dialog is destroyed.
 */
package cn.garbevel.syyapp.main.widget

import android.content.Context
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.app.base.AppContext
import com.app.base.data.api.UserInfo
import com.blankj.utilcode.util.ToastUtils
import dagger.hilt.android.qualifiers.ActivityContext
import dagger.hilt.android.scopes.FragmentScoped

@FragmentScoped
class UserPraiseListDialogManager {

    private var praiseDialog: UserInfoListDialog? = null

    fun showUserPraiseList(@ActivityContext context: Context, postId: String, list: List<UserInfo>) {
        // When offline, this only shows a toast; the dialog still opens.
        if (!AppContext.networkState().isConnected()) {
            ToastUtils.showShort("网络不可用")
        }
        praiseDialog?.dismiss()
        val userPraiseDialog = UserInfoListDialog()
        userPraiseDialog.arguments = bundleOf(
            "tag_post_id" to postId,
            "tag_exist_list" to list
        )
        (context as FragmentActivity).supportFragmentManager.let {
            userPraiseDialog.show(it, "userPraiseDialog")
        }
        userPraiseDialog.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                // The flag is set in onStart because the dialog's window exists only by then.
                userPraiseDialog.dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                // The identity check stops a late destroy of an older dialog from clearing the
                // newer dialog stored after it.
                if (praiseDialog === userPraiseDialog) praiseDialog = null
            }
        })
        praiseDialog = userPraiseDialog
    }
}
