package cn.garbevel.syyapp.im

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import app.log.Logger
import cn.garbevel.library.net.utils.NetworkUtil
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.im.event.IMEventBus
import cn.garbevel.syyapp.im.presentation.chat.IMMessageRepository
import com.app.base.AppContext
import com.app.base.data.DataContext
import com.blankj.utilcode.util.AppUtils
import io.im.android.sdk.IMClient
import io.im.android.sdk.base.db.JsonUtils
import io.im.android.sdk.listener.OnAdvanceMsgListener
import io.im.android.sdk.listener.OnBase
import io.im.android.sdk.listener.OnConnListener
import io.im.android.sdk.listener.OnConversationListener
import io.im.android.sdk.listener.OnFriendshipListener
import io.im.android.sdk.listener.OnUserListener
import io.im.android.sdk.models.BlacklistInfo
import io.im.android.sdk.models.ConversationInfo
import io.im.android.sdk.models.FriendApplicationInfo
import io.im.android.sdk.models.FriendInfo
import io.im.android.sdk.models.Message
import io.im.android.sdk.models.ReadReceiptInfo
import io.im.android.sdk.models.UserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Description: IM统统包装一下
 *
 */
class IMManager : OnConnListener,
    OnUserListener, OnAdvanceMsgListener, OnConversationListener, OnFriendshipListener {
    /**
     * Set from the return of initSDK. Once true, initIM returns early, so the SDK is set up and
     * listeners are registered only once. A false result lets the next call try again.
     */
    private var sdkInitialized = false
    private var messageListener: IMMessageListener? = null
    //IM是否登录状态中
    @Volatile
    private var loggingIn = false

    companion object {
        @JvmStatic
        fun getInstance(): IMManager = Holder.instance
    }

    /**
     * The holder object is created on first call of getInstance(), which makes the singleton lazy.
     */
    private object Holder {
        val instance = IMManager()
    }

    /**
     * Starts an IM login only when the app user is signed in and the SDK does not report a login.
     */
    fun checkLogin(
        context: Context,
        scope: LifecycleCoroutineScope?
    ) {
        Logger.log("checkLogin:${isLoggedIn()}")
        // 登录状态，但是没有连接上IM则执行IM登录
        if (AppContext.appLocator.getAppDataSource().userLogined() && !isLoggedIn()) {
            login(context, scope)
        }
    }

    fun setLoggingIn(loggingIn: Boolean) {
        this.loggingIn = loggingIn
    }

    @Synchronized
    private fun startLoggingIn(): Boolean {
        if (loggingIn || isLoggedIn()) return false
        loggingIn = true
        return true
    }

    fun logout() {
        // Logout is sent to the SDK only when an app user exists.
        DimenUtils.ifNonNull(AppContext.appLocator.getAppDataSource().user()) {
            IMClient.getInstance().logout(IMLogoutCallback())
        }
    }

    /**
     * 登录ImSdk
     */
    fun login(context: Context, scope: LifecycleCoroutineScope?) {
        val applicationContext = AppContext.appLocator.getContext().applicationContext
        initIM(applicationContext)
        if (isLoggedIn() || loggingIn) return

        Logger.log("IMManager: 开始login")
        // Nothing happens when there is no app user.
        DimenUtils.ifNotNull(AppContext.appLocator.getAppDataSource().user()) {
            (scope ?: GlobalScope).launch {
                if (!startLoggingIn()) return@launch
                withContext(Dispatchers.IO) {
                    Logger.log("IMManager: 进入login")

                    IMClient.getInstance().login(
                        context,
                        object : OnBase<String> {
                            override fun onError(code: Int, error: String?) {
                                setLoggingIn(false)
                                Logger.log("IMManager IM登录失败：" + code + " " + error)
                            }

                            override fun onSuccess(data: String?) {
                                setLoggingIn(false)
                                Logger.log("IMManager: IM登录成功")
                            }
                        },
                        id,
                        token,
                        AppUtils.getAppVersionName()
                    )
                }
            }
        }
    }

    fun initIM(context: Context) {
        Logger.log("initIM: $sdkInitialized")
        if (sdkInitialized) return
        val baseImApiUrl: String = DataContext.baseImApiUrl()
        val baseImWXApiUrl: String = DataContext.baseImWXApiUrl()
        // The listeners below are registered even when initSDK returns false.
        sdkInitialized =
            IMClient.getInstance().initSDK(context, baseImApiUrl, baseImWXApiUrl)

        Logger.log("initIM 初始化是否成功$sdkInitialized")
        IMClient.getInstance().userInfoManager.setOnUserListener(this)
        IMClient.getInstance().messageManager.setAdvancedMsgListener(this)
        IMClient.getInstance().conversationManager.setOnConversationListener(this)
        IMClient.getInstance().friendshipManager.setOnFriendshipListener(this)

        // Passes a null scope, so any login started from here runs in GlobalScope.
        if (sdkInitialized) checkLogin(context, null)
    }

    fun isLoggedIn(): Boolean {
        // Comparing with true makes a null status count as logged out.
        return IMClient.getInstance().loginStatus == true
    }

    //判断当前好友是不是当前登录账号
    fun isCurrentUser(userId: String): Boolean {
        return AppContext.appLocator.getAppDataSource().user().id == userId
    }

    /**
     * 检测当前的网络状态
     */
    fun checkNetwork(): Boolean {
        // Shows a toast when offline and returns the state so the caller can stop.
        val networkConnected = NetworkUtil.isConnected()
        if (!networkConnected) {
            DimenUtils.showToast(R.string.base_error_network_unavailable)
        }
        return networkConnected
    }

    override fun onConnecting() {
    }

    override fun onConnectSuccess() {
    }

    override fun onConnectFailed(code: Long, reason: String?) {
    }

    override fun onKickedOffline() {
    }

    override fun onUserTokenExpired() {
    }

    override fun onSyncServerStart() {

    }

    override fun onSyncServerFinish() {

    }

    override fun onSyncServerFailed() {

    }

    override fun onSelfInfoUpdated(userInfo: UserInfo?) {

    }

    override fun onFriendInfoChanged(userInfo: FriendInfo) {
        IMEventBus.getChannel("receiver_im_friend_info_change").postValue(userInfo)
        Logger.log("------onFriendInfoChanged${JsonUtils.toJson(userInfo)}")
    }

    override fun onFriendApplicationAdded(userInfo: FriendApplicationInfo) {
        IMEventBus.getChannel("receiver_im_application_change").postValue(userInfo)
    }

    override fun onFriendApplicationAccepted(userInfo: FriendApplicationInfo) {
        IMEventBus.getChannel("receiver_im_application_change").postValue(userInfo)
    }

    override fun onFriendApplicationRejected(userInfo: FriendApplicationInfo?) {

    }

    override fun onFriendApplicationDeleted(userInfo: FriendApplicationInfo?) {
        IMEventBus.getChannel(IMEventBus.EVENT_APPLICATION_DELETED).postValue(userInfo)
    }

    override fun onFriendAdded(userInfo: FriendInfo?) {
        IMEventBus.getChannel(IMEventBus.EVENT_FRIEND_ADDED).postValue(userInfo?.userID)
    }

    override fun onFriendDeleted(userInfo: FriendInfo) {
        IMEventBus.getChannel("receiver_im_del_friend").postValue(userInfo)
        IMEventBus.getChannel(IMEventBus.EVENT_FRIEND_DELETED).postValue(userInfo.userID)
        Logger.log("------onFriendDeleted")
    }

    override fun onBlacklistAdded(userInfo: BlacklistInfo?) {
    }

    override fun onBlacklistDeleted(userInfo: BlacklistInfo?) {
    }

    override fun onFriendIsShow(userInfo: FriendInfo) {
        IMEventBus.getChannel("receiver_im_is_show_friend").postValue(userInfo)
        Logger.log("------onFriendIsShow")
    }

    override fun onFriendRemarkMap(remark: MutableMap<String, String>) {
        DataContext.getInstance().initRemarkKV(remark)
        Logger.log("remark onFriendRemarkMap:${JsonUtils.toJson(remark)}")
    }

    /**
     * The direct callback runs before the broadcast on the event bus.
     */
    override fun onRecvNewMessage(msg: Message) {
        Logger.log("receiveNewMessage:${msg.content}")
        messageListener?.onMessage(msg)
        IMEventBus.getChannel("receiver_im_msg_new").postValue(msg)
        if (msg.contentType == 116) IMEventBus.postHomeworkMessage(msg)
    }

    override fun onRecvC2CReadReceipt(list: MutableList<ReadReceiptInfo>?) {

    }

    override fun onRecvMessageRevoked(msgId: String?) {
    }

    override fun onReadMessageOtherClient(msg: Message) {
        IMEventBus.getChannel("receiver_im_msg_read").postValue(msg)
    }

    override fun onSentMessage(msg: Message) {
        IMEventBus.getChannel("receiver_im_msg_send_status").postValue(msg)
    }

    override fun onTotalUnreadMessageCountChanged(totalUnreadCount: Int) {
        // The count is sent as a String, so subscribers must parse it back.
        IMEventBus.getChannel("receiver_im_total_undead_msg_count")
            .postValue(totalUnreadCount.toString())
    }

    override fun onNewConversation(list: MutableList<ConversationInfo>) {

    }

    override fun onConversationChanged(list: MutableList<ConversationInfo>) {
        IMEventBus.postConversationRefresh(true)
        // 更新会话列表的未读数
        GlobalScope.launch {
            // Waits 200 ms before reading the repository's unread count.
            delay(200)
            val localAllUnReadCount = IMMessageRepository.getInstance().unreadCount
            Logger.log("msgRed updateLocalAllUnReadCount: $localAllUnReadCount")
            // Stored per user. For user id "42" the key is "im_conversation_unread_count_42".
            AppContext.appLocator.getStorageManager().imStorage().putInt(
                StringBuilder().apply {
                    this.append("im_conversation_unread_count_")
                        .append(AppContext.appLocator.getAppDataSource().user().id)
                }.toString(), localAllUnReadCount
            )
        }
    }
}
