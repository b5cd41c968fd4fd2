/*
 * Searches a group's followers locally. Once the view is ready it loads every follower through
 * MembersViewModel, computes each member's pinyin, fills remark names and keeps the result in the
 * shared followers list. Every edit of the search box is normalised first: whitespace-only input
 * is cleared and inner spaces are stripped. The text is then filtered by searchFollowers, and the
 * hits replace the adapter contents or a highlighted empty tip is shown. Tapping a row opens a
 * friend card, and remark changes arrive through an IM event bus observer registered in onCreate.
 */
package cn.garbevel.syyapp.group.presentation.supergroup

import android.annotation.SuppressLint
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.group.data.GroupUser
import cn.garbevel.syyapp.group.presentation.memberlist.MembersViewModel
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.im.IMFragmentNavigator
import cn.garbevel.syyapp.im.event.IMEventBus
import cn.garbevel.syyapp.main.common.fillRemarkNames
import com.android.base.app.fragment.tools.argument
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.visible
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.GroupTag
import com.app.base.data.models.User
import com.app.base.widget.AppNavigationBar
import com.app.base.widget.SimpleTextWatcher
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SpanUtils
import com.github.promeg.pinyinhelper.Pinyin
import dagger.hilt.android.AndroidEntryPoint
import app.log.Logger
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class GroupFollowerSearchFragment : Hilt_GroupFollowerSearchFragment<Any>(), GroupFollowerListAdapter.UserOperateListener {
    @Inject
    lateinit var mIMNavigator: IMFragmentNavigator

    @Inject
    lateinit var groupFollowerListAdapter: GroupFollowerListAdapter

    // The adapter under the name this page's extracted observers use.
    internal val searchAdapter get() = groupFollowerListAdapter

    @Inject
    lateinit var appDataSource: AppDataSource

    /**
     * In-memory copy of the group's followers, rebuilt by the postGroupAllFollowers callback.
     * searchFollowers filters only this list, so queries typed before that callback runs return no
     * hits.
     */
    private val followers = mutableListOf<GroupUser>()

    /**
     * 关注者数量
     */
    private var followerNum: Int by argument("GROUP_FOLLOWER_NUM_TAG_KEY")

    private val groupTag: GroupTag by argument("group_tag_key")

    private val membersViewModel by viewModels<MembersViewModel>()

    /**
     * Gray colours the fixed words of the empty-result tip, and orange colours the quoted query
     * between them.
     */
    private val grayColor = Color.parseColor("#4D5566")
    private val highlightColor = Color.parseColor("#FF5500")

    @SuppressLint("SetTextI18n")
    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        val appNavBar = view.findViewById<AppNavigationBar>(R.id.appNavBar)
        appNavBar.setBackVisible(true)
        appNavBar.setOnBackClickListener(GroupFollowerSearchClickListener(this))
        appNavBar.setTitle("关注者(${followerNum})")
        val recyclerView = view.findViewById<RecyclerView>(R.id.rvGroupFollowerSearchList)
        // The adapter is wrapped for load-more, but auto-hiding at the end is turned off and
        // pull-to-refresh is disabled below. Results come from local filtering, not paging.
        setDataManager(groupFollowerListAdapter)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = setupLoadMore(groupFollowerListAdapter, false)
        groupFollowerListAdapter.setUserOperateListener(this)
        loadMoreController.setLoadMoreEnable(true)
        loadMoreController.setAutoHiddenWhenNoMore(false)

        refreshView?.setRefreshEnable(false)

        requireView().findViewById<ImageView>(R.id.tvSearchDel).setOnClickListener(GroupFollowerSearchClearListener(this))
        requireView().findViewById<EditText>(R.id.etSearch).filters =
            arrayOf<InputFilter>(
                SpaceInputFilter(),
                MaxLengthInputFilter(16)
            )
        requireView().findViewById<EditText>(R.id.etSearch).addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(text: Editable?) {
                val originalText = text?.toString() ?: ""
                val originalLength = originalText.length
                val trimLength = (text?.toString() ?: "").trim().length
                // Whitespace-only input, such as three pasted spaces (length 3, trimmed length 0),
                // is reset with setText(""). That re-enters this watcher with empty text, which
                // clears the list.
                if (trimLength == 0 && originalLength > trimLength) {
                    Logger.i(">>>>粘贴了${originalLength} 个空格")
                    requireView().findViewById<EditText>(R.id.etSearch).setText("")
                    return
                }
                val filterText = text?.toString()?.trim() ?: ""
                if (TextUtils.isEmpty(filterText)) {
                    // An empty query resets the paging state and empties the list without
                    // searching.
                    pageIndex = 0
                    loading = false
                    groupFollowerListAdapter.replaceAll(emptyList())
                    return
                } else {
                    // While loading is set, an edit only advances pageIndex and returns before
                    // searching or updating the icons.
                    if (loading) {
                        pageIndex++
                        return
                    } else {
                        val noSpaceStr = filterText.replace(" ", "")
                        // If the trimmed text still has inner spaces, for example "a b", the box
                        // is set to "ab" with the cursor at the end. That setText fires this
                        // watcher again, and the second pass performs the search.
                        if (!TextUtils.equals(noSpaceStr, filterText)) {
                            Logger.i(">>>>粘贴的文本中包含空格，去掉空格后setText")
                            requireView().findViewById<EditText>(R.id.etSearch).setText(noSpaceStr)
                            requireView().findViewById<EditText>(R.id.etSearch).setSelection(noSpaceStr.length)
                            return
                        }
                        // The filter runs synchronously over followers, so the callback finishes
                        // before afterTextChanged returns.
                        searchFollowers(text = filterText) {
                            if (it.isEmpty()) {
                                groupFollowerListAdapter.replaceAll(emptyList())
                                view.findViewById<TextView>(R.id.tvEmptyTip).visible()
                                val ssb = SpanUtils()
                                ssb.append("未搜到").setForegroundColor(grayColor)
                                // searchText was stored by onTextChanged for this same edit, so
                                // the tip quotes the text currently in the box.
                                ssb.append("“${searchText}”").setForegroundColor(highlightColor)
                                ssb.append("相关成员").setForegroundColor(grayColor)
                                view.findViewById<TextView>(R.id.tvEmptyTip).text = ssb.create()
                            } else {
                                groupFollowerListAdapter.replaceAll(it)
                                view.findViewById<TextView>(R.id.tvEmptyTip).gone()
                                checkShowNoMore(recyclerView, loadMoreController) {
                                    return@checkShowNoMore false
                                }
                            }
                        }
                    }
                }
                // Early returns skip this call, but onTextChanged has already updated the icons
                // for the same edit.
                updateSearchIcons(text)
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Kept only for the empty-result message.
                searchText = text
                updateSearchIcons(text)
            }
        })

        requireView().findViewById<EditText>(R.id.etSearch).setOnEditorActionListener(
            SearchEditorActionListener(
                this
            )
        )
        requireView().findViewById<RecyclerView>(R.id.rvGroupFollowerSearchList).addOnScrollListener(GroupFollowerSearchScrollListener(this))
        requireView().findViewById<EditText>(R.id.etSearch).requestFocus()
        KeyboardUtils.showSoftInput(requireView().findViewById<EditText>(R.id.etSearch))

        // Each callback clears and refills followers. name2Pinyin runs on every member before it
        // is added, so the pinyin fields read by searchFollowers are ready when the list fills.
        // Remark names are filled before the loading dialog is dismissed.
        membersViewModel.postGroupAllFollowers(groupTag.groupId) {
            followers.clear()
            if (!it.members.isNullOrEmpty()) {
                it.members.forEach { member ->
                    member.name2Pinyin()
                }
                followers.addAll(it.members)
            }
            fillRemarkNames(followers)
            dismissLoadingDialog()
        }

    }

    override fun provideLayout(): Any = R.layout.group_follower_search_fragment

    private var searchText: CharSequence? = ""
    private var loading = false
    private var pageIndex = 0

    /**
     * The delete icon is visible only while there is text, and empty text also hides the empty
     * tip. Visibility is checked before each toggle so unchanged views are not touched.
     */
    private fun updateSearchIcons(text: CharSequence?) {
        if (TextUtils.isEmpty(text)) {
            val tvEmptyTip = requireView().findViewById<TextView>(R.id.tvEmptyTip)
            if (tvEmptyTip.visibility == View.VISIBLE) requireView().findViewById<TextView>(R.id.tvEmptyTip).gone()
            val tvSearchDel = requireView().findViewById<ImageView>(R.id.tvSearchDel)
            if (tvSearchDel.visibility == View.VISIBLE) requireView().findViewById<ImageView>(R.id.tvSearchDel).gone()
        } else {
            val tvSearchDel = requireView().findViewById<ImageView>(R.id.tvSearchDel)
            if (tvSearchDel.visibility == View.GONE) requireView().findViewById<ImageView>(R.id.tvSearchDel).visible()
        }
    }

    /**
     * 按备注、昵称或拼音搜索关注者
     */
    fun searchFollowers(text: String, onResult: (MutableList<GroupUser>) -> Unit) {
        // Lowercased with Locale.CHINA so the later contains checks compare against lowercase
        // pinyin.
        val searchTag: String = text.toLowerCase(Locale.CHINA)
        if (!TextUtils.isEmpty(searchTag)) {
            // 直接按备注（无备注时按昵称）匹配
            if (DimenUtils.isNonChinese(searchTag)) {
                val contacts = mutableListOf<GroupUser>()
                followers.forEach {
                    val isHas = if (it.remark.isEmpty()) it.name.contains(searchTag, ignoreCase = true) else it.remark.contains(searchTag, ignoreCase = true)
                    if (isHas) contacts.add(it)
                }
                onResult(contacts)
                return
            }
            val pinyinSearch: StringBuffer = StringBuffer()
            val pySimpleSearch: StringBuffer = StringBuffer()

            // 中文字符转为全拼和首字母，其他字符原样保留
            for (i in searchTag.indices) {
                if (RegexUtils.isZh(searchTag[i].toString())) {
                    pinyinSearch.append(Pinyin.toPinyin(searchTag[i]))
                    pySimpleSearch.append(Pinyin.toPinyin(searchTag[i]).substring(0, 1))
                } else {
                    pinyinSearch.append(searchTag[i].toString())
                    pySimpleSearch.append(searchTag[i].toString())
                }
            }

            val pinyinText = pinyinSearch.toString().toLowerCase(Locale.CHINA)
            val pySimpleText = pySimpleSearch.toString().toLowerCase(Locale.CHINA)

            // A one-character query is matched only against initials, so "张" (initial "z") hits
            // every follower whose pySimple contains z. Longer queries hit when either the
            // initials or the full pinyin contain the converted text.
            val contacts = if (searchTag.length > 1) {
                followers.filter {
                    it.pySimple.contains(pySimpleText) || it.pinyin.contains(pinyinText)
                }
            } else followers.filter {
                it.pySimple.contains(pySimpleText)
            }

            onResult(contacts.toMutableList())

        }
    }

    /**
     * The selected row's id, avatar, name and remark are copied into a User so the navigator can
     * open that person's friend card.
     */
    override fun onUserSelected(item: GroupUser) {
        mIMNavigator.openFriendCard(
            User(
                id = item.userId,
                hurl = item.image,
                nick = item.name,
                remark = item.remark
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observing with the fragment as lifecycle owner ties remark-change delivery to the
        // fragment's lifecycle rather than its view's.
        IMEventBus.instance.observeRemarkChange().observe(this, GroupFollowerSearchUserObserver(this))
    }
}
