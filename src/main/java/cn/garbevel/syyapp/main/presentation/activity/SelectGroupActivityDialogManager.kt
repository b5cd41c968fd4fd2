/*
 * Keeps at most one SelectGroupActivityListFragment dialog open, replacing any earlier one.
 * showSelectGroupDialog dismisses the tracked fragment, builds a new one whose arguments hold the
 * page name, group tag, activity id, post id and post time, schedules its show on the main
 * dispatcher and records it in listFragment. A lifecycle observer dismisses the fragment on pause
 * and clears the field only while that fragment is still the tracked one.
 */
package cn.garbevel.syyapp.main.presentation.activity

import android.content.Context
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.log.Logger
import cn.garbevel.library.net.utils.NetworkUtil
import cn.garbevel.library.net_lib.utils.etag.DimenUtils as MCToastUtil
import cn.garbevel.syyapp.home.R
import com.app.base.AppContext
import com.app.base.data.models.GroupTag
import dagger.hilt.android.scopes.FragmentScoped
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Objects

@FragmentScoped
class SelectGroupActivityDialogManager {
    /**
     * The dialog shown most recently, or null once it has paused.
     */
    private var listFragment: SelectGroupActivityListFragment? = null

    fun showSelectGroupDialog(context: Context, fromPage: String, groupTag: GroupTag, activityId: String, postId: String, postTime: Long) {
        Objects.requireNonNull(AppContext.getInstance())
        // Being offline only raises a toast, and the dialog is still built and shown.
        if (!NetworkUtil.isConnected()) {
            MCToastUtil.showToast(R.string.base_error_network_unavailable)
        }
        listFragment?.dismiss()
        val fragment = SelectGroupActivityListFragment().apply {
            arguments = bundleOf("from_page_name" to fromPage,
                    "group_tag_key" to groupTag,
                    "activity_id_key" to activityId,
                    "post_id" to postId,
                    "post_time" to postTime)
        }
        try {
            fragment.dialog?.window?.run {
                addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                fragment.show((context as FragmentActivity).supportFragmentManager, "SelectGroupActivityDialog")
            }
        } catch (t: Exception) {
            Logger.e("error: $t")
        }
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                // The identity check stops an older fragment's pause from dismissing tracking for
                // a newer dialog registered after it.
                if (listFragment === fragment) {
                    fragment.dismiss()
                    listFragment = null
                }
            }
        })
        listFragment = fragment
    }
}
