/*
 * Shows a paged list of the groups related to the group passed in the fragment argument, and lets
 * the owner of a small group unlink a related group. onStartLoad asks GroupSetViewModel for a page
 * from pageCursor. The result comes back on a ResourceBus channel whose key is the page name plus
 * the data class name. Its observer refreshes or extends groupInfoList and hands the adapter a
 * copy. Unlinking goes through onItemMoreClick, which stores selectedGroup, then showConfirmDialog
 * calls delGroupRelation, and the delete-result observer removes selectedGroup from the list.
 * GroupLiveBus events patch renamed groups in place or close the page.
 */
package cn.garbevel.syyapp.group.presentation.supergroup

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net.utils.NetworkUtil
import cn.garbevel.library.net_lib.utils.etag.pageNameOf
import cn.garbevel.library.net_lib.utils.etag.showAlertDialog
import cn.garbevel.library.net_lib.utils.etag.showListDialog
import cn.garbevel.library.net_lib.utils.etag.showNetworkUnavailable
import cn.garbevel.syyapp.group.GroupFragmentNavigator
import cn.garbevel.syyapp.group.GroupSetViewModel
import cn.garbevel.syyapp.group.data.DelGroupRelationData
import cn.garbevel.syyapp.group.data.GroupListData
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.events.GroupLiveBus
import com.android.base.app.fragment.tools.FragmentArgumentDelegate
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.visible
import com.app.base.AppContext
import com.app.base.data.api.RoleEnum
import com.app.base.data.models.ChangedGroupInfo
import com.app.base.data.models.GroupInfo
import com.app.base.data.models.GroupTag
import com.app.base.livedata.base.ResourceBus
import com.app.base.widget.AppNavigationBar
import com.google.android.material.appbar.AppBarLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class RelationGroupFragment : Hilt_RelationGroupFragment<Any>(),
    GroupRelationAdapter.GroupRelationActionListener {

    @Inject
    lateinit var navigator: GroupFragmentNavigator

    @Inject
    lateinit var groupRelationListAdapter: GroupRelationAdapter
    private val viewModelLazy by viewModels<GroupSetViewModel>()

    /**
     * Read from the "group_tag_key" argument. If it is null, both flags below stay false and
     * onStartLoad never requests anything.
     */
    private var groupTag: GroupTag? by FragmentArgumentDelegate("group_tag_key")

    /**
     * An empty string asks for the first page. Each response's nextID replaces it, so a load-more
     * continues from where the last page ended.
     */
    private var pageCursor = ""
    private var refreshView: View? = null

    private var isSmallGroup = false
    private var isSmallGroupOwner = false

    /**
     * Set just before the confirm dialog. The delete-result observer removes exactly this instance
     * from groupInfoList.
     */
    internal var selectedGroup: GroupInfo? = null
    private var groupInfoList: MutableList<GroupInfo> = mutableListOf()

    // The list state under the names RelationGroupObserver uses.
    internal var nextId: String
        get() = pageCursor
        set(value) { pageCursor = value }
    internal val groupList get() = groupInfoList
    internal val relationAdapter get() = groupRelationListAdapter
    internal val viewModel get() = viewModelLazy

    override fun getPageName(): String {
        return pageNameOf(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        groupTag?.let { tag ->
            isSmallGroup = !tag.isSuperGroup
            // Owner status counts only for small groups. A GROUPOWNER of a super group gets false
            // here, so the adapter hides the more button.
            isSmallGroupOwner = tag.role == RoleEnum.GROUPOWNER && isSmallGroup
        }
    }

    override fun onDestroy() {
        // Runs on every destroy, including a configuration change, and tells other listeners to
        // refresh their group settings.
        GroupLiveBus.postSetRefresh(true)
        super.onDestroy()
    }

    override fun onStartLoad() {
        AppContext.networkChecker()
        // When offline, both the refresh state and the load-more state are closed before
        // returning, so the list is not left spinning and no request is sent.
        if (!NetworkUtil.isConnected()) {
            refreshCompleted()
            this.loadMoreCompleted(true)
            this.dismissLoadingDialog()
            showNetworkUnavailable()
            return
        }

        // A pull-to-refresh or first load resets the cursor to fetch page one. A load-more keeps
        // the cursor from the previous response.
        if (!this.isLoadingMore()) pageCursor = ""
        groupTag?.let { tag ->
            tag.groupId?.let {
                viewModelLazy.getRelationGroupList(pageNameOf(this), it, pageCursor, isSmallGroup)
            }
        }
    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        // Looked up by the tag "refresh" and may be null, hence the safe call in the offset
        // listener.
        refreshView = view.findViewWithTag("refresh")
        requireView().findViewById<AppNavigationBar>(R.id.appNavBar)
            .apply {
                showBackIcon(true)
                setOnBackClick { activity?.onBackPressed() }
                setTitleText(if (isSmallGroup) "关联超群" else "关联小群")
            }

        val rvGroupRelationList = requireView().findViewById<RecyclerView>(R.id.rvGroupRelationList)
        setDataManager(groupRelationListAdapter)
        rvGroupRelationList.layoutManager = LinearLayoutManager(requireContext())
        groupRelationListAdapter.setGroupItem(this)
        groupRelationListAdapter.setEditable(isSmallGroup)
        groupRelationListAdapter.setMoreVisible(isSmallGroupOwner)
        rvGroupRelationList.adapter = setupLoadMore(groupRelationListAdapter, false)
        loadMoreController.isShowLoadingMoreDefaultView = true
        loadMoreController.isShowLoadingMoreCompletedView = false
        autoRefresh()

        // events are scoped to this page by prefixing the page name
        val groupListEvent = pageNameOf(this) + GroupListData::class.java.name
        ResourceBus.bindLifecycle(groupListEvent, this)
        // A refresh clears the list before adding, while a load-more appends. For example, a
        // refresh with 20 items gives 20, and a following page of 10 gives 30. The adapter
        // receives a new list, so later edits to groupInfoList don't alter its data.
        ResourceBus.channel<GroupListData>(groupListEvent).observe(this) { listData ->
            dismissLoadingDialog()
            refreshCompleted()
            pageCursor = listData.nextID
            if (!isLoadingMore()) {
                groupInfoList.clear()
            }
            listData.items?.let { groupInfoList.addAll(it) }
            groupRelationListAdapter.replaceAll(groupInfoList.toMutableList())
            loadMoreCompleted(listData.hasNext)
        }

        val delRelationEvent = pageNameOf(this) + DelGroupRelationData::class.java.name
        ResourceBus.bindLifecycle(delRelationEvent, this)
        // The payload is ignored. The removal depends only on selectedGroup, so if it is null the
        // list stays as it is.
        ResourceBus.channel<DelGroupRelationData>(delRelationEvent).observe(this) {
            selectedGroup?.let { group ->
                groupInfoList.remove(group)
                groupRelationListAdapter.replaceAll(groupInfoList.toMutableList())
            }
        }

        GroupLiveBus.channel<Boolean>("receiver_group_set_group_gone").observe(this) { shouldClose ->
            if (shouldClose == true) activity?.onBackPressed()
        }
        GroupLiveBus.observeChangedGroup().observe(this) { changedGroup: ChangedGroupInfo ->
            val groupId = changedGroup.id
            // TextUtils.equals also treats two null ids as equal.
            val index = groupInfoList.indexOfFirst { groupInfo ->
                TextUtils.equals(groupInfo.id, groupId)
            }
            if (index >= 0) {
                // The shown group takes the changed name, description and cover.
                groupInfoList[index].apply {
                    name = changedGroup.name
                    desc = changedGroup.desc
                    image = changedGroup.img
                }
                groupRelationListAdapter.replaceAll(groupInfoList.toMutableList())
            }
        }

        if (isSmallGroup) {
            requireView().findViewById<LinearLayout>(R.id.llTips).visible()
        } else {
            requireView().findViewById<LinearLayout>(R.id.llTips).gone()
        }

        requireView().findViewById<AppBarLayout>(R.id.appBarLayout)
            .addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
                override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                    // Pull-to-refresh is allowed only while the app bar is fully expanded (offset
                    // 0). Any collapse gives a negative offset and disables it.
                    refreshView?.isEnabled = verticalOffset >= 0
                }
            })
    }

    override fun provideLayout(): Any {
        return R.layout.group_relation_group_list_fragment
    }

    override fun onItemMoreClick(item: GroupInfo, index: Int) {
        showListDialog(requireContext()) {
            // The same string is both the only menu item and the value compared on click, so only
            // that entry triggers the unlink.
            val content = "解除与\"${item.name}\"超群的关联"
            setItems(mutableListOf(content))
            setOnItemClick { _, selected ->
                if (selected == content) {
                    // The entry is looked up in groupInfoList by id so that the later remove
                    // targets the instance actually held in the list. If no entry matches,
                    // selectedGroup becomes null and no dialog opens.
                    selectedGroup = groupInfoList.find { groupInfo ->
                        groupInfo.id == item.id
                    }?.also {
                        showConfirmDialog(item.id)
                    }
                }
            }
        }
    }

    private fun showConfirmDialog(superGroupId: String) {
        showAlertDialog(this) {
            setTitle("解除关联")
            setContentText("将从双方群关系中去除，未来无法接收该超群消息，无法参与该超群活动")
            setOnConfirm {
                // If groupTag or its groupId is null, confirming sends nothing.
                groupTag?.let { tag ->
                    tag.groupId?.let { groupId ->
                        viewModelLazy.delGroupRelation(
                            pageNameOf(this@RelationGroupFragment),
                            groupId,
                            superGroupId
                        )
                    }
                }
            }
        }
    }

    override fun onGroupClick(item: GroupInfo, position: Int) {
        // Tapping a row opens the super group home for that item, whatever kind of page this is.
        navigator.openSuperGroupHome(item)
    }
}
