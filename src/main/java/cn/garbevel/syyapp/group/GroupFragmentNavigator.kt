/*
 * Pushes the group screens of one activity onto its fragment back stack and leaves them again.
 * Each open method checks that the activity's FragmentManager has not yet saved its state and
 * begins one transaction. It then hands that transaction, with the manager, to a FragmentSwitcher
 * that places a newly built fragment, usually carrying an arguments bundle, and commits. Two
 * screens are fetched by ARouter path instead of a constructor, so their lookup sits in a
 * try/catch. goBackOrFinish is the way out: it pops while the back stack has entries and otherwise
 * finishes the activity with a result.
 */
package cn.garbevel.syyapp.group

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import app.log.Logger
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.group.data.ApplyUser
import cn.garbevel.syyapp.group.data.GroupManagerData
import cn.garbevel.syyapp.group.presentation.apply.GroupApplyMyFragment
import cn.garbevel.syyapp.group.presentation.apply.relationship.GroupApplyRelationshipFragment
import cn.garbevel.syyapp.group.presentation.cover.GroupCoverSettingFragment
import cn.garbevel.syyapp.group.presentation.create.GroupCreateFragment
import cn.garbevel.syyapp.group.presentation.memberlist.GroupAddManagerFragment
import cn.garbevel.syyapp.group.presentation.memberlist.GroupChangeOwnerFragment
import cn.garbevel.syyapp.group.presentation.memberlist.GroupManagerListFragment
import cn.garbevel.syyapp.group.presentation.memberlist.GroupMemberListFragment
import cn.garbevel.syyapp.group.presentation.memberlist.GroupMemberMgrFragment
import cn.garbevel.syyapp.group.presentation.memberlist.MemberSearchFragment
import cn.garbevel.syyapp.group.presentation.memberlist.SelectGroupToMoveMemberFragment
import cn.garbevel.syyapp.group.presentation.set.GroupEditDesFragment
import cn.garbevel.syyapp.group.presentation.set.GroupEditNameFragment
import cn.garbevel.syyapp.group.presentation.set.GroupSetFragment
import cn.garbevel.syyapp.group.presentation.supergroup.GroupFollowerListFragment
import cn.garbevel.syyapp.group.presentation.supergroup.GroupFollowerSearchFragment
import cn.garbevel.syyapp.group.presentation.supergroup.OperatorInvitationFragment
import cn.garbevel.syyapp.group.presentation.supergroup.RelationGroupFragment
import cn.garbevel.syyapp.group.presentation.supergroup.RelationGroupInvitationFragment
import cn.garbevel.syyapp.main.data.SuperGroupOperatorInvitationInfo
import cn.garbevel.syyapp.main.presentation.group.SuperGroupHomeFragment
import cn.garbevel.syyapp.main.presentation.group.newGroupHomeFragment
import cn.garbevel.syyapp.module_group.presentation.introduction.GroupIntroductionFragment
import cn.garbevel.syyapp.module_group.presentation.task.GroupPactGuestBookFragment

import com.alibaba.android.arouter.launcher.ARouter
import com.android.base.app.fragment.tools.FragmentSwitcher
import com.app.base.data.api.SuperGroupRelationInvitationResponse
import com.app.base.data.models.GroupInfo
import com.app.base.data.models.GroupTag
import com.app.base.router.AppRouter

import dagger.hilt.android.qualifiers.ActivityContext
import dagger.hilt.android.scopes.ActivityScoped

import javax.inject.Inject

/**
 * Hilt gives one instance per activity component, so every call works on that activity's
 * supportFragmentManager and its single back stack.
 */
@ActivityScoped
class GroupFragmentNavigator @Inject constructor(
    @ActivityContext context: Context,
    appRouter: AppRouter
) {
    private val router = appRouter
    /**
     * The injected activity context is cast once, at construction, so the navigator can only be
     * built inside an AppCompatActivity; any other context throws ClassCastException here.
     */
    private val host = context as AppCompatActivity
    /**
     * Each step back goes through here: the top back stack entry is popped until none are left,
     * and only then does the activity close.
     */
    fun goBackOrFinish(editType: Int) {
        if (host.supportFragmentManager.backStackEntryCount > 0) {
            // popBackStack is asynchronous, so the entry is gone only after the manager runs its
            // pending operations, not when this call returns.
            host.supportFragmentManager.popBackStack()
        } else {
            // editType reaches the caller only on the finishing path; for example
            // goBackOrFinish(2) with one stacked page just pops it and the value is dropped.
            val intent = Intent().also {
                it.putExtra("edit_type", editType)
            }
            // The result has to be set before finishing, so that the launching activity receives
            // RESULT_OK and the intent in onActivityResult.
            host.setResult(Activity.RESULT_OK, intent)
            host.supportFinishAfterTransition()
        }
    }

    fun openSetQuickEnter() {
        // Committing after onSaveInstanceState throws IllegalStateException in AndroidX, so the
        // request is dropped instead; every other open method keeps the same guard as an if block.
        if (host.supportFragmentManager.isStateSaved) return
        val transaction = host.supportFragmentManager.beginTransaction()
        FragmentSwitcher(host.supportFragmentManager, transaction).apply {
            try {
                // If the path resolves to null or to something that is not a Fragment, the cast
                // throws before addToStack runs, the error is logged, and nothing is pushed.
                val fragment = ARouter.getInstance()
                    .build("/app_main/group_set_quickenter")
                    .navigation() as Fragment
                addToStack(fragment = fragment)
            } catch (e: Exception) {
                Logger.logE("error: $e")
            }
        }
        // This commit also runs after a caught failure, so the transaction is committed even when
        // nothing was added to it.
        transaction.commit()
    }

    /**
     * Opens the settings page for the group. The whole GroupTag goes into its arguments, so the
     * page can restore it after the process is recreated.
     */
    fun openGroupSettings(groupTag: GroupTag) {
        if (!host.supportFragmentManager.isStateSaved) {
            val transaction = host.supportFragmentManager.beginTransaction()
            FragmentSwitcher(host.supportFragmentManager, transaction).apply {
                addToStack(fragment = GroupSetFragment().apply {
                    arguments = bundleOf("group_tag_key" to groupTag)
                })
            }
            transaction.commit()
        }
    }

    /**
     * Builds the home page through newGroupHomeFragment with the same arguments that openGroupHome
     * uses, so both methods push the same screen.
     */
    fun openGroupOverview(it: GroupTag) {
        if (!host.supportFragmentManager.isStateSaved) {
            val transaction = host.supportFragmentManager.beginTransaction()
            FragmentSwitcher(host.supportFragmentManager, transaction).apply {
                addToStack(fragment = newGroupHomeFragment(it, null))
            }
            transaction.commit()
        }
    }

    fun openEditName(tag: GroupTag) {
        if (!host.supportFragmentManager.isStateSaved) {
            val transaction = host.supportFragmentManager.beginTransaction()
            FragmentSwitcher(host.supportFragmentManager, transaction).apply {
                addToStack(fragment = GroupEditNameFragment().apply {
                    // The name editor receives the whole GroupTag, but under "group_id_key" rather
                    // than "group_tag_key", so the fragment must read it from that key.
                    arguments = bundleOf("group_id_key" to tag)
                })
            }
            transaction.commit()
        }
    }
    /**
     * memberCount goes into the bundle beside the tag, so the manager page can show a count
     * without loading it first.
     */
    fun openMemberManager(data: GroupTag, memberCount: Int) {
        if (!host.supportFragmentManager.isStateSaved) {
            val transaction = host.supportFragmentManager.beginTransaction()
            FragmentSwitcher(host.supportFragmentManager, transaction).apply {
                addToStack(fragment = GroupMemberMgrFragment().apply {
                    arguments = bundleOf(
                        "group_tag_key" to data,
                        "member_count" to memberCount
                    )
                })
            }
            transaction.commit()
        }
    }
    fun openAddManager(data: GroupTag) {
        if (!host.supportFragmentManager.isStateSaved) {
            val transaction = host.supportFragmentManager.beginTransaction()
            FragmentSwitcher(host.supportFragmentManager, transaction).apply {
                addToStack(fragment = GroupAddManagerFragment().apply {
                    arguments = bundleOf("group_tag_key" to data)
                })
            }
            transaction.commit()
        }
    }

    /**
     * transition = false asks the switcher for no transition on this push, as openMemberSearch
     * also does; the other pushes keep the switcher's default.
     */
    fun openFollowerSearch(data: GroupTag, followerNum: Int) {
        if (!host.supportFragmentManager.isStateSaved) {
            val transaction = host.supportFragmentManager.beginTransaction()
            FragmentSwitcher(host.supportFragmentManager, transaction).apply {
                addToStack(fragment = GroupFollowerSearchFragment().apply {
                    arguments = bundleOf(
                        "group_tag_key" to data,
                        "GROUP_FOLLOWER_NUM_TAG_KEY" to followerNum
                    )
                }, transition = false)
            }
            transaction.commit()
        }
    }

    fun openRelationGroup(tag: GroupTag) {
        if (!host.supportFragmentManager.isStateSaved) {
            val transaction = host.supportFragmentManager.beginTransaction()
            FragmentSwitcher(host.supportFragmentManager, transaction).apply {
                addToStack(fragment = RelationGroupFragment().apply {
                    arguments = bundleOf("group_tag_key" to tag)
                })
            }
            transaction.commit()
        }
    }

    fun openMemberSearch(data: GroupTag) {
        if (!host.supportFragmentManager.isStateSaved) {
            val transaction = host.supportFragmentManager.beginTransaction()
            FragmentSwitcher(host.supportFragmentManager, transaction).apply {
                addToStack(fragment = MemberSearchFragment().apply {
                    arguments = bundleOf("group_tag_key" to data)
                }, transition = false)
            }
            transaction.commit()
        }
    }

    /**
     * data may be null and is still put into the bundle under "group_manager_key", so the manager
     * list must handle a null value there.
     */
    fun openManagerList(data: GroupManagerData?, tag: GroupTag) {
        if (!host.supportFragmentManager.isStateSaved) {
            val transaction = host.supportFragmentManager.beginTransaction()
            FragmentSwitcher(host.supportFragmentManager, transaction).apply {
                addToStack(fragment = GroupManagerListFragment().apply {
                    arguments = bundleOf(
                        "group_manager_key" to data,
                        "group_tag_key" to tag
                    )
                })
            }
            transaction.commit()
        }
    }

    /**
     * showCount travels as "showMemberCnt", which decides whether the member list page shows the
     * member count.
     */
    fun openMemberList(tag: GroupTag, showCount: Boolean) {
        if (!host.supportFragmentManager.isStateSaved) {
            val transaction = host.supportFragmentManager.beginTransaction()
            // This local holds the same manager as host.supportFragmentManager; only the switcher
            // gets it through the local.
            val supportFragmentManager = host.supportFragmentManager
            FragmentSwitcher(supportFragmentManager, transaction).apply {
                addToStack(fragment = GroupMemberListFragment().apply {
                    arguments = bundleOf(
                        "group_tag_key" to tag,
                        "showMemberCnt" to showCount
                    )
                })
            }
            transaction.commit()
        }
    }

    fun openGroupHome(tag: GroupTag) {
        if (!host.supportFragmentManager.isStateSaved) {
            val transaction = host.supportFragmentManager.beginTransaction()
            val supportFragmentManager = host.supportFragmentManager
            FragmentSwitcher(supportFragmentManager, transaction).apply {
                addToStack(fragment = newGroupHomeFragment(tag, null))
            }
            transaction.commit()
        }
    }

    //进入圈子的超级群
    fun openSuperGroup(isSuper: Boolean, superGroupId: String) {
        if (!host.supportFragmentManager.isStateSaved) {
            val transaction = host.supportFragmentManager.beginTransaction()
            val supportFragmentManager = host.supportFragmentManager
            FragmentSwitcher(supportFragmentManager, transaction).apply {
                // Pushes onto the stack only when the activity already shows a fragment. On an
                // empty activity the super group home becomes the first page through addFragment,
                // for example when the activity opens straight on it.
                if (host.supportFragmentManager.fragments.size > 0) {
                    // The GroupTag is built here from only the id and the super flag; its other
                    // fields keep their constructor defaults.
                    addToStack(fragment = SuperGroupHomeFragment().apply { arguments = bundleOf("group_tag_key" to GroupTag(groupId = superGroupId, isSuperGroup = isSuper)) })
                } else {
                    addFragment(SuperGroupHomeFragment().apply { arguments = bundleOf("group_tag_key" to GroupTag(groupId = superGroupId, isSuperGroup = isSuper)) })
                }
            }
            transaction.commit()
        }
    }

    fun openChangeOwner(tag: GroupTag) {
        if (!host.supportFragmentManager.isStateSaved) {
            val transaction = host.supportFragmentManager.beginTransaction()
            FragmentSwitcher(host.supportFragmentManager, transaction).apply {
                addToStack(fragment = GroupChangeOwnerFragment().apply {
                    arguments = bundleOf("group_tag_key" to tag)
                })
            }
            transaction.commit()
        }
    }

    fun openFollowerList(tag: GroupTag) {
        if (!host.supportFragmentManager.isStateSaved) {
            val transaction = host.supportFragmentManager.beginTransaction()
            FragmentSwitcher(host.supportFragmentManager, transaction).apply {
                addToStack(fragment = GroupFollowerListFragment().apply {
                    arguments = bundleOf("group_tag_key" to tag)
                })
            }
            transaction.commit()
        }
    }

    /**
     * Like the name editor, the apply-relationship page gets its GroupTag under "group_id_key".
     */
    fun openApplyRelationship(groupTag: GroupTag) {
        if (!host.supportFragmentManager.isStateSaved) {
            val transaction = host.supportFragmentManager.beginTransaction()
            FragmentSwitcher(host.supportFragmentManager, transaction).apply {
                addToStack(fragment = GroupApplyRelationshipFragment().apply {
                    arguments = bundleOf("group_id_key" to groupTag)
                })
            }
            transaction.commit()
        }
    }

    /**
     * The my-applications page also reads its GroupTag from "group_id_key", not from
     * "group_tag_key".
     */
    fun openMyApply(groupTag: GroupTag) {
        if (!host.supportFragmentManager.isStateSaved) {
            val transaction = host.supportFragmentManager.beginTransaction()
            FragmentSwitcher(host.supportFragmentManager, transaction).apply {
                addToStack(fragment = GroupApplyMyFragment().apply {
                    arguments = bundleOf("group_id_key" to groupTag)
                })
            }
            transaction.commit()
        }
    }

    fun openCoverSetting() {
        if (!host.supportFragmentManager.isStateSaved) {
            val transaction = host.supportFragmentManager.beginTransaction()
            FragmentSwitcher(host.supportFragmentManager, transaction).apply {
                // The cover setting page is pushed with no arguments, so it must get any group
                // context from somewhere else.
                addToStack(fragment = GroupCoverSettingFragment())
            }
            transaction.commit()
        }
    }

    /**
     * 展示超级群的运营邀请信息
     */
    fun openOperatorInvitation(info: SuperGroupOperatorInvitationInfo) {
        if (!host.supportFragmentManager.isStateSaved) {
            val transaction = host.supportFragmentManager.beginTransaction()
            FragmentSwitcher(host.supportFragmentManager, transaction).apply {
                // Same rule as openSuperGroup: the invitation becomes the first page when no
                // fragment is present, and is pushed otherwise.
                if (host.supportFragmentManager.fragments.size > 0) {
                    // The whole invitation info is stored in the bundle, so it has to be a type
                    // that bundleOf accepts, such as Parcelable or Serializable.
                    addToStack(fragment = OperatorInvitationFragment().apply { arguments = bundleOf("group_key_super_group_operator_invitation" to info) })
                } else {
                    addFragment(OperatorInvitationFragment().apply { arguments = bundleOf("group_key_super_group_operator_invitation" to info) })
                }
            }
            transaction.commit()
        }

    }

    /**
     * 展示超级群关系人邀请信息
     */
    fun openRelationInvitation(info: SuperGroupRelationInvitationResponse) {
        if (!host.supportFragmentManager.isStateSaved) {
            val transaction = host.supportFragmentManager.beginTransaction()
            FragmentSwitcher(host.supportFragmentManager, transaction).apply {
                // Same first-page-or-push choice as openOperatorInvitation, here for the relation
                // invitation response.
                if (host.supportFragmentManager.fragments.size > 0) {
                    addToStack(fragment = RelationGroupInvitationFragment().apply { arguments = bundleOf("group_key_super_group_relation_invitation" to info) })
                } else {
                    addFragment(RelationGroupInvitationFragment().apply { arguments = bundleOf("group_key_super_group_relation_invitation" to info) })
                }
            }
            transaction.commit()
        }

    }

    fun openSuperGroupHome(groupInfo: GroupInfo) {
        if (!host.supportFragmentManager.isStateSaved) {
            val transaction = host.supportFragmentManager.beginTransaction()
            FragmentSwitcher(host.supportFragmentManager, transaction).apply {
                try {
                    // Copies the GroupInfo fields into a GroupTag and forces isSuperGroup to true
                    // whatever the source says; fields not listed keep their defaults.
                    val tag = GroupTag(
                        groupId = groupInfo.id,
                        name = groupInfo.name,
                        des = groupInfo.desc,
                        coverId = groupInfo.imageId,
                        inviteUrl = groupInfo.inviteUrl,
                        inviteQRcodeTip = groupInfo.inviteQRcodeTip,
                        isSuperGroup = true,
                        ownerId = groupInfo.ownerId,
                        nums = groupInfo.nums
                    )
                    // ARouter puts the tag into the fragment's arguments under "group_tag_key",
                    // the same key that the constructor-built pages read.
                    val fragment = ARouter.getInstance()
                        .build("/app_main/group_home_super")
                        .withParcelable("group_tag_key", tag)
                        .navigation() as Fragment
                    // addToStack runs only if the lookup and the cast succeed; a failure leaves
                    // the catch to log it, and the commit below then runs with nothing added.
                    addToStack(fragment = fragment)
                } catch (e: Exception) {
                    Logger.logE("error: $e")
                }
            }
            transaction.commit()
        }
    }

    /**
     * Opens the picker for moving opUser out of fromGroupId; all three values travel in the bundle
     * under their own keys.
     */
    fun openMoveMemberSelector(
        fromGroupId: String,
        opUser: ApplyUser,
        isSuperGroup: Boolean
    ) {
        if (!host.supportFragmentManager.isStateSaved) {
            val transaction = host.supportFragmentManager.beginTransaction()
            FragmentSwitcher(host.supportFragmentManager, transaction).apply {
                addToStack(fragment = SelectGroupToMoveMemberFragment().apply {
                    arguments = bundleOf(
                        "from_group_id" to fromGroupId,
                        "op_user" to opUser,
                        "is_super_group" to isSuperGroup
                    )
                })
            }
            transaction.commit()
        }
    }

    /** Creating a group inside the tag's super group (GroupMainActivity, type 1). */
    fun openGroupCreate(tag: GroupTag) {
        // Always pushes onto the stack, and passes the tag's groupId as "super_group_id" so that
        // the new group is created inside that super group.
        openCreate(tag.groupId, true)
    }

    /** The introduction pages for a new group leader (GroupMainActivity, type 3). */
    fun openGroupRenew(addToStack: Boolean) {
        // With addToStack false the introduction replaces the current fragment with no back stack
        // entry, so going back from it falls through to goBackOrFinish's finish path.
        if (!host.supportFragmentManager.isStateSaved) {
            val transaction = host.supportFragmentManager.beginTransaction()
            FragmentSwitcher(host.supportFragmentManager, transaction).apply {
                if (addToStack) addToStack(fragment = GroupIntroductionFragment())
                else replaceFragment(fragment = GroupIntroductionFragment(), addToBackStack = false)
            }
            transaction.commit()
        }
    }

    /** The create page, from the introduction's create button. */
    fun navigateToCreateGroup(addToStack: Boolean) {
        // Unlike openGroupCreate, no tag id is passed here, so "super_group_id" is given an empty
        // string; addToStack picks between push and replace.
        openCreate("", addToStack)
    }

    /**
     * Shared by both create entry points; the addToStack flag decides push versus replace, and the
     * guard and commit match the other open methods.
     */
    private fun openCreate(superGroupId: String, addToStack: Boolean) {
        if (!host.supportFragmentManager.isStateSaved) {
            val transaction = host.supportFragmentManager.beginTransaction()
            val fragment = GroupCreateFragment().apply {
                // "from_move_user" is always false on this path; only superGroupId changes between
                // the callers.
                arguments = bundleOf("from_move_user" to false, "super_group_id" to superGroupId)
            }
            FragmentSwitcher(host.supportFragmentManager, transaction).apply {
                // Replacing without a back stack entry means the page below it cannot be reached
                // again with the back button.
                if (addToStack) addToStack(fragment = fragment)
                else replaceFragment(fragment = fragment, addToBackStack = false)
            }
            transaction.commit()
        }
    }

    /** The group pact's guest book, once the pact pages have been read. */
    fun openPactGuestBook(tag: GroupTag) {
        // Pushes the guest book with the GroupTag under "group_tag_key", and adds it to the back
        // stack like the other single-tag pages.
        if (!host.supportFragmentManager.isStateSaved) {
            val transaction = host.supportFragmentManager.beginTransaction()
            FragmentSwitcher(host.supportFragmentManager, transaction).apply {
                addToStack(fragment = GroupPactGuestBookFragment().apply {
                    arguments = bundleOf("group_tag_key" to tag)
                })
            }
            transaction.commit()
        }
    }

    /** The group description editor; it reads the whole GroupTag from "group_id_key". */
    fun openEditDesc(tag: GroupTag) {
        if (!host.supportFragmentManager.isStateSaved) {
            val transaction = host.supportFragmentManager.beginTransaction()
            FragmentSwitcher(host.supportFragmentManager, transaction).apply {
                addToStack(fragment = GroupEditDesFragment().apply {
                    arguments = bundleOf("group_id_key" to tag)
                })
            }
            transaction.commit()
        }
    }

    // The names the settings page's row listeners use for the pages above.
    fun saveGroupName(tag: GroupTag) = openEditName(tag)
    /**
     * Each alias forwards its arguments unchanged, so the state guard, the bundle keys and the
     * stack behaviour are those of the target method.
     */
    fun saveGroupDesc(tag: GroupTag) = openEditDesc(tag)
    /**
     * showGroupDetail opens the member list, and passes showCount through as "showMemberCnt".
     */
    fun showGroupDetail(tag: GroupTag, showCount: Boolean) = openMemberList(tag, showCount)
    fun showGroupInvite(tag: GroupTag) = openRelationGroup(tag)
    fun showGroupNotice(tag: GroupTag) = openFollowerList(tag)
    fun submitApplyMine(tag: GroupTag) = openMyApply(tag)
    fun updateGroupRelation(tag: GroupTag) = openApplyRelationship(tag)
    /**
     * Forwards to openSetQuickEnter, the ARouter-based page, whose failed lookups are only logged.
     */
    fun openTopGroupSettings() = openSetQuickEnter()
}
