/*
 * Builds and binds the header row of a group list. The row's sections are shown or hidden from a
 * GroupMgrHeaderData item, and its sticky groups are fed to a horizontal adapter. Click handlers
 * are attached once in onCreateViewHolder, so they read only state held by the binder (navigator,
 * listener, pageName), not the bound item. Taps on the managed-groups and super-groups sections go
 * to MainNavigator. The search box is handled by HeaderSearchClickListener, and the quick-entry
 * section is forwarded to the registered OnItemClickListener.
 */
package cn.garbevel.syyapp.main.presentation.mygroup

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.log.Logger
import cn.lanvabex.lib.collect.AnalyticsCollector
import cn.garbevel.library.net_lib.utils.etag.resetDimension
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainNavigator
import cn.garbevel.syyapp.main.data.GroupMgrHeaderData
import com.android.base.recycler.BaseDataAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.setOnClickListenerSafely
import com.android.base.utils.android.views.setVisible
import com.app.base.AppContext
import dagger.hilt.android.qualifiers.ActivityContext
import kotlinx.android.synthetic.main.main_item_group_mgr_header.*
import java.util.HashMap

class GroupMgrHeaderBinder(
    @ActivityContext
    private val context: Context,
    val mainNavigator: MainNavigator
) : BaseDataAdapter<GroupMgrHeaderData, RecyclerView.ViewHolder>() {
    private var pageName: String = ""

    private var listener: OnItemClickListener? = null

    /**
     * Created on first use and shared by every view holder this binder creates; each bind replaces
     * its group list with the item's stickyList.
     */
    private val stickyAdapter by lazy {
        GroupHorizontalAdapter(context, arrayListOf(), mainNavigator)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: GroupMgrHeaderData) {
        // Assumes the holder came from onCreateViewHolder below; any other ViewHolder type throws
        // ClassCastException here.
        val viewHolder: ContainerViewHolder = holder as ContainerViewHolder
        val itemData = item

        with(viewHolder) {
            clMyMgr.setVisible(itemData.hasManageGroup)
            clSuperGroups.setVisible(itemData.hasSuper)
            vSuperGroupUnreadMsg.setVisible(itemData.showSuperGroupRedDot)

            stickyAdapter.updateGroups(itemData.stickyList)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val viewHolder = ContainerViewHolder(inflater.inflate(R.layout.main_item_group_mgr_header, parent, false))

        viewHolder.rvStickyGroups.run {
            layoutManager = LinearLayoutManager(this@GroupMgrHeaderBinder.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = stickyAdapter
        }

        //搜索框
        viewHolder.clSearch.setOnClickListener(HeaderSearchClickListener(this))

        //我管理的群
        with(viewHolder.clMyMgr) {
            setOnClickListenerSafely {
                mainNavigator.showMyManagedGroups()
                // Navigation has already run, so a failure while building or sending the analytics
                // event is only logged and never cancels the tap.
                try {
                    if (pageName.isNotEmpty()) {
                        val properties = HashMap<String, String>()
                        properties["type"] = "button"
                        properties["name"] = "my_managed_groups"
                        properties["page"] = pageName
                        properties["gid"] = ""
                        AnalyticsCollector.onEvent("click", properties)
                    }
                } catch (e: Exception) {
                    Logger.error("groupClick $e")
                }
            }
        }

        //超级群
        with(viewHolder.clSuperGroups) {
            setOnClickListenerSafely {
                viewHolder.vSuperGroupUnreadMsg.gone()

                // Reads a stored counter that defaults to 10000 and adds 10000 while the counter
                // divided by 10000 is at most 1. The default 10000 becomes 20000, and a stored 0
                // becomes 10000 and then 20000; from 20000 on it is left unchanged.
                val totalUnReadCnt = AppContext.appLocator.storageManager.userStorage().getInt("totalUnReadCnt", 10000)
                if (totalUnReadCnt / 10000 <= 1) {
                    AppContext.appLocator.storageManager.userStorage().putInt("totalUnReadCnt", totalUnReadCnt + 10000)
                }
                mainNavigator.showSuperGroups()
            }
        }

        //快捷入口
        with(viewHolder.clQuickEnter) {
            // Always reports position 0, and does nothing if no listener was registered.
            setOnClickListenerSafely { listener?.onItemClick(0) }
        }

        viewHolder.rvStickyGroups.resetDimension()
        return viewHolder
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
