/*
 * Sends every emission of the group-settings screen's LiveData streams to one of eleven handlers,
 * chosen by caseIndex 0 through 10. Each handler casts t to the type its stream carries. Handlers
 * read and write the fragment's state through static accessors on GroupSetFragment, then refresh
 * views, ask the group-info, members or settings view models to reload, or post on the app's
 * buses. Several handlers end in a getGroupInfo call tagged "groupSettings", so edits, ownership
 * changes and open events are followed by a fresh load. Any other caseIndex throws
 * NullPointerException.
 */
package cn.garbevel.syyapp.group.presentation.set

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import app.log.Logger
import cn.garbevel.library.net.exception.ApiErrorException
import cn.garbevel.syyapp.group.presentation.widget.GroupExitFailedDialog
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainActivity
import cn.garbevel.syyapp.main.events.CommonLiveBus
import cn.garbevel.syyapp.main.events.GroupLiveBus
import cn.garbevel.syyapp.main.events.MessageBus
import com.android.base.data.Resource
import com.android.base.imageloader.ImageLoader2
import com.android.base.utils.android.views.ViewUtils
import com.app.base.AppContext
import com.app.base.data.api.RoleEnum
import com.app.base.data.models.EditEvent
import com.app.base.data.models.GroupApplyCount
import com.app.base.data.api.GroupInfoData
import com.google.android.material.imageview.ShapeableImageView
import com.kyleduo.switchbutton.SwitchButton
import cn.garbevel.syyapp.group.data.GroupRelationshipData
import com.app.base.common.GroupOwnerChangedEvent

/**
 * target must be a GroupSetFragment for every index; the casts throw ClassCastException otherwise.
 */
class GroupSetObserver<T>(private val caseIndex: Int, private val target: Any) : Observer<T> {

    override fun onChanged(t: T) {
        when (this.caseIndex) {
            // The loading dialog is dismissed before the feed count is refreshed and a boolean is
            // posted on CommonLiveBus.
            0 -> {
                (this.target as GroupSetFragment).dismissLoadingDialog()
                GroupSetFragment.updateFeedShowNum(this.target)
                CommonLiveBus.postBoolean()
            }
            // Ownership has moved away. The creator and manager flags are cleared, and the tag
            // gets the new ownerId and the NORMAL role, before initViewsStatic runs. Group info
            // and relationship data are then requested again.
            1 -> {
                val changedMessage = t as GroupOwnerChangedEvent
                Logger.debug(">>>>groupSettings收到群转让消息")
                GroupSetFragment.setCreator(this.target as GroupSetFragment, false)
                GroupSetFragment.setManager(this.target, false)
                GroupSetFragment.getGroupTag(this.target)?.let {
                    it.ownerId = changedMessage.ownerId
                    it.role = RoleEnum.NORMAL
                }
                GroupSetFragment.initViewsStatic(this.target)
                GroupSetFragment.getGroupInfoViewModel(this.target).getGroupInfo(changedMessage.groupId, "groupSettings")
                GroupSetFragment.callUpdateRelationship(this.target)
            }
            2 -> {
                val data = t as GroupRelationshipData
                // Example: a creator with total 3 and newApply 0 sees the confirm row and divider
                // but no badge. A non-creator never sees the row, while the badge still follows
                // newApply alone.
                val visible: Boolean = GroupSetFragment.getIsCreator(this.target as GroupSetFragment)
                        && data.total > 0
                (target as GroupSetFragment).requireView().findViewById<RelativeLayout>(R.id.groupRelationshipConfirm).also {
                    ViewUtils.setVisible(it,visible)
                }
                (target as GroupSetFragment).requireView().findViewById<View>(R.id.relationshipLine).also {
                    ViewUtils.setVisible(it,visible)
                }
                (target as GroupSetFragment).requireView().findViewById<View>(R.id.vRelationshipItemBadge).also {
                    ViewUtils.setVisible(it,data.newApply > 0)
                }
            }
            3 -> {
                // Only a true value triggers a reload, and only when the tag and its groupId are
                // non-null.
                if (t as Boolean) {
                    GroupSetFragment.getGroupTag(this.target as GroupSetFragment)?.groupId?.let {
                        GroupSetFragment.getGroupInfoViewModel(this.target).getGroupInfo(it, "groupSettings")
                        GroupSetFragment.callUpdateRelationship(this.target)
                    }
                }
            }
            4 -> {
                val eventMessage = t as EditEvent
                // The edit is recorded on the fragment before branching. An editType outside 1001
                // to 1005 still sets these flags but changes no view.
                GroupSetFragment.setInfoChanged(this.target as GroupSetFragment, true)
                GroupSetFragment.setEditType(this.target, eventMessage.editType)
                val editType = GroupSetFragment.getEditType(this.target)
                when (editType) {
                    // 1001 is the type GroupEditNameObserver posts. The name is copied into the
                    // tag, the title view and the loaded group info, so all three agree.
                    1001 -> {
                        GroupSetFragment.getGroupTag(this.target)?.let {
                            it.name = eventMessage.editStr
                        }
                        (target as GroupSetFragment).requireView().findViewById<TextView>(R.id.groupTvName).also {
                            it.setText(eventMessage.editStr)
                        }
                        GroupSetFragment.getGroupInfo(this.target)?.let {
                            it.name = eventMessage.editStr
                        }
                    }

                    // 1002 matches the event GroupEditDesObserver posts and updates the
                    // description in the same three places.
                    1002 -> {
                        GroupSetFragment.getGroupTag(this.target)?.let {
                            it.des = eventMessage.editStr
                        }
                        (target as GroupSetFragment).requireView().findViewById<TextView>(R.id.tvDesc).also {
                            it.setText(eventMessage.editStr)
                        }
                        GroupSetFragment.getGroupInfo(this.target)?.let {
                            it.desc = eventMessage.editStr
                        }
                    }

                    1003 -> {
                        // An empty image URL leaves the current cover untouched everywhere.
                        if (eventMessage.editImgUrl.length > 0) {
                            GroupSetFragment.getGroupTag(this.target)?.let {
                                it.coverUrl = eventMessage.editImgUrl
                            }
                            (target as GroupSetFragment).requireView().findViewById<ShapeableImageView>(R.id.ivCover).also {
                                ImageLoader2.getInstance().display(it,eventMessage.editImgUrl)
                            }
                            GroupSetFragment.getGroupInfo(this.target)?.let {
                                it.image = eventMessage.editImgUrl
                            }
                        }
                    }

                    // The apply count is requested with the group's stored "group_get_apply_mine_time", or
                    // 0 if it was never stored. The badge and the apply text are cleared only when
                    // a groupId is present.
                    1004 -> {
                        GroupSetFragment.setIsOpen(this.target, true)
                        GroupSetFragment.getGroupTag(this.target)?.groupId?.let {
                            GroupSetFragment.getGroupInfoViewModel(this.target).getGroupInfo(it, "groupSettings")
                            // The key is the fixed prefix with the groupId appended, so each group
                            // keeps its own timestamp.
                            val applyMineTime = AppContext.storageManager().userStorage().getLong("group_get_apply_mine_time$it", 0L)
                            GroupSetFragment.getMembersViewModel(this.target).getGroupApplyCount("groupSettings", it, applyMineTime)
                            (target as GroupSetFragment).requireView().findViewById<View>(R.id.setItemBadge).also {
                                ViewUtils.gone(it)
                            }
                            (target as GroupSetFragment).requireView().findViewById<TextView>(R.id.groupTvApplyNum).also {
                                it.setText("")
                            }
                        }
                    }

                    1005 -> {
                        GroupSetFragment.setIsOpen(this.target, true)
                        // member count after the edit; the stored count never drops below 1
                        val nums = (GroupSetFragment.getOriginalGroupInfo(this.target)?.nums ?: 0) - eventMessage.editNum
                        GroupSetFragment.getOriginalGroupInfo(this.target)?.let {
                            it.nums = if (nums >= 1) nums else 1
                        }
                        (target as GroupSetFragment).requireView().findViewById<TextView>(R.id.groupSetUserNum).also {
                            it.setText("$nums\u4eba")
                        }
                        // The reload runs whether or not the original info was present.
                        GroupSetFragment.getGroupTag(this.target)?.groupId?.let {
                            GroupSetFragment.getGroupInfoViewModel(this.target).getGroupInfo(it, "groupSettings")
                        }
                    }
                }
            }
            5 -> {
                // The loading dialog is closed on every emission, success or error.
                val resource = t as Resource<*>
                (this.target as GroupSetFragment).dismissLoadingDialog()
                if (resource.isError()) {
                    this.target.errorHandler.onError(resource.error())
                }
            }
            6 -> {
                val resource = t as Resource<*>
                (this.target as GroupSetFragment).dismissLoadingDialog()
                if (resource.isError()) {
                    this.target.errorHandler.onError(resource.error())
                }
                // This check is made separately from isError. For an ApiErrorException, the
                // exit-failed dialog is shown on the activity's fragment manager under the tag
                // "failed", in addition to the error handler's reaction.
                if (resource.error() is ApiErrorException) {
                    val groupExitFailedDialog: DialogFragment = GroupExitFailedDialog()
                    (this.target as GroupSetFragment).requireActivity().getSupportFragmentManager().also {
                        groupExitFailedDialog.show(it,"failed")
                    }
                }
            }
            7 -> {
                val applyCount = t as GroupApplyCount
                // The count is stored on the fragment and read back. Only exactly 0 hides the
                // badge and clears the text; any other value, negative included, shows the badge
                // and the count after the label prefix.
                GroupSetFragment.setNewApplyCount(this.target as GroupSetFragment, applyCount.count)
                if (GroupSetFragment.getNewApplyCount(this.target) == 0) {
                    (this.target as GroupSetFragment).requireView().findViewById<View>(R.id.setItemBadge).also {
                        ViewUtils.gone(it)
                    }
                    (target as GroupSetFragment).requireView().findViewById<TextView>(R.id.groupTvApplyNum).also {
                        it.setText("")
                    }
                } else {
                    (this.target as GroupSetFragment).requireView().findViewById<View>(R.id.setItemBadge).also {
                        ViewUtils.visible(it)
                    }
                    (target as GroupSetFragment).requireView().findViewById<TextView>(R.id.groupTvApplyNum).also {
                        it.setText("新申请 " + GroupSetFragment.getNewApplyCount(target))
                    }
                }
            }
            8 -> {
                // exitGroup is called only when original group info is loaded, but the refresh
                // message is posted either way.
                val originalGroupInfo = GroupSetFragment.getOriginalGroupInfo(this.target as GroupSetFragment)
                if (originalGroupInfo != null) {
                    GroupSetFragment.getGroupSetViewModel(this.target).exitGroup(originalGroupInfo.id)
                }
                MessageBus.postBooleanWithDefaults("msg_refresh")
                val checkActivity = this.target.checkActivity()
                // Leaving the screen and announcing the exit happen only when the host is a
                // MainActivity. The posted id falls back to an empty string when there is no tag.
                if (checkActivity is MainActivity) {
                    checkActivity.getSupportFragmentManager().popBackStack()
                    val exitedGroupId = GroupSetFragment.getGroupTag(this.target)?.groupId ?: ""
                    GroupLiveBus.postText(exitedGroupId, "receiver_group_set_group_exit")
                }
            }
            9 -> {
                // Nothing is requested when the fragment has no group tag.
                GroupSetFragment.getGroupTag(this.target as GroupSetFragment)?.let {
                    GroupSetFragment.getGroupInfoViewModel(this.target).getGroupInfo(it.groupId, "groupSettings")
                }
            }
            10 -> {
                val groupInfoData = t as GroupInfoData
                (this.target as GroupSetFragment).dismissLoadingDialog()
                val userStorage = AppContext.storageManager().userStorage()
                // The key is the prefix plus the groupId. With no tag, StringBuilder appends the
                // text null instead.
                val inviteKey = StringBuilder().append("group_is_agree_invite")
                inviteKey.append(GroupSetFragment.getGroupTag(this.target)?.groupId)
                // A missing info stores false. The switch is then set to the opposite of
                // disableInvite without firing its change listener: false stores false and checks
                // the switch, true stores true and unchecks it, and a missing info leaves it
                // unchecked.
                userStorage.putBoolean(inviteKey.toString(), groupInfoData.info?.disableInvite ?: false)
                (this.target as GroupSetFragment).requireView().findViewById<SwitchButton>(R.id.groupSetInviteOnOff).setCheckedImmediatelyNoEvent(groupInfoData.info?.disableInvite == false)
            }
            else -> throw NullPointerException()
        }
    }
}
