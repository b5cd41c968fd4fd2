/*
 * Builds a group's settings screen and keeps it in sync with the server and with other screens.
 * initViews reads the GroupTag passed in and works out whether the user is owner or admin. It then
 * shows or hides rows, wires the switches and row clicks, and asks GroupViewModule to load the
 * group info and the pending apply count. The LiveData observers registered in onCreate fill the
 * views, copy server fields back into groupTag, and rebroadcast changes through AppEventCenter.
 * Flags such as isOwner, isAdmin, canExit, feedShowNum and hasEdited are shared between click
 * handlers and observers, and every observer calls requireView(), so it needs the view to exist
 * when it runs.
 */
package cn.garbevel.syyapp.module_group.presentation.set

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.log.Logger
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.module_group.GroupMainNavigator
import cn.garbevel.syyapp.module_group.GroupViewModule
import cn.garbevel.syyapp.module_group.data.GroupEventCenter
import cn.garbevel.syyapp.module_group.data.GroupInfoData
import cn.garbevel.syyapp.module_group.presentation.widget.GroupExitDialog
import cn.garbevel.syyapp.module_group.presentation.widget.GroupExitFailedDialog
import cn.garbevel.syyapp.module_group.presentation.widget.GroupFeedNumsDialog
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import com.android.base.app.fragment.tools.FragmentTagProperty
import com.android.base.imageloader.ImageLoader
import com.android.base.utils.android.views.makeGone
import com.android.base.utils.android.views.makeVisible
import com.android.base.utils.android.views.setDebouncedClick
import com.android.base.utils.android.views.setVisibleOrGone
import com.android.sdk.cache.CacheStorage
import com.app.base.AppContext
import com.app.base.app.ErrorHandler
import com.app.base.common.AppEventCenter
import com.app.base.data.api.SuperSimpleGroupInfo
import com.app.base.data.api.UserInfo
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.GroupInfo
import com.app.base.data.models.GroupTag
import com.app.base.widget.AppNavigationBar
import com.app.base.widget.dialog.DialogHelper
import com.app.base.widget.dialog.GroupDesDialog
import com.google.android.material.imageview.ShapeableImageView
import com.kyleduo.switchbutton.SwitchButton
import dagger.hilt.android.AndroidEntryPoint
import de.hdodenhof.circleimageview.CircleImageView
import javax.inject.Inject

@AndroidEntryPoint
class GroupSetFragment : HomeBaseFragment() {
    /**
     * Display mode for the feed count: -1 means off (switch off, setting row hidden), 0 is
     * labelled as all, and a positive value is shown as that many items. See
     * updateFeedShowNumView.
     */
    private var feedShowNum = 0
    /**
     * Choices for the feed count picker, taken from the latest groupInfoStatus emission. The
     * picker row does nothing until this is set.
     */
    private var feedNumOptions: ArrayList<Int>? = null

    @Inject
    lateinit var appEventCenter: AppEventCenter
    override fun getPageName(): String? {
        return "groupSettings"
    }

    @Inject
    lateinit var mNavigator: GroupMainNavigator

    @Inject
    lateinit var errorHandler: ErrorHandler
    /**
     * Set to true in initViews when the current user id equals groupTag.ownerId. Nothing in this
     * class sets it back to false.
     */
    private var isOwner = false
    /**
     * First taken from tag.role == 30 in initViews, then recomputed from data.role on each
     * groupInfoStatus emission.
     */
    private var isAdmin = false
    /**
     * Latest pending apply count from viewModule.applyCount. It is copied into the GroupTag that
     * is passed to the apply list.
     */
    private var applyCount = 0

    @Inject
    lateinit var groupEventCenter: GroupEventCenter
    private val viewModule: GroupViewModule by viewModels()
    /**
     * Fades R.id.group_set_anim in when the tag asks for a highlight. It is cancelled in
     * onDestroyView.
     */
    private var highlightAnimator: ValueAnimator? = null
    /**
     * When an edit was recorded, puts editType into the activity result as "edit_type" with
     * RESULT_OK. Every path returns false, so the default back handling still runs. The title
     * bar's back action also calls this before finishing the activity.
     */
    override fun onBackPressed(): Boolean {
        if (!isAdded) {
            return false
        }

        if (hasEdited) {
            val intent = Intent()
            intent.putExtra("edit_type", editType)
            requireActivity().setResult(Activity.RESULT_OK, intent)
        }

        return false
    }

    /**
     * setCheckedImmediatelyNoEvent changes the switch without calling its checked listener, so
     * syncing from stored or server state does not send an update request back.
     */
    private fun setInviteSwitch(checked: Boolean) {
        val switchButton = requireView().findViewById<SwitchButton>(R.id.groupSetInviteOnOff)
        switchButton.setCheckedImmediatelyNoEvent(checked)
    }

    /**
     * Used both to show the server's sticky state and to revert the switch after a failed sticky
     * request. No listener fires, so neither case loops back into setGroupSticky.
     */
    private fun setTopSwitch(checked: Boolean) {
        val switchButton = requireView().findViewById<SwitchButton>(R.id.groupSetTopOnOff)
        switchButton.setCheckedImmediatelyNoEvent(checked)
    }

    override fun getLayoutId(): Int {
        return R.layout.group_set_fragment_set
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // Everything in this block needs groupTag: roles, row visibility, and the initial apply
        // count and group info requests.
        DimenUtils.ifNotNull(groupTag) { tag ->
            val tvUserNum =
                    requireView().findViewById<TextView>(R.id.groupSetUserNum)
            // Builds the member count label. For example, nums 12 gives "12人".
            val sb = StringBuilder()
            sb.append(tag.nums)
            sb.append('人')

            tvUserNum.text = sb

            // Starting value only. The groupInfoStatus observer can narrow it further but never
            // widens it.
            canExit = tag.isEmptyGroup
            if (appDataSource.user().getId() == groupTag?.ownerId) {
                isOwner = true
            }
            isAdmin = tag.role == 30
            // The exit row is visible only to the owner of a group that is not a super group.
            if (tag.isSuperGroup || !isOwner) {
                requireView().findViewById<View>(R.id.groupTvExit).makeGone()
            } else {
                requireView().findViewById<View>(R.id.groupTvExit).makeVisible()

            }

            // The cover, apply, on/off and member count rows are shown only to owners and admins.
            // Their click handlers check the same roles again.
            requireView().findViewById<View>(R.id.groupSetCover).setVisibleOrGone(isOwner || isAdmin)
            requireView().findViewById<View>(R.id.groupApplyLinApply).setVisibleOrGone(isOwner || isAdmin)
            requireView().findViewById<View>(R.id.groupSetLinOnOff).setVisibleOrGone(isOwner || isAdmin)
            requireView().findViewById<View>(R.id.groupSetUserNum).setVisibleOrGone(isOwner || isAdmin)
            // Plain members get a different member label and lose the name row's compound
            // drawables. The name click handler also ignores them.
            if (!isOwner && !isAdmin) {
                val tvMember =
                        requireView().findViewById<TextView>(R.id.groupSetUser)
                tvMember.text = "群成员"

                val tvName = requireView().findViewById<TextView>(R.id.groupTvName)
                tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            } else {
                // Managers load the apply count since the last time they opened this group's apply
                // list. That time is stored under "group_get_apply_mine_time" + groupId, defaults
                // to 0, and is written by the apply row click. The result comes back through
                // viewModule.applyCount.
                val userStorage: CacheStorage = AppContext.appComponent().userStorage()
                val lastTime: Long = userStorage.getLong("group_get_apply_mine_time" + tag.groupId, 0)
                viewModule.loadApplyCount(tag.groupId, lastTime)
            }
            // The result comes back through viewModule.groupInfoStatus, which fills most of the
            // screen.
            viewModule.loadGroupInfo(tag.groupId, true)

        }

        val inviteSwitch: SwitchButton = requireView().findViewById(R.id.groupSetInviteOnOff)
        // The change is sent to the server only for owners and admins. For other users the switch
        // moves, but no request is made.
        inviteSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isOwner || isAdmin) {
                DimenUtils.ifNotNull(groupTag) { tag ->
                    viewModule.updateGroupAgree(tag.groupId, isChecked)
                }
            }
        }

        val showFeedNumSwitch = requireView().findViewById<SwitchButton>(R.id.groupSetFeedShowNumOnOff)
        // Switching on sets the count to 20 and switching off sets it to -1. The row is redrawn
        // first, then the server is updated. For example, turning it on shows "20 条".
        showFeedNumSwitch.setOnCheckedChangeListener { _, isChecked ->
            DimenUtils.ifNotNull(groupTag) { tag ->
                if (isChecked) {
                    feedShowNum = 20
                } else {
                    feedShowNum = -1
                }
                updateFeedShowNumView()
                viewModule.updateShowFeedNum(tag.groupId, feedShowNum)
            }
        }

        val topSwitch: SwitchButton = requireView().findViewById(R.id.groupSetTopOnOff)
        // The sticky result arrives through a callback that is pushed onto the UI thread with
        // activity?.runOnUiThread. If the fragment has no activity at that point, the result is
        // dropped.
        topSwitch.setOnCheckedChangeListener { _, isChecked ->
            groupTag?.let { tag ->
                viewModule.setGroupSticky(tag.groupId, isChecked) { isSuccess, errorCode->
                    activity?.runOnUiThread {
                        Logger.i("setGroupTop:$isSuccess code:$errorCode")
                        if (isSuccess) {
                            appEventCenter.postTopChanged(true)
                        } else {
                            // Error code 12118 shows a dialog whose positive button opens the top
                            // settings screen. For any failure, the switch is then flipped back
                            // without an event.
                            if(errorCode == 12118){
                                 DialogHelper.show(this) {
                                    setTitle("已达10个置顶群上限")
                                    setMessage("如需调整请进入首页“我的公社群”→“置顶的群”重新设置")
                                    setNegativeText("取消")
                                    setPositiveAction {
                                        mNavigator.navigateToTopSettings()
                                    }
                                    setPositiveText("去设置")
                                }
                            }
                            setTopSwitch(!isChecked)
                        }

                    }
                }
            }
        }
        // When the tag asks for a highlight, R.id.group_set_anim goes from alpha 0 to 1 over 3000
        // ms.
        if (groupTag?.needHighlight == true) {
            highlightAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(3000)
            highlightAnimator!!.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation ->
                val fraction = animation.animatedValue as Float
                val contentView = requireView().findViewById<View>(R.id.group_set_anim)
                contentView.alpha = fraction
            })
            highlightAnimator!!.start()
        }
        // Super groups lose the QR code, apply and on/off rows along with their divider lines. The
        // groupInfoStatus observer hides the QR row again because it may have made it visible.
        if (groupTag?.isSuperGroup == true) {
            requireView().findViewById<View>(R.id.groupSetLinQRCode).makeGone()
            requireView().findViewById<View>(R.id.line2).makeGone()

            requireView().findViewById<View>(R.id.groupApplyLinApply).makeGone()
            requireView().findViewById<View>(R.id.line5).makeGone()

            requireView().findViewById<View>(R.id.groupSetLinOnOff).makeGone()
            requireView().findViewById<View>(R.id.line6).makeGone()

        }


        // Initial invite switch state comes from userStorage under "group_is_agree_invite" +
        // groupId, defaulting to true. A stored false turns the switch on, and anything else turns
        // it off.
        val userStorage: CacheStorage = AppContext.appComponent().userStorage()
        if (!userStorage.getBoolean(
                        "group_is_agree_invite" + groupTag?.groupId,
                        true
                )
        ) {
            //false 关闭了 ，开关该为打开
            setInviteSwitch(true)
        } else {
            setInviteSwitch(false)
        }

        val titleLy = requireView().findViewById<AppNavigationBar>(R.id.group_set_titleLy)
        // The return value of onBackPressed is not used here. It is called only so it can set the
        // activity result, and then the activity is finished explicitly.
        titleLy.setOnNavigationClickListener {
            if (it === AppNavigationBar.Action.BACK) {
                onBackPressed()
                requireActivity().finish()
            }
        }
        val linManger = requireView().findViewById<LinearLayout>(R.id.groupSetLinManger)
        // Sets skipType 11 and bzGroupType (0 until group info has loaded) on the shared groupTag,
        // then opens the member list. The member row below does exactly the same.
        linManger.setDebouncedClick {

            DimenUtils.ifNotNull(groupTag) { tag ->
                tag.skipType = 11
                tag.bzGroupType = groupInfo?.bzGroupType ?: 0
                mNavigator.navigateToMembers(tag, true)

            }
        }

        val linName = requireView().findViewById<LinearLayout>(R.id.groupSetLinName)
        // Copies the name currently displayed into groupTag.name before opening the editor, so the
        // editor starts from what the user sees.
        linName.setDebouncedClick {

            if (isOwner || isAdmin) {
                groupTag?.apply {
                    val tv = requireView().findViewById<TextView>(R.id.groupTvName)
                    name = tv.text.toString()
                    mNavigator.navigateToEditName(this)
                }

            }
        }

        val qrCode = requireView().findViewById<LinearLayout>(R.id.groupSetLinQRCode)
        // Opens the QR route with the invite URL, name and expiry tip. The photo is coverUrl, or
        // avatar when coverUrl is empty. These groupTag fields are refreshed by the
        // groupInfoStatus observer.
        qrCode.setDebouncedClick {
            DimenUtils.ifNotNull(groupTag) { tag ->
                val router = AppContext.router()
                val cc = router.route("/qrcode/creat")
                cc.withString("/qrcode_url", tag.inviteUrl)
                cc.withString("/qrcode_photo_url", if (!TextUtils.isEmpty(tag.coverUrl)) tag.coverUrl else tag.avatar)
                cc.withString("/qrcode_name", tag.name)
                cc.withString("/qrcode_expiration_time", tag.inviteQRcodeTip)
                cc.navigate()
            }
        }

        // Stores the current time under both the global key and the per-group key. initViews reads
        // the per-group key next time, so the count restarts from now. It then opens the apply
        // list with a new GroupTag carrying applyCount and clears the badge locally.
        requireView().findViewById<View>(R.id.groupApplyLinApply).setDebouncedClick {
            if (isOwner || isAdmin) {
                DimenUtils.ifNotNull(groupTag) { tag ->
                    val userStorage: CacheStorage = AppContext.appComponent().userStorage()
                    userStorage.putLong(
                            "group_get_apply_mine_time",
                            System.currentTimeMillis()
                    )
                    userStorage.putLong(
                            "group_get_apply_mine_time" + tag.groupId,
                            System.currentTimeMillis()
                    )
                    mNavigator.navigateToApplyList(
                            GroupTag(
                                    tag.groupId,
                                    null,
                                    null, tag.nums,
                                    applyCount, tag.limitNum,
                            )
                    );
                    //申请加群角标清除
                    val viewApply =
                            requireView().findViewById<View>(R.id.setItemBadge);
                    viewApply.makeGone()
                    val tvApply = requireView().findViewById<TextView>(R.id.groupTvApplyNum);
                    tvApply.text = ""

                }
            }
        }

        // Unlike the other rows, this uses a plain click listener with no debounce. It passes 1 to
        // navigateToGroupCovers.
        requireView().findViewById<LinearLayout>(R.id.groupSetCover).setOnClickListener {
            if (isOwner || isAdmin) {
                groupTag?.apply {
                    mNavigator.navigateToGroupCovers(this, 1)
                }
            }
        }
        // Managers open the description editor. Other users get a read-only GroupDesDialog, shown
        // only if group info has loaded and the host activity is not null.
        requireView().findViewById<LinearLayout>(R.id.groupSetLinDes).setDebouncedClick {
            if (isOwner || isAdmin) {
                groupTag?.apply {
                    mNavigator.navigateToEditDesc(this)
                }
            } else {
                groupInfo?.apply {
                    val dialog = GroupDesDialog(this, isOwner, { groupTag })
                    val activity = getHostActivity()
                    if (activity != null) {
                        dialog.show(activity.supportFragmentManager, "des")
                    }
                }
            }
        }
        // If the group can be exited, a confirmation dialog calls dismissGroup. The dismissStatus
        // observer then calls mNavigator.dismiss. Otherwise a failure dialog is shown.
        requireView().findViewById<View>(R.id.groupTvExit).setDebouncedClick {
            if (canExit) {
                val exitDialog = GroupExitDialog {
                    groupTag?.apply {
                        groupId?.run {
                            viewModule.dismissGroup(this)
                        }
                    }
                }
                exitDialog.show(requireActivity().supportFragmentManager, "exit")
            } else {
                val exitDialog = GroupExitFailedDialog()
                exitDialog.show(requireActivity().supportFragmentManager, "failed")
            }
        }
        // Opens the picker only once feedNumOptions has arrived. The callback does not redraw the
        // row itself; updateFeedShowNumView runs when viewModule.feedShowNum or groupInfoStatus
        // emits.
        requireView().findViewById<LinearLayout>(R.id.groupSetFeedShowNumSetting).setDebouncedClick {
            DimenUtils.ifNotNull(feedNumOptions) {
                val dialog = GroupFeedNumsDialog(it, feedShowNum) { correctFeedShowNum ->
                    vibrate()
                    feedShowNum = correctFeedShowNum
                    groupTag?.apply {
                        viewModule.updateShowFeedNum(this.groupId, feedShowNum)
                    }
                }
                dialog.show(requireActivity().supportFragmentManager, "dialog")
            }
        }


        val linMember =
                requireView().findViewById<ConstraintLayout>(R.id.groupSetLinMember)
        linMember.setDebouncedClick {
            DimenUtils.ifNotNull(groupTag) { tag ->
                tag.skipType = 11
                tag.bzGroupType = groupInfo?.bzGroupType ?: 0
                mNavigator.navigateToMembers(tag, true)

            }
        }

        val linGroupRelationship =
                requireView().findViewById<ConstraintLayout>(R.id.groupSetLinRelationship)
        // Sets skipType 11 like the member rows, but leaves bzGroupType unchanged.
        linGroupRelationship.setDebouncedClick {
            DimenUtils.ifNotNull(groupTag) { tag ->
                tag.skipType = 11
                mNavigator.navigateToRelationship(tag)

            }
        }


    }


    /**
     * Whether the exit action is allowed. It starts from tag.isEmptyGroup and is ANDed with member
     * and super group conditions on every group info emission.
     */
    private var canExit: Boolean = false
    /**
     * true shows the relationship row and its line and hides the manager row and its line. false
     * does the reverse.
     */
    private fun updateRelationshipVisibility(unvisible: Boolean) {
        val manager = requireView().findViewById<View>(R.id.groupSetLinManger)
        manager.setVisibleOrGone(!unvisible);
        val managerLine = requireView().findViewById<View>(R.id.groupSetLinMangerLine)
        managerLine.setVisibleOrGone(!unvisible);
        val group = requireView().findViewById<View>(R.id.groupSetLinGroupRelationship)
        group.setVisibleOrGone(unvisible);
        val groupLine = requireView().findViewById<View>(R.id.groupSetLinGroupRelationshipLine)
        groupLine.setVisibleOrGone(unvisible);
    }

    /**
     * A null list leaves the container as it is. Otherwise the container is cleared and refilled
     * with at most 4 circular 32dp images, each with a 4dp start margin. The loop bound is 3 when
     * the size is above 4, otherwise size - 1: 6 members give 4 images, 2 members give 2, and an
     * empty list gives 0..-1, so no images.
     */
    private fun showMemberPhotos(photoUrlList: List<UserInfo>?) {
        val params = LinearLayout.LayoutParams(DimenUtils.dp(32), DimenUtils.dp(32))
        params.marginStart = DimenUtils.dp(4)
        if (photoUrlList != null) {
            requireView().findViewById<LinearLayout>(R.id.containerMemberPhoto).removeAllViews();
            for (i in 0..(if (photoUrlList.size > 4) 3 else photoUrlList.size - 1)) {
                val imageView = CircleImageView(context)
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                imageView.layoutParams = params
                ImageLoader.getInstance().load(imageView, photoUrlList[i].image, DimenUtils.memberPlaceholder(context))
                requireView().findViewById<LinearLayout>(R.id.containerMemberPhoto).addView(imageView)
            }

        }

    }

    /**
     * Uses the same at-most-4 rule as showMemberPhotos, but with 4dp rounded corners. Each image
     * source falls back from image to avatar to the app icon.
     */
    private fun showRelationshipPhotos(photoUrlList: List<SuperSimpleGroupInfo>?) {
        val params = LinearLayout.LayoutParams(DimenUtils.dp(32), DimenUtils.dp(32))
        params.marginStart = DimenUtils.dp(4)
        if (photoUrlList != null) {
            requireView().findViewById<LinearLayout>(R.id.containerRelationshipPhoto).removeAllViews();

            for (i in 0..(if (photoUrlList.size > 4) 3 else photoUrlList.size - 1)) {
                val imageView = ShapeableImageView(context)
                DimenUtils.setCornerRadius(imageView, DimenUtils.dpFloat(4F))
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                imageView.layoutParams = params
                if (photoUrlList[i].image.isNullOrEmpty()) {
                    if (photoUrlList[i].avatar.isNullOrEmpty()) {
                        imageView.setImageResource(cn.garbevel.syyapp.home.R.drawable.icon_app)
                    } else {
                        ImageLoader.getInstance().load(imageView, photoUrlList[i].avatar, DimenUtils.avatarPlaceholder(context))
                    }
                } else {
                    ImageLoader.getInstance().load(imageView, photoUrlList[i].image, DimenUtils.avatarPlaceholder(context))
                }
                requireView().findViewById<LinearLayout>(R.id.containerRelationshipPhoto).addView(imageView)
            }

        }

    }

    private var groupType: Int = 0
    private var superGroupList: ArrayList<Int>? = null
    private var groupInfo: GroupInfo? = null
    /**
     * When info.bzGroupType is 0, the row shows superGroups; when it is 8, subGroups. If that list
     * is null or empty, the manager row is shown instead. Any other type, or null info, leaves the
     * rows unchanged.
     */
    private fun bindRelationship(data: GroupInfoData) {
        when (data.info?.bzGroupType) {
            0 -> {
                val superGroups = data.superGroups
                if (superGroups.isNullOrEmpty()) {
                    updateRelationshipVisibility(false)
                } else {
                    updateRelationshipVisibility(true)
                    val groupRelationship = requireView().findViewById<TextView>(R.id.groupSetTvRelationship)
                    groupRelationship.text = "关联超群"
                    showMemberPhotos(data.groupMembers)
                    showRelationshipPhotos(data.superGroups)

                }
            }
            8 -> {
                val subGroups = data.subGroups
                if (subGroups.isNullOrEmpty()) {
                    updateRelationshipVisibility(false)
                } else {
                    updateRelationshipVisibility(true)
                    val groupRelationship = requireView().findViewById<TextView>(R.id.groupSetTvRelationship)
                    groupRelationship.text = "关联子群"
                    showMemberPhotos(data.groupMembers)
                    showRelationshipPhotos(data.subGroups)
                }
            }
        }
    }

    /**
     * Request 10119 returning RESULT_OK marks the screen as edited, returns edit_type 1006 to the
     * caller and closes the activity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10119 && resultCode == Activity.RESULT_OK) {
            hasEdited = true
            val intent = Intent()
            intent.putExtra("edit_type", 1006)
            requireActivity().setResult(Activity.RESULT_OK, intent)
            requireActivity().finish()
        }
    }

    private var hasEdited = false
    private var editType = 0
    @Inject
    lateinit var appDataSource: AppDataSource
    /**
     * Read through FragmentTagProperty under "group_tag_key". Handlers and observers change its
     * fields (role, name, coverUrl, skipType and others) in place and pass the same object to the
     * navigator.
     */
    private val groupTag: GroupTag?
            by FragmentTagProperty("group_tag_key")


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each refresh request is rebroadcast as group info built from groupTag.
        groupEventCenter.refreshSetData.observe(this, Observer {
            notifyGroupInfoChanged()
        })
        // Records editType and hasEdited so the back handler returns them. It redraws the member
        // count, and the name or cover for those edit types, from groupTag's current fields, then
        // rebroadcasts.
        groupEventCenter.editGroupData.observe(this, {
            editType = it.toInt()
            hasEdited = true
            requireView().findViewById<TextView>(R.id.groupSetUserNum).text =
                    ("${groupTag?.nums}人")
            when (it) {
                Constant.EDIT_TYPE_GROUP_NAME -> {
                    val tv = requireView().findViewById<TextView>(R.id.groupTvName)
                    tv.text = groupTag?.name
                }
                Constant.EDIT_TYPE_GROUP_COVER -> {
                    ImageLoader.getInstance().load(requireView().findViewById(R.id.ivCover), groupTag?.coverUrl)
                }
            }
            notifyGroupInfoChanged()

        })
        // Main data path. It updates the role, copies server fields into groupTag and fills the
        // views. It also recomputes canExit, stores the feed options and makes the content
        // visible.
        viewModule.groupInfoStatus.observe(this, Observer { data ->
            isAdmin = data.role == 30
            groupTag?.apply {
                role = data.role;
            }
            DimenUtils.ifNotNull(data.info) { info ->
                groupInfo = info
                groupTag?.apply {
                    limitNum = info.limitNum
                    nums = info.nums
                    postNum = info.postNum
                    inviteUrl = info.inviteUrl
                    inviteQRcodeTip = info.inviteQRcodeTip

                    coverUrl = info.image
                    avatar = info.avatar
                }
                val tvUserNum =
                        requireView().findViewById<TextView>(R.id.groupSetUserNum)
                val sb = StringBuilder()
                sb.append(info.nums)
                sb.append('人')

                tvUserNum.text = sb
                val tvName = requireView().findViewById<TextView>(R.id.groupTvName)
                tvName.text = info.name

                //无法邀请，直接隐藏,有邀请权限且不是超级社群才能分享
                if (data.role == 30 || data.role == 60) {
                    requireView().findViewById<View>(R.id.groupSetLinQRCode)
                            .makeVisible()
                } else {
                    requireView().findViewById<View>(R.id.groupSetLinQRCode)
                            .setVisibleOrGone(!info.disableInvite)
                }
                if (groupTag?.isSuperGroup == true) {
                    requireView().findViewById<View>(R.id.groupSetLinQRCode).makeGone()
                    requireView().findViewById<View>(R.id.line2).makeGone()
                }

                groupType = info.groupType;
                superGroupList = info.postTypes

                val tvDes = requireView().findViewById<TextView>(R.id.tvDesc)
                // An empty description shows a placeholder text. The cover uses image, falls back
                // to avatar, and is not loaded when both are empty.
                tvDes.text = if (info.desc.isEmpty()) "这个群主很神秘，没有写群介绍" else info.desc
                val cover = if (info.image.isEmpty()) info.avatar else info.image
                if (cover.isNotEmpty()) {
                    val ivCover = requireView().findViewById<ImageView>(R.id.ivCover)
                    ImageLoader.getInstance().load(ivCover, cover)
                }

               // The server value replaces any local choice and redraws the switch and row.
               feedShowNum = info.feedShowNum
               updateFeedShowNumView()


                //置顶
                val isShortcut = info.isShortcut
                setTopSwitch(isShortcut)

                bindRelationship(data)
            }
            // canExit stays true only if it was already true, there are no super groups, and the
            // member list has exactly one entry. A null member list makes it false. Once false, it
            // stays false.
            canExit = canExit && (data.superGroups.isNullOrEmpty() && data.groupMembers?.size == 1)
            feedNumOptions = data.feedNumOption
            val scrollView = requireView().findViewById<View>(R.id.svContent)
            // This is the only place that makes the content visible, so it appears once group info
            // has arrived.
            scrollView.makeVisible()
        })

        viewModule.feedShowNum.observe(this, Observer {
            feedShowNum = it
            updateFeedShowNumView()
        })


        viewModule.updateError.observe(this, Observer {
            errorHandler.dispatcher(it)
        })
        viewModule.kickError.observe(this, Observer {
            errorHandler.dispatcher(it)
        })
        viewModule.feedNumError.observe(this, Observer {
            errorHandler.dispatcher(it)
        })
        viewModule.dismissError.observe(this, Observer {
            errorHandler.dispatcher(it)
        })
        // A nonzero count shows the badge: 150 gives "99+" and 7 gives "7". A count of 0 leaves
        // the badge as it was.
        viewModule.applyCount.observe(this, Observer {
            applyCount = it
            if (applyCount != 0) {
                val viewApply = requireView().findViewById<View>(R.id.setItemBadge)
                viewApply.makeVisible()
                val tvApply = requireView().findViewById<TextView>(R.id.groupTvApplyNum)
                if (applyCount > 99) {
                    tvApply.text = "99+"
                } else {
                    val sb = StringBuilder()
                    sb.append(applyCount)
                    sb.append("")
                    tvApply.text = sb
                }
            }
        })
        viewModule.dismissStatus.observe(this, Observer {
            mNavigator.dismiss()
        })
        // Copies the updated image into groupTag.coverUrl so the broadcast and the QR photo use
        // it.
        viewModule.groupInfoUpdate.observe(this, Observer {
            groupTag?.apply {
                coverUrl = it.image
            }
            notifyGroupInfoChanged()
        })
    }


    /**
     * Builds a GroupInfo from groupTag's id, name, des and coverUrl (the fourth argument is null),
     * logs it and posts it. Nothing happens when groupTag is null.
     */
    private fun notifyGroupInfoChanged() {
        groupTag?.run {
            val info = GroupInfo(groupId, name, des, null, coverUrl)
            Logger.d(">>>>groupInfoChanged.Name=" + name + ",Desc=" + des + ",Image=" + coverUrl)
            appEventCenter.postGroupInfo(info)
        }
    }


    /**
     * Cancelling a running animator stops its update listener from calling requireView after the
     * view is gone. Names collected by the view model are posted only when non-empty.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (highlightAnimator != null) {
            if (highlightAnimator!!.isRunning) {
                highlightAnimator!!.cancel()
            }
        }
        if (!viewModule.names.isNullOrEmpty()) {
            appEventCenter.postNames(viewModule.names)
        }

    }

    @Suppress("DEPRECATION")
    override fun setCollectData(): Map<String, String?>? {
        val hashMap = hashMapOf<String, String?>()
        DimenUtils.ifNotNull(groupTag) { tag ->
            hashMap["gid"] = tag.groupId
        }
        val model = getPageModel()
        model?.run {
            fromPage?.run {
                hashMap["from_page"] = this
            }
        }
        return hashMap
    }

    /**
     * For example, -1 turns the switch off and hides the row, 0 shows "全部", and 20 shows "20 条".
     * Setting the switch without an event matters here: firing the feed switch listener would
     * overwrite feedShowNum with 20 or -1 and send another update.
     */
    private fun updateFeedShowNumView() {
        if(feedShowNum >=0){
            requireView().findViewById<SwitchButton>(R.id.groupSetFeedShowNumOnOff).setCheckedImmediatelyNoEvent(true)
            requireView().findViewById<LinearLayout>(R.id.groupSetFeedShowNumSetting).makeVisible()

            requireView().findViewById<TextView>(R.id.groupSetFeedShowNumOper).text = if(feedShowNum==0) "全部" else "$feedShowNum 条"
        }else{
            requireView().findViewById<SwitchButton>(R.id.groupSetFeedShowNumOnOff).setCheckedImmediatelyNoEvent(false)
            requireView().findViewById<LinearLayout>(R.id.groupSetFeedShowNumSetting).makeGone()
        }
    }
}
