/*
 * Searches one group's member list on the device and offers actions on each member through a list
 * dialog: changing the manager role, removal, owner transfer and an app invite. allUsers is first
 * filled from a JSON cache in user storage, keyed by group id. The network result from
 * loadAllGroupUsers then replaces it, and onDestroyView writes it back under the same key. Each
 * edit of the search box runs filterMembers over allUsers and puts the matches into the adapter.
 * isOwner and isManager are set in onViewPrepared before the title and the adapter's operate
 * config read them.
 */
package cn.garbevel.syyapp.group.presentation.memberlist

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net.utils.NetworkUtil
import cn.garbevel.library.net_lib.utils.etag.encodeId
import cn.garbevel.library.net_lib.utils.etag.ifNotNull
import cn.garbevel.library.net_lib.utils.etag.isChinese
import cn.garbevel.library.net_lib.utils.etag.showDialog
import cn.garbevel.library.net_lib.utils.etag.showListDialog
import cn.garbevel.library.net_lib.utils.etag.showToast
import cn.garbevel.syyapp.group.GroupFragmentNavigator
import cn.garbevel.syyapp.group.GroupSetViewModel
import cn.garbevel.syyapp.group.data.GroupUser
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.im.IMFragmentNavigator
import cn.garbevel.syyapp.im.event.IMEventBus
import cn.garbevel.syyapp.im.statistical.IMStatistics
import cn.garbevel.syyapp.main.common.fillRemarkNames
import cn.garbevel.syyapp.main.events.GroupLiveBus
import com.android.base.app.fragment.tools.argument
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.visible
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.AppContext
import com.app.base.data.DataContext
import com.app.base.data.api.RoleEnum
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.GroupTag
import com.app.base.data.models.User
import com.app.base.utils.DeviceInfoHelper
import com.app.base.widget.AppNavigationBar
import com.app.base.widget.SimpleTextWatcher
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SpanUtils
import com.github.promeg.pinyinhelper.Pinyin
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import app.log.Logger
import java.net.URLEncoder
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class MemberSearchFragment: Hilt_MemberSearchFragment<Any>(), MemberSearchAdapter.OperateListener {

    @Inject
    lateinit var appDataSource: AppDataSource


    @Inject
    lateinit var mNavigator: GroupFragmentNavigator

    @Inject
    lateinit var mAdapter:MemberSearchAdapter

    @Inject
    lateinit var mIMNavigator: IMFragmentNavigator

    /**
     * Set to true only when the current user's id equals groupTag.ownerId; nothing shown here sets
     * it back to false.
     */
    internal var isOwner = false

    /**
     * Taken from groupTag.role in onViewPrepared, so it reflects the role in the fragment
     * argument, not the fetched member list.
     */
    internal var isManager = false

    /**
     * Holds the member whose manager role is being changed; it is set just before addManager or
     * kickManager is called, by matching GroupUser.id.
     */
    internal var selectedUser: GroupUser? = null

    /**
     * Holds the raw, untrimmed text from onTextChanged. That runs before afterTextChanged, so the
     * empty-result tip quotes the current input.
     */
    private var searchText: CharSequence? = null

    /**
     * While true, non-empty edits are only counted in pendingCount and not searched; emptying the
     * box resets both fields.
     */
    private var isIgnoringInput = false

    private var pendingCount = 0

    private val searchColor = Color.parseColor("#4D5566")

    private val highlightColor = Color.parseColor("#FF5500")


    /**
     * Shared by the cache load, the network callback, filterMembers, onMoreClick and the cache
     * write in onDestroyView; it is changed only on the main thread in the shown code.
     */
    internal val allUsers = mutableListOf<GroupUser>()

    private val groupSetViewModel: GroupSetViewModel by viewModels()
    private val membersViewModel: MembersViewModel by viewModels()

    internal val groupTag: GroupTag by argument("group_tag_key")

    /**
     * Reads the role flags, so it gives the right title only after onViewPrepared has set them.
     */
    internal val titleText: String
        get() {
            return if (isOwner || isManager) "成员管理" else "群成员"
        }

    // The adapter and the owner/manager flags as MemberSearchObserver reads them.
    internal val adapter get() = mAdapter
    internal val isOwnerOf get() = isOwner
    internal val isManagerOf get() = isManager

    override fun getPageName(): String ="groupMemberSearch"

    override fun provideLayout(): Any = R.layout.group_member_search_fragment

    /**
     * Returns a map with "gid" set to the group id and "from_page" set to fromPage.
     */
    override fun setCollectData(): Map<String, String> {
        val map=hashMapOf<String,String>()
        groupTag?.run {
            map["gid"] = groupId
        }
        map["from_page"] = fromPage
        return map
    }

    /**
     * The share callback uses groupTag.inviteUrl when it is non-empty. Otherwise it builds a URL
     * from the base web URL, "group_invitation/" and the encoded group id. It adds an Expired
     * parameter from the encoded current time in milliseconds and an InviteUserId parameter from
     * the encoded current user id, both URL-encoded as UTF-8.
     */
    private fun showInviteDialog() {
        val dialog = GroupInviteDownAppDialog("邀请朋友下载APP，共同分享美好瞬间！", groupTag) {
            groupTag.run {
                val encode = encodeId(groupId)
                var builder = inviteUrl
                if (builder.isEmpty()) {
                    val encodedInviterId = encodeId(appDataSource.user().id)
                    val encodedTime = encodeId(System.currentTimeMillis().toString())
                    val buffer = StringBuilder()
                    buffer.append(DataContext.baseWebUrl()).append("group_invitation/")
                    buffer.append(encode).append("?Expired=").append(URLEncoder.encode(encodedTime, "utf-8"))
                    buffer.append("&InviteUserId=").append(URLEncoder.encode(encodedInviterId, "utf-8"))
                    builder = buffer.toString()
                }
                // The share title names the current user's nick and the group name; the encoded
                // group id is also passed to the share call.
                val sendTitle = "${appDataSource.user().nick}邀请你看一看【${name}】公社小群"
                DeviceInfoHelper.shareInviteToWeChat(requireContext(), sendTitle, builder, des, coverUrl, encode, "groupMemberSearch")
            }
        }
        dialog.show(requireActivity().supportFragmentManager, "invite")
    }

    /**
     * The dialog shows the remark name for userId, with userName passed as the fallback. On
     * confirm it passes the key "receiver_net_kick_user" to kickUser; onCreate observes that same
     * key with MemberSearchObserver(3, this).
     */
    private fun showConfirmDialog(userId: String, userName: String) {
        showDialog {
            val remarkName = DataContext.getInstance().getRemarkName(userId, userName)
            title = "移除用户${remarkName}？"
            contentText="用户${remarkName}将不再是此群成员"
            setOnConfirm{
                groupTag.run {
                    val groupId = groupId
                    // If the tag has no group id, confirming does nothing.
                    if (groupId != null) {
                        membersViewModel.kickUser("receiver_net_kick_user", groupId, userId)
                    }
                }
            }
        }
    }

    /**
     * Empty text hides the empty-result tip and the clear icon; other text shows the clear icon.
     * The visibility checks skip calls that would not change anything.
     */
    private fun updateClearIcon(s: CharSequence?) {
        if (TextUtils.isEmpty(s)) {
            val emptyTipView = requireView().findViewById<TextView>(R.id.tvEmptyTip)
            if (emptyTipView.visibility == View.VISIBLE) {
                emptyTipView.gone()
            }
            val delView = requireView().findViewById<ImageView>(R.id.tvSearchDel)
            if (delView.visibility == View.VISIBLE) {
                delView.gone()
            }
        } else {
            val delView = requireView().findViewById<ImageView>(R.id.tvSearchDel)
            if (delView.visibility == View.GONE) {
                delView.visible()
            }
        }
    }

    /**
     * Empty text returns without calling onResult, so the caller's list is left as it is. Input
     * that isChinese accepts is matched as a substring of the remark, or of the name when there is
     * no remark. Otherwise each Han character becomes its pinyin plus its first letter, and other
     * characters are kept as they are. For input longer than one character, a member matches if
     * pySimple contains the first letters or pinyin contains the full pinyin. For "zs" both
     * strings are "zs". onResult runs synchronously.
     */
    fun filterMembers(text: String, onResult: (List<GroupUser>) -> Unit) {
        val lowerText = text.lowercase(Locale.CHINA)
        if (TextUtils.isEmpty(lowerText)) {
            return
        }
        if (lowerText.isChinese()) {
            onResult(allUsers.filter { user ->
                if (user.remark.isEmpty()) user.name.contains(lowerText) else user.remark.contains(lowerText)
            })
        } else {
            val pinyinBuilder = StringBuffer()
            val firstLettersBuilder = StringBuffer()
            for (char in lowerText) {
                if (RegexUtils.isZh(char.toString())) {
                    val pinyin = Pinyin.toPinyin(char)
                    pinyinBuilder.append(pinyin)
                    firstLettersBuilder.append(pinyin.substring(0, 1))
                } else {
                    val charStr = char.toString()
                    pinyinBuilder.append(charStr)
                    firstLettersBuilder.append(charStr)
                }
            }
            // The built strings are lowercased again after the pinyin conversion, before they are
            // compared with the members' pinyin fields.
            val pinyin = pinyinBuilder.toString().lowercase(Locale.CHINA)
            val firstLetters = firstLettersBuilder.toString().lowercase(Locale.CHINA)
            val filtered = mutableListOf<GroupUser>()
            if (lowerText.length > 1) {
                for (user in allUsers) {
                    if (user.pySimple.contains(firstLetters) || user.pinyin.contains(pinyin)) {
                        filtered.add(user)
                    }
                }
            } else {
                // A single character is matched only against pySimple, the member's initials. So
                // "z" finds every member whose initials contain z.
                for (user in allUsers) {
                    if (user.pySimple.contains(lowerText)) {
                        filtered.add(user)
                    }
                }
            }
            onResult(filtered)
        }
    }

    /**
     * The observers use this fragment as the lifecycle owner, so they stop when it is destroyed.
     * The first argument (0 to 4) tells MemberSearchObserver which source it is attached to:
     * remark changes, manager removal, manager addition, the kick channel or an owner change.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val liveBus = IMEventBus.instance
        liveBus.observeRemarkChange().observe(this,MemberSearchObserver(0,this))

        val socketLiveBus =  GroupLiveBus.observeSimpleData("receiver_group_set_manager_del")
        socketLiveBus.observe(this,MemberSearchObserver(1,this))

        val socketLiveBussetManagerAdd = GroupLiveBus.observeSimpleData("receiver_group_set_manager_add")
        socketLiveBussetManagerAdd.observe(this,MemberSearchObserver(2,this))

        val socketKickUserLiveBus = GroupLiveBus.channel<String>("receiver_net_kick_user")
        socketKickUserLiveBus.observe(this,MemberSearchObserver(3,this))

        val changeOwnerLiveBus = GroupLiveBus.observeOwnerChanged()
        changeOwnerLiveBus.observe(this,MemberSearchObserver(4,this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // GlobalScope is used because lifecycleScope is cancelled once the fragment ends; the JSON
        // is stored under the same "groupUserCache_<groupId>" key that onViewPrepared reads.
        GlobalScope.launch(Dispatchers.IO)
        {
            groupTag.run {
                AppContext.appLocator.context.storageManager.run {
                    get().userStorage().putString("groupUserCache_$groupId", GsonUtils.toJson(allUsers))
                }
            }
        }

    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)

        // The flags must be set before titleText, setOperateConfig and the adapter mode are used
        // below.
        groupTag?.run {
            val userId = appDataSource.user().id
            if (userId == groupTag.ownerId) {
                isOwner = true
            }
            isManager = role== RoleEnum.MANAGER
        }
        // 取出缓存数据
        allUsers.clear()

        // The cached list is read on the IO thread and fills allUsers on the main thread, only while
        // it is still empty, so search has data before the network list arrives.
        // loadAllGroupUsers later clears it and refills it.
        lifecycleScope.launch(Dispatchers.IO)
        {
            val cacheJson =
                groupTag.run {
                    AppContext.appLocator.context.storageManager.run {
                        get().userStorage().getString("groupUserCache_$groupId")
                    }
                }

            // A missing or empty cache skips filling, and the list waits for loadAllGroupUsers.
            if (!cacheJson.isNullOrEmpty()) {
                val listCacheType =
                    object : TypeToken<List<GroupUser>>() {}.type
                val cacheMembersResp = GsonUtils.fromJson<List<GroupUser>>(cacheJson, listCacheType)
                withContext(Dispatchers.Main) {
                    // The isEmpty check stops stale cached data from overwriting a network list
                    // that arrived first.
                    if (!cacheMembersResp.isNullOrEmpty() && allUsers.isEmpty()) {
                        allUsers.addAll(cacheMembersResp)
                        fillRemarkNames(allUsers)
                    }
                }
            }
        }

        val navigationBar = requireView().findViewById<AppNavigationBar>(R.id.appNavBar)
        navigationBar.setBackVisible(true)
        navigationBar.setOnBackClickListener(MemberSearchBackClickListener(this))
        navigationBar.setTitleText(titleText)

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rvGroupMemberList)
        groupTag.run {
            mAdapter.setViewMode(BZGroupType)
        }

        // The adapter is registered as the data manager before setupLoadMore wraps it for the
        // RecyclerView.
        setDataManager(mAdapter)
        recyclerView.layoutManager=LinearLayoutManager(requireContext())

        // Passes the role flags set above, so they must already be decided.
        mAdapter.setOperateConfig(this,isOwner,isManager)
        recyclerView.adapter=setupLoadMore(mAdapter, false)

        // Load more stays enabled without the "no more" hint, and pull-to-refresh is turned off;
        // all data comes from loadAllGroupUsers.
        loadMoreController.setLoadMoreEnable(true)
        loadMoreController.setShowNoMoreHint(false)
        refreshView?.setRefreshEnable(false)

        // 清空搜索文本框
        requireView().findViewById<ImageView>(R.id.tvSearchDel).setOnClickListener(SearchClearClickListener(this))
        requireView().findViewById<EditText>(R.id.etSearch).filters = arrayOf<InputFilter>(SpaceInputFilter(), MaxLengthFilter2(16))

        // 搜索相关逻辑
        requireView().findViewById<EditText>(R.id.etSearch).addTextChangedListener(object :
            SimpleTextWatcher() {

            // The steps run in this order. Whitespace-only paste is cleared first. Empty text then
            // clears the results, ignored input is counted, and inner spaces are removed. Only
            // after that does the search run.
            override fun afterTextChanged(s: Editable?) {

                val inputLen=s?.toString().orEmpty().length
                val trimLen=s?.toString().orEmpty().trim().length
                // For input of three spaces, inputLen is 3 and trimLen is 0. setText("") runs this
                // watcher again with empty text, and that pass clears the results.
                if(trimLen==0 && inputLen>trimLen){
                    Logger.i(">>>>粘贴了$inputLen 个空格")
                    requireView().findViewById<EditText>(R.id.etSearch).setText("")
                    return
                }

                val text = s?.toString()?.trim().orEmpty()

                if (TextUtils.isEmpty(text)) {
                    pendingCount = 0
                    isIgnoringInput = false
                    mAdapter.replaceAll(emptyList())
                    return
                }

                // An ignored edit also skips updateClearIcon here, though onTextChanged has
                // already updated the icon.
                if (isIgnoringInput) {
                    pendingCount++
                    return
                }

                // For a paste such as "张 三", setText("张三") runs this watcher again with the
                // cleaned text, and that pass does the search. The return stops the spaced text
                // from being searched. The cursor is moved to the end.
                val noSpaceText = text.replace(" ", "")
                if (!TextUtils.equals(noSpaceText,text)) {
                    Logger.i(">>>>粘贴的文本中包含空格，去掉空格后setText")
                    requireView().findViewById<EditText>(R.id.etSearch).setText(noSpaceText)
                    requireView().findViewById<EditText>(R.id.etSearch).setSelection(noSpaceText.length)
                    return
                }

                filterMembers(text) { results ->
                    if (results.isEmpty()) {
                        mAdapter.replaceAll(emptyList())
                        requireView().findViewById<TextView>(R.id.tvEmptyTip).visible()

                        // The tip quotes searchText, the raw input, in highlightColor between two
                        // grey parts.
                        val spannable = SpanUtils()
                            .append("未搜到")
                            .setForegroundColor(searchColor)
                            .append("“$searchText”")
                            .setForegroundColor(highlightColor)
                            .append("相关成员")
                            .setForegroundColor(searchColor)
                            .create()

                        requireView().findViewById<TextView>(R.id.tvEmptyTip).text = spannable
                    } else {
                        mAdapter.replaceAll(results)
                        requireView().findViewById<TextView>(R.id.tvEmptyTip).gone()
                        // After new results, checkShowNoMore is given a lambda that returns false.
                        checkShowNoMore(requireView().findViewById<RecyclerView>(R.id.rvGroupMemberList),
                                loadMoreController) { false }
                    }
                }
                // Uses the untrimmed Editable, so trailing spaces alone still keep the clear icon
                // visible.
                updateClearIcon(s)
            }

            // Records the raw text before afterTextChanged runs, and updates the icon on every
            // keystroke.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                searchText = s

                updateClearIcon(s)
            }
        })

        requireView().findViewById<EditText>(R.id.etSearch).setOnEditorActionListener(SearchEditorActionListener(this))

        requireView().findViewById<RecyclerView>(R.id.rvGroupMemberList).addOnScrollListener(MemberListScrollListener(this))

        //弹出软键盘
        requireView().findViewById<EditText>(R.id.etSearch).requestFocus()
        // The field is focused first so the soft keyboard opens on it.
        KeyboardUtils.showSoftInput(requireView().findViewById<EditText>(R.id.etSearch))

        // Called last, after the adapter and the search watcher are in place, so the network list
        // replaces the cached data once it arrives.
        loadAllGroupUsers()
    }

    /**
     * Logs a user-card click under "groupMemberSearch", then opens the friend card with a User
     * built from the member's id, name, image and remark.
     */
    override fun onUserClick(
            item: GroupUser
    ) {
        val pageName="groupMemberSearch"
        val subPage="user_card"
        val sourcePage="user_card"

        IMStatistics.toUserCardPageClick(pageName, subPage, sourcePage, item.userId)
        mIMNavigator.openFriendCard(User(id = item.userId, nick = item.name, hurl = item.image, remark = item.remark))
    }

    /**
     * Hides the keyboard, then builds the options with the first matching case winning. The
     * owner's own row gets only owner transfer. A member who still needs the app gets invite and
     * remove, even if a manager. The owner sees a manager's row with only revoke. Other rows, for
     * the owner, get set-manager unless there are already five or more managers. Non-owners get
     * only remove.
     */
    override fun onMoreClick(
            item: GroupUser,
            index: Int,
            isGroupOwner: Boolean) {
        val activity = checkActivity()
        if(activity!=null) KeyboardUtils.hideSoftInput(activity)
        showListDialog(requireContext()) {
            val buttons = when {
                isGroupOwner && item.userId == groupTag.ownerId
                -> mutableListOf("转让群主")
                item.isNeedInviteDownloadApp -> mutableListOf("邀请下载APP","移除成员")
                isGroupOwner && item.role == RoleEnum.MANAGER
                -> mutableListOf("撤销管理员")
                isGroupOwner -> {
                    val managers = allUsers.filter { it.role == RoleEnum.MANAGER }
                    when {
                        managers.isEmpty() -> mutableListOf("设为管理员","移除成员")
                        // With five managers, for example, the owner can only remove an ordinary
                        // member; the empty and default branches give the same two options.
                        managers.size >= 5 -> mutableListOf("移除成员")
                        else -> mutableListOf("设为管理员","移除成员")
                    }
                }
                else -> mutableListOf("移除成员")
            }

            setItems(buttons)
            setOnItemClick { _, selected ->
                when (selected) {
                    "设为管理员" -> {
                        groupTag.run {
                            val groupId = groupId
                            if (groupId != null) {
                                // The member is looked up by id, while the request sends userId.
                                selectedUser = allUsers.firstOrNull { it.id == item.id }
                                membersViewModel.addManager(groupId, arrayOf(item.userId))
                            }
                        }
                    }
                    "撤销管理员" -> {
                        groupTag.run{
                            val groupId = groupId
                            if (groupId != null) {
                                selectedUser = allUsers.firstOrNull { it.id == item.id }
                                membersViewModel.kickManager(groupId, arrayOf(item.userId))
                            }
                        }
                    }
                    "移除成员" -> {
                        // Without a network connection a toast is shown and the confirm dialog is
                        // skipped.
                        if (!NetworkUtil.isConnected())
                        {
                            showToast(R.string.base_error_network_unavailable)
                        }
                        else{
                            val userId = item.userId
                            val fallback = item.name
                            showConfirmDialog(userId, fallback)
                        }
                    }
                    "转让群主" -> {
                        // Rows with viewType 0 are not counted. If only one real member remains,
                        // the owner is alone and transfer is refused; two or more open the
                        // transfer page.
                        val realUsers = allUsers.filter{ it.viewType != 0 }
                        val size =realUsers.size
                        Logger.debug(">>>>size=$size")
                        if (size == 1) {
                            BaseTipsManager.showMessage("无其他成员，不能转让群主")
                        } else{
                            mNavigator.openChangeOwner(groupTag)
                        }
                    }
                    "邀请下载APP" -> {
                        showInviteDialog()
                    }
                }
            }
        }
    }

    /**
     * The callback clears allUsers, then adds the fetched members after name2Pinyin. The owner is
     * inserted at index 0 and the current user appended, each only if no member has the same
     * userId, so neither appears twice. Remark names are filled in and the loading dialog is
     * closed. If members is null or empty, allUsers holds at most the owner and the current user.
     */
    private fun loadAllGroupUsers() {
        val groupId = groupTag.groupId
        membersViewModel.postGroupAllMembers(groupId,true) {
                allUsers.clear()
                it.members?.let { membersRace ->
                    if (membersRace.isNotEmpty()){
                        for (user in membersRace) {
                            user.name2Pinyin()
                        }
                        allUsers.addAll(membersRace)
                    }
                }

                it.owner?.let{ owner ->
                    owner.name2Pinyin()
                    if (allUsers.find { user -> TextUtils.equals(owner.userId, user.userId) } == null) {
                        allUsers.add(0, owner)
                    }
                }

                it.self?.let { self ->
                    self.name2Pinyin()
                    if (allUsers.find { user-> TextUtils.equals(self.userId, user.userId) } == null) {
                        allUsers.add(self)
                    }
                }

                fillRemarkNames(allUsers)

                this.dismissLoadingDialog()
            }
    }

    /**
     * Pops the activity's back stack itself and returns true, so the press counts as handled.
     */
    override fun handleBackPress():Boolean{
        requireActivity().supportFragmentManager.popBackStack()
        return true
    }
}
