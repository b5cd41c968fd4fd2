/*
 * Shows a bottom-sheet list of users who praised a post, pages through them with a cursor, and
 * reports the first few back when it closes. onCreate registers two ResourceBus channels keyed by
 * this dialog's request tag, and their observers receive the responses. onViewCreated wires up the
 * list, requests the first page of 10 and requests further pages as the list scrolls to its end.
 * onStart sizes the sheet and reads the network state that onDismiss later checks. On dismissal,
 * up to five listed users are compared with the list passed in, and any difference is posted on
 * PostPraiseBus along with praiseCount.
 */
package cn.garbevel.syyapp.main.widget.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net.utils.NetworkUtil
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.im.IMFragmentNavigator
import cn.garbevel.syyapp.im.statistical.IMStatistics
import cn.garbevel.syyapp.main.data.models.UpdatePostPraiseEvent
import cn.garbevel.syyapp.main.events.PostPraiseBus
import cn.garbevel.syyapp.main.presentation.feed.FeedViewModel
import cn.garbevel.syyapp.main.presentation.group.GroupInfoViewModel
import com.android.base.app.fragment.tools.argument
import com.app.base.AppContext
import com.app.base.data.api.GroupInfoData
import com.app.base.data.api.UserInfo
import com.app.base.data.api.UserPraiseWrapper
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.User
import com.app.base.livedata.base.ResourceBus
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.main_user_praise_dialog.*
import app.log.Logger
import javax.inject.Inject

@AndroidEntryPoint
class UserInfoListDialog: Hilt_UserInfoListDialog() {
    @Inject
    lateinit var imNavigator: IMFragmentNavigator

    @Inject
    lateinit var appDataSource: AppDataSource

    private val feedViewModel by activityViewModels<FeedViewModel>()
    internal val groupViewModel by activityViewModels<GroupInfoViewModel>()
    private var postId: String? by argument("tag_post_id")
    private var currentPage: String? by argument("tag_page_name")
    /**
     * The users the caller already knows about. They set the title count and are the baseline that
     * onDismiss compares against.
     */
    private var existList: List<UserInfo> by argument("tag_exist_list")
    internal var groupId: String? by argument("tag_owner_id")

    internal val adapter by lazy {
        PraiseUserAdapter(context!!)
    }
    /**
     * Paging state shared with the observers. lastCursor is sent with each page request, and while
     * it is empty onReachedBottom requests nothing. When hasMore is false, the no-more-data footer
     * can show instead of loading.
     */
    internal var lastCursor = ""
    internal var hasMore = true
    internal var praiseCount = 0

    /**
     * When true, publishPraiseUpdate posts nothing and onDismiss closes straight away.
     */
    internal var isSubmitting: Boolean = false
    /**
     * Refreshed in every onStart. When false, onDismiss closes without publishing.
     */
    private var isNetworkConnected: Boolean = true

    private lateinit var mBehavior: BottomSheetBehavior<FrameLayout>

    /**
     * Posts the given users with the current praiseCount on the channel named after
     * UpdatePostPraiseEvent's class; a null postId is sent as an empty string.
     */
    private fun publishPraiseUpdate(src: List<UserInfo>) {
        if (isNetworkConnected) {
            if (!isSubmitting) {
                PostPraiseBus.channel(UpdatePostPraiseEvent::class.java.name)
                    .postValue(UpdatePostPraiseEvent(postId.orEmpty(), src, praiseCount))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.main_BottomSheetEdit)
        Logger.debug("onCreate $this")
        // Each channel name joins this dialog's request tag with a payload class name; the same
        // tag is passed to reqUserPraiseList.
        val praiseEventName = "${DimenUtils.requestTag(this)}${UserPraiseWrapper::class.java.name}"
        ResourceBus.register(praiseEventName, this)
        // The praise pages (kind 0) and, once the first page is in, the group's info (kind 1).
        ResourceBus.observable(praiseEventName).observe(this, PraiseListObserver<Any?>(0, this))
        val groupEventName = "${DimenUtils.requestTag(this)}${GroupInfoData::class.java.name}"
        ResourceBus.register(groupEventName, this)
        ResourceBus.observable(groupEventName).observe(this, PraiseListObserver<Any?>(1, this))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        val sdk = android.os.Build.VERSION.SDK_INT

        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        dialog.window?.setStatusBarColor(Color.TRANSPARENT)
        // On API 24 and up, the decor view's private semi-transparent status bar colour is also
        // cleared by reflection. If the class or field is missing, the error is only logged and
        // the dialog is still returned.
        if (sdk >= Build.VERSION_CODES.N) {
            try {
                val dvClazz = Class.forName("com.android.internal.policy.DecorView")
                val field = dvClazz.getDeclaredField("mSemiTransparentStatusBarColor")
                field.isAccessible = true
                field.setInt(dialog.window?.decorView, Color.TRANSPARENT)
            } catch (e: Exception) {
                Logger.error("error: $e")
            }
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.main_user_praise_dialog, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.debug("onDestroy $this")
    }

    /**
     * Closes without publishing when offline, while submitting, or when the adapter holds no
     * entries.
     */
    override fun onDismiss(dialog: DialogInterface) {
        Logger.error(">>>>>onDismiss")
        if (!isNetworkConnected) {
            super.dismiss()
            return
        }
        if (isSubmitting) {
            super.dismiss()
            return
        }
        if (adapter.getUsers().size - 1 < 0) {
            return super.dismiss()
        }
        // Drops the adapter's last entry, then keeps at most the first five users. For example, 9
        // entries give 8 users and a subList of 5, while 3 entries give a subList of 2.
        val list = adapter.getUsers().subList(0, adapter.getUsers().size - 1)
        val subList = list.subList(0, list.size.coerceAtMost(5))
        // A non-empty subList is always published when there was no initial list, and likewise
        // when its size differs from the initial list.
        if (subList.size > 0 && existList.isNullOrEmpty()) {
            publishPraiseUpdate(subList)
            super.dismiss()
            return
        }
        if (subList.size != existList.size) {
            publishPraiseUpdate(subList)
            super.dismiss()
            return
        }

        // With equal sizes, the lists are compared index by index on userId. isSame becomes true
        // at the first mismatch, and only then is the subList published. This path ends with
        // super.onDismiss rather than super.dismiss.
        var isSame = false
        // 上面两种情况未return，说明点赞人数都一致，下面判断点赞的用户列表里的 id 是否一样
        for (i in subList.indices) {
            if (!TextUtils.equals(subList[i].userId, existList[i].userId)) {
                isSame = true
                break
            }
        }
        if (isSame) {
            publishPraiseUpdate(subList)
        }

        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        AppContext.networkState()
        // Because this is read at start, onDismiss sees the connection as it was at the latest
        // onStart, not at the moment of dismissal.
        isNetworkConnected = NetworkUtil.isConnected()

        // Makes the sheet background transparent, pins the window to the bottom at screen width
        // and sets the window height to 427 dp.
        dialog?.window?.let { window ->
            val bottomSheet = window.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.setBackgroundResource(android.R.color.transparent)
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            val params = window.attributes
            params.width = ScreenUtils.getScreenWidth()
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            params.gravity = Gravity.BOTTOM
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dpToPx(427))
        }
        dialog?.run {
            // Sets the sheet container to 427 dp and starts its behaviour collapsed, with a 429 dp
            // peek height. mBehavior is only assigned when the container is found.
            val bottomSheetDialog = dialog as BottomSheetDialog
            val bottomSheet: FrameLayout? = bottomSheetDialog.delegate?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.let {
                (it.layoutParams as CoordinatorLayout.LayoutParams).height = DimenUtils.dpToPx(427)
                mBehavior = BottomSheetBehavior.from(it)
                mBehavior.peekHeight = DimenUtils.dpToPx(429)
                mBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ivTaskClose.setOnClickListener {
            dismiss()
        }

        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rvDataList.layoutManager = layoutManager
        rvDataList.adapter = adapter
        // A tap dismisses the dialog, records the click with currentPage and postId, and then
        // opens that user's card.
        adapter.clickListener = object : PraiseUserAdapter.OnUserClickListener {
            override fun onUserClick(user: User) {
                dismiss()
                IMStatistics.instance.toUserCardPageClick(currentPage.orEmpty(), "favor_list", "user_card", user.id, postId)
                imNavigator.openFriendCard(user)
            }
        }

        rvDataList.addOnScrollListener(object : PagingScrollListener(layoutManager) {
            // Once no more pages remain and at least 7 users are listed, the footer switches to
            // no-more-data. Shorter lists leave noMoreData unchanged.
            override fun onNotAtBottom() {
                if (adapter.getUsers().size >= 7 && !hasMore) {
                    adapter.noMoreData = true
                }
            }

            // While more pages exist, this shows the loading footer and requests the next 10 after
            // lastCursor. If no cursor has arrived yet, only the footer is shown. Once hasMore is
            // false, noMoreData is true only for 7 or more users.
            override fun onReachedBottom(visibleItemCount: Int, lastItemPosition: Int) {
                if (!hasMore) {
                    adapter.noMoreData = adapter.getUsers().size >= 7
                    return
                }
                adapter.showLoadingMore()
                if (TextUtils.isEmpty(lastCursor)) {
                    return
                }
                feedViewModel.reqUserPraiseList(DimenUtils.requestTag(this@UserInfoListDialog), postId.orEmpty(), lastCursor, 10)
            }
        })

        // The first request goes out with the initial empty cursor.
        feedViewModel.reqUserPraiseList(DimenUtils.requestTag(this@UserInfoListDialog), postId.orEmpty(), lastCursor, 10)
        // The title counts the users passed in, not the pages loaded here.
        tvTitle.text = "${existList.size}人点赞"
        tvTitle.paint.isFakeBoldText = true
    }

    /**
     * Uses commitAllowingStateLoss, so showing the dialog after the host has saved its state does
     * not throw, though the add may be lost on restore.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
    }
}
