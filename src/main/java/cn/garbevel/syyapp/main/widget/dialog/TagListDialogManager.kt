package cn.garbevel.syyapp.main.widget.dialog

import cn.garbevel.library.net_lib.utils.etag.g2
import android.content.Context
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import cn.garbevel.library.net.utils.NetworkUtil
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import com.app.base.AppContext
import com.app.base.data.api.LabelBean
import dagger.hilt.android.qualifiers.ActivityContext
import dagger.hilt.android.scopes.FragmentScoped

/**
 * Tag列表弹窗
 */
@FragmentScoped
class TagListDialogManager {

    /**
     * 私有变量引用TagListDialog
     */
    private var tagListDialog: TagListDialog? = null

    /**
     * 显示标签列表对话框
     * 此函数用于在当前活动或片段中显示一个标签列表对话框
     * 它接收一些参数来配置对话框的行为和内容
     *
     * @param context 上下文，用于访问资源和服务
     * @param groupId 标签组的ID
     * @param postId 帖子ID
     * @param lastTagBean 最后选中的标签bean
     * @param activityId 活动ID
     * @param pageName 页面名称
     * @param isCanEdit 是否可编辑标签
     */
    fun showTagListDialog(
        @ActivityContext context: Context,
        groupId: String,
        postId: String,
        lastTagBean: LabelBean?,
        activityId: String,
        pageName: String,
        isCanEdit: Boolean
    ) {

        // 检查应用上下文是否可用，否则抛出错误
        AppContext.AppLocator.getContext()!!


        // 检查网络连接，如果网络不可用，则显示错误提示
        if (!NetworkUtil.isConnected()) {
            DimenUtils.g2(R.string.base_error_network_unavailable)
        }
        // 如果已经存在对话框实例，则关闭它
        tagListDialog?.dismiss()

        // 创建新的TagListDialog实例，并设置参数
        val tagListDialog = TagListDialog().apply {
            // lastTagBean may be null, and bundleOf stores the null under its key. A non-null
            // LabelBean must be Parcelable or Serializable, otherwise bundleOf throws
            // IllegalArgumentException.
            arguments = bundleOf(
                "tag_group_id" to groupId,
                "tag_post_id" to postId,
                "tag_filter" to lastTagBean,
                "activity_id" to activityId,
                "tag_page_name" to pageName,
                "tag_is_can_edit" to isCanEdit
            )
        }


        // 显示对话框
        val fragmentManager = (context as FragmentActivity).supportFragmentManager
        // context must be a FragmentActivity, or the cast above throws ClassCastException. The tag
        // names this fragment within the activity's FragmentManager.
        tagListDialog.show(fragmentManager, "TagListDialogManager")

        // 添加对话框的生命周期观察者，以便在对话框关闭时清空实例
        tagListDialog.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                // 设置对话框窗口的半透明状态栏标志
                tagListDialog.dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }

            // When the dialog fragment is destroyed, the stored reference is dropped (unless a
            // newer dialog has taken its place), so the manager does not keep a destroyed fragment
            // alive and the next call has nothing to dismiss.
            override fun onDestroy(owner: LifecycleOwner) {
                clearDialog(tagListDialog)
            }
        })

        // 存储新的对话框实例
        this.tagListDialog = tagListDialog
    }


    /**
     * 将内部对话框实例清空
     * @param tagListDialog 不再使用的对话框实例
     */
    private fun clearDialog(tagListDialog: TagListDialog?) {
        if (this.tagListDialog === tagListDialog) this.tagListDialog = null
    }
}
