/*
 * Shows another user's profile card in the IM module and keeps its bottom buttons, overflow menu
 * and post-image strip in step with the friendship state. User data and entry flags live in
 * fragment arguments. bindCardInfo fills the avatar and names, and checkFriendStatus resolves
 * friendStatus, either by a short delayed local guess or by an async checkFriend call.
 * friendStatus starts at -1 until resolved, and its value drives the menu items, analytics labels
 * and collected page data. Event-bus observers registered in onViewPrepared re-run the status
 * check, reload posts or close the page when an event names the shown user.
 */
package cn.garbevel.syyapp.im.presentation.add

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.common.CommonHelpers
import app.log.Logger
import cn.garbevel.library.net_lib.utils.etag.avatarLoadConfig
import cn.garbevel.library.net_lib.utils.etag.dp2px
import cn.garbevel.library.net_lib.utils.etag.closePage as finish
import cn.garbevel.library.net_lib.utils.etag.showBottomSheet
import cn.garbevel.library.net_lib.utils.etag.showMessageDialog
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.im.IMFragmentNavigator
import cn.garbevel.syyapp.im.IMManager
import cn.garbevel.syyapp.im.IMViewModel
import cn.garbevel.syyapp.im.card.IMPostImgCard
import cn.garbevel.syyapp.im.event.IMEventBus
import cn.garbevel.syyapp.im.statistical.IMStatistics
import cn.garbevel.syyapp.main.MainNavigator
import com.android.base.app.fragment.tools.FragmentArgumentDelegate
import com.android.base.imageloader.ImageLoader2
import com.android.base.utils.android.views.click
import com.android.base.utils.android.views.hide
import com.android.base.utils.android.views.setHeight
import com.android.base.utils.android.views.setVisible
import com.android.base.utils.android.views.show
import com.app.base.data.DataContext
import com.app.base.data.models.User
import com.app.base.widget.AppNavigationBar
import dagger.hilt.android.AndroidEntryPoint
import de.hdodenhof.circleimageview.CircleImageView
import io.im.android.sdk.IMClient
import io.im.android.sdk.listener.OnBase
import io.im.android.sdk.models.FriendApplicationInfo
import io.im.android.sdk.models.FriendshipInfo
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Hilt-injected fragment, so the navigators below are set before onViewPrepared runs and can be
 * used from its click handlers.
 */
@AndroidEntryPoint
class IMFriendCardFragment : Hilt_IMFriendCardFragment() {


    @Inject
    lateinit var mNavigator: IMFragmentNavigator

    @Inject
    lateinit var mainRouter: MainNavigator

    /**
     * Once true, checkFriendStatus and loadFriendPostImg return at once, checkFriend results are
     * ignored, and the next onResume closes the page; nothing here sets it back to false.
     */
    internal var finishSelf = false

    /**
     * Stored through FragmentArgumentDelegate under "im_data"; every read goes through getUser(),
     * and bindUser overwrites it when another user is shown in the same fragment.
     */
    internal var userData: User? by FragmentArgumentDelegate("im_data")
    private var isFromAcceptPage: Boolean? by FragmentArgumentDelegate("im_data_is_from_accept_page")
    private var isFromChatPage: Boolean? by FragmentArgumentDelegate("im_data_is_from_chat_page")
    /**
     * Only read by checkFriendStatus, where a true value skips the server check; the
     * friend-application observer clears it before re-checking.
     */
    private var isOverDue: Boolean? by FragmentArgumentDelegate("im_data_is_overdue")
    private var isFromApplicationListPage: Boolean? by FragmentArgumentDelegate("im_data_is_from_application_list_page")


    /**
     * Activity-scoped, so the instance is shared with other fragments of the same activity rather
     * than created per card.
     */
    internal val imViewModel: IMViewModel by activityViewModels()


    override fun provideLayout(): Any {
        return R.layout.main_im_fragment_card
    }

    //异步返回 -1未初始化 1好友 8好友请求 20申请已过期 32非好友
    private var friendStatus = -1

    @SuppressLint("SetTextI18n")
    internal fun updateNameViews() {
        // The remark decides the layout. With remark "Ann" and nick "a1", the title shows "Ann"
        // and the second line shows "昵称: a1". With an empty remark, the title shows "a1" and the
        // second line is hidden.
        val remark = getUser()?.remark
        if (remark.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tvIMCardName).text = getUser()?.nick
        } else {
            requireView().findViewById<TextView>(R.id.tvIMCardName).text = getUser()?.remark
            requireView().findViewById<TextView>(R.id.tvIMCardNickName).text =
                kotlin.text.StringBuilder(kotlin.text.StringBuilder("昵称: ")).append(getUser()?.nick)
                    .toString()
        }
        // Visibility is set separately from the text, so a stale nickname line from an earlier
        // remark stays hidden rather than cleared.
        requireView().findViewById<TextView>(R.id.tvIMCardNickName)
            .setVisible(!getUser()?.remark.isNullOrEmpty())
    }

    /**
     * Rebuilds the header, menu, avatar and names from getUser(); it is called both on view
     * creation and from bindUser, so the handlers are re-set each time.
     */
    private fun bindCardInfo() {
        requireView().findViewById<AppNavigationBar>(R.id.NbCard).setNavigationStyle(0)
        requireView().findViewById<AppNavigationBar>(R.id.NbCard).setNavigationClose {
            finish()
        }
        // The menu content is decided when the menu opens, not when it is bound, so it reflects
        // the friendStatus current at tap time: 111 offers only "设置备注", any other value also
        // offers "删除好友".
        requireView().findViewById<AppNavigationBar>(R.id.NbCard).setNavigationMore {
            showBottomSheet(requireContext()) {
                setItems(
                    if (friendStatus == 111) mutableListOf(
                        "设置备注"
                    ) else mutableListOf(
                        "设置备注",
                        "删除好友"
                    )
                )
                setOnItemClick { _, item ->
                    when (item) {
                        "设置备注" -> {
                            getUser()?.let { mNavigator.openUserChatHistory(it) }
                        }

                        "删除好友" -> {

                            // Logged before the confirm dialog, so the click is counted even if
                            // the user cancels; any status other than 1 is labelled "unfriend".
                            IMStatistics.userCardPageClick(
                                "remove_friend", getUser()?.id ?: "",
                                if (friendStatus == 1) "friend" else "unfriend"
                            )

                            showMessageDialog(this@IMFriendCardFragment) {
                                setTitle("")
                                setContentText("将好友${getUser()?.remark?.let { if (it.isEmpty()) getUser()?.nick else it }}删除，同时删除与该好友的聊天记录")
                                // Deletion only starts when the network check passes. The loading
                                // dialog is shown here and the outcome is handed to
                                // DelFriendCallback.
                                setOnConfirm { _ ->
                                    if (IMManager.getInstance().checkNetwork()) {
                                        showLoadingDialog()
                                        IMClient.getInstance().friendshipManager.deleteFriend(
                                            DelFriendCallback(this@IMFriendCardFragment),
                                            getUser()?.id
                                        )
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }

        // The avatar load does not wait for a user: with no user the URL passed is null.
        ImageLoader2.getInstance()
            .display(
                requireView().findViewById<CircleImageView>(R.id.ivIMCardAvatar),
                getUser()?.hurl,
                avatarLoadConfig(context),
            )
        // Fills an empty remark from DataContext's stored remark names (defaulting to ""), skipped
        // for the current user; it mutates the shared User object before updateNameViews reads it.
        getUser()?.let { user ->
            if (user.remark.isNullOrEmpty() && !IMManager.getInstance()
                    .isCurrentUser(user.id)
            ) {
                user.remark = DataContext.getInstance().getRemarkName(user.id, "")
            }
        }
        updateNameViews()
    }

    /**
     * Lets a host reuse this card for another user without recreating the fragment; the flags are
     * rewritten as a set so a stale flag from the previous user cannot leak into the status check.
     */
    fun bindUser(
        user: User,
        isFromAcceptPage: Boolean,
        isFromChatPage: Boolean,
        isOverDue: Boolean,
        isFromApplicationPage: Boolean
    ) {
        // Same user id means the card already shows this user, so rebinding and the network check
        // are skipped. TextUtils.equals also treats two null ids as equal.
        if (TextUtils.equals(user.id, getUser()?.id)) {
            return
        }
        userData = user
        this.isFromAcceptPage = isFromAcceptPage
        this.isFromChatPage = isFromChatPage
        this.isOverDue = isOverDue
        this.isFromApplicationListPage = isFromApplicationPage
        bindCardInfo()
        checkFriendStatus()

        loadFriendPostImg()
        // Hides the overflow menu on the user's own card; the status check may already have run by
        // this point.
        if (CommonHelpers.isCurrentUser(user.id)) {
            requireView().findViewById<AppNavigationBar>(R.id.NbCard)?.setNavigationMoreIconVisible(
                false
            )
        }
    }

    /**
     * The branches are checked in order, so the accept-page flag wins over the overdue flag. Only
     * the last branch asks the server, and the first two set a status locally after a 200 ms
     * delay.
     */
    internal fun checkFriendStatus() {
        if (finishSelf) return
        if (isFromAcceptPage == true) {
            // Runs in lifecycleScope and uses view?, so a view destroyed during the delay leaves
            // the coroutine with nothing to update.
            lifecycleScope.launch {
                delay(200)
                friendStatus = 1
                view?.findViewById<ConstraintLayout>(R.id.containerSendMsg)?.show()
                view?.findViewById<AppNavigationBar>(R.id.NbCard)?.run {
                    setNavigationMoreIconVisible(true)
                    setNavigationMoreIconImage(com.app.base.R.drawable.app_base_icon_more_black)
                }
            }
        } else if (isOverDue == true) {
            lifecycleScope.launch {
                delay(200)
                friendStatus = 20
                view?.findViewById<ConstraintLayout>(R.id.containerAddFriend)?.show()
            }
        } else {
            getUser()?.let { user ->
                if (IMManager.getInstance().isCurrentUser(user.id)) {
                    friendStatus = 1
                } else {
                    IMClient.getInstance().friendshipManager.checkFriend(object : OnBase<FriendshipInfo?> {
                        // On error only a log line is written; friendStatus and the buttons keep
                        // their previous values.
                        override fun onError(code: Int, error: String?) {
                            Logger.log("checkFriend onError：$code $error")
                        }

                        override fun onSuccess(data: FriendshipInfo?) {
                            try {
                                Logger.log("checkFriend onSuccess：${data?.result}")
                                // Results that arrive after the page is marked to close are
                                // dropped.
                                if (finishSelf) return
                                // A null result shows "add friend" but leaves friendStatus
                                // unchanged, so it can stay -1.
                                if (data == null) { //获取数据失败：显示加好友、隐藏发消息按钮
                                    view?.findViewById<ConstraintLayout>(R.id.containerAddFriend)
                                        ?.show()
                                    view?.findViewById<ConstraintLayout>(R.id.containerSendMsg)
                                        ?.hide()
                                } else {
                                    friendStatus = data.result.toInt()
                                    // 1, 32 and 111 all count as able to message: post images and
                                    // "send message" show, "add friend" hides, and the overflow
                                    // menu is restored.
                                    if (friendStatus == 1 || friendStatus == 32 || friendStatus == 111) {
                                        view?.findViewById<IMPostImgCard>(R.id.cardPostImg)
                                            ?.show()
                                        view?.findViewById<ConstraintLayout>(R.id.containerSendMsg)
                                            ?.show()
                                        view?.findViewById<ConstraintLayout>(R.id.containerAddFriend)
                                            ?.hide()
                                        view?.findViewById<AppNavigationBar>(R.id.NbCard)
                                            ?.run {
                                                setNavigationMoreIconVisible(true)
                                                setNavigationMoreIconImage(com.app.base.R.drawable.app_base_icon_more_black)
                                            }
                                    } else if (friendStatus == 8) {
                                        view?.findViewById<IMPostImgCard>(R.id.cardPostImg)
                                            ?.hide()
                                        view?.findViewById<ConstraintLayout>(R.id.containerAddFriend)
                                            ?.hide()
                                        getUser()?.let {
                                            mNavigator.showAcceptFriendApplication(
                                                it,
                                                true,
                                                isFromApplicationListPage
                                                    ?: false
                                            )
                                        }
                                    } else {
                                        view?.findViewById<IMPostImgCard>(R.id.cardPostImg)
                                            ?.show()
                                        view?.findViewById<ConstraintLayout>(R.id.containerAddFriend)
                                            ?.show()
                                        view?.findViewById<ConstraintLayout>(R.id.containerSendMsg)
                                            ?.hide()
                                    }
                                }
                            } catch (e: Exception) {
                                Logger.log("error: $e")
                            }
                        }
                    }, user.id)
                }
            }
        }
    }

    /**
     * Only starts the view-model request; the post strip is updated elsewhere from that request's
     * result.
     */
    internal fun loadFriendPostImg() {
        if (finishSelf) return
        getUser()?.run {
            imViewModel.getFriendPostImg(id)
        }
    }

    internal fun trackUserGroupPosts(user: User) {
        // Analytics label mapping: 1 gives "friend" and 32 gives "unfriend". Every other value,
        // including -1, 8, 20 and 111, gives "stranger".
        val status = when (friendStatus) {
            1 -> "friend"
            32 -> "unfriend"
            else -> "stranger"
        }
        IMStatistics.userCardPageClick("userGroupPosts", user.id, status)
    }

    private fun getUser(): User? {
        return userData
    }

    /**
     * After the base class adapts to the larger font scale, both bottom buttons are pinned to 50
     * dp.
     */
    override fun adaptationBigScaleLevel(scaleLevel: Float) {
        super.adaptationBigScaleLevel(scaleLevel)
        requireView().findViewById<ConstraintLayout>(R.id.containerAddFriend)
            .setHeight(dp2px(50))
        requireView().findViewById<ConstraintLayout>(R.id.containerSendMsg)
            .setHeight(dp2px(50))
    }

    override fun onDestroy() {
        // Only cards opened from the accept page announce their closing, posting true to
        // "receiver_im_finish_accept_page" before the base teardown.
        if (isFromAcceptPage == true) {
            IMEventBus.getMutableEvent<Boolean>("receiver_im_finish_accept_page")
                .postValue(true)
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Closes a page flagged by the friend-added event as soon as it returns to the foreground.
        // The post reload below is then a no-op because of the same flag.
        if (finishSelf) {
            finish()
        }
        // Reloads posts on every resume, so the strip picks up changes made while the page was in
        // the background.
        loadFriendPostImg()
    }

    override fun getPageName(): String {
        return "userProfile"
    }

    /**
     * The observers below are bound to viewLifecycleOwner, so they stop when the view is destroyed
     * even though the fragment may live on.
     */
    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        bindCardInfo()
        checkFriendStatus()

        requireView().findViewById<ConstraintLayout>(R.id.containerAddFriend)?.click {
            val user = getUser()
            if (user != null) {
                // The "add friend" button is only shown to non-friends, so the status is always
                // reported as "stranger" here.
                IMStatistics.userCardPageClick("add_friend", user.id, "stranger")
                mNavigator.openFriendInfo(user)
            }
        }
        requireView().findViewById<ConstraintLayout>(R.id.containerSendMsg)?.click {
            // Opened from a chat, "send message" closes the card instead of opening a second chat
            // screen.
            if (isFromChatPage == true) {
                finish()
            } else {
                //发消息
                val user = getUser()

                user?.run {

                    IMStatistics.userCardPageClick(
                        "send_message",
                        id,
                        if (friendStatus == 1) "friend" else "unfriend"
                    )

                    // Passes the current remark, which may have been filled from DataContext by
                    // bindCardInfo.
                    mNavigator.openChat(
                        id,
                        nick,
                        remark,
                        hurl,
                    )
                }

            }
        }

        // Compares the event payload with the shown user id; events about other users are ignored.
        IMEventBus.friendAdded().observe(viewLifecycleOwner, Observer {
            if (getUser()?.id == it) {
                //已成为好友，标记关闭当前页面
                finishSelf = true
                // With finishSelf now set, the status check below returns at once; the page closes
                // on its next onResume.
                Logger.log("finishSelf")
                checkFriendStatus()
            }
        })

        IMEventBus.friendApplicationChanged().observe(viewLifecycleOwner, Observer<FriendApplicationInfo> {
            // Reacts when the shown user is the handler, sender or receiver of the changed
            // application.
            if (it.handlerUserID == getUser()?.id || it.fromUserID == getUser()?.id || it.toUserID == getUser()?.id) {
                //与当前用户相关的好友申请有变化，延迟后重新检查好友状态
                lifecycleScope.launch {
                    // Waits 500 ms before re-checking. Clearing isOverDue sends the check to the
                    // server branch unless the card came from the accept page.
                    delay(500)
                    isOverDue = false
                    checkFriendStatus()
                    loadFriendPostImg()
                }
            }
        })
        // Reloads posts only when the event payload equals the shown user id.
        IMEventBus
            .getEvent<Any?>("receiver_im_friend_post_img_list")
            .observe(viewLifecycleOwner, Observer { userId ->
                if (userId == getUser()?.id)
                    loadFriendPostImg()
            })
        IMEventBus.friendDeleted().observe(viewLifecycleOwner, Observer { userId ->
            if (getUser()?.id == userId) {
                //好友关系变化，重新检查好友状态
                checkFriendStatus()
            }
        })


        // Closes the card when the deleted friend is the shown user.
        IMEventBus.getEvent<String?>("receiver_im_i_del_friend").observe(viewLifecycleOwner, Observer { userId ->
            if (getUser()?.id == userId) {
                //我删除对方好友的时候 关闭当前Fragment
                finish()
            }
        })

        // Ignored unless the card came from the application list. An empty user id closes any such
        // card, and a matching id closes this one.
        IMEventBus.getEvent<String?>("receiver_im_finish_self").observe(viewLifecycleOwner, Observer { userId ->
            if (isFromApplicationListPage != true) return@Observer
            if (TextUtils.isEmpty(userId)) {
                finish()
            }
            if (getUser()?.id == userId) {
                //关闭当前页面
                finish()
            }
        })
    }

    /**
     * Page data for collection: "status" is added only after friendStatus has left -1, using the
     * same labels as trackUserGroupPosts, and "related_uid" falls back to "" with no user.
     */
    override fun setCollectData(): MutableMap<String, String> {
        val dataMap = mutableMapOf<String, String>()
        dataMap["from_page"] = getFromPage()
        if (friendStatus >= 0) {
            val status = when (friendStatus) {
                1 -> "friend"
                32 -> "unfriend"
                else -> "stranger"
            }
            dataMap["status"] = status
        }
        dataMap["related_uid"] = getUser()?.id ?: ""
        return dataMap
    }
}
