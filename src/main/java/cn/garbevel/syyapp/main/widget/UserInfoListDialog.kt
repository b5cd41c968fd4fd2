/*
 * Shows a bottom sheet listing the users who praised a post, and on dismissal reports the selected
 * users if they differ from the ones already shown. The fragment arguments supply the post id and
 * the existing list. onCreate observes the praise list of the activity-scoped FeedViewModule,
 * onViewCreated wires the RecyclerView and requests the first page, and onStart reads the commit
 * setting and fixes the sheet at 427 dp. onDismiss then drops the adapter's last item, keeps at
 * most four of the rest, compares them by userId with existList, and sends any change through the
 * injected GroupEventCenter.
 */
package cn.garbevel.syyapp.main.widget

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.garbevel.syyapp.home.R
import cn.garbevel.library.net_lib.utils.etag.DimenUtils as Preconditions
import cn.garbevel.syyapp.main.common.GroupEventCenter
import cn.garbevel.syyapp.main.presentation.feed.FeedViewModule

import com.android.base.app.fragment.tools.argument
import com.app.base.AppContext
import com.app.base.data.api.UserInfo
import com.blankj.utilcode.util.ScreenUtils
import com.welvilio.sdk.agent.engine.external.Instrumented
import com.welvilio.sdk.agent.engine.external.MethodInfo
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import dagger.hilt.android.AndroidEntryPoint

import app.log.Logger

import javax.inject.Inject

@AndroidEntryPoint
@Instrumented
class UserInfoListDialog : Hilt_UserInfoListDialog() {
    /**
     * Scoped to the host activity rather than to this dialog, so the praise list loaded here is
     * held by the activity's ViewModel.
     */
    private val viewModel:FeedViewModule by activityViewModels()

    @Inject
    lateinit var groupEventCenter: GroupEventCenter

    /**
     * Both values are read from the fragment arguments under the keys defined in the companion
     * object.
     */
    private val postId: String by argument(TAG_POST_ID)
    private val existList: List<UserInfo> by argument(TAG_EXIST_LIST)

    /**
     * Created on first use; context!! throws if that first use happens while the fragment is
     * detached.
     */
    private val adapter: UserInfoAdapter by lazy { UserInfoAdapter(context!!) }
    /**
     * Never changed in this class, so every report carries 0.
     */
    private var position: Int = 0

    /**
     * Passed unchanged to the first loadPraiseList call.
     */
    private var pageCursor = ""
    private var hasMore: Boolean = true
    /**
     * Never set in this class; while it is true, reportSelection sends nothing.
     */
    private var isSilent: Boolean = false
    /**
     * Assigned in onStart, and only when the bottom-sheet container is found.
     */
    private lateinit var mBehavior: BottomSheetBehavior<FrameLayout>

    /**
     * Re-read from the app settings in every onStart. When it is false, onDismiss closes without
     * comparing or reporting.
     */
    private var isCommitEnabled: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setStyle must run before onCreateDialog builds the dialog, or the style is not applied.
        setStyle(STYLE_NORMAL, R.style.main_BottomSheetEdit)

        Logger.debug("onCreate $this")
        // The fragment is the lifecycle owner, so updates stop once it is destroyed.
        viewModel.praiseUserList().observe(this, UserListObserver(this))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) //由窗口绘制系统栏背景
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) //设置statusBar透明
        dialog.window?.statusBarColor = Color.TRANSPARENT //当前statusBar背景设置透明色
        // On API 24 and above, a DecorView field is set by reflection to make the status bar fully
        // transparent. If the class or field is missing, the error is only logged and the dialog
        // is still returned.
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                val decorViewClazz = Class.forName("com.android.internal.policy.DecorView")
                val field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor")
                field.isAccessible = true
                field.setInt(dialog.window?.decorView, Color.TRANSPARENT)  //改为全透明状态栏
            } catch (e: Exception) {
                Logger.log("error: $e")
            }
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return XMLParseInstrumentation.inflate(inflater, R.layout.main_user_praise_dialog, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.debug("onDestroy $this")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Example: 7 adapter items leave 6 once the last is dropped, and 4 of those are kept. If
     * existList holds the same 4 userIds in the same order, nothing is reported; any difference in
     * size or id triggers reportSelection.
     */
    override fun onDismiss(dialog: DialogInterface) {
        Logger.log(">>>>>onDismiss")

        //非提交数据，直接关闭
        if (!isCommitEnabled) {
            super.dismiss()
            return
        }

        val list = adapter.getItems()
        // With an empty adapter there is nothing to compare, so the dialog just closes.
        if (list.size - 1 < 0) {
            super.dismiss()
            return
        }

        // The last adapter item is left out of the selection, and then at most four items remain.
        val subList = list.subList(0, list.size - 1)
        val size = subList.size.coerceAtMost(4) // 只取前面四个
        val selectList = subList.subList(0, size)

        // A non-empty selection against an empty existList always counts as a change. An empty
        // selection falls through to the size check.
        if (selectList.isNotEmpty() && existList.isNullOrEmpty()) {
            reportSelection(selectList)
            super.dismiss()
            return
        }
        if (selectList.size != existList.size) {
            reportSelection(selectList)
            super.dismiss()
            return
        }

        var isSame = true
        // Sizes are equal at this point, so indexing existList with the same index stays in range.
        // return@forEach only ends the current iteration, but once isSame is false it stays false.
        selectList.indices.forEach {
            if (!TextUtils.equals(selectList[it].userId, existList[it].userId)) {
                isSame = false
                return@forEach
            }
        }

        if (!isSame) {
            reportSelection(selectList)
        }
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()

        // Read here so that the value is current when onDismiss later runs.
        isCommitEnabled = AppContext.appSettings().isCommitEnabled()

        val dialog: Dialog? = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                //设置背景透明
                window.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.setBackgroundResource(android.R.color.transparent)
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) //设置statusBar透明

                val params = window.attributes
                params.width = ScreenUtils.getScreenWidth()
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                params.gravity = Gravity.BOTTOM
                // 427 dp converted to pixels; setLayout then gives the window full width and this
                // height.
                val dialogHeight = Preconditions.dpToPx(427)

                window.apply {
                    setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight)
                }
            }

            //配置高度
            val bottomSheetDialog = dialog as BottomSheetDialog

            val container = bottomSheetDialog.delegate?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            if (container != null) {
                (container.layoutParams as CoordinatorLayout.LayoutParams).height = Preconditions.dpToPx(427)
                mBehavior = BottomSheetBehavior.from(container)
                mBehavior.peekHeight = Preconditions.dpToPx(429)
                mBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Dismissing here runs onDismiss, which may report the selection.
        requireView().findViewById<ImageView>(R.id.ivTaskClose).setOnClickListener {
            MethodInfo.onClickEventEnter(it, UserInfoListDialog::class.java)
            dismiss()
            MethodInfo.onClickEventEnd()
        }

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rvDataList).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.rvDataList).adapter = adapter
        // The anonymous subclass adds nothing to UserListScrollListener.
        requireView().findViewById<RecyclerView>(R.id.rvDataList).addOnScrollListener(object : UserListScrollListener(layoutManager) {

        })

        // Requests the first page of 10 users; the results arrive through the praiseUserList
        // observer registered in onCreate.
        viewModel.loadPraiseList(postId, pageCursor, 10)

        // Appends a count and a suffix to the title text from the layout, e.g. 5 existing users
        // append "5人点赞". The count is existList.size, not the size of the loaded list.
        requireView().findViewById<TextView>(R.id.tvTitle).apply {
            text = StringBuilder()
                .append(text)
                .append(existList.size)
                .append("人点赞")
                .toString()
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // commitAllowingStateLoss lets the dialog be added even after the host has saved its
        // state, where commit would throw; the added fragment may then be lost on restore.
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
    }

    private fun reportSelection(list: List<UserInfo>) {
        // Sends only when commits are enabled and silent mode is off, passing the post id, the
        // selected users and position.
        if (isCommitEnabled && !isSilent) {
            groupEventCenter.notifyPraiseUsersChanged(postId, list, position)
        }
    }

    companion object {
        /**
         * Argument keys read by the postId and existList delegates.
         */
        private const val TAG_POST_ID = "tag_post_id"
        private const val TAG_EXIST_LIST = "tag_exist_list"
    }
}
