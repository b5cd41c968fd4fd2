/*
 * Shows a pending friend application from the user passed in the fragment arguments, and lets the
 * current user accept it. onViewPrepared fills in the avatar and nickname, asks the IM SDK for the
 * applicant's leave messages for the injected adapter, and wires the accept button to the SDK
 * accept call behind a loading dialog. Two event-bus observers close the host activity. The
 * co-owned group count returns through a ResourceBus key built from the page name. The callback
 * objects all receive this fragment.
 */
package cn.garbevel.syyapp.im.presentation.application

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.im.IMFragmentNavigator
import cn.garbevel.syyapp.im.data.CoOwnGroupCountResp
import cn.garbevel.syyapp.im.event.IMEventBus
import cn.garbevel.syyapp.im.presentation.add.IMFriendCardFragment
import cn.garbevel.syyapp.im.statistical.IMStatistics
import cn.garbevel.syyapp.main.presentation.me.MeViewModel
import com.android.base.app.fragment.tools.FragmentArgumentDelegate
import com.android.base.imageloader.ImageLoader2
import com.android.base.utils.android.views.ViewUtils
import com.android.base.utils.android.views.visibleOrGone
import com.app.base.AppContext
import com.app.base.data.models.User
import com.app.base.livedata.base.ResourceBus
import com.app.base.widget.AppNavigationBar
import dagger.hilt.android.AndroidEntryPoint
import de.hdodenhof.circleimageview.CircleImageView
import io.im.android.sdk.IMClient
import javax.inject.Inject

@AndroidEntryPoint
class IMAcceptFriendApplicationFragment : Hilt_IMAcceptFriendApplicationFragment<Any>() {

    @Inject
    lateinit var mNavigator: IMFragmentNavigator

    @Inject
    lateinit var leaveMsgAdapter: LeaveMessageAdapter

    private val viewModel: MeViewModel by viewModels()
    /**
     * When this argument is missing, the screen has no applicant: no nickname, no message request,
     * no group-count request, and the accept tap does nothing.
     */
    private val userData by FragmentArgumentDelegate<User>("im_data")
    /**
     * Read as a nullable Boolean and checked with == true, so a missing argument counts as false.
     */
    internal var isFromCardPage by FragmentArgumentDelegate<Boolean>("im_data_is_from_card_page")
    private var isFromApplicationListPage by FragmentArgumentDelegate<Boolean>("im_data_is_from_application_list_page")

    /**
     * Gives read access to the nullable applicant without exposing the private delegate.
     */
    internal fun peekUserData(): User? = userData

    /** Shows the accept button only while the applicant is not yet a friend. */
    internal fun changeAccept() {
        val applicant = userData ?: return
        // A non-null local friend lookup means the applicant is already a friend, so the button is
        // hidden. Otherwise it is shown.
        val isFriend = IMClient.getInstance().friendshipManager.getFriendByUserId(applicant.id) != null
        // Before the view exists, or after it is destroyed, view is null and the call does
        // nothing.
        view?.findViewById<View>(R.id.containerAccept)?.visibleOrGone(!isFriend)
    }

    override fun provideLayout(): Any {
        return R.layout.main_im_fragment_accept_friend_application
    }

    override fun setCollectData(): Map<String, String?> {
        // related_uid falls back to an empty string when there is no applicant.
        return hashMapOf("from_page" to getFromPage(), "related_uid" to (userData?.id ?: ""));
    }

    override fun onStartLoad() {
        super.onStartLoad()
    }

    override fun onViewPrepared(root: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(root, savedInstanceState)
        requireView().findViewById<AppNavigationBar>(R.id.NbAcceptFriend).apply {
            // The title is replaced only when the card-page flag is true and the list-page flag is
            // explicitly false. A missing list flag keeps the layout's own title.
            if (isFromCardPage == true) {
                // 从名片页面进入 且不是申请列表进入的
                if (isFromApplicationListPage == false)
                    setTitle("对方已申请添加你为好友")
            }
            setBackVisible(true)
            setOnNavigationClickListener(NavigationBarListener(this@IMAcceptFriendApplicationFragment))
        }

        //申请人头像
        ImageLoader2.get().display(
            requireView().findViewById<CircleImageView>(R.id.ivIMAcceptFriendAvatar),
            userData?.hurl,
            DimenUtils.avatarSize(context)
        )
        //申请人昵称
        requireView().findViewById<TextView>(R.id.tvIMAcceptFriendName).text = userData?.nick
        //请求服务器获取好友留言
        userData?.let {
            // Asks for messages between the applicant id and the logged-in user's id. The result
            // goes to LeaveMessageLoadCallback, which holds this fragment.
            IMClient.getInstance().friendshipManager.getApplicationMsgList(
                LeaveMessageLoadCallback(this), it.id, AppContext.appLocator.user().id, 3
            )
        }
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rvLeaveMessage)
        val nick = userData?.nick?:""
        // The adapter gets the applicant's nickname, or an empty string, before it is attached to
        // the list.
        leaveMsgAdapter.setNickname(nick)
        setDataManager(leaveMsgAdapter)
        recyclerView.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = leaveMsgAdapter
        }
        ViewUtils.setClickListener(requireView().findViewById<ConstraintLayout>(R.id.containerAccept)) {
            userData?.let {
                // The loading dialog is shown before the asynchronous accept call, whose result
                // goes to AcceptFriendCallback.
                showLoadingDialog()
                // 点击同意按钮 - 上报 - 好友请求确认页
                IMStatistics.acceptApplicationPageClick(
                        "accept_friend_request",
                        it.id )
                IMClient.getInstance().friendshipManager.acceptFriendApplication(
                    AcceptFriendCallback(this), it.id, it.nick, it.hurl, ""
                )
            }
        }
        // Any String posted on this default channel closes the host activity, whatever its value.
        IMEventBus.instance.getLiveData<String>()
            .observe(viewLifecycleOwner, Observer<String?> {
                requireActivity().finish()
            })
        // the friend card posts true here when it closes
        IMEventBus.instance.getEvent<Any?>("receiver_im_finish_accept_page")
            .observe(viewLifecycleOwner, Observer<Any?> {
                // The posted value is ignored; any event closes the host activity.
                requireActivity().finish()
            })

        // 获取共有群组数
        ResourceBus.register("friendRequestConfirmation" + CoOwnGroupCountResp::class.java.name, this)
        // Registration and observation use the same key: the page prefix plus the response class
        // name.
        ResourceBus.getEvent<CoOwnGroupCountResp>(
            "friendRequestConfirmation" + CoOwnGroupCountResp::class.java.name).observe(viewLifecycleOwner, CoOwnGroupCountObserver(this)
        )
        userData?.let {
            // Requested after the observer is attached, and under the same prefix that getPageName
            // returns.
            viewModel.getCoOwnGroupCountOfUser("friendRequestConfirmation", it.id)
        }
    }

    override fun onStop() {
        // Runs on every stop of this fragment opened from the card page, and tells the friend card
        // to close itself.
        if (isFromCardPage == true) {
            IMEventBus.instance.getChannel("receiver_im_finish_self").postValue(IMFriendCardFragment::class.java.name)
        }
        super.onStop()
    }

    override fun getPageName(): String {
        return "friendRequestConfirmation"
    }

}
