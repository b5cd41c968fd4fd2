/*
 * Shows a group's pending join applications as a refreshable list and lets the user approve an
 * applicant by tapping them. loadData asks GroupViewModule for the group's applications, and a tap
 * sends an approve request unless the group is already full. The header counts come from the
 * GroupTag fragment argument. The edited flag decides whether leaving the screen returns a result
 * Intent and whether onDestroyView sends an EditEvent.
 */
package cn.garbevel.syyapp.module_group.presentation.apply

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.sysapp.gallery.ifNotNull
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.module_group.GroupViewModule
import cn.garbevel.syyapp.module_group.data.ApplyUser
import cn.garbevel.syyapp.module_group.data.EditEvent
import cn.garbevel.syyapp.module_group.data.GroupEventCenter
import com.android.base.app.fragment.BaseListFragment
import com.android.base.app.fragment.tools.FragmentArgumentDelegate
import com.android.base.utils.android.views.makeVisible
import com.app.base.AppContext
import com.app.base.app.ErrorHandler
import com.app.base.common.AppEventCenter
import com.app.base.data.models.GroupTag
import com.app.base.widget.AppNavigationBar
import com.blankj.utilcode.util.ToastUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

// GroupApplyMyFragment是一个界面，主要用来展现新申请列表和其他信息。
@AndroidEntryPoint
class GroupApplyMyFragment : BaseListFragment<ApplyUser>() {

    /**
     * Read from the fragment arguments under "group_id_key"; while it is null, loadData sends no
     * request and taps are ignored.
     */
    private val groupTag: GroupTag? by FragmentArgumentDelegate<GroupTag>("group_id_key")
    /**
     * Picks the back behaviour: 5 finishes the activity, 15 finishes it and may return a result,
     * and any other value pops the back stack.
     */
    private var skipType = 0
    /**
     * Seeded from the tag's member count and compared against the member limit before an approval
     * is sent.
     */
    private var memberCount = 0
    private var applyCount = 0
    /**
     * Holds the index of the applicant whose approval request is in flight.
     */
    private var selectedPosition = 0
    /**
     * Gates both the result Intent in onBackPressed and the event sent in onDestroyView.
     */
    private var edited = false

    @Inject
    lateinit var commonServices: AppEventCenter

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var groupEventCenter: GroupEventCenter

    private val viewModel by viewModels<GroupViewModule>()

    // by lazy用于初始化不想立即创建的只读属性，在首次调用时初始化属性，这样可以避免不必要的初始化
    // 这里通过by lazy来委托了ApplyUserAdapter的初始化，将adapter的初始化放在了要使用的时候
    private val adapter by lazy {
        ApplyUserAdapter(requireContext())
    }

    private var filterValue: String = ""

    override fun getLayoutId(): Any? {
        return R.layout.group_fragment_apply_my
    }


    /**
     * A refresh passes an empty nickname and a load-more passes filterValue, always with a page
     * size of 15 for the tag's group.
     */
    override fun loadData() {
        var nickName = ""
        if (isLoadingMore()) {
            nickName = filterValue
        }
        groupTag?.groupId?.let { viewModel.loadGroupApplyList(it, 15, nickName) }
    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        view.findViewById<AppNavigationBar>(R.id.group_apply_my_titleLy).run {
            setBackEnabled(true)
            setNavigationListener(NavigationBarListener(this@GroupApplyMyFragment))
        }

        bindAdapter(adapter)

        // 设置RecyclerView的layoutManager为LinearLayoutManager
        view.findViewById<RecyclerView>(R.id.groupApplyMyRvList).layoutManager =
            LinearLayoutManager(requireContext())

        view.findViewById<RecyclerView>(R.id.groupApplyMyRvList).adapter =
            wrapAdapter(adapter)

        // With load-more off, loads here come only from refreshes, so the nickname sent is "".
        refreshController().setRefreshEnabled(true)
        refreshController().setLoadMoreEnabled(false)

        // 设置申请数量和成员数量的初始值
        applyCount = groupTag?.applyCount ?: 0
        memberCount = groupTag?.nums ?: 0

        // 将这个控件显示出来
        view.findViewById<TextView>(R.id.groupApplyMyTvCount).makeVisible()
        view.findViewById<TextView>(R.id.groupApplyMyTvCount).text = "新申请 $applyCount"
        view.findViewById<TextView>(R.id.groupApplyMyTvNum).text = "群内成员 ${groupTag?.nums}"
        // Falls back to 50, the same default as the full-group check in the click handler; keep
        // the two in step.
        view.findViewById<TextView>(R.id.groupApplyMyTvLimit).text = "上限 ${groupTag?.limitNum ?: 50}"

        adapter.setOnItemClickListener(object : ApplyUserAdapter.ApplyUserItemListener {
            override fun onItemClick(view: View, index: Int, applyUser: ApplyUser) {
                groupTag.ifNotNull {
                    // 群成员已达上限时不能再同意申请
                    if (memberCount >= (groupTag?.limitNum ?: 50)) {
                        ToastUtils.showShort(getString(R.string.group_full_group))
                    } else {
                        selectedPosition = index
                        // The dialog goes up before the request so the tap cannot be repeated
                        // while the request is pending.
                        showLoadingDialog()
                        viewModel.agreeUserApply(groupId, applyUser.userId)
                    }
                }
            }
        })

        // Starts the first refresh, which reaches loadData.
        autoRefresh()
        // 记录群组标签的跳过类型
        groupTag.ifNotNull {
            // The left side is qualified so the fragment's own field is the one written.
            this@GroupApplyMyFragment.skipType = skipType
            AppContext.storageManager().userStorage().getLong("group_get_apply_mine_time", 0L)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.applyCount.observe(this) {
        }
        viewModel.groupInfoUpdate.observe(this) {
        }
        viewModel.updateError.observe(this) {
        }
        viewModel.applyMyStatus.observe(this) {
        }
        viewModel.applyUsers.observe(this) {
        }
        viewModel.agreeApplyStatus.observe(this) {
        }
        viewModel.agreeError.observe(this) {
        }

    }



    /**
     * Returns true when the back press has been handled here and false to let the host do its
     * default.
     */
    override fun onBackPressed(): Boolean {
        return when (skipType) {
            5 -> {
                requireActivity().finishAfterTransition()
                true
            }
            15 -> {
                // 有过修改时把结果带回上一页
                if (edited) {
                    Intent().apply {
                        // Marks the result as coming from type 15 so the calling screen can tell
                        // it apart.
                        putExtra("task_groupType", 15)
                    }.also {
                        requireActivity().run {
                            setResult(Activity.RESULT_OK, it)
                            finishAfterTransition()
                        }
                    }
                } else {
                    requireActivity().finishAfterTransition()
                }
                true
            }
            else -> {
                // Pops this screen if there is an entry to return to; otherwise it reports the
                // back press as unhandled.
                if (requireActivity().supportFragmentManager.backStackEntryCount > 0) {
                    requireActivity().supportFragmentManager.popBackStack()
                    true
                } else {
                    false
                }
            }
        }
    }

    override fun onDestroyView() {
        if (edited) {
            // 通知群组编辑事件，带上最新的申请数量
            groupEventCenter.seedEditGroupEvent(EditEvent(applyCount = applyCount, applyCommand = 1004))
        }
        super.onDestroyView()
    }

}
