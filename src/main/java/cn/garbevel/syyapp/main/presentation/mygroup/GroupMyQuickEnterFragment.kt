/*
 * Shows the user's quick-enter groups as a list they can reorder by dragging, or a guide text when
 * there are none. The group list and the sort-changed flag live in a view model shared with the
 * host activity. The adapter is created lazily and is handed both to the RecyclerView and to the
 * drag callback, so drags act on the same rows that are shown. After the first resume, every later
 * resume redraws the list and re-checks whether to show the list or the guide.
 */
package cn.garbevel.syyapp.main.presentation.mygroup

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import cn.garbevel.common.permission.PermissionUtils
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainNavigator
import cn.garbevel.syyapp.main.presentation.feed.FeedViewModule
import com.android.base.utils.android.views.hide
import com.android.base.utils.android.views.show
import com.android.base.utils.android.compat.SystemBarCompat
import com.blankj.utilcode.util.SpanUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.main_my_group_quick_enter_fragment.*
import app.log.Logger
import javax.inject.Inject

@AndroidEntryPoint
class GroupMyQuickEnterFragment : Hilt_GroupMyQuickEnterFragment(), ItemDragCallback.ItemDragListener {
    @Inject
    lateinit var navigator: MainNavigator
    private val feedViewModel: FeedViewModule by activityViewModels()
    /**
     * Lazy so that requireContext() runs only on first use, when the fragment is attached; because
     * it is a fragment field, the same adapter is reused if the view is rebuilt.
     */
    private val adapterLazy = lazy { GroupMemberAdapter(requireContext(), getViewModel().quickEnterGroups, 1) }
    /**
     * The first resume comes right after the view was set up, so there is nothing to refresh yet.
     */
    private var firstResume = true

    override fun getLayoutId(): Any = R.layout.main_my_group_quick_enter_fragment
    /**
     * The top inset is off here, so the nav bar's top margin is set by hand to the status bar
     * height instead.
     */
    override fun isTopInsetEnabled(): Boolean = false

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        appNavBar.run {
            setLeftClickListener(NavBarLeftListener(this@GroupMyQuickEnterFragment))
            setLeftVisible(true)
            setRightVisible(true)
            setRightClickListener(NavBarRightListener(this@GroupMyQuickEnterFragment))
        }
        // Place the navigation bar below the status bar
        val layoutParams = appNavBar.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = SystemBarCompat.getStatusBarHeight(requireContext())
        appNavBar.layoutParams = layoutParams
        context?.also { ctx ->
            rvAllMembers.apply {
                layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false)
                adapter = this@GroupMyQuickEnterFragment.adapter
            }
            // This fragment is passed as the drag listener, so a finished reorder calls
            // onGroupSortChanged.
            ItemTouchHelper(ItemDragCallback(adapter, this)).attachToRecyclerView(rvAllMembers)
        }
        PermissionUtils.request(this, arrayOf("android.permission.VIBRATE"), PermissionResultCallback(this))
        this.injectOnce()
    }

    override fun onGroupSortChanged() {
        // Only raises a flag in the shared view model; nothing in this fragment saves the new
        // order.
        this.getViewModel().quickEnterSortChanged = true
    }

    /**
     * Switches between two exclusive states: the sort tip and list when groups exist, or the guide
     * image and styled guide text when the list is empty.
     */
    private fun injectOnce() {
        if (getViewModel().quickEnterGroups.isEmpty()) {
            tvSortTips.hide()
            rvAllMembers.hide()
            tvEmptyGuide.show()
            ivEmptyGuide.show()
            // Each appended segment gets its own foreground colour, and appendLine splits the
            // guide into two lines.
            SpanUtils().apply {
                this.append("可点")
                    .setForegroundColor(Color.parseColor("#4D5566"))
                    .append("「设置」")
                    .setForegroundColor(Color.parseColor("#0E121A"))
                    .append("，添加一些群，")
                    .setForegroundColor(Color.parseColor("#4D5566"))
                    .appendLine()
                    .append("添加的群将优先显示在首页的这个位置")
                    .setForegroundColor(Color.parseColor("#4D5566"))
            }.create().also {
                tvEmptyGuide.text = it
            }
        } else {
            tvSortTips.show()
            rvAllMembers.show()
            tvEmptyGuide.hide()
            ivEmptyGuide.hide()
        }
    }

    private val adapter: GroupMemberAdapter
        get() = adapterLazy.value

    private fun getViewModel(): FeedViewModule {
        return feedViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound to the fragment's lifecycle, not the view's, and registered once in onCreate, so
        // rebuilding the view does not add a second observer.
        getViewModel().quickEnterEvent.observe(this, FeedObserver())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
        } else {
            Logger.debug(">>>>onResume.size=${getViewModel().quickEnterGroups.size}")
            // Redraws every row from the view model's current list, then re-checks the empty
            // state, since groups may have been added or removed while the screen was away.
            adapter.notifyDataSetChanged()
            this.injectOnce()
        }
    }
}
