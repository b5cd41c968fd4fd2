/*
 * Builds the group settings screen from a GroupTag argument, then fills it in as results arrive.
 * onCreate subscribes numbered GroupSetObserver instances and one GroupSetInfoObserver to
 * GroupLiveBus topics and to ResourceBus channels keyed by pageName plus a data class name.
 * onViewPrepared then sets row visibility by role, starts the view-model requests and attaches a
 * separate listener class to each row. Those listeners and observers reach the fragment's role
 * flags, group info and feed count through the accessor block and companion at the end, and call
 * back into the update and bind methods. Leaving the page posts edits and dropped relations to
 * other screens.
 */
package cn.garbevel.syyapp.group.presentation.set

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

import cn.garbevel.library.net_lib.utils.etag.avatarDisplayConfig
import cn.garbevel.library.net_lib.utils.etag.coverDisplayConfig
import cn.garbevel.library.net_lib.utils.etag.dp
import cn.garbevel.library.net_lib.utils.etag.dpFloat
import cn.garbevel.library.net_lib.utils.etag.ifNonNull
import cn.garbevel.library.net_lib.utils.etag.setRoundRadius
import cn.garbevel.syyapp.group.GroupCoverHolder
import cn.garbevel.syyapp.group.GroupFragmentNavigator
import cn.garbevel.syyapp.group.GroupSetViewModel
import cn.garbevel.syyapp.group.data.GroupApplyStatue
import cn.garbevel.syyapp.group.data.GroupFeedShowNumData
import cn.garbevel.syyapp.group.data.GroupRelationshipData
import cn.garbevel.syyapp.group.presentation.memberlist.MembersViewModel
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainNavigator
import cn.garbevel.syyapp.main.events.GroupLiveBus
import cn.garbevel.syyapp.main.presentation.activity.ActivityViewModel
import cn.garbevel.syyapp.main.presentation.group.GroupInfoViewModel
import cn.garbevel.syyapp.main.widget.PostAvatarLayout

import com.android.base.app.fragment.tools.FragmentArgumentDelegate
import com.android.base.imageloader.ImageLoaderFactory
import com.android.base.utils.android.DisplayAdapter
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.onDebouncedClick
import com.android.base.utils.android.views.visible
import com.android.base.utils.android.views.visibleOrGone
import com.app.base.AppContext
import com.app.base.app.ErrorCallback
import com.app.base.data.api.GroupInfoData
import com.app.base.data.api.RoleEnum
import com.app.base.data.api.SuperSimpleGroupInfo
import com.app.base.data.api.UserInfo
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.ChangedGroupInfo
import com.app.base.data.models.GroupApplyCount
import com.app.base.data.models.GroupInfo
import com.app.base.data.models.GroupTag
import com.app.base.livedata.base.ResourceBus
import com.app.base.utils.GroupRoleHelper
import com.google.android.material.imageview.ShapeableImageView

import dagger.hilt.android.AndroidEntryPoint

import de.hdodenhof.circleimageview.CircleImageView

import javax.inject.Inject

import kotlinx.android.synthetic.main.group_set_fragment_set.*

/**
 * 群设置页面
 *
 */
@AndroidEntryPoint
class GroupSetFragment : Hilt_GroupSetFragment() {

    // Held so onDestroyView can stop the fade started in initViews, whose update listener writes
    // to vAnim.
    private var highlightAnimator: ValueAnimator? = null

    @Inject
    lateinit var errorHandler: ErrorCallback

    @Inject
    lateinit var mNavigator: GroupFragmentNavigator

    @Inject
    lateinit var mMainNavigator: MainNavigator

    @Inject
    lateinit var appDataSource: AppDataSource

    @Inject
    lateinit var groupDataStore: GroupCoverHolder

    // Fragment-scoped; when its relationGoneGroups list is not empty, onDestroyView posts it.
    private val groupSetViewModelLazy: GroupSetViewModel by viewModels()

    private val membersViewModelLazy: MembersViewModel by viewModels()

    // Scoped to the activity, unlike the other three view models, so other fragments of the same
    // activity share this instance.
    internal val groupInfoViewModelLazy by activityViewModels<GroupInfoViewModel>()

    // Fragment-scoped despite the type name; it is used only for the activity dot request in
    // initViews.
    private val activityViewModelLazy: ActivityViewModel by viewModels()

    // Read from the argument key group_tag_key and nullable. Every step that needs it runs inside
    // a safe call, so those steps are skipped when no tag is passed.
    internal val groupTag: GroupTag? by FragmentArgumentDelegate("group_tag_key")

    // Set from the tag's role in initViews and changeable through setManager. Together with
    // isCreator it gates the apply, switch, cover, block-post, tag-manager and follower rows.
    internal var isManager = false

    // Set to true in initViews only when the signed-in user's id equals the tag's ownerId;
    // setCreator is the only other writer.
    private var isCreator = false

    private var isEmptyGroup = false

    internal var memberIds: ArrayList<Int>? = null

    private var isOpen = false

    // Sent back as the edit_type extra when handleBackPress finds infoChanged set.
    internal var editType = 0

    internal var highlight = false

    // Written only through setNewApplyCount and read through the two getters.
    private var newApplyCount = 0

    // Its perms drive the checks in canEdit, updateBlockPostVisibility and updateTagManager.
    // handleBackPress builds the broadcast ChangedGroupInfo from it.
    internal var groupInfo: GroupInfo? = null

    internal var originalGroupInfo: GroupInfo? = null

    // A negative value turns the feed count setting off, zero shows the label 全部, and a positive
    // value is shown as a count; see updateFeedShowNum.
    internal var feedShowNum = 0

    internal var relationChanged = false

    // When true, leaving the page sets RESULT_OK and broadcasts the current group info. Set
    // through setInfoChanged.
    internal var infoChanged = false

    // Written only through setCanManage and read only through getCanManage.
    private var canManage = false

    override fun provideLayout(): Any? = R.layout.group_set_fragment_set

    override fun getPageName(): String = "groupSettings"

    // from_page is always present. bz_group_type and group_id are added only when a tag exists;
    // for example, a tag with BZGroupType 8 gives bz_group_type = "8".
    override fun setCollectData(): Map<String, String>? {
        return hashMapOf<String, String>().also {
            groupTag?.run {
                it["bz_group_type"] = BZGroupType.toString()
                it["group_id"] = groupId
            }
            it["from_page"] = fromPage
        }
    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)

        // initViews must run before updateRelationship below, because it sets the isCreator flag
        // that updateRelationship reads. Swapping the calls would skip the relationship request
        // for creators.
        initViews()

        // The flag is stored per group and defaults to true when nothing was saved; with no tag
        // the key ends in "null". The switch is set to the inverse of the stored flag.
        val agreeInvite = AppContext.appLocator.getStorageManager().userStorage().getBoolean(
            "group_is_agree_invite${groupTag?.groupId}",
            true
        )
        if (!agreeInvite) {
            setInviteSwitch(true)
        } else {
            setInviteSwitch(false)
        }
        // The toolbar navigation and the cover share GroupSetClickListener, told apart by the
        // first argument. The cover uses a plain click listener, while the other rows use
        // onDebouncedClick.
        group_set_titleLy.setNavigationClickListener(
            GroupSetClickListener(
                0,
                this
            )
        )
        clActEntrance.onDebouncedClick(
            ActivitiesRowClickListener(
                this
            )
        )
        groupSetLinManger.onDebouncedClick(
            MemberManageRowClickListener(
                this
            )
        )
        groupSetLinName.onDebouncedClick(
            GroupNameRowClickListener(
                this
            )
        )


        groupSetLinQRCode.onDebouncedClick(
            QRCodeRowClickListener(
                this
            )
        )
        groupApplyLinApply.onDebouncedClick(
            ApplyRowClickListener(
                this
            )
        )
        groupRelationshipConfirm.onDebouncedClick(
            RelationApplyRowClickListener(
                this
            )
        )
        groupSetCover.setOnClickListener(
            GroupSetClickListener(
                1,
                this
            )
        )

        groupSetLinDes.onDebouncedClick(
            GroupDesRowClickListener(
                this
            )
        )

        groupTvExit.onDebouncedClick(
            GroupExitClickHandler(
                this
            )
        )

        groupSetFeedShowNumSetting.onDebouncedClick(
            FeedNumsClickHandler(
                this
            )
        )

        groupSetLinMember.onDebouncedClick(
            MembersRowClickListener(
                this
            )
        )

        groupSetLinRelationship.onDebouncedClick(
            RelationshipRowClickListener(
                this
            )
        )

        groupSetLinAttention.onDebouncedClick(
            FollowersRowClickListener(
                this
            )
        )
        updateRelationship()

        // Only logs the simple class name of each fragment in the activity's fragment manager; no
        // state changes.
        val activity = checkActivity()
        activity?.run {
            supportFragmentManager?.run {
                fragments?.run {
                    for (f in this) {
                        timber.log.Timber.d(">>>>${f.javaClass.simpleName}")
                    }
                }
            }
        }
    }

    // After the base class adapts to the scale level, these three divider heights are pinned to
    // 8dp whatever the level.
    override fun adaptationBigScaleLevel(scaleLevel: Float) {
        super.adaptationBigScaleLevel(scaleLevel)
        line4.layoutParams.height = 8.dp()
        groupTagManagerLine.layoutParams.height = 8.dp()
        vBottomLine.layoutParams.height = 8.dp()
    }

    // When detached it returns false, leaving the back press to default handling. Otherwise it
    // always pops the page and returns true. Only if infoChanged does it first set a result and
    // broadcast a ChangedGroupInfo built from groupInfo and isOpen; the broadcast is skipped while
    // groupInfo is null, but the result is still set.
    override fun handleBackPress(): Boolean {
        if (!isAdded) {
            return false
        }
        if (infoChanged) {
            val intent = Intent()
            intent.putExtra("edit_type", editType)
            requireActivity().setResult(Activity.RESULT_OK, intent)

            groupInfo?.run {
                ChangedGroupInfo(id, name, desc, image, this@GroupSetFragment.isOpen).also {
                    GroupLiveBus.postChangedGroup(it)
                    groupSetViewModelLazy.groupInfoChanged(it)
                }
            }
        }
        requireActivity().supportFragmentManager.popBackStack()
        return true
    }

    private fun setInviteSwitch(open: Boolean) {
        groupSetInviteOnOff.setCheckedImmediatelyNoEvent(open)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Seeds the cover holder from the tag before any observer is attached.
        groupDataStore.updateFromGroupTag(null, groupTag)
        // All subscriptions use the fragment, not its view, as lifecycle owner. They are
        // registered here, before onViewPrepared sends the requests from initViews. The
        // GroupSetObserver instances in this method get the codes 0 to 10, each used once.
        GroupLiveBus.run {
            observeSetRefresh().observe(this@GroupSetFragment, GroupSetObserver(3, this@GroupSetFragment))
            observeEdit().observe(this@GroupSetFragment, GroupSetObserver(4, this@GroupSetFragment))

        }

        ResourceBus.run {
            // Each ResourceBus channel key is pageName plus the data class name, and bindLifecycle
            // gets that same key before the live data is fetched. pageName is also what initViews
            // and updateRelationship pass to the view-model requests.
            bindLifecycle(pageName + GroupInfoData::class.java.name, this@GroupSetFragment)
            getMutableLiveData<GroupInfoData>(pageName + GroupInfoData::class.java.name).observe(
                this@GroupSetFragment,
                GroupSetInfoObserver(this@GroupSetFragment)
            )
            // Two named error events, one for the settings page and one for dissolving, each with
            // its own observer code.
            observeEvent("receiver_net_error_group_set").observe(
                this@GroupSetFragment,
                GroupSetObserver(5, this@GroupSetFragment)
            )
            observeEvent("receiver_net_error_group_dissolve").observe(
                this@GroupSetFragment,
                GroupSetObserver(6, this@GroupSetFragment)
            )
            bindLifecycle(pageName + GroupApplyCount::class.java.name, this@GroupSetFragment)
            getMutableLiveData<GroupApplyCount>(pageName + GroupApplyCount::class.java.name).observe(
                this@GroupSetFragment,
                GroupSetObserver(7, this@GroupSetFragment)
            )
            bindLifecycle(pageName + GroupApplyStatue::class.java.name, this@GroupSetFragment)
            getMutableLiveData<GroupApplyStatue>(pageName + GroupApplyStatue::class.java.name).observe(
                this@GroupSetFragment,
                GroupSetObserver(8, this@GroupSetFragment)
            )
        }

        GroupLiveBus.run {
            subscribe("remove_relation_with_super").observe(
                this@GroupSetFragment,
                GroupSetObserver(9, this@GroupSetFragment)
            )

            subscribe("receiver_group_set_group_invite").observe(
                this@GroupSetFragment,
                GroupSetObserver(10, this@GroupSetFragment)
            )
        }

        ResourceBus.run {
            bindLifecycle(pageName + GroupFeedShowNumData::class.java.name, this@GroupSetFragment)
            getMutableLiveData<GroupFeedShowNumData>(pageName + GroupFeedShowNumData::class.java.name).observe(
                this@GroupSetFragment,
                GroupSetObserver(0, this@GroupSetFragment)
            )
        }

        GroupLiveBus.run {
            observeOwnerChanged().observe(
                this@GroupSetFragment,
                GroupSetObserver(1, this@GroupSetFragment)
            )
        }

        ResourceBus.run {
            bindLifecycle(pageName + GroupRelationshipData::class.java.name, this@GroupSetFragment)
            getMutableLiveData<GroupRelationshipData>(pageName + GroupRelationshipData::class.java.name).observe(
                this@GroupSetFragment,
                GroupSetObserver(2, this@GroupSetFragment)
            )
        }
    }

    // Cancels the fade only if it is still running, since its listener writes to vAnim. An empty
    // relationGoneGroups posts nothing; otherwise the list goes out on the channel keyed by List's
    // class name.
    override fun onDestroyView() {
        super.onDestroyView()
        highlightAnimator?.run {
            if (isRunning) {
                cancel()
            }
        }
        if (groupSetViewModelLazy.relationGoneGroups.isNotEmpty()) {
            GroupLiveBus.channel<List<String>>(List::class.java.name).postValue(groupSetViewModelLazy.relationGoneGroups)
        }
    }

    // Called from onViewPrepared and again through initViewsStatic. With no tag, only the three
    // switch listeners are set.
    @SuppressLint("SetTextI18n")
    private fun initViews() {
        groupTag?.run {
            groupSetUserNum.text = """${nums}人"""
            this@GroupSetFragment.isEmptyGroup = isEmptyGroup
            // isCreator is never reset to false here, so a repeat call keeps an earlier true.
            if (appDataSource.user().id == groupTag?.ownerId) {
                isCreator = true
            }
            isManager = role == RoleEnum.MANAGER
            // For a super group the exit, QR code, apply and on/off rows and two dividers are
            // hidden for every role. Otherwise the apply and on/off rows follow creator or manager
            // status.
            if (isSuperGroup) {
                groupTvExit.gone()
                groupSetLinQRCode.gone()
                line2.gone()
                groupApplyLinApply.gone()
                line5.gone()
                groupSetLinOnOff.gone()
            } else {
                groupApplyLinApply.visibleOrGone(isCreator || isManager)
                groupSetLinOnOff.visibleOrGone(isCreator || isManager)
            }
            // canEdit uses whatever groupInfo holds at this moment. updateCover can later reveal
            // the cover but never hides it.
            groupSetCover.visibleOrGone(canEdit())
            groupSetUserNum.visibleOrGone(isCreator || isManager)

            //群成员
            if (!isCreator && !isManager) {
                // Plain members get the 群成员 label and the name row loses its drawables. Creators
                // and managers instead request the pending apply count, passing the time stored
                // for this group, or 0 if none was stored.
                groupSetUser.text = "群成员"
                groupTvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            } else {
                //申请的数量
                val applyMineTime = AppContext.appLocator.getStorageManager().userStorage().getLong(
                    "group_get_apply_mine_time$groupId", 0
                )
                membersViewModelLazy.getGroupApplyCount(pageName, groupId, applyMineTime)

            }

            // Group info is requested for every role. The time this page was opened is then stored
            // under a per-group key.
            groupInfoViewModelLazy.getGroupInfo(groupId, pageName)

            AppContext.appLocator.getStorageManager().userStorage().putLong(
                "group_relation_apply_entry_time$groupId",
                System.currentTimeMillis()
            )
        }

        // The three switch listeners are set outside the tag block, so they exist even without a
        // tag.
        groupSetInviteOnOff.setOnCheckedChangeListener(
            (InviteCheckedListener(this))
        )
        groupSetFeedShowNumOnOff.setOnCheckedChangeListener(FeedShowNumToggleListener(this))

        groupSetTopOnOff.setOnCheckedChangeListener(GroupTopListener(this))

        // 需要高亮时播放渐显动画
        groupTag?.run {
            // When the tag asks for a highlight, vAnim fades from alpha 0 to 1 over 3000 ms; a
            // frame with a null animation is skipped.
            if (needHighlight) {
                highlightAnimator = ValueAnimator.ofFloat(0.0F, 1.0F)
                    .setDuration(3000L)
                    .also {
                        it.addUpdateListener { animation ->
                            animation ?: return@addUpdateListener
                            vAnim?.alpha =
                                animation.animatedValue as Float
                        }
                        it.start()
                    }
            }
        }

        groupTag?.apply {
            // The boolean argument is true only for BZGroupType 8. The dot shows when the callback
            // reports a size above zero: size 2 shows it, size 0 hides it.
            activityViewModelLazy.postActivityList(
                pageName, groupId, "", BZGroupType == 8, fromSuperGroupHomeToActivityDetail
            ) { _, size ->
                vActDot.visibleOrGone(size > 0L)
            }
        }

    }

    // Only the creator of a group whose tag has isSuperGroup == false requests relationship
    // applications, passing the stored apply time or 0. Non-creators get the confirm row and its
    // divider hidden. A creator of a super group, or a creator with no tag, gets neither the
    // request nor the hiding.
    private fun updateRelationship() {
        if (isCreator) {
            if (groupTag?.isSuperGroup == false) {
                groupTag?.groupId?.let {
                    val applyTime =
                        AppContext.appLocator.getStorageManager().userStorage().getLong(
                            "group_relation_apply_time${groupTag?.groupId}",
                            0
                        )
                    groupSetViewModelLazy.getGroupApplyRelationshipList(
                        pageName,
                        it,
                        2,
                        applyTime
                    )
                }
            }
        } else {
            groupRelationshipConfirm.visibleOrGone(false)
            relationshipLine.visibleOrGone(false)
        }
    }

    /**
     * 屏蔽发言
     */
    internal fun updateBlockPostVisibility() {
        // Visible to managers, creators, or anyone whose perms pass hasPermission101. The click
        // listener is attached on every call.
        val hasPermission =
            GroupRoleHelper.instance.hasPermission101(groupInfo?.perms)
        llBlockPost.visibleOrGone(isManager || isCreator || hasPermission)
        blockPostLine.visibleOrGone(isManager || isCreator || hasPermission)

        llBlockPost.onDebouncedClick(BlockPostListener(this))
    }

    // Returns early without hiding anything when editing is not allowed. It can therefore only
    // reveal the cover and add the arrow to the name row.
    internal fun updateCover() {
        //更改相册封面权限
        if (!canEdit()) {
            return
        }
        groupSetCover.visibleOrGone(true)
        groupTvName.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.small_right_arrow,
            0
        )
    }

    // Same pattern as the block-post row, but the check is hasManagePermission on groupInfo's
    // perms.
    internal fun updateTagManager() {
        //有权限
        val hasPermission =
            GroupRoleHelper.instance.hasManagePermission(groupInfo?.perms)
        groupTagManager.visibleOrGone(isManager || isCreator || hasPermission)
        groupTagManagerLine.visibleOrGone(isManager || isCreator || hasPermission)
        groupTagManager.onDebouncedClick(TagManagerListener(this))
    }

    /**
     * 能否编辑群信息
     */
    private fun canEdit(): Boolean {
        // True for creators and managers. Otherwise the result comes from hasPermission104 on
        // groupInfo's perms, which are absent while groupInfo is null.
        return isCreator || isManager || GroupRoleHelper.instance
            .hasPermission104(groupInfo?.perms)
    }

    // Example: 0 checks the switch and shows 全部; 5 shows "5 条"; -1 unchecks the switch and hides
    // the setting row. The switch is set through setCheckedImmediatelyNoEvent in both branches.
    internal fun updateFeedShowNum() {
        if (feedShowNum >= 0) {
            groupSetFeedShowNumOnOff.setCheckedImmediatelyNoEvent(
                true
            )
            groupSetFeedShowNumSetting.visible()
            groupSetFeedShowNumOper.text = if (feedShowNum == 0) "全部" else "$feedShowNum 条"
        } else {
            groupSetFeedShowNumOnOff.setCheckedImmediatelyNoEvent(
                false
            )
            groupSetFeedShowNumSetting.gone()
        }
    }

    // Only types 0 and 8 change the view; any other type, or a null info, leaves it as it was.
    internal fun bindGroupInfo(groupInfoData: GroupInfoData) {
        //设置内容
        when (groupInfoData.info?.BZGroupType) {
            0 -> {
                tvGroupMembers.text = "群成员"
                // Type 0 with no super groups shows the manager row instead of the relationship
                // section. With super groups, it shows member and super-group avatars, without
                // owner stars.
                if (groupInfoData.superGroups.isNullOrEmpty()) {
                    showRelationshipSection(false)
                } else {
                    showRelationshipSection(true)
                    groupSetTvRelationship.text = "关联超群"
                    showMemberPhotos(groupInfoData.groupMembers, "", false)
                    showRelationshipPhotos(groupInfoData.superGroups)

                }
            }

            8 -> {
                tvGroupMembers.text = "超群运营者"
                groupSetUser.text = "超群运营者"
                //是否展示运营者和关联小群
                var isShowGroupManager = false
                // For type 8, linked sub groups make the section visible to every role; without
                // them, only managers and creators see it.
                if (groupInfoData.subGroups.isNullOrEmpty()) {
                    if (isManager || isCreator) {
                        isShowGroupManager = true
                    }
                } else {
                    isShowGroupManager = true
                    groupSetTvRelationship.text = "关联小群"
                    showRelationshipPhotos(groupInfoData.subGroups)
                }
                //展示关联小群
                showRelationshipSection(isShowGroupManager)
                if (isShowGroupManager) {
                    showMemberPhotos(
                        groupInfoData.operators,
                        groupInfoData.info?.ownerId,
                        false
                    )
                    // info cannot be null here, because the branch matched on its BZGroupType. The
                    // follower row is shown only to managers and creators, with the count hidden
                    // at zero. A null followNum leaves the row untouched.
                    groupInfoData.info!!.followNum?.run {
                        if (isManager || isCreator) {
                            groupSetLinAttention.visible()
                            groupSetTvAttentionNum.visibleOrGone(this > 0)
                            groupSetTvAttentionNum.text = this.toString()
                        } else {
                            groupSetLinAttention.gone()
                        }
                    }
                    // The relationship row appears only when at least one sub group is linked.
                    groupSetLinRelationship.visibleOrGone(!groupInfoData.subGroups.isNullOrEmpty())
                }
            }
        }
    }

    // A null list leaves the container untouched. Otherwise the container is cleared and refilled
    // with up to four avatars, or three when the scale level is exactly 1.5. Example: seven
    // members at scale 1.5 give three avatars; two members give two. Every circle view shares the
    // single 32dp layoutParams object, and PostAvatarLayout is added without it.
    private fun showMemberPhotos(
        members: List<UserInfo>?,
        groupOwnerId: String?,
        showOwnerStar: Boolean
    ) {
        val width = 32.dp()
        val height = 32.dp()
        val layoutParams = LinearLayout.LayoutParams(width, height)
        layoutParams.marginStart = 4.dp()
        if (members != null) {
            containerMemberPhoto.removeAllViews()
            //最多展示4个
            var size = 4
            if (DisplayAdapter.getScaleLevel() == 1.5f) {
                size = 3
            }
            if (members.size <= size) {
                size = members.size
            }
            for (i in 0 until size) {
                if (showOwnerStar) {
                    val postAvatarLayout = PostAvatarLayout(context!!)
                    postAvatarLayout.setPostHeaderData(
                        GroupRoleHelper.instance.resolveOwnerRole(
                            members[i].userId,
                            groupOwnerId
                        ), members[i].image, 4
                    )
                    containerMemberPhoto.addView(postAvatarLayout)
                } else {
                    val circleView = CircleImageView(context)
                    circleView.scaleType = ImageView.ScaleType.CENTER_CROP
                    circleView.layoutParams = layoutParams
                    ImageLoaderFactory.getImageLoader().display(
                        circleView,
                        members[i].image,
                        avatarDisplayConfig(context)
                    )
                    containerMemberPhoto.addView(circleView)
                }
            }
        }
    }

    // Exactly one pair is visible: true shows the relationship row and its divider and hides the
    // manager row and its divider; false does the reverse.
    private fun showRelationshipSection(isShow: Boolean) {
        groupSetLinManger.visibleOrGone(!isShow)
        groupSetLinMangerLine.visibleOrGone(!isShow)
        groupSetLinGroupRelationship.visibleOrGone(isShow)
        groupSetLinGroupRelationshipLine.visibleOrGone(isShow)
    }

    // Shows up to four rounded covers, with no reduction for scale level. Each uses image, else
    // avatar, else the app icon when both are empty. A null list leaves the container untouched.
    private fun showRelationshipPhotos(relationshipList: List<SuperSimpleGroupInfo>?) {
        val width = 32.dp()
        val height = 32.dp()
        val layoutParams = LinearLayout.LayoutParams(width, height)
        layoutParams.marginStart = 4.dp()
        if (relationshipList != null) {
            containerRelationshipPhoto.removeAllViews()
            //最多展示4个
            var size = 4
            if (relationshipList.size <= size) {
                size = relationshipList.size
            }
            for (i in 0 until size) {
                val circleView = ShapeableImageView(context)
                circleView.setRoundRadius(4F.dpFloat())

                circleView.scaleType = ImageView.ScaleType.CENTER_CROP
                circleView.layoutParams = layoutParams
                if (relationshipList[i].image.isEmpty()) {
                    if (relationshipList[i].avatar.isEmpty()) {
                        circleView.setImageResource(R.drawable.icon_app)
                    } else {
                        ImageLoaderFactory.getImageLoader().display(
                            circleView,
                            relationshipList[i].avatar,
                            coverDisplayConfig(context)
                        )
                    }
                } else {
                    ImageLoaderFactory.getImageLoader().display(
                        circleView,
                        relationshipList[i].image,
                        coverDisplayConfig(context)
                    )
                }
                containerRelationshipPhoto.addView(circleView)
            }
        }
    }


    // The same state and steps as the row listeners read them from the fragment itself.
    internal val navigator get() = mNavigator
    // Read-only views of private state for the row listeners. Apart from setFeedShowNum, all
    // writes go through the companion.
    internal val mainNavigator get() = mMainNavigator
    internal val groupSetViewModel get() = groupSetViewModelLazy
    internal val open get() = isOpen
    fun getGroupTag() = groupTag
    fun getGroupInfo() = groupInfo
    fun getOriginalGroupInfo() = originalGroupInfo
    fun getGroupSetViewModel() = groupSetViewModelLazy
    fun getGroupInfoViewModel() = groupInfoViewModelLazy
    fun getIsCreator() = isCreator
    fun getIsManager() = isManager
    fun getCanManage() = canManage
    fun getIsEmptyGroup() = isEmptyGroup
    fun getHighlight() = highlight
    fun getRelationChanged() = relationChanged
    fun getMemberIds() = memberIds
    fun getNewApplyCount() = newApplyCount
    fun getFeedShowNum() = feedShowNum
    fun setFeedShowNum(value: Int) { feedShowNum = value }
    // Reflects the current role flags and groupInfo perms at each call.
    fun isEditable() = canEdit()

    /** The fragment's state and steps under the names its extracted listeners and observers call. */
    companion object {
        // Each function takes the fragment explicitly and reads or writes the field directly. A
        // setter changes no view, so the caller must run the matching update method to refresh the
        // screen.
        fun getGroupTag(f: GroupSetFragment) = f.groupTag
        fun getGroupInfo(f: GroupSetFragment) = f.groupInfo
        fun getOriginalGroupInfo(f: GroupSetFragment) = f.originalGroupInfo
        fun getGroupSetViewModel(f: GroupSetFragment) = f.groupSetViewModelLazy
        fun getMembersViewModel(f: GroupSetFragment) = f.membersViewModelLazy
        fun getGroupInfoViewModel(f: GroupSetFragment) = f.groupInfoViewModelLazy
        fun getIsCreator(f: GroupSetFragment) = f.isCreator
        // Changing the creator or manager flag affects canEdit and later visibility updates, but
        // not rows that are already shown.
        fun setCreator(f: GroupSetFragment, value: Boolean) { f.isCreator = value }
        fun getIsManager(f: GroupSetFragment) = f.isManager
        fun setManager(f: GroupSetFragment, value: Boolean) { f.isManager = value }
        fun setCanManage(f: GroupSetFragment, value: Boolean) { f.canManage = value }
        fun setIsOpen(f: GroupSetFragment, value: Boolean) { f.isOpen = value }
        fun getEditType(f: GroupSetFragment) = f.editType
        fun setEditType(f: GroupSetFragment, value: Int) { f.editType = value }
        fun setInfoChanged(f: GroupSetFragment, value: Boolean) { f.infoChanged = value }
        fun getNewApplyCount(f: GroupSetFragment) = f.newApplyCount
        fun setNewApplyCount(f: GroupSetFragment, value: Int) { f.newApplyCount = value }
        fun getFeedShowNum(f: GroupSetFragment) = f.feedShowNum
        fun setFeedShowNum(f: GroupSetFragment, value: Int) { f.feedShowNum = value }
        // Reruns initViews, which reapplies the role flags and visibility, sends its requests
        // again and attaches the switch listeners again.
        fun initViewsStatic(f: GroupSetFragment) = f.initViews()
        // Re-evaluates the relationship request or row hiding against the current isCreator and
        // tag.
        fun callUpdateRelationship(f: GroupSetFragment) = f.updateRelationship()
        fun updateFeedShowNum(f: GroupSetFragment) = f.updateFeedShowNum()
    }
}
