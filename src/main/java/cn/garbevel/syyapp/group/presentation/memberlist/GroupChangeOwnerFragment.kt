/*
 * Lets the user pick a group member to receive ownership of the group, then asks the server to
 * transfer it. Setup attaches the select-mode adapter to the list, hands back clicks and search
 * text to helper classes, and after a short delay loads the group's members. The current owner and
 * members flagged isNeedInviteDownloadApp are left out, and the rest are kept in `members`.
 * Searches filter that list off the main thread, then either show the matches or show a
 * highlighted empty tip in place of the list. Picking a member opens a confirm dialog, and a
 * successful transfer broadcasts a GroupOwnerChangedEvent and closes the screen.
 */
package cn.garbevel.syyapp.group.presentation.memberlist

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.garbevel.library.net_lib.utils.etag.defaultPageName
import cn.garbevel.library.net_lib.utils.etag.showDialog
import cn.garbevel.syyapp.group.GroupSetViewModel
import cn.garbevel.syyapp.group.data.GroupUser
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.events.GroupLiveBus
import com.android.base.app.fragment.tools.FragmentArgumentDelegate
import com.android.base.utils.android.views.hide
import com.android.base.utils.android.views.show
import com.android.base.utils.common.removeWhere
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.common.GroupOwnerChangedEvent
import com.app.base.data.api.RoleEnum
import com.app.base.data.models.GroupTag
import com.blankj.utilcode.util.SpanUtils
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import kotlinx.android.synthetic.main.group_change_owner_fragment.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class GroupChangeOwnerFragment : Hilt_GroupChangeOwnerFragment<Any>(),
    GroupSelectManagerAdapter.ManagerSelectListener {

    /**
     * Set true when filter starts and cleared only after search has applied the result, so it
     * marks a search in progress.
     */
    internal var searching = false
    internal var multiSelect = false
    /**
     * Read from the fragment arguments; when it is absent, neither the member load nor the owner
     * change does anything.
     */
    private val groupData: GroupTag? by FragmentArgumentDelegate("group_tag_key")

    @Inject
    lateinit var groupSelectManagerAdapter: GroupSelectManagerAdapter
    private val groupSetViewModel by viewModels<GroupSetViewModel>()
    private val membersViewModel by viewModels<MembersViewModel>()

    /**
     * Holds the full filtered member list. Every search starts from this list, not from the
     * adapter, so widening a query brings members back.
     */
    internal var members: MutableList<GroupUser> = mutableListOf()

    private val normalColor = Color.parseColor("#4D5566")
    private val highlightColor = Color.parseColor("#FF5500")

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)

        val membersRv = rvGroupMemberList
        // Select mode is switched on before the adapter is attached to the list.
        groupSelectManagerAdapter.selectMode = true
        setDataManager(groupSelectManagerAdapter)
        membersRv.layoutManager = LinearLayoutManager(requireContext())
        groupSelectManagerAdapter.selectListener = this
        membersRv.adapter = groupSelectManagerAdapter

        val navigationBar = appNavBar
        navigationBar.setBackVisible(true)
        navigationBar.setOnBackClickListener(ChangeOwnerBackClickListener(this))
        navigationBar.setRightVisible(false)

        val groupMemberSearchEt = etSearch
        groupMemberSearchEt.addTextChangedListener(GroupChangeOwnerSearchWatcher(this))
        // Runs in the fragment's lifecycleScope, so if the fragment is destroyed during the 200 ms
        // delay, the load never starts.
        lifecycleScope.launch {
            delay(200)
            getAllMembers()
        }
    }

    override fun provideLayout(): Any {
        return R.layout.group_change_owner_fragment
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun getAllMembers() {
        groupData?.let { data ->
            membersViewModel.postGroupAllMembers(data.groupId, false) {
                // A null or empty member list leaves both `members` and the adapter unchanged.
                if (!it.members.isNullOrEmpty()) {
                    // removeWhere edits the response's list in place, and that same list is then
                    // stored and passed to the adapter.
                    it.members.removeWhere { user ->
                        user.role == RoleEnum.GROUPOWNER || user.isNeedInviteDownloadApp
                    }
                    members = it.members
                    groupSelectManagerAdapter.replaceAll(it.members)
                }
            }
        }
    }

    internal suspend fun filter(rex: String): List<GroupUser> {
        searching = true

        return withContext(Dispatchers.IO) {
            val result = mutableListOf<GroupUser>()
            // Matching is a case-insensitive substring test using Chinese-locale lowercasing, and
            // members with id 0 or less are dropped. For example, "an" matches "Anna" with id 5
            // but not with id 0. An empty query matches every member with a positive id.
            val filterMembers = members.filter {
                it.name.lowercase(Locale.CHINA)
                    .contains(rex.lowercase(Locale.CHINA)) && it.id > 0
            }
            result.addAll(filterMembers)
            result
        }
    }

    override fun getPageName(): String = defaultPageName()

    /** The search its text watcher starts. */
    internal fun searchMembers(rex: String) = search(rex)


    /**
     * filter switches to IO and back, so the views below are updated on the main thread.
     */
    private fun search(rex: String) =
        lifecycleScope.launch {
            val result = filter(rex)
            if (result.isNotEmpty()) {
                val emptyView = tvSearchEmptyTip
                emptyView.hide()
                val membersRv = rvGroupMemberList
                membersRv.show()
                groupSelectManagerAdapter.replaceAll(result)
            } else {
                // The empty tip is built from three spans: the query, in highlightColor, sits
                // between two runs in normalColor.
                val emptyView = SpanUtils()
                    .append("未搜到").setForegroundColor(normalColor)
                    .append("“$rex”").setForegroundColor(highlightColor)
                    .append("相关的成员").setForegroundColor(normalColor).create()

                tvSearchEmptyTip.text = emptyView
                val emptyTv = tvSearchEmptyTip
                emptyTv.show()
                val membersRv = rvGroupMemberList
                membersRv.hide()
            }
            searching = false
        }


    override fun onManagerSelectChanged(
        item: GroupUser,
        currentIsSelect: Boolean,
        index: Int
    ) {
        // Members flagged this way only get a tip, and no dialog is shown.
        if (item.isNeedInviteDownloadApp){
            BaseTipsManager.showMessage("该成员未下载APP，不能转让群主")
            return
        }

        showDialog {
            setTitle("提示")
            setContentText("确认将群主转移给${item.name}？")
            setPositiveText("确定")
            setOnConfirm {
               // The dialog is closed before the request, and the outcome is reported in the
               // changeOwner callback.
               it.dismiss()
                groupData?.let { data ->
                    membersViewModel.changeOwner(data.groupId,item.userId){ newOwnerId->
                        if (!TextUtils.isEmpty(newOwnerId)){
                            BaseTipsManager.showMessage("转让群主成功")
                            val event = GroupOwnerChangedEvent(data.groupId,newOwnerId)
                            // postValue delivers the event to observers asynchronously. After
                            // that, the activity's fragment back stack is popped to leave this
                            // screen.
                            GroupLiveBus.mutableLiveData("").postValue(event)
                            requireActivity().supportFragmentManager.popBackStack()
                        }else{
                            BaseTipsManager.showMessage("转让群主失败，请稍后重试")
                        }
                    }
                }

            }
            setNegativeText("取消")
            setOnCancel() {
                it.dismiss()

            }



        }

    }


}
