/*
 * Lets the user pick group members to make managers and submit them. Members arrive from
 * mViewModule into mMemberList and the lower list. Tapping a row goes through onSelect, which adds
 * the member to or removes it from mSelectUser; refreshAddedList then mirrors mSelectUser in the
 * horizontal strip, and removing from the strip goes through onDeleteMember. Search-box text
 * filters mMemberList in a coroutine, with mSearching allowing one filter at a time and
 * isSearchingMatch marking a filtered view. The nav bar's right button sends the chosen ids, and
 * the screen closes when addManagerResult emits.
 */
package cn.garbevel.syyapp.module_group.presentation.set.memberlist

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.sysapp.gallery.dp2px
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.module_group.GroupViewModule
import cn.garbevel.syyapp.module_group.data.GroupEventCenter
import cn.garbevel.syyapp.module_group.data.GroupUser
import com.android.base.app.fragment.tools.ArgumentDelegate
import com.android.base.utils.android.SoftKeyboardUtils
import com.android.base.utils.android.views.makeGone
import com.android.base.utils.android.views.makeVisible
import com.app.base.AppContext
import com.app.base.data.models.GroupTag
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.android.synthetic.main.group_add_manager_fragment.*
import kotlinx.coroutines.l0
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * <p>群添加管理员</p>
 */
@AndroidEntryPoint
class GroupAddManagerFragment : AppFragment(),
  GroupAddedManagerAdapter.OnMemberDeleteListener, GroupSelectManagerAdapter.OnSelectListener {

  @Inject
  lateinit var mGroupEventCenter: GroupEventCenter
  /**
   * Feeds the horizontal strip of chosen members from mSelectUser and reports removals to
   * onDeleteMember.
   */
  @Inject
  lateinit var mSelectedManagerAdapter: GroupAddedManagerAdapter
  /**
   * Shows the full or filtered member list and reports row taps to onSelect.
   */
  @Inject
  lateinit var mSelectManagerAdapter: GroupSelectManagerAdapter

  /**
   * When this argument is absent, members are never loaded and submitting does nothing.
   */
  private val mGroupData by ArgumentDelegate<GroupTag>("group_tag_key")

  /**
   * Chosen members in tap order; submitManagers sends their userIds in the same order.
   */
  private var mSelectUser = mutableListOf<GroupUser>()
  /**
   * Latest groupMembers emission. onSelect writes toggled users back into it, so clearing a search
   * restores rows with current selection flags.
   */
  private var mMemberList = mutableListOf<GroupUser>()
  private var mSearching = false
  private var mGroupMaxManager = 0 //群内已占用的管理员名额
  private var mIsManualPush = false
  private var isSearchingMatch = false //是否是搜索的群成员
  private val normalColor = Color.parseColor("#4D5566") //搜索无结果提示的普通文字颜色
  private val selectedColor = Color.parseColor("#FF5500") //搜索无结果提示中关键字的颜色
  private val mViewModule by viewModels<GroupViewModule>()

  override fun getLayoutId() = R.layout.group_add_manager_fragment

  override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
    rvGroupAddedManagerList.run {
      registerAdapter(mSelectedManagerAdapter)
      layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
      mSelectedManagerAdapter.setItemListener(this@GroupAddManagerFragment)
      adapter = mSelectedManagerAdapter
    }
    rvGroupMemberList.run {
      registerAdapter(mSelectManagerAdapter)
      layoutManager = LinearLayoutManager(requireContext())
      mSelectManagerAdapter.setSelectListener(this@GroupAddManagerFragment)
      adapter = mSelectManagerAdapter
    }

    // Runs before any members load, so with nothing chosen it shows tvAddTip and hides the strip.
    refreshAddedList()

    appNavBar.run {
      enableBack(true)
      setBackClickListener { requireActivity().onBackPressed() }
      showRightButton()
      setRightClickListener { submitManagers() }
    }
    //搜索框监听
    etSearch.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

      // While a filter is still running, new queries wait and the latest one runs once it finishes.
      override fun afterTextChanged(s: Editable?) {
        // Whitespace-only text trims to empty and restores the full list.
        val query = s?.toString()?.trim().orEmpty()
        if (query.isEmpty()) {
          //清空搜索时恢复完整的成员列表
          tvSearchEmptyTip.makeGone()
          rvGroupMemberList.makeVisible()
          mSelectManagerAdapter.replaceAll(mMemberList)
          isSearchingMatch = false
        } else if (!mSearching) {
          search(query)
        }
      }
    })

    // Each emission replaces the shown rows, even a filtered view, and leaves isSearchingMatch
    // unchanged.
    mViewModule.groupMembers.observe(this, Observer { members ->
      mMemberList = members
      mSelectManagerAdapter.replaceAll(members)
    })
    // Any emission closes the screen, whatever its value.
    mViewModule.addManagerResult.observe(this, Observer {
      requireActivity().onBackPressed()
    })

    mGroupData?.let { mViewModule.loadAllGroupMembers(it.groupId, true) }
  }

  /**
   * 刷新已添加的管理员信息
   */
  private fun refreshAddedList() {
    if (mSelectUser.isNotEmpty()) {
      mSelectedManagerAdapter.replaceAll(mSelectUser)
      rvGroupAddedManagerList.makeVisible()
      tvAddTip.makeGone()
    } else {
      tvAddTip.makeVisible()
      rvGroupAddedManagerList.makeGone()
    }
  }

  private fun submitManagers() {
    // Connectivity is checked first, so offline the network toast shows even when nothing is
    // chosen.
    val access = AppContext.getNetworkStatus().isConnected()
    if (!access) {
      ToastUtils.showShort("网络不可用，请稍后重试");
      return
    }
    if (mSelectUser.isEmpty()) {
      ToastUtils.showShort("请选择要添加的管理员");
      return
    }
    mGroupData?.let {
      // Choosing A then B gives [A.userId, B.userId].
      val users = Array(mSelectUser.size) {
        mSelectUser[it].userId
      }
      mViewModule.addManagers(it.groupId, users)
    }
  }

  /**
   * Treats selected as the row's state before this tap: true removes the member from mSelectUser,
   * false tries to add it.
   */
  override fun onSelect(user: GroupUser, selected: Boolean, position: Int) {
    if (selected) {
      if (mSelectUser.contains(user)) {
        mSelectUser.remove(user)
        refreshAddedList()
      }
    } else {
      //最多5个管理员
      if (mSelectUser.size >= (5 - mGroupMaxManager)) {
        // Reached once the chosen count reaches 5 minus mGroupMaxManager; with 2 occupied slots, a
        // fourth pick is refused after 3.
        ToastUtils.make().setGravity(Gravity.CENTER, 0, dp2px(20)).show("最多选择5个管理员")
        return
      }
      // Checked after the limit, so at the limit the limit toast is the one shown.
      if (user.isNeedInviteDownloadApp) {
        ToastUtils.make().setGravity(Gravity.CENTER, 0, dp2px(20)).show("该成员未下载APP不能添加为管理员")
        return
      }
      if (!mSelectUser.contains(user)) {
        mSelectUser.add(user)
        refreshAddedList()
      }
    }
    // Finds the member in the full list by equality, so the flipped flag is kept there and not
    // only in the filtered rows.
    var position = mMemberList.indexOf(user)
    user.isSelect = !user.isSelect
    mMemberList[position] = user //更新成员的数据，这样可以更换对应成员当前的状态
    //搜索状态下选择后清空搜索框并收起键盘，否则直接刷新该成员
    if (isSearchingMatch) {
      // Clearing the text fires afterTextChanged, which restores mMemberList and resets
      // isSearchingMatch, so no single-row update is needed here.
      etSearch.setText("")
      etSearch.clearFocus()
      SoftKeyboardUtils.hideSoftInput(etSearch)
    } else {
      mSelectManagerAdapter.updateItem(user)
    }
  }

  override fun onDeleteMember(user: GroupUser, position: Int) {
    // Relies on position indexing mSelectUser, since the strip adapter is filled from that list.
    mSelectUser.removeAt(position)
    if (mSelectUser.isEmpty()) {
      tvAddTip.makeVisible()
      rvGroupAddedManagerList.makeGone()
    } else {//手动移除管理员
      refreshAddedList()
    }
    // Flips the member's flag back and redraws its row in the lower list.
    user.isSelect = !user.isSelect
    mSelectManagerAdapter.updateItem(user)
  }

  /**
   * 搜索过滤成员
   */
  internal suspend fun filterUsers(query: String): MutableList<GroupUser> {
    // Cleared by search once the filter has returned, so typing during a filter does not start a
    // second one.
    mSearching = true
    return withContext(l0.b()) {
      val users = mutableListOf<GroupUser>()
      // Case-insensitive substring match using Locale.CHINA that also requires a positive id;
      // query "An" matches name "anna" with id 7, but not the same name with id 0.
      val filter = mMemberList.filter {
        val name = it.name.lowercase(Locale.CHINA)
        val key = query.lowercase(Locale.CHINA)
        name.contains(key) && it.id > 0
      }
      users.addAll(filter)
      return@withContext users
    }
  }

  /**
   * 搜索群成员
   */
  private fun search(query: String) {
    // Tied to the fragment's lifecycle, so the search stops if the fragment's lifecycle is
    // destroyed.
    lifecycleScope.launch {
      val users = filterUsers(query)
      // Cleared before the staleness check so the recursive search call below can run.
      mSearching = false
      // Text typed while the filter ran is searched now; a cleared box already shows all members.
      val latest = etSearch.text?.toString()?.trim().orEmpty()
      // If "zh" was filtered while the user typed "zha", the "zh" results are dropped and "zha" is
      // searched.
      if (latest != query) {
        if (latest.isNotEmpty()) search(latest)
        return@launch
      }
      if (users.isNotEmpty()) {
        tvSearchEmptyTip.makeGone()
        rvGroupMemberList.makeVisible()
        mSelectManagerAdapter.replaceAll(users)
        isSearchingMatch = true
      } else {
        // Only the quoted query is drawn in selectedColor; the text around it uses normalColor.
        val text = SpanUtils().append("未搜到").setForegroundColor(normalColor)
          .append("“$query”").setForegroundColor(selectedColor)
          .append("相关的成员").setForegroundColor(normalColor)
          .create()
        tvSearchEmptyTip.text = text
        tvSearchEmptyTip.makeVisible()
        rvGroupMemberList.makeGone()
        // The member list is hidden here, so a later tap cannot take the search-clearing path in
        // onSelect.
        isSearchingMatch = false
      }
    }
  }
}
