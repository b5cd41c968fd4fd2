package cn.garbevel.syyapp.main

import cn.garbevel.syyapp.main.events.MainEventBus
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.viewModels
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.common.MainEventCenter
import cn.garbevel.syyapp.main.data.PhoneBindConfig
import cn.garbevel.syyapp.main.events.CommonLiveBus
import cn.garbevel.syyapp.main.util.BindAbConfigUtil
import cn.garbevel.syyapp.main.util.Utils
import cn.garbevel.syyapp.phone.data.BindInfo
import cn.garbevel.syyapp.phone.data.BindPhoneViewModel
import com.app.base.AppContext
import com.app.base.data.app.AppDataSource
import cn.garbevel.syyapp.main.data.ThemeConfig
import com.app.base.livedata.base.ResourceBus
import com.google.android.material.bottomnavigation.BottomNavigationView
import dagger.hilt.android.AndroidEntryPoint
import io.im.android.sdk.base.ImSdk
import io.im.android.sdk.models.Message
import javax.inject.Inject

/**
 * The home page: Feed / Message / Me tabs ([MainPagerAdapter]) over a bottom bar.
 */
@AndroidEntryPoint
class MainFragment : Hilt_MainFragment() {

    @Inject
    lateinit var eventCenter: MainEventCenter

    var appDataSource: AppDataSource = AppContext.appDataSource()

    lateinit var tabManager: MainPagerAdapter

    /** The page name reported for the selected tab (BaseFragment's getPageName answers it). */
    @get:JvmName("tabPageName") @set:JvmName("setTabPageName")
    var pageName = "dynamicIndex"

    override fun getPageName(): String? = pageName

    /** Cleared when the app comes back to the foreground (see [AppStateCheckConsumer]). */
    var isReady = false

    var bindConfig: PhoneBindConfig? = null

    val bindPhoneViewModel by viewModels<BindPhoneViewModel>()

    private var lastFeedClickTime = 0L

    override fun provideLayout(): Any = R.layout.main_fragment_main

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        // a view rebuilt on coming back from a page keeps the tab it showed
        val shownTab = if (this::tabManager.isInitialized) tabManager.currentId else R.id.main_feed
        tabManager = MainPagerAdapter(requireContext(), childFragmentManager, R.id.mainContainer)
        tabManager.setup(savedInstanceState)
        val bottomBar = view.findViewById<BottomNavigationView>(R.id.mainBottomBar)
        bottomBar.setOnItemSelectedListener(NavItemSelectedListener(this))
        view.findViewById<RelativeLayout>(R.id.moreFeedRelGuide).setOnClickListener(GuideDismissListener(this))
        Utils.themeConfig?.let { onThemeConfigChanged(it) }

        ResourceBus.with(pageName + BindInfo::class.java.name).observe(viewLifecycleOwner, MainFragmentObserver<BindInfo?>(0, this))
        MainEventBus.channel<String?>("receiver_tab_icon_config").observe(viewLifecycleOwner, MainFragmentObserver(1, this))
        eventCenter.newMessageEvent.observe(viewLifecycleOwner, MainFragmentObserver(3, this))
        eventCenter.showGuideData.observe(viewLifecycleOwner, MainFragmentObserver(4, this))
        if (savedInstanceState == null) {
            bottomBar.selectedItemId = shownTab
        }
        isReady = true
    }

    /** Shows the tab of the given menu id, as a tap on the bottom bar would. */
    fun selectTab(itemId: Int) {
        view?.findViewById<BottomNavigationView>(R.id.mainBottomBar)?.selectedItemId = itemId
    }

    fun onThemeConfigChanged(themeConfig: ThemeConfig) {
        Utils.applyNewMenuItemDrawable(requireContext(), requireView().findViewById(R.id.mainBottomBar), themeConfig)
    }

    /**
     * A second tap on the feed tab within 520 ms, while the feed is shown, scrolls the feed to the
     * top and refreshes it.
     */
    fun handleFeedDoubleClick() {
        val now = SystemClock.elapsedRealtime()
        if (pageName == "dynamicIndex" && now - lastFeedClickTime < 520) {
            CommonLiveBus.postText("FEED_EVENT_DOUBLECLICK")
            lastFeedClickTime = 0L
        } else {
            lastFeedClickTime = now
        }
    }

    /** Leaving the feed resets its double tap, so a tap on coming back counts as a first one. */
    fun handleHomeDoubleClick() {
        lastFeedClickTime = 0L
    }

    /**
     * With the phone-binding switch on and a config loaded, a user without a phone number is
     * asked to bind one, at most once per config cycle.
     */
    fun runCheckBindPhone() {
        val config = bindConfig ?: return
        if (!BindAbConfigUtil.isBindAbEnabled() || !appDataSource.userLogined()) return
        if (appDataSource.user().phoneNumber.isNotEmpty()) return
        val storage = AppContext.storageManager().userStorage()
        val now = System.currentTimeMillis()
        if (now - storage.getLong("bind_phone_last_check", 0L) < config.cyclePeriod) return
        storage.putLong("bind_phone_last_check", now)
        (activity as? MainActivity)?.mainNavigator?.openBindAccountType1()
    }

    fun showMsgRedPoint() {
        setMsgRedPointFromIm(true)
    }

    fun setMsgRedPointFromIm(show: Boolean) {
        view?.findViewById<BottomNavigationView>(R.id.mainBottomBar)
            ?.getOrCreateBadge(R.id.main_message)
            ?.isVisible = show && pageName != "messageIndex"
    }

    /** A new IM message shows the red point unless its conversation is muted. */
    fun handleIncomingMessage(message: Message) {
        ImSdk.getOneConversation(ConversationInfoCallback(this, message), message.sendID)
    }
}
