/*
 * Shows the signed-in user's friend-application list. The list is loaded from IMClient's
 * friendship manager through ApplicationListLoadCallback and kept current by IMEventBus observers
 * tied to the view lifecycle. Tapping a row either opens the accept screen for the sender or opens
 * the other party's friend card. decorateApplications adds time-bucket and remark data to loaded
 * entries, and markUnreadMessages asks for unread messages per sender. Opening the view clears the
 * stored red-dot flag for the current user, and onStop saves the view time and posts a hide
 * signal.
 */
package cn.garbevel.syyapp.im.presentation.application

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.im.IMFragmentNavigator
import cn.garbevel.syyapp.im.IMManager
import cn.garbevel.syyapp.im.event.IMEventBus
import cn.garbevel.syyapp.im.statistical.IMStatistics
import com.app.base.AppContext
import com.app.base.data.DataContext
import com.app.base.data.models.User
import com.app.base.widget.AppNavigationBar
import dagger.hilt.android.AndroidEntryPoint
import io.im.android.sdk.IMClient
import io.im.android.sdk.base.ImSdk
import io.im.android.sdk.base.impl.MsgImpl
import io.im.android.sdk.models.FriendApplicationInfo
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.HashMap
import javax.inject.Inject

@AndroidEntryPoint
class IMFriendApplicationListFragment : Hilt_IMFriendApplicationListFragment<FriendApplicationInfo>() {

    @Inject
    lateinit var mNavigator: IMFragmentNavigator

    @Inject
    lateinit var applicationListAdapter: IMFriendApplicationListAdapter


    override fun provideLayout(): Any = R.layout.main_im_fragment_application_list

    override fun getPageName(): String = "friendRequestList"

    /**
     * Reports fromPage under from_page for the base page's statistics, alongside the page name
     * above.
     */
    override fun setCollectData(): MutableMap<String, String> {
        return HashMap<String, String>().apply {
            put("from_page", fromPage)
        }
    }


    /**
     * Must run after the view exists, because it looks up rvApplicationList through requireView.
     * The adapter also becomes dataManager and is wrapped by setupLoadMore before being attached.
     */
    private fun setupRecyclerView() {
        val recyclerView: RecyclerView = requireView().findViewById(R.id.rvApplicationList)
        dataManager = applicationListAdapter
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = setupLoadMore(
            applicationListAdapter,
            false
        )


        applicationListAdapter.onClickListener = object :
            IMFriendApplicationListAdapter.OnApplicationClickListener {
            override fun onItemClick(
                position: Int,
                data: FriendApplicationInfo
            ) {
                // Rows with handleResult 8 log a statistics click and open the accept page for the
                // sender, with both flags false.
                if (data.handleResult == 8) {
                    IMStatistics.applicationListPageClick(
                        "process_friend_request",
                        data.fromUserID
                    )
                    mNavigator.showAcceptFriendApplication(
                        User(
                            data.fromUserID,
                            nick = data.fromNickname,
                            hurl = data.fromFaceURL
                        ), false, false
                    )
                } else {
                    var fromUserID = data.fromUserID // 对方id
                    var fromFaceURL = data.fromFaceURL
                    var fromNickname = data.fromNickname
                    // When the current user sent the application, the other party is the
                    // recipient, so the to-fields replace the from-fields. For example, an
                    // application from me to B opens B's card.
                    if (IMManager.getInstance().isCurrentUser(data.fromUserID)) {
                        fromUserID = data.toUserID // 对方id
                        fromFaceURL = data.toFaceURL
                        fromNickname = data.toNickname
                    }

                    val friend = User(
                        fromUserID,
                        nick = fromNickname,
                        hurl = fromFaceURL
                    )

                    IMStatistics.toUserCardPageClick(
                        "friendRequestList",
                        "user_card",
                        "user_card",
                        fromUserID
                    )


                    // handleResult 20 is passed on as isOverDue, and the card always knows it came
                    // from this page.
                    mNavigator.openFriendCard(
                        friend,
                        isOverDue = data.handleResult == 20,
                        isFromApplicationPage = true
                    )
                }
            }
        }

    }

    override fun onViewPrepared(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewPrepared(view, savedInstanceState)
        val nbApplicationList: AppNavigationBar = requireView().findViewById(R.id.NbApplicationList)
        nbApplicationList.setBackVisible(true)
        nbApplicationList.setOnBackClickListener(ApplicationClickListener(this))

        setupRecyclerView()

        // The list is requested once per view creation, and results arrive through
        // ApplicationListLoadCallback.
        IMClient.getInstance()
            .friendshipManager
            .getFriendApplicationList(ApplicationListLoadCallback(this))

        // Each observer gets its own type code from 0 to 3, so one observer class can tell the
        // four events apart. All are bound to this fragment's view lifecycle.
        val eventBus = IMEventBus
        eventBus.applicationReceived()
            .observe(
                viewLifecycleOwner,
                FriendListObserver(0, this)
            )
        eventBus.applicationDeleted()
            .observe(
                viewLifecycleOwner,
                FriendListObserver(1, this)
            )
        eventBus.friendAdded()
            .observe(
                viewLifecycleOwner,
                FriendListObserver(2, this)
            )
        eventBus.friendDeleted()
            .observe(
                viewLifecycleOwner,
                FriendListObserver(3, this)
            )
        //进入添加朋友页面则将红点消失掉
        AppContext.getStorageManager().imStorage()
            .putBoolean("im_application_visible_red_" + AppContext.getAppDataSource().user().id, false)
    }

    /**
     * Handed to markApplyViewTime on every stop, and starts at 0.
     */
    var lastVisibleTime = 0L

    /**
     * Saves the view time and posts true on receiver_im_hide_last_application_list before the base
     * class stops, so listeners on that channel learn the page is leaving.
     */
    override fun onStop() {
        FriendApplicationRepository.getInstance().markApplyViewTime(lastVisibleTime)
        IMEventBus.channel<Boolean>("receiver_im_hide_last_application_list")
            .postValue(true)
        super.onStop()
    }

    companion object {

        const val DEFAULT_TYPE = 0
    }

        /**
         * Walks resp in list order and stops at the first entry dated outside the three-day
         * window, giving it timeStatus 2. Entries after it are left unchanged. If the first entry
         * is inside the window it gets timeStatus 1. If the first entry is outside, it gets 2
         * instead, because the break comes before the i == 0 check.
         */
        fun decorateApplications(resp: MutableList<out FriendApplicationInfo>): MutableList<out FriendApplicationInfo> {

            /* 用于标记3天外数据的状态 */
            for ((i, application) in resp.withIndex()) {
                val srcDate = Date(application.updateTime)

                val calendar = GregorianCalendar()
                calendar.time = srcDate
                val year = calendar[Calendar.YEAR]
                val month = calendar[Calendar.MONTH] + 1
                val day = calendar[Calendar.DAY_OF_MONTH]

                // 往前减3天，获取到3天前的日期
                val threeDaysAgo = GregorianCalendar()
                threeDaysAgo.add(Calendar.DAY_OF_MONTH, -3)

                // 按年、月、日判断是否在3天以内
                val isInThreeDays = year > threeDaysAgo[Calendar.YEAR] ||
                        (year == threeDaysAgo[Calendar.YEAR] && (month > threeDaysAgo[Calendar.MONTH] + 1 ||
                        (month == threeDaysAgo[Calendar.MONTH] + 1 && day > threeDaysAgo[Calendar.DAY_OF_MONTH])))

                if (!isInThreeDays) {
                    application.timeStatus = 2
                    break
                }
                if (i == 0) {
                    application.timeStatus = 1
                }
            }

            /* 用于标记备注 */
            resp.forEach {
                // Entries with handleResult 1 get the remark stored for the other party, using
                // toUserID when the current user was the sender. All other entries get an empty
                // remark.
                if (it.handleResult == 1) {
                    val fromUserID =
                        if (IMManager.getInstance().isCurrentUser(it.fromUserID)) it.toUserID else it.fromUserID
                    it.remark = DataContext.getInstance().getRemarkName(fromUserID, "")
                } else {
                    it.remark = ""
                }
            }

            return resp
        }

        /**
         * Requests the full list again, and the callback delivers it the same way as the initial
         * load.
         */
        fun loadApplicationList() {
            IMClient.getInstance()
                .friendshipManager
                .getFriendApplicationList(ApplicationListLoadCallback(this))
        }

        /**
         * Skips applications sent by the signed-in user, matched by ImSdk.selfInfo's userID. For
         * every other entry it requests that sender's unread messages with its own
         * UnreadMessageCallback. If selfInfo is null the comparison is against null, so every
         * entry is requested.
         */
        fun markUnreadMessages(applications: MutableList<out FriendApplicationInfo>) {
            applications.forEach {
                if (it.fromUserID != ImSdk.selfInfo?.userID) {
                    MsgImpl.getInstance().getUnRead1203Msg(UnreadMessageCallback(it.fromUserID), it.fromUserID)
                }
            }

        }


}
