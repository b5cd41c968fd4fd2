/*
 * Shows the signed-in user's friend list, sorted under letter headings, with a side letter index,
 * a new-friend card on top and a collapsing app bar. When the view is ready, onViewPrepared wires
 * the views and event-bus observers, then calls loadFriendList to fire the friend and application
 * requests. updateList takes a friend list, adds letter groups through the shared view model,
 * fills the adapter, rebuilds the side bar letters, and then calls adjustAppBarScroll. That method
 * decides, once layout has run, whether the app bar and list scroll together. It does this by
 * setting scroll flags and swapping in a layout manager that can or cannot scroll.
 */
package cn.garbevel.syyapp.im.presentation.friendlist

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.observe
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.im.IMFragmentNavigator
import cn.garbevel.syyapp.im.IMViewModel
import cn.garbevel.syyapp.im.event.IMEventBus
import cn.garbevel.syyapp.im.presentation.application.FriendApplicationRepository
import cn.garbevel.syyapp.im.statistical.IMStatistics
import cn.garbevel.syyapp.main.widget.SideBar
import cn.garbevel.syyapp.main.widget.sticky.StickyItemDecoration

import com.android.base.utils.android.views.hide
import com.android.base.utils.android.views.show
import com.app.base.data.models.User
import com.app.base.widget.AppNavigationBar
import com.google.android.material.appbar.AppBarLayout

import dagger.hilt.android.AndroidEntryPoint

import app.log.Logger

import io.im.android.sdk.models.FriendApplicationInfo
import io.im.android.sdk.models.FriendInfo

import javax.inject.Inject

import kotlinx.android.synthetic.main.main_im_fragment_friend_list.*
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class IMFriendListFragment : Hilt_IMFriendListFragment<FriendInfo>() {

    companion object {
        /**
         * Used as the app bar's first child index and as the first adapter position when testing
         * whether the list starts at the top.
         */
        const val ZERO_INDEX = 0
    }

        /**
         * 重新请求最新的数据
         */
        fun reloadFriendList(){
            // Public entry point that other code and the delayed application-change handler use to
            // refetch both friends and applications.
            loadFriendList()
        }

        /**
         * Each call installs a new LinearLayoutManager whose canScrollVertically returns the
         * captured flag, which locks or unlocks the list's vertical scrolling. A failure, such as
         * requireContext throwing after the fragment detaches, is logged rather than thrown.
         */
        fun setRvScroll(scroll: Boolean){
            try {
                val mLayoutManager: LinearLayoutManager =
                object : LinearLayoutManager(requireContext()) {
                        override fun canScrollVertically(): Boolean {
                            return scroll
                        }
                    }
                rvFriendList.layoutManager = mLayoutManager
            } catch (e:Exception){
                Logger.error("error: $e")
            }
        }

        // 新好友通知卡片
        fun updateNewFriendCard(data: List<FriendApplicationInfo>) {
            // The list is copied into a mutable list before it is handed to the card, and a fresh
            // listener bound to this fragment goes with it on every update.
            cardTopNewFriendNotification.setData(data.toMutableList(), NewFriendCardListener(this))
        }

        // 更新列表数据
        fun updateList(friendList: List<FriendInfo>) {
            // An empty list passes size 0 to adjustAppBarScroll, which turns off coupled scrolling
            // for both the app bar and the list.
            if (friendList.isEmpty()) {
                // 空的布局
                emptyFriendList?.setContent("还没有好友")
                emptyFriendList.show()
                rvFriendList.hide()
                adjustAppBarScroll(0)
            } else {
                // 列表布局
                emptyFriendList.hide()
                rvFriendList.show()
                rvFriendList.removeAllViews()
                // 加上A-Z的列表
                val listWithLetter = viewModel.addAZ(friendList.toMutableList())
                friendListAdapter.replaceAll(listWithLetter)
                checkShowNoMore(
                    rvFriendList, loadMoreController
                ) {
                    false
                }

                // Collects each distinct letter key, sorts them with LetterComparator, and then
                // forces "#" to the end. Example: keys {B, #, A} sort and become [A, B, #].
                if (listWithLetter.isNotEmpty()) {
                    val letterSet = mutableSetOf<String>()
                    for (i in listWithLetter.indices) {
                        letterSet.add(listWithLetter[i].letters)
                    }
                    val nonLetterUser = letterSet.contains("#")
                    val arrayList = arrayListOf<String>().apply { addAll(letterSet) }
                    arrayList.sortWith(LetterComparator)
                    if (nonLetterUser) {
                        arrayList.remove("#")
                        arrayList.add("#")
                    }
                    val letterArray = arrayList.toTypedArray()
                    sideBarRight.letters = letterArray
                    sideBarRight.invalidate()
                    // 每个字母高17dp，另加30的上下间隔
                    val height = DimenUtils.dpToPx(requireContext(), 17) * arrayList.size + 30
                    val params = sideBarRight.layoutParams
                    params.height = height
                    sideBarRight.layoutParams = params
                    sideBarRight.show()
                }

                // Uses the friend count, not the length of the list with letters added, so the
                // under-one-screen check counts friends only.
                adjustAppBarScroll(friendList.size)
            }
        }

    private fun loadFriendList() {
        // Both requests are fired without waiting for results. This method is the single place
        // where the fragment starts a load.
        FriendApplicationRepository.getInstance().loadApplicationList()
        viewModel.getFriendList(true)
    }

    @Inject
    lateinit var mNavigator: IMFragmentNavigator

    @Inject
    lateinit var friendListAdapter: IMFriendListAdapter

    /**
     * Kept so onDestroyView can unregister the observer from the injected adapter. This stops the
     * adapter from keeping a reference to a decoration tied to the destroyed view.
     */
    private var friendListDataObserver: RecyclerView.AdapterDataObserver? = null

    /**
     * 调整AppBar的效果
     */
    private fun adjustAppBarScroll(size: Int) {
        try {
        // 禁用AppBarLayout的滑动
            val scrollChild = appBarLayoutFriendList.getChildAt(ZERO_INDEX)
            val params = scrollChild.layoutParams as AppBarLayout.LayoutParams
            // 先重置为0
            params.scrollFlags = 0
            appBarLayoutFriendList.show()
            rvFriendList.post {
                when {
                    // 有数据，对AppBar和RecyclerView做滑动处理
                    size > 0 -> {
                        val layoutManager = rvFriendList.layoutManager as LinearLayoutManager
                        val lastRvItem = layoutManager.findLastVisibleItemPosition()
                        var lastVisible = layoutManager.findLastCompletelyVisibleItemPosition()
                        val firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition()
                        // 最后一项完整可见的位置不超过列表的最后一项
                        if (lastVisible >= size) { lastVisible = size - 1 }
                        // A negative last visible position means no rows have been laid out yet,
                        // so the code falls back to coupled scrolling.
                        if (lastRvItem >= 0) { // 有可见项
                            // 数据不满一屏时，不让AppBarLayout和RecyclerView一起滑
                            val lastItem =
                                lastVisible == size - 1 && firstVisible == ZERO_INDEX && size < 7
                            val flag = if (lastItem) 0 else AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                            if (lastItem) {
                                scrollChild.scrollTo(
                                    0,
                                    0
                                ) // 内容不足一屏时，让AppBar回到顶部
                            }
                            params.scrollFlags = flag
                            setRvScroll(!lastItem)
                        } else {
                            // 没有可见项时，让AppBarLayout和RecyclerView一起滑
                            params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                            setRvScroll(true)
                        }
                    }
                    else -> {
                        // 没有数据，scrollFlag设置为0，不让AppBarLayout和RecyclerView一起滑。
                        params.scrollFlags = 0
                        setRvScroll(false)
                    }
                }
                // The layout params must be set again for AppBarLayout to apply the changed scroll
                // flags.
                scrollChild.layoutParams = params
                appBarLayoutFriendList.show()
            }
        } catch (e:Exception) {
            Logger.error("error: $e")
        }
    }

    private fun setupViews(){
        val rv = requireView().findViewById<RecyclerView>(R.id.rvFriendList)
        setDataManager(friendListAdapter)
        rv.layoutManager = LinearLayoutManager(requireContext())
        rv.adapter = setupLoadMore(friendListAdapter, false)
        // The count guard adds the sticky decoration and its data observer only once per
        // RecyclerView, even if setupViews runs again on the same view.
        if (rv.itemDecorationCount == 0) {
            // 字母分组的吸顶装饰
            val itemDecoration = StickyItemDecoration(friendListAdapter)
            rv.addItemDecoration(itemDecoration)
            val observer = object : RecyclerView.AdapterDataObserver() {
                // Only full onChanged notifications reach the decoration, because range
                // notifications are not overridden here.
                override fun onChanged() {
                    itemDecoration.onDataChanged()
                }
            }
            friendListDataObserver = observer
            friendListAdapter.registerAdapterDataObserver(observer)
        }
        friendListAdapter.setOnFriendClickListener(object : IMFriendListAdapter.OnFriendClickListener{
            override fun onFriendClick(position: Int, data: FriendInfo) {
                IMStatistics.toUserCardPageClick(
                    "friendList",
                    "user_card",
                    "user_card",
                    data.userID
                )
                // A missing remark becomes an empty string, because User is built with a non-null
                // remark.
                mNavigator.openFriendCard(User(id = data.userID, hurl = data.faceURL, nick = data.nickname, remark = data.remark ?: ""))
            }

        })
        // Load-more stays enabled but never triggers automatically.
        loadMoreController.setLoadMoreEnabled(true)
        loadMoreController.setAutoLoadMore(false)
        val tvLetterNotice = requireView().findViewById<TextView>(R.id.tvCurLetter)
        val params = tvLetterNotice.layoutParams as ConstraintLayout.LayoutParams
        // The side bar gets the current-letter bubble as its overlay, and its listener receives
        // the bubble's constraint params so it can reposition the bubble.
        requireView().findViewById<SideBar>(R.id.sideBarRight).setOverlayView(tvLetterNotice)
        requireView().findViewById<SideBar>(R.id.sideBarRight).setListener(FriendSideBarListener(this, params))
    }

    /**
     * activityViewModels scopes this view model to the host activity, so other fragments in the
     * same activity share its state.
     */
    private val viewModel: IMViewModel by activityViewModels()

    override fun provideLayout(): Any {
        return R.layout.main_im_fragment_friend_list
    }

    override fun getPageName(): String {
        return "friendList"
    }

    override fun setCollectData(): MutableMap<String, String> {
        // The map holds a single from_page entry taken from fromPage.
        val map = mutableMapOf<String,String>()
        map["from_page"] = fromPage
        return map
    }

    override fun onViewPrepared(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewPrepared(view, savedInstanceState)
        // 设置导航栏
        requireView().findViewById<AppNavigationBar>(R.id.NbFriendList).apply {
            setBackVisible(true)
            setOnBackClickListener(FragmentClickListener(this@IMFriendListFragment))
        }

        /**
         * 设置RecyclerView
         */
        setupViews()

        // 通知remark的变化
        IMEventBus.instance.observeRemarkChange().observe(viewLifecycleOwner, FriendListObserver(0,this))
        // Each event stream gets its own FriendListObserver, tagged with a distinct integer from 0
        // to 6 and bound to this fragment. All of them are scoped to viewLifecycleOwner, so they
        // stop when the view is destroyed.
        IMEventBus.instance.observeFriendListRefresh().observe(viewLifecycleOwner, FriendListObserver(1,this))
        IMEventBus.instance.observeEvent(List::class.java.name)
            .observe(viewLifecycleOwner, FriendListObserver(2,this))

        IMEventBus.instance.observeFriendApplicationChange()
            .observe(viewLifecycleOwner) {
                // 延迟100毫秒后重新加载
                viewLifecycleOwner.lifecycleScope.launch {
                   // The reload runs in the view's lifecycleScope, so it is cancelled when the
                   // view is destroyed. Each application-change event starts its own delayed reload.
                   delay(100)
                   reloadFriendList()
                }
            }
        IMEventBus.instance.observeEvent("receiver_im_hide_last_application_list").observe(viewLifecycleOwner, FriendListObserver(3,this))
        IMEventBus.instance.observeFriendDeleted().observe(viewLifecycleOwner, FriendListObserver(4,this))
        IMEventBus.instance.observeFriendInfoChange().observe(viewLifecycleOwner, FriendListObserver(5,this))
        IMEventBus.instance.observeEvent("receiver_im_is_show_friend")
            .observe(viewLifecycleOwner, FriendListObserver(6,this))
        // The initial load runs last, after every observer is registered.
        loadFriendList()
    }

    override fun onDestroyView() {
        // Unregistering happens before super.onDestroyView, and the field is cleared, so a rebuilt
        // view registers a fresh observer.
        friendListDataObserver?.let { friendListAdapter.unregisterAdapterDataObserver(it) }
        friendListDataObserver = null
        super.onDestroyView()
    }

}
