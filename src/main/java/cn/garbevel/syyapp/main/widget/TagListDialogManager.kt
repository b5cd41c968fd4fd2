/*
 * Opens a TagListDialog for a group, a post and an optional filter tag, and tracks the dialog it
 * last opened. Each call dismisses the tracked dialog, builds a new one and adds it to the
 * activity's fragment manager. A lifecycle observer re-applies the translucent status flag when
 * the dialog starts and clears the tracked reference when that same dialog is destroyed.
 */
package cn.garbevel.syyapp.main.widget

import android.content.Context
import android.view.WindowManager

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.app.base.AppContext
import com.app.base.data.api.LabelBean
import com.blankj.utilcode.util.ToastUtils

import dagger.hilt.android.qualifiers.ActivityContext
import dagger.hilt.android.scopes.FragmentScoped

@FragmentScoped
class TagListDialogManager {
    private var dialog: TagListDialog? = null

    fun show(@ActivityContext context: Context, groupId: String, postId: String, tag: LabelBean?) {
        //当前网络不可用
        if (!AppContext.app.networkState().isConnected()) {
            ToastUtils.showShort("网络不可用")
        }
        dialog?.dismiss()
        val listener = object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                (owner as TagListDialog).dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                // The identity check ensures that destroying an older, already replaced dialog
                // does not clear the newer one.
                if (dialog === owner) dialog = null
            }
        }
        val tagDialog = TagListDialog().apply {
            // The keys must match the argument names that TagListDialog reads, and tag may be
            // null.
            arguments = bundleOf(
                "tag_group_id" to groupId,
                "tag_post_id" to postId,
                "tag_filter" to tag
            )
        }
        // The context must be a FragmentActivity; otherwise the cast throws.
        val fragmentManager = (context as FragmentActivity).supportFragmentManager
        tagDialog.show(fragmentManager, "TagListDialogManager")
        // The observer is added after show, and the lifecycle still delivers the start and destroy
        // events to it as the dialog reaches them.
        tagDialog.lifecycle.addObserver(listener)
        dialog = tagDialog
    }
}
