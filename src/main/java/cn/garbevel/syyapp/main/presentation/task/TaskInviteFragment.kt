/*
 * Shows one group task's invite step and moves it through three display states that are kept in
 * `inviteState`: not yet invited, invited, and set up. Tapping invite shares a link and asks
 * `viewModel` to complete the task. A successful result moves the screen to state 4. From then on
 * each resume reloads the group's pending applications, and `taskTvLook` becomes a link to the
 * application page. A `taskType` 15 event from `groupEventCenter` moves the screen to state 5, the
 * finished layout.
 */
package cn.garbevel.syyapp.main.presentation.task

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainNavigator
import cn.garbevel.syyapp.main.common.MainEventCenter
import cn.garbevel.syyapp.main.common.executorGroupInviteShare
import cn.garbevel.syyapp.main.presentation.feed.FeedViewModule
import com.android.base.app.fragment.tools.fragmentArgument
import com.android.base.app.fragment.tools.nullableFragmentArgument
import com.android.base.imageloader.ImageLoaderFactory
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.onDebouncedClick
import com.android.base.utils.android.views.visible
import com.android.base.utils.common.ifNonNull
import com.app.base.AppContext
import com.app.base.data.DataContext
import com.app.base.data.models.GroupInfo
import com.app.base.data.models.GroupTag
import cn.garbevel.library.net_lib.utils.etag.DimenUtils.encode as encodePostId
import com.app.base.widget.dialog.DialogManager
import dagger.hilt.android.AndroidEntryPoint
import de.hdodenhof.circleimageview.CircleImageView
import java.net.URLEncoder
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Reads its group and starting state from fragment arguments, then redraws in place as LiveData
 * results and shared task events arrive.
 */
@AndroidEntryPoint
class TaskInviteFragment : Hilt_TaskInviteFragment() {
    @Inject
    lateinit var groupEventCenter: MainEventCenter

    @Inject
    lateinit var mNavigator: MainNavigator

    /**
     * May be absent. Each use goes through `?.` or `ifNonNull`, so with no group the taps and list
     * requests do nothing.
     */
    private val groupInfo by nullableFragmentArgument<GroupInfo?>("group_tag_key")
    /**
     * Defaults to 0, which draws the not-invited layout. Because this is a delegated `var`, the
     * writes below also go through `fragmentArgument`.
     */
    private var inviteState by fragmentArgument<Int>("group_task_state", 0)
    override fun provideLayout(): Int {
        return R.layout.main_task_invite_fragment
    }

    private val viewModel:FeedViewModule by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observers are registered once per fragment instance here, with the fragment itself as
        // lifecycle owner, not at view creation.
        sunscribeViewModel()
    }

    private fun sunscribeViewModel() {
        viewModel.mApplyMinList.observe(this){
            if(it.errorCode==0){
                // Application results change the view only in state 4. In any other state they are
                // ignored.
                if(inviteState==4){
                    // The avatar shows the first member's image, and `taskTvLook` gets the text
                    // that `initEvent` checks before it navigates.
                    if(!it.members.isNullOrEmpty()){
                        requireView().findViewById<CircleImageView>(R.id.taskIvInviteHead).visible()
                        ImageLoaderFactory.getImageLoader().display(requireView().findViewById<CircleImageView>(R.id.taskIvInviteHead),it.members[0].image)
                        requireView().findViewById<TextView>(R.id.taskTvLook).visible()
                        requireView().findViewById<TextView>(R.id.taskTvLook).text="去处理"
                        requireView().findViewById<TextView>(R.id.taskTvLook).setBackgroundResource(R.drawable.activity_btn_red)
                    }
                    else{
                        // With no pending applications, the avatar is hidden and the button falls
                        // back to the gray text that `setShowView(4)` also sets.
                        requireView().findViewById<CircleImageView>(R.id.taskIvInviteHead).gone()
                        requireView().findViewById<TextView>(R.id.taskTvLook).text="暂无申请"
                        requireView().findViewById<TextView>(R.id.taskTvLook).setBackgroundResource(R.drawable.activity_btn_gray)

                    }
                }
            }

        }

        // Handles the result of `completeTask`, which the invite button triggers.
        viewModel.mCompleteData.observe(this){
            if(it.errorCode==0){
                groupEventCenter.setTaskRefresh("")
                lifecycleScope.launch {
                    // Other listeners are told to refresh first, and the switch to state 4 comes
                    // 500 ms later. The coroutine is tied to `lifecycleScope`, so it is cancelled
                    // if the fragment is destroyed before then.
                    delay(500)
                    inviteState=4
                    setShowView(4)
                }

            }
        }
        groupEventCenter.taskEvent.observe(this){
            // Type 15 is the tag this fragment attaches to the `GroupTag` it passes to the
            // application page.
            if(it.taskType==15){
                inviteState=5
                DialogManager.showTipsDialog(this@TaskInviteFragment) {
                    message = "设置成功"
                    type = 1
                    // The event object is re-posted with type 17. Because this observer acts only
                    // on 15, the re-post cannot loop back into this branch.
                    onDismiss = {
                        it.taskType=17
                        groupEventCenter.setTaskEvent(it)
                    }
                }
                groupInfo?.id?.let {
                    viewModel.getGroupApplyMineList(
                        1,
                        it,
                        0L,
                        true)
                }
                // Hides the same views as the state-5 branch of `setShowView`, without calling it.
                requireView().findViewById<TextView>(R.id.taskTvInviteSuccess).visible()
                gone(
                    requireView().findViewById<TextView>(R.id.taskTvLook),
                    requireView().findViewById<TextView>(R.id.taskTvInvite),
                    requireView().findViewById<TextView>(R.id.taskTvInviteAgain),
                    requireView().findViewById<CircleImageView>(R.id.taskIvInviteHead),
                    requireView().findViewById<TextView>(R.id.taskTvDes2),
                    requireView().findViewById<TextView>(R.id.taskTvInviteDes),
                    requireView().findViewById<ImageView>(R.id.inviteIv1),
                    requireView().findViewById<ImageView>(R.id.inviteIv2),
                    requireView().findViewById<View>(R.id.inviteViewLine),
                )
            }
        }
    }

    /**
     * In state 4 the pending applications are reloaded on every resume, for example after
     * returning from the application page.
     */
    override fun onResume() {
        super.onResume()
        if(inviteState==4){
            requireView().findViewById<TextView>(R.id.taskTvInviteSuccess).apply {
                gone()
            }
            // The page is 1, the cursor is 0L, and the flag is true. The result reaches the
            // `mApplyMinList` observer above.
            groupInfo?.id?.let {
                viewModel.getGroupApplyMineList(
                    1,
                    it,
                    0L,
                    true)
            }
        }
    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        // Draws the state from the arguments before the click handlers are attached.
        setShowView(inviteState)
        initEvent()
    }

    /**
     * Each branch sets the visibility of the invite views, so calling it again fully replaces the
     * previous state's layout. Any value other than 4 or 5 draws the not-invited layout.
     */
    fun setShowView(type:Int){
        when(type){
            // The invited layout shows the re-invite button and a gray `taskTvLook` placeholder
            // until applications load. The step icons also change.
            4->{
                requireView().findViewById<TextView>(R.id.taskTvInviteSuccess).gone()
                requireView().findViewById<TextView>(R.id.taskTvInviteDes).apply {
                    typeface= Typeface.DEFAULT
                }
                requireView().findViewById<TextView>(R.id.taskTvInviteAgain).visible()
                requireView().findViewById<TextView>(R.id.taskTvInvite).gone()
                requireView().findViewById<TextView>(R.id.taskTvDes2).apply {
                    typeface=Typeface.DEFAULT_BOLD
                    requireView().findViewById<TextView>(R.id.taskTvDes2).setTextColor(ContextCompat.getColor(requireContext(),R.color.app_gray_level1))
                }
                requireView().findViewById<TextView>(R.id.taskTvLook).visible()
                requireView().findViewById<TextView>(R.id.taskTvLook).setBackgroundResource(R.drawable.activity_btn_gray)
                requireView().findViewById<TextView>(R.id.taskTvLook).text="暂无申请"

                requireView().findViewById<ImageView>(R.id.inviteIv1).setImageResource(R.drawable.main_task_over_un)
                requireView().findViewById<ImageView>(R.id.inviteIv2).setImageResource(R.drawable.main_invite_red)

            }
            // The finished layout leaves only the success text visible.
            5->{
                requireView().findViewById<TextView>(R.id.taskTvInviteSuccess).visible()
                gone(
                    requireView().findViewById<TextView>(R.id.taskTvLook),
                    requireView().findViewById<TextView>(R.id.taskTvInvite),
                    requireView().findViewById<TextView>(R.id.taskTvInviteAgain),
                    requireView().findViewById<CircleImageView>(R.id.taskIvInviteHead),
                    requireView().findViewById<TextView>(R.id.taskTvDes2),
                    requireView().findViewById<TextView>(R.id.taskTvInviteDes),
                    requireView().findViewById<ImageView>(R.id.inviteIv1),
                    requireView().findViewById<ImageView>(R.id.inviteIv2),
                    requireView().findViewById<View>(R.id.inviteViewLine),
                )
            }
            else->{
                // The not-invited layout shows only the first invite button, with a red first step
                // icon.
                requireView().findViewById<TextView>(R.id.taskTvInvite).visible()
                requireView().findViewById<ImageView>(R.id.inviteIv1).setImageResource(R.drawable.main_invite_red)

                gone(
                    requireView().findViewById<TextView>(R.id.taskTvLook),
                    requireView().findViewById<CircleImageView>(R.id.taskIvInviteHead),
                    requireView().findViewById<TextView>(R.id.taskTvInviteAgain),
                    requireView().findViewById<TextView>(R.id.taskTvInviteSuccess),
                )
                requireView().findViewById<TextView>(R.id.taskTvDes2).apply {
                    typeface=Typeface.DEFAULT
                    requireView().findViewById<TextView>(R.id.taskTvDes2).setTextColor(ContextCompat.getColor(requireContext(),R.color.app_gray_level4))
                }
            }
        }
    }
    /**
     * Wires all three buttons once, after `onViewPrepared` has drawn the layout. Each uses a
     * debounced click handler.
     */
    private fun initEvent() {
        requireView().findViewById<TextView>(R.id.taskTvLook).onDebouncedClick {
            // Navigation happens only after the application observer has set this text. The gray
            // placeholder text makes the tap do nothing.
            if(requireView().findViewById<TextView>(R.id.taskTvLook).text=="去处理"){
                groupInfo.ifNonNull {
                    // Builds a `GroupTag` of type 15 for the application page. A type-15 task
                    // event is the one that moves this screen to state 5.
                    val groupTag= GroupTag(groupId=id,nums = nums,type = 15)
                    mNavigator.showGroupApplyMyPageForTask(groupTag)
                }
            }
        }
        requireView().findViewById<TextView>(R.id.taskTvInviteAgain).onDebouncedClick {
            groupInfo.ifNonNull {
                // The group id, the user id and the current time in milliseconds are each passed
                // through `encodePostId`. The last two are then URL-encoded as query values.
                val id = encodePostId( this.id)
                val postId = encodePostId( AppContext.appDataSource().user().id)
                val expire = encodePostId( System.currentTimeMillis().toString())
                // The link has the form
                // `<baseWebUrl>tia/syy/group_invitation/<id>?Expired=<time>&InviteUserId=<user>`.
                val url = ("${DataContext.baseWebUrl()}tia/syy/group_invitation/" + "$id?Expired=${URLEncoder.encode(
                    expire,
                    "utf-8"
                )}&InviteUserId=" + URLEncoder.encode(postId, "utf-8")
                        + "")
                Timber.d("GroupInviteDialog url $url")
                // The share text is built from the current user's nick and the group name, and it
                // is shared together with the group image.
                val des = "${AppContext.appDataSource().user().nick}邀请你加⼊公摄群「${name}」"
                executorGroupInviteShare(requireContext(), des, url, image)
            }
        }
        // Does the same sharing as the re-invite button, but also asks to complete the task.
        requireView().findViewById<TextView>(R.id.taskTvInvite).onDebouncedClick {
            groupInfo.ifNonNull {
                val id = encodePostId( this.id)
                val postId = encodePostId( AppContext.appDataSource().user().id)
                val expire = encodePostId( System.currentTimeMillis().toString())
                val url = ("${DataContext.baseWebUrl()}tia/syy/group_invitation/" + "$id?Expired=${URLEncoder.encode(
                    expire,
                    "utf-8"
                )}&InviteUserId=" + URLEncoder.encode(postId, "utf-8")
                        + "")
                Timber.d("GroupInviteDialog url $url")
                val des = "${AppContext.appDataSource().user().nick}邀请你加⼊公摄群「${name}」"
                executorGroupInviteShare(requireContext(), des, url, image)
                // Step 4 is requested. A zero `errorCode` in `mCompleteData` then switches the
                // screen to state 4.
                groupInfo?.id?.let {
                    viewModel.completeTask(it,4)
                }

            }
        }
    }
}
