/*
 * Lets the user pick group members to @-mention, showing the locally cached member list first and
 * then replacing it with a fresh list that arrives on a ResourceBus LiveData keyed by this page.
 * Every way out posts a list on ListEventBus and then pops the back stack: an empty list on back,
 * the users GroupUserAdapter hands to onUsersLoaded, or the multi-selected users. Whether the user
 * is the owner or a manager, or the bundle's superGroupOwnerAt flag is set, decides the tips,
 * multi-select and notify-all behaviour. Search filters the adapter's allUsers off the UI thread,
 * and isSearching with pendingSearchCount keeps to one search at a time plus one follow-up.
 */
package cn.garbevel.syyapp.main.presentation.comment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.common.rx.RxTaskUtils
import cn.garbevel.common.rx.ThreadToUiTask
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.data.AllGroupUserWrapper
import cn.garbevel.syyapp.main.presentation.group.GroupInfoViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.base.app.fragment.BaseListFragment
import com.android.base.app.fragment.tools.argument
import com.android.base.utils.android.views.ViewUtils
import com.android.base.utils.common.removeMatching
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.AppContext
import com.app.base.app.ErrorCallback
import com.app.base.data.DataContext
import com.app.base.data.api.RoleEnum
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.AtGroupUserBundle
import com.app.base.data.models.SimpleGroupUser
import com.app.base.event.ListEventBus
import com.app.base.livedata.base.ResourceBus
import com.app.base.widget.AppNavigationBar
import com.app.base.widget.SimpleTextWatcher
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SpanUtils
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The fragment is its own GroupUserCallback: GroupUserAdapter is built with `this`, reports picks
 * through onUsersLoaded and reports selection counts through onTotalChanged.
 */
@Route(path = "/app_main/at_group_user")
@AndroidEntryPoint
class AtGroupUserFragment : Hilt_AtGroupUserFragment<SimpleGroupUser>(), GroupUserCallback {
    @Inject
    lateinit var appDataSource: AppDataSource
    /**
     * Read from the fragment argument "fragment_bundle_data"; it supplies groupId, ownerId, role,
     * title and superGroupOwnerAt for everything below.
     */
    private val bundleData: AtGroupUserBundle by argument("fragment_bundle_data")

    @Inject
    lateinit var appRouter: ErrorCallback
    /**
     * Scoped to the activity, so this fragment shares the view model instance with other fragments
     * of the same activity.
     */
    private val groupInfoViewModel by activityViewModels<GroupInfoViewModel>()
    /**
     * Holds the raw, untrimmed text from onTextChanged; only the empty-result message uses it, so
     * surrounding spaces appear inside its quotes.
     */
    private var searchKeyword: CharSequence? = null
    override fun getPageName(): String {
        return DimenUtils.pageNameOf(this)
    }

    /**
     * Hides the first-time hint and records it as shown, then posts an empty list so the caller
     * still receives a result on cancel; returning true consumes the back press.
     */
    override fun handleBackPress(): Boolean {
        val llPop = requireView().findViewById<ConstraintLayout>(R.id.llPop)
        if (ViewUtils.isVisible(llPop)) {
            ViewUtils.gone(llPop)
            AppContext.AppLocator.storageManager.userStorage().putBoolean("pop_shown", true)
        }//end if

        ListEventBus.postList(mutableListOf<SimpleGroupUser>())
        requireActivity().supportFragmentManager.popBackStack()
        return true
    }

    /**
     * The privileged flag is read once, on first access, which in practice is onViewPrepared. A
     * later change to isManager from wrapper.self does not reach this constructor argument, only
     * the replaceUsers call.
     */
    private val memberAdapter by lazy {
        GroupUserAdapter(requireContext(), this, isOwner || isManager || bundleData.superGroupOwnerAt)
    }

    /**
     * Invoked by GroupUserAdapter; the chosen members go to the caller and the page closes at
     * once.
     */
    override fun onUsersLoaded(members: List<SimpleGroupUser>) {
        ListEventBus.postList(members)
        requireActivity().supportFragmentManager.popBackStack()
    }

    private var isOwner = false
    private var isManager = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // TextUtils.equals compares content and treats two nulls as equal.
        isOwner = TextUtils.equals(bundleData.ownerId, appDataSource.user().id)
        // This is only the starting value; the member-list observer overwrites it from the
        // server's self role.
        isManager = bundleData.role == RoleEnum.MANAGER
    }
    private var remainingAtAllCount = 0//剩余@全员次数
    /**
     * Only ordinary members use it, cached under "AtUserLenLimit_<userId>_<groupId>" and only when
     * it is zero or more.
     */
    private var atUserLenLimit = 0

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        // A network error posted under this key closes the page.
        ResourceBus.getLiveData<Any?>("receiver_net_error_at_group_user").observe(this, { retryEvent ->
            requireActivity().onBackPressed()
        })
        // The page name plus the wrapper class name forms the bus key; loadCachedMembers passes
        // the same page name to loadAllMembers.
        val obKey = DimenUtils.pageNameOf(this) + AllGroupUserWrapper::class.java.name
        ResourceBus.register(obKey, this)
        ResourceBus.getMutableLiveData<AllGroupUserWrapper>(obKey).observe(this) { wrapper ->
            ViewUtils.gone(requireView().findViewById<ProgressBar>(R.id.progressBar))
            // Updates isManager only when the wrapper carries a self entry.
            DimenUtils.ifNotNull(wrapper.self) { self ->
                isManager = self.role == RoleEnum.MANAGER
            }//end if
            //要把群主加到第一个
            if (!isOwner && wrapper.owner != null) {
                // The owner goes first unless already there. For example [A, B] with owner O
                // becomes [O, A, B], [O, A] is left as is, and an empty list becomes [O]. The
                // whole step is skipped when the current user is the owner.
                var needAdd = false
                if (wrapper.members!!.size >= 1) {
                    if (!TextUtils.equals(wrapper.members!![0].userId, wrapper.owner!!.userId)) {
                        needAdd = true
                    }//end if
                } else {
                    needAdd = true
                }
                //防止出现群主和群主连续置顶的现象
                if (needAdd) {
                    wrapper.members!!.add(0, wrapper.owner!!)
                }
            }//end if
            // Runs after the owner insert and drops every entry whose userId equals the current
            // user's, so the user never appears in their own list.
            wrapper.members?.let {
                it.removeMatching { sgu ->
                    TextUtils.equals(appDataSource.user().id, sgu.userId)
                }
            }//end let
            this@AtGroupUserFragment.remainingAtAllCount = wrapper.remainingAtAllCount
            this@AtGroupUserFragment.atUserLenLimit = wrapper.atUserLenLimit
            // Privileged users get the remaining @all count and three tips; ordinary users only
            // get the length limit cached.
            if (isOwner || isManager || bundleData.superGroupOwnerAt) {
                memberAdapter.updateTips(remainingAtAllCount, mutableListOf(wrapper.tip1, wrapper.tip2, wrapper.tip3))
            } else {//更新缓存
                if (atUserLenLimit >= 0) {
                    AppContext.AppLocator.storageManager.userStorage().putInt("AtUserLenLimit_" + appDataSource.user().id + '_' + bundleData.groupId, atUserLenLimit)
                }//end if
            }//end if
            // In normal mode an empty list shows a dialog whose dismissal closes the page. The
            // superGroupOwnerAt branch accepts a null list and ends loading with
            // loadMoreCompleted(false).
            if (!bundleData.superGroupOwnerAt) {
                if (wrapper.members!!.isEmpty()) {
                    DimenUtils.showConfirmDialog(this@AtGroupUserFragment) {
                        val dialogX = this
                        dialogX.setTitle("提示")
                        dialogX.setContentText("请先邀请成员加入")
                        dialogX.setMessage("知道了")
                        dialogX.setOnDismiss {
                            it.dismiss()
                            (requireActivity().supportFragmentManager).popBackStack()
                        }
                        dialogX.setNegativeText("")
                    }//end showConfirmDialog
                } else {
                    // oName keeps the server name and name becomes the non-empty remark name if
                    // there is one. For example name "Li" with remark "Boss" gives oName "Li" and
                    // name "Boss", so search matches "Boss".
                    for (member in wrapper.members!!) {
                        var remarkName = DataContext.getInstance().getRemarkName(member.userId, "")
                        member.oName = member.name
                        if (remarkName == null || remarkName.isEmpty()) {
                            remarkName = member.name
                        }//end if
                        member.name = remarkName
                    }//end for
                    // Rows already shown from the cache are swapped in place; an empty adapter is
                    // filled with setUsers.
                    if (memberAdapter.itemCount > 0) {//有缓存 替换成员列表
                        memberAdapter.replaceUsers(wrapper.members!!, isOwner || isManager, true)
                    } else {
                        memberAdapter.setUsers(wrapper.members!!)
                    }//end if
                    // The cached JSON is written after the owner insert, self removal and remark
                    // renaming, so loadCachedMembers later shows names exactly as they appear
                    // here.
                    val user = appDataSource.user()
                    val key = "group_member_cache_" + user.id + "_" + bundleData.groupId
                    AppContext.storageManager().userStorage().putString(key, GsonUtils.toJson(wrapper))
                    val recyclerView = requireView().findViewById<RecyclerView>(R.id.rvGroupMembers)
                    checkShowNoMore(recyclerView, loadMoreController) { false }
                }//end if
            } else {
                if (wrapper.members != null) {
                    for (member in wrapper.members!!) {
                        var remarkName = DataContext.getInstance().getRemarkName(member.userId, "")
                        member.oName = member.name
                        if (remarkName == null || remarkName.isEmpty()) {
                            remarkName = member.name
                        }//end if
                        member.name = remarkName
                    }//end for
                    memberAdapter.setUsers(wrapper.members!!)
                }//end
                loadMoreCompleted(false)
                val recyclerView = requireView().findViewById<RecyclerView>(R.id.rvGroupMembers)
                checkShowNoMore(recyclerView, loadMoreController) { false }
            }//end if
        }
        val appNavBar = requireView().findViewById<AppNavigationBar>(R.id.appNavBar)
        // Toggles multi-select and the bottom confirm bar; it does nothing while the list is
        // empty.
        appNavBar.setRightTextClickListener(View.OnClickListener { view ->
            if (memberAdapter.list.isEmpty()) {
                return@OnClickListener
            }//end if
            if (memberAdapter.isSelectMode()) {
                memberAdapter.setSelectMode(false)
                appNavBar.setRightText("多选")
                ViewUtils.gone(requireView().findViewById<ConstraintLayout>(R.id.clBottom))
            } else {
                memberAdapter.setSelectMode(true)
                appNavBar.setRightText("取消")
                ViewUtils.visible(requireView().findViewById<ConstraintLayout>(R.id.clBottom))
            }//end if
        })
        appNavBar.setBackVisible(true)
        appNavBar.setOnBackClickListener(View.OnClickListener { v ->
            ListEventBus.postList(mutableListOf<SimpleGroupUser>())
            requireActivity().supportFragmentManager.popBackStack()
        })
        // Falls back to the default prompt when the bundle title is empty or null.
        appNavBar.setTitle(if (TextUtils.isEmpty(bundleData.title)) "选择要@的人" else bundleData.title ?: "")
        appNavBar.setNavigationMode(0)
        // Evaluated once, before any wrapper arrives, so a manager role first learned from
        // wrapper.self does not show this button.
        appNavBar.setRightTextVisible(isOwner || isManager)
        val refreshView = refreshView
        // Pull-to-refresh is off; data comes only from the cache and the view model.
        refreshView?.setRefreshEnable(false)
        memberAdapter.notifyAllEnabled = bundleData.superGroupOwnerAt
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rvGroupMembers)
        recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            // The adapter is registered as the data manager and then wrapped by setupLoadMore, and
            // the wrapper is what the RecyclerView displays.
            setDataManager(memberAdapter)
            adapter = setupLoadMore(memberAdapter, false)
        }//end apply
        val etSearch = requireView().findViewById<EditText>(R.id.etSearch)
        etSearch.addTextChangedListener(object : SimpleTextWatcher() {
            // Cleared text restores the full list and resets search state. Input during a running
            // search only bumps pendingSearchCount. Otherwise a new search starts.
            override fun afterTextChanged(s: Editable?) {
                val rex = s?.toString()?.trim().orEmpty()
                if (TextUtils.isEmpty(rex)) {
                    memberAdapter.refreshList()
                    pendingSearchCount = 0
                    isSearching = false
                    return
                }//end if
                if (isSearching) {
                    pendingSearchCount++
                    return
                }//end if
                if (s != null && !TextUtils.isEmpty(rex)) {
                    searchMembers(rex)
                }//end if
                updateDeleteIconVisibility(s)
            }

            // Runs on every keystroke, even while a search is in flight, so the clear icon always
            // follows the text.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                searchKeyword = s
                updateDeleteIconVisibility(s)
            }
        })
        val multiSelectConfirm = requireView().findViewById<TextView>(R.id.tvMultiSelectConfirm)
        // Posts the multi-selected users, or shows a tip when none are chosen.
        multiSelectConfirm.setOnClickListener {
            val selectedUsers = memberAdapter.getSelectedUsers()
            if (selectedUsers.isEmpty()) {
                BaseTipsManager.showMessage("请先选择成员")
            } else {
                ListEventBus.postList(selectedUsers)
                requireActivity().supportFragmentManager.popBackStack()
            }//end if
        }
        // Starts disabled; onTotalChanged or a non-empty search result enables it.
        multiSelectConfirm.isEnabled = false
        multiSelectConfirm.alpha = 0.5f
        val tvSearchDel = requireView().findViewById<ImageView>(R.id.tvSearchDel)
        tvSearchDel.setOnClickListener {
            // Setting empty text fires afterTextChanged, which restores the full list.
            etSearch.setText("")
            val tvEmptyTip = requireView().findViewById<TextView>(R.id.tvEmptyTip)
            ViewUtils.gone(tvEmptyTip)
        }
        // Returns true only for an Enter key-down, swallowing it; all other keys pass through.
        etSearch.setOnKeyListener { v, keyCode, event -> keyCode == KeyEvent.KEYCODE_ENTER && event?.action == KeyEvent.ACTION_DOWN }
        // The cache is read 300 ms after the view is prepared, inside the fragment's
        // lifecycleScope.
        lifecycleScope.launch {
            delay(300L)
            loadCachedMembers()
        }
        // In superGroupOwnerAt mode search is hidden, and a hint shows once until it is touched,
        // the user presses back, or 3 seconds pass; all three record "pop_shown".
        if (bundleData.superGroupOwnerAt) {
            ViewUtils.gone(requireView().findViewById<ConstraintLayout>(R.id.clSearch))
            val value: Boolean = AppContext.AppLocator.storageManager.userStorage().getBoolean("pop_shown", false)
            if (!value) {
                val llPop = requireView().findViewById<ConstraintLayout>(R.id.llPop)
                ViewUtils.visible(llPop)
                llPop.setOnTouchListener { v, event ->
                    if (event?.action == MotionEvent.ACTION_DOWN) {
                        val llPop = requireView().findViewById<ConstraintLayout>(R.id.llPop)
                        ViewUtils.gone(llPop)
                        AppContext.AppLocator.storageManager.userStorage().putBoolean("pop_shown", true)
                    }//end if
                    // Returning false leaves the touch unconsumed, so the views under the hint
                    // still receive it.
                    return@setOnTouchListener false
                }//end setOnTouch
                // Runs in the activity's scope, which outlives this fragment's view, and does
                // nothing when checkActivity returns null.
                checkActivity()?.lifecycleScope?.launch {
                    delay(3000)
                    // 三秒后视图可能已销毁
                    val llPop = this@AtGroupUserFragment.view?.findViewById<ConstraintLayout>(R.id.llPop)
                    if (llPop != null && ViewUtils.isVisible(llPop)) {
                        ViewUtils.gone(llPop)
                        AppContext.AppLocator.storageManager.userStorage().putBoolean("pop_shown", true)
                    }//end if
                }//end launch
            } else {
                val llPop = requireView().findViewById<ConstraintLayout>(R.id.llPop)
                ViewUtils.gone(llPop)
            }//end if
        }//end if
    }

    private fun showProgressBar() {
        val progressBar = requireView().findViewById<ProgressBar>(R.id.progressBar)
        ViewUtils.visible(progressBar)
    }//end method

    /**
     * Shows cached members at once when present, or the progress bar otherwise, and always
     * requests fresh members; the observer hides the bar when they arrive.
     */
    private fun loadCachedMembers() {
        val accountInfo = appDataSource.user()
        val key = "group_member_cache_" + accountInfo.id + "_" + bundleData.groupId
        val cache = AppContext.storageManager().userStorage().getString(key)
        if (!TextUtils.isEmpty(cache)) {
            val cacheData = Gson().fromJson(cache, AllGroupUserWrapper::class.java)
            if (cacheData != null && !cacheData.members.isNullOrEmpty()) {
                memberAdapter.updateTips(cacheData.remainingAtAllCount, mutableListOf(cacheData.tip1, cacheData.tip2, cacheData.tip3))
                memberAdapter.setUsers(cacheData.members!!)
            } else {
                showProgressBar()
            }//end if
        } else {
            showProgressBar()
        }//end if
        groupInfoViewModel.loadAllMembers(DimenUtils.pageNameOf(this), bundleData.groupId)
    }

    /**
     * True from the start of searchMembers until its UI callback finishes.
     */
    private var isSearching = false
    // 搜索进行中时输入变化的次数，搜索结束后据此再搜索一次
    private var pendingSearchCount = 0

    /**
     * Filtering runs on a worker thread tied to the activity lifecycle; the UI step applies
     * results and runs any pending follow-up.
     */
    fun searchMembers(rex: String) {
        isSearching = true
        RxTaskUtils.doOnThread2Ui(this@AtGroupUserFragment.requireActivity().lifecycle, object : ThreadToUiTask<List<SimpleGroupUser>> {
            override fun doOnThread(): List<SimpleGroupUser> {
                // Case-insensitive substring match on the display name, lower-cased with
                // Locale.CHINA, that skips members whose id is zero or less; "li" matches "Li
                // Lei".
                val filter = memberAdapter.allUsers.filter { member ->
                    member.name.lowercase(Locale.CHINA).contains(rex.lowercase(Locale.CHINA)) && member.id > 0
                }//end filter
                return ArrayList<SimpleGroupUser>().apply { addAll(filter) }
            }

            override fun doOnUi(result: List<SimpleGroupUser>) {
                // The view may be gone, or the search text cleared, before this result arrives.
                val rootView = view
                if (rootView == null || TextUtils.isEmpty(rootView.findViewById<EditText>(R.id.etSearch).text.toString().trim())) {
                    isSearching = false
                    pendingSearchCount = 0
                    return
                }//end if
                // With no match, the empty tip shows the keyword in accentColor between
                // highlightColor text, and confirm is disabled.
                if (result.isEmpty()) {
                    val tvEmptyTip = requireView().findViewById<TextView>(R.id.tvEmptyTip)
                    ViewUtils.visible(tvEmptyTip)
                    val spanText = SpanUtils()
                            .append("未搜到")
                            .setForegroundColor(highlightColor)
                            .append("“$searchKeyword”")
                            .setForegroundColor(accentColor)
                            .append("相关的成员")
                            .setForegroundColor(highlightColor)
                            .create()
                    val tvEmptyTip1 = requireView().findViewById<TextView>(R.id.tvEmptyTip)
                    tvEmptyTip1.text = spanText
                    val btnConfirm = requireView().findViewById<TextView>(R.id.tvMultiSelectConfirm)
                    btnConfirm.isEnabled = false
                    btnConfirm.alpha = 0.5f
                } else {
                    val tvEmptyTip = requireView().findViewById<TextView>(R.id.tvEmptyTip)
                    ViewUtils.gone(tvEmptyTip)
                    val btnConfirm = requireView().findViewById<TextView>(R.id.tvMultiSelectConfirm)
                    btnConfirm.isEnabled = true
                    btnConfirm.alpha = 1.0f
                }//end if
                // The filtered list replaces the rows shown.
                memberAdapter.replaceUsers(result.toMutableList(), false, false)
                isSearching = false
                // However many keystrokes arrived, one follow-up runs with the current text.
                // Typing "a", "b", "c" while the "a" search runs leaves a count of 2, then one
                // search for "abc" follows.
                if (pendingSearchCount > 0) {
                    pendingSearchCount = 0
                    val etSearch = requireView().findViewById<EditText>(R.id.etSearch)
                    val searchText = etSearch.text.toString().trim()
                    if (!TextUtils.isEmpty(searchText)) {//搜索词可能被删除
                        searchMembers(searchText)
                    }//end if
                }//end if
            }
        })
    }//end method

    /**
     * Empty text hides the empty-result tip and the clear icon; non-empty text shows the clear
     * icon.
     */
    private fun updateDeleteIconVisibility(s: CharSequence?) {
        if (TextUtils.isEmpty(s)) {
            val tvEmptyTip = requireView().findViewById<TextView>(R.id.tvEmptyTip)
            if (tvEmptyTip.isVisible) {
                ViewUtils.gone(tvEmptyTip)
            }//end if
            val tvSearchDel = requireView().findViewById<ImageView>(R.id.tvSearchDel)
            if (tvSearchDel.isVisible) {
                ViewUtils.gone(tvSearchDel)
            }//end if
        } else {
            val tvSearchDel = requireView().findViewById<ImageView>(R.id.tvSearchDel)
            if (tvSearchDel.isGone) {
                ViewUtils.visible(tvSearchDel)
            }//end if
        }//end if
    }//end method

    private val highlightColor = Color.parseColor("#4D5566")
    private val accentColor = Color.parseColor("#FF5500")
    override fun provideLayout(): Any? {
        return R.layout.main_fragment_at_members
    }//end method

    /**
     * Called by the adapter with the selection size: 0 leaves confirm disabled at alpha 0.5, while
     * 3 shows "已选3人" and enables it.
     */
    override fun onTotalChanged(totalSelected: Int) {
        val tvSelectedCount = requireView().findViewById<TextView>(R.id.tvSelectedCount)
        tvSelectedCount.text = "已选" + totalSelected + "人"
        val btnConfirm = requireView().findViewById<TextView>(R.id.tvMultiSelectConfirm)
        btnConfirm.isEnabled = totalSelected > 0
        btnConfirm.alpha = if (totalSelected > 0) 1.0f else 0.5f
    }
}
