/*
 * Shows a group's member list with paging and lets the owner or an admin remove members, invite
 * them to download the app, and set or revoke admins. A refresh first loads the owner and admin
 * list, and that result then triggers the first member page; later pages use the nextId cursor
 * from the previous response. Manager changes and kicks are sent through the view model, and their
 * LiveData results update the shared items list, the adapter and the header row. Members kicked
 * here are counted and reported to appEventCenter when the view is destroyed.
 */
package cn.garbevel.syyapp.module_group.presentation.set.memberlist

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.module_group.GroupMainNavigator
import cn.garbevel.syyapp.module_group.GroupViewModule
import cn.garbevel.syyapp.module_group.data.GroupEventCenter
import cn.garbevel.syyapp.module_group.data.GroupManagerData
import cn.garbevel.syyapp.module_group.data.GroupUser
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import com.android.base.app.fragment.BaseListFragment
import com.android.base.app.fragment.tools.argument
import com.android.base.app.fragment.tools.requireArguments
import com.app.base.AppContext
import com.app.base.common.AppEventCenter
import com.app.base.data.DataContext
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.GroupTag
import com.app.base.utils.ShareUtils
import com.app.base.widget.dialog.DialogHelper
import com.blankj.utilcode.util.ToastUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.group_member_list_fragment.*
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.net.URLEncoder
import javax.inject.Inject

/**
 * 群成员列表页面
 */
@AndroidEntryPoint
class GroupMemberListFragment : BaseListFragment<Any>(),
  GroupMemberItemHolder.Listener {

  /**
   * Required tag for the group being shown; supplies its id, owner id, the current user's role,
   * the share data and the skipType that decides back handling.
   */
  private val groupTag by requireArguments<GroupTag>("group_tag_key")
  private val showMemberCnt: Boolean by argument("showMemberCnt")
  private val viewModel by viewModels<GroupViewModule>()
  @Inject
  lateinit var appDataSource: AppDataSource
  @Inject
  lateinit var appEventCenter: AppEventCenter
  @Inject
  lateinit var groupEventCenter: GroupEventCenter
  @Inject
  lateinit var mNavigator: GroupMainNavigator
  @Inject
  lateinit var groupMemberListAdapter: GroupMemberItemHolder
  /**
   * Rows handed to the adapter; on refresh it can hold an empty GroupUser header placeholder at
   * index 0 and the owner at index 0 or 1, followed by members.
   */
  private val items = mutableListOf<GroupUser>()
  private var managerData: GroupManagerData? = null
  private val pageSize = 20
  /**
   * Cursor for the next page; it is reset to empty on every refresh and replaced by each
   * response's nextID.
   */
  private var nextId = ""

  /**
   * 加载成员数据
   */
  private fun requestMembers(groupId: String, nextId: String) {
    viewModel.loadGroupUsers(
      groupId = groupId,
      size = pageSize,
      nextId = nextId,
      force = true,
    )
  }

  /**
   * When skipType is 2 the whole activity finishes; otherwise a fragment is popped if the back
   * stack has one, and false lets the default back handling run.
   */
  override fun handleBackPressed(): Boolean {
    val fm = requireActivity().supportFragmentManager
    val backStackCount = fm.backStackEntryCount
    if (groupTag?.skipType == 2) {
      // 直接退出页面
      requireActivity().supportFinishAfterTransition()
      return true
    }
    return if (backStackCount > 0) {
      requireActivity().supportFragmentManager.popBackStack()
      true
    } else {
      false
    }
  }

  override fun getLayoutId(): Any = R.layout.group_member_list_fragment

  override fun loadData() {
    // With no network the load is marked failed and load-more stays enabled, so the user can try
    // again.
    if (!AppContext.appEnvironment().isNetworkAvailable()) {
      clearLoadStatus()
      setCanLoadMore(true)
      loadFailed()
      ToastUtils.showShort("网络不可用，请稍后重试")
      return
    }
    // Load-more fetches the next page from the stored cursor; a refresh instead loads the managers
    // first, and the groupManagers observer then requests page one.
    if (!isRefresh()) {
      groupTag?.groupId?.let { groupId ->
        viewModel.loadGroupUsers(
          groupId = groupId,
          size = pageSize,
          nextId = nextId,
          force = true
        )
      }
    } else {
      nextId = ""
      groupTag?.groupId?.let { groupId ->
        viewModel.loadGroupManagers(groupId)
      }
    }
  }

  // 是否是群主
  private var isGroupOwner = false
  private var isGroupAdmin = false
  /**
   * The owner and admin flags must be set before the adapter init and the title, because both read
   * them.
   */
  override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
    // 根据当前用户角色判断当前用户是否是群主
    DimenUtils.checkNotNull(groupTag) {
      if (appDataSource.user().id == groupTag?.ownerId) {
        isGroupOwner = true
      }
      // In the code a role of 30 marks an admin: adding a manager sets 30 and revoking sets 0.
      isGroupAdmin = role == 30
    }
    val navBar = appNavBar
    navBar.setTitleBold(true)
    navBar.addLeftAction(BackClickListener(this))
    navBar.setTitle(getTitleOf())

    val recyclerView = rvGroupMemberList
    groupTag?.let {
      groupMemberListAdapter.setGroupType(it.bZGroupType)
    }
    enableDefaultEmpty(groupMemberListAdapter)
    recyclerView.layoutManager = LinearLayoutManager(requireContext())
    groupMemberListAdapter.init(this, isGroupOwner, isGroupAdmin)
    recyclerView.adapter = wrapLoadMoreAdapter(
      adapter = groupMemberListAdapter,
      dragEnable = false
    )
    loadLayout.setEnableRefresh(enable = true)
    loadLayout.setEnableLoadMore(enable = false)
    startLoadData()

    // 记录列表的高度
    rvGroupMemberList.post {
      listHeight = rvGroupMemberList.measuredHeight
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    groupEventCenter.refreshMemberData.observe(this) {
      // Only the last adapter row is refreshed when member data changes.
      groupMemberListAdapter.notifyItemChanged(groupMemberListAdapter.getDataCount() - 1)
    }
    viewModel.kickManagerResult.observe(this) {
      if (!it.isNullData()) {
        // targetManager was stored by itemMore before the revoke request; its role is reset
        // locally rather than refetched.
        targetManager?.let { gu ->
          gu.role = 0
          // 刷新列表信息 撤销管理员
          groupMemberListAdapter.dataChange(gu)
          // 刷新列表标题头的数据
          lifecycleScope.launch {
            // Drops the revoked user from the cached owner and admin list; the header row 0 is
            // redrawn after 100 ms only if a matching userId was found.
            managerData?.ownerAndAdmins?.let { data ->
              var targetItem: GroupUser? = null
              data.forEach { user ->
                if (user.userId == gu.userId) {
                  targetItem = user
                }
              }
              targetItem?.let { tu ->
                data.remove(tu)
              }
              if (targetItem != null) {
                delay(100)
                groupMemberListAdapter.setManagerList(data)
                groupMemberListAdapter.notifyItemChanged(0)
              }
            }
          }
        }
        // Reloads the list after the local update so it matches the server.
        startLoadData()
      }
    }
    viewModel.addManagerResult.observe(this) {
      if (!it.isNullData()) {
        targetManager?.let { gu ->
          gu.role = 30
          // 刷新列表信息 设置管理员
          groupMemberListAdapter.dataChange(gu)

          // 刷新列表标题头的数据
          lifecycleScope.launch {
            // The list is created only when managerData exists; if managerData is null nothing is
            // added to the header.
            if (managerData?.ownerAndAdmins == null) {
              managerData?.ownerAndAdmins = mutableListOf()
            }
            managerData?.ownerAndAdmins?.let { managers ->
              managers.add(gu)
              delay(100)
              groupMemberListAdapter.setManagerList(managers)
              groupMemberListAdapter.notifyItemChanged(0)
            }
          }
        }
        startLoadData()
      }
    }
    // The manager list arrives first on a refresh; storing it and then requesting page one with an
    // empty cursor keeps the header data and the members in step.
    viewModel.groupManagers.observe(this) {
      managerData = it
      nextId = ""
      groupTag?.groupId?.let { groupId ->
        requestMembers(groupId, nextId)
      }
    }
    viewModel.groupUserData.observe(this) { data ->
      if (data.memberCount > 0 && (isGroupOwner || isGroupAdmin)) {
        appNavBar.setTitle(getTitleOf())
      }
      // 有值  得到下次的 id
      nextId = data.nextID
      // Load-more appends the page; hasNext decides whether more pages can be requested.
      if (!isRefresh()) {
        if (!data.items.isNullOrEmpty()) {
          items.addAll(data.items)
        }
        setCanLoadMore(data.hasNext)
      } else {
        // The old rows are cleared only if the refresh returned members or an owner, so an empty
        // response does not wipe them.
        if (!data.items.isNullOrEmpty() || data.owner != null) {
          items.clear()
        }
        if (!data.items.isNullOrEmpty()) {
          items.addAll(data.items)
        }
        var addHeader = false
        // The header row is added only for the owner or an admin when there is more than one
        // member; for example, with memberCount 1 the owner sits at index 0 without a header.
        if ((isGroupOwner || isGroupAdmin) && data.memberCount > 1) {
          items.add(0, GroupUser())
          addHeader = true
        }
        DimenUtils.checkNotNull(data.owner) {
          if (addHeader) {
            items.add(1, this)
          } else {
            items.add(0, this)
          }
        }
        clearLoadStatus()
      }
      groupMemberListAdapter.dataChange(items)
      changeLoadStatus(rvGroupMemberList, loadLayout) { data.hasNext }
    }
    viewModel.userListError.observe(this) {
      loadFailed()
    }
    viewModel.kickUserResult.observe(this) {
      if (!it.isNullData()) {
        // userToRemove was set when the remove action was chosen; each confirmed kick raises
        // memberCount by one for the report in onDestroyView.
        userToRemove?.let { user ->
          items.remove(user)
          memberCount++
          groupMemberListAdapter.dataChange(items)
        }
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Sends the number of kicked members as a negative count, then resets it so the same number is
    // not sent again on the next view destroy.
    if (memberCount > 0) {
      appEventCenter.decreaseMemberCount(-memberCount, groupTag?.groupId ?: "")
      memberCount = 0
    }
  }

  // 成员或其他 Event 时的埋点数据
  override fun setCollectData(): MutableMap<String, String> {
    // Tracking map with the group id as gid and, when present, the transmit model's from_page.
    val collectMap = HashMap<String, String>()
    DimenUtils.checkNotNull(groupTag) {
      collectMap["gid"] = groupId
    }
    val transmitModel = getTransmitModel()
    transmitModel?.let { itM ->
      itM.fromPage?.let { from ->
        collectMap["from_page"] = from
      }
    }
    return collectMap
  }

  /**
   * --------------------Listener 部分-------------------------
   */
  // 群成员成员列表头的点击事件
  override fun managerList() {
    groupTag?.let {
      // An empty GroupManagerData is created if managers have not loaded, so the navigator always
      // gets a non-null value.
      DimenUtils.ifNull(managerData) {
        managerData = GroupManagerData()
      }
      mNavigator.openGroupManagerListPage(managerData, it)
    }
  }

  // 成员对未剔除的用户进行邀请  或者 踢人操作
  override fun itemMore(item: GroupUser, position: Int) {
    DialogHelper.showListDialog(requireContext()) {
      // Users who still need to download the app get invite and remove. The owner can revoke an
      // admin, or can set a non-admin as admin while the owner and admin list has fewer than 5
      // entries; with 5, only remove is offered. Everyone else can only remove.
      val actions = if (item.isNeedInviteDownloadApp) {
        mutableListOf("邀请下载APP", "移除成员")
      } else {
        if (isGroupOwner) {
          if (item.role == 30) {
            mutableListOf("撤销管理员")
          } else {
            if (managerData?.ownerAndAdmins.isNullOrEmpty()) {
              mutableListOf("设为管理员", "移除成员")
            } else {
              if (managerData?.ownerAndAdmins?.size!! >= 5) mutableListOf("移除成员") else mutableListOf(
                "设为管理员",
                "移除成员"
              )
            }
          }
        } else {
          mutableListOf("移除成员")
        }
      }
      setListData(actions)
      setItemClick { _, action ->
        if (action == "邀请下载APP") {
          showInviteDialog()
        } else if (action == "移除成员") {
          if (AppContext.appEnvironment().isNetworkAvailable()) {
            // The row is looked up again in items by id; the kick itself is sent by userId once
            // the dialog is confirmed.
            val targetItem = items.firstOrNull {
              it.id == item.id
            }
            targetItem?.let { target ->
              val userId = target.userId
              DialogHelper.showEditDialog(this@GroupMemberListFragment) {
                setTitle("移除用户${target.name}？")
                setHint("用户${target.name}将不再是此群成员")
                setConfirmMsg {
                  groupTag?.groupId?.let {
                    viewModel.kickUser(it, userId = userId)
                  }
                }
              }
            }
            // Stored before confirmation; the kickUserResult observer reads it to remove the row.
            userToRemove = targetItem
          } else {
            ToastUtils.showShort("网络不可用，请稍后重试")
          }
        } else if (action == "设为管理员") {
          groupTag?.groupId?.let {
            // Kept so the addManagerResult observer can update this row's role and the header.
            targetManager = items.firstOrNull { ta -> ta.id == item.id }
            // The API takes an array of manager ids; here it always holds one userId.
            val def = Array(1) { "" }
            def[0] = item.userId
            viewModel.addManagers(
              groupId = it,
              managerIds = def,
            )
          }
        } else if (action == "撤销管理员") {
          groupTag?.groupId?.let {
            targetManager = items.firstOrNull { ta -> ta.id == item.id }
            val def = Array(1) { "" }
            def[0] = item.userId
            viewModel.kickManagers(
              groupId = it,
              managerIds = def,
            )
          }
        }
      }
    }
  }

  /**
   * Row picked for removal; it is read when the kick result arrives.
   */
  private var userToRemove: GroupUser? = null
  /**
   * Row whose admin role is being changed; it is read by both manager result observers.
   */
  private var targetManager: GroupUser? = null
  /**
   * Number of members kicked since the last report to appEventCenter.
   */
  private var memberCount = 0
  private var listHeight = 0

  /**
   * 显示邀请弹窗
   */
  private fun showInviteDialog() {
    val mDesDialog = GroupInviteDownAppDialog("邀请朋友下载APP，共同分享美好瞬间！", groupTag) {
      groupTag?.let {
        val groupIdByB = DimenUtils.deToB(it.groupId)
        // 分享群
        var inviteUrl = it.inviteUrl
        // With no stored invite URL, one is built from the web base URL as group_invitation/<group
        // id>?Expired=<time>&InviteUserId=<user id>, where each value is passed through
        // DimenUtils.deToB and the last two are URL-encoded.
        if (inviteUrl.isEmpty()) {
          val userIdByB = DimenUtils.deToB(appDataSource.user().id)
          val tsByB = DimenUtils.deToB(System.currentTimeMillis().toString())
          inviteUrl = DataContext.baseWebUrl() + "group_invitation" + '/' + groupIdByB + "?Expired=" + URLEncoder.encode(
            tsByB,
            "utf-8"
          ) + "&InviteUserId=" + URLEncoder.encode(userIdByB, "utf-8")
        }
        val shareTitle = "${appDataSource.user().nick}邀请你看一看【${it.name}】公社"
        val route = "groupMembersManage"
        ShareUtils.share(
          requireContext(),
          shareTitle,
          inviteUrl,
          it.des,
          it.coverUrl,
          groupIdByB,
          route
        )
      }
    }
    mDesDialog.show(requireActivity().supportFragmentManager, "invite")
  }

  /**
   * 获取标题
   */
  private fun getTitleOf(): String {
    // Title is "成员管理" for the owner or an admin and "群成员" for everyone else; it is set again when
    // member data arrives.
    return if (isGroupOwner || isGroupAdmin) "成员管理" else "群成员"
  }

  override fun getPageName(): String = "groupMembersManage"
}
