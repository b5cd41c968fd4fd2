/*
 * Opens the IM screens inside the hosting activity. Every open method follows the same path: it
 * skips everything if the fragment manager is destroyed, starts a transaction, hands it to
 * FragmentSwitcher, picks addToStack or addFragment, and then commits. Arguments reach each screen
 * through a bundle under string keys, which the target fragments must read with the same names.
 * Three methods avoid stacking duplicates: openFriendCard rebinds an existing card,
 * showAcceptFriendApplication skips a repeat, and openChat reuses or replaces a chat already on
 * the back stack. The instance is activity-scoped, so all calls share one activity and its
 * fragment manager.
 */
package cn.garbevel.syyapp.im

import android.content.Context
import android.text.TextUtils

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.im.presentation.add.IMAddFriendFragment
import cn.garbevel.syyapp.im.presentation.add.IMCoOwnGroupListFragment
import cn.garbevel.syyapp.im.presentation.add.IMFriendCardFragment
import cn.garbevel.syyapp.im.presentation.application.IMAcceptFriendApplicationFragment
import cn.garbevel.syyapp.im.presentation.application.IMFriendApplicationListFragment
import cn.garbevel.syyapp.im.presentation.chat.IMChatFragment
import cn.garbevel.syyapp.im.presentation.chat.IMChatListFragment
import cn.garbevel.syyapp.im.presentation.friendlist.IMFriendListFragment
import cn.garbevel.syyapp.im.presentation.set.IMChatSetFragment
import cn.garbevel.syyapp.im.presentation.set.IMSetRemarkFragment
import cn.garbevel.syyapp.main.presentation.me.PostFragment

import com.android.base.app.fragment.tools.FragmentSwitcher
import com.app.base.data.models.IMPushData
import com.app.base.data.models.User

import dagger.hilt.android.qualifiers.ActivityContext
import dagger.hilt.android.scopes.ActivityScoped

import app.log.Logger

import io.im.android.sdk.models.ConversationInfo

import javax.inject.Inject

@ActivityScoped
class IMFragmentNavigator @Inject constructor(@ActivityContext context: Context) {

    /**
     * The cast throws ClassCastException at injection time if the activity context is not an
     * AppCompatActivity, and every method relies on its supportFragmentManager.
     */
    private val activity: AppCompatActivity = context as AppCompatActivity

    /** A screen of this activity with its arguments. */
    private fun <F : Fragment> F.withArgs(vararg args: Pair<String, Any?>): F = apply { arguments = bundleOf(*args) }

    /**
     * open chat histories
     */
    fun openUserChatHistory(user: User) {
        // When the manager is destroyed, takeUnless yields null, so no transaction is created and
        // nothing is committed; the other open methods repeat this guard.
        activity.supportFragmentManager.takeUnless { it.isDestroyed }?.beginTransaction()?.also { ft ->
            FragmentSwitcher(activity.supportFragmentManager, ft).apply {
                // The branch depends on how many fragments are currently added: it calls
                // addToStack when at least one exists and addFragment when there are none, for
                // example on a freshly created activity.
                if (activity.supportFragmentManager.fragments.size > 0) {
                    // The screen actually opened is IMSetRemarkFragment, and it receives the user
                    // under "im_data".
                    addToStack(args = IMSetRemarkFragment().withArgs("im_data" to user))
                } else {
                    addFragment(IMSetRemarkFragment().withArgs("im_data" to user))
                }
            }
            // commit() schedules the transaction rather than running it at once, and it throws
            // IllegalStateException if the activity has already saved its state.
            ft.commit()
        }
    }

    /**
     * open chat user profile
     */
    fun openUserProfile(user: User) {
        activity.supportFragmentManager.takeUnless { it.isDestroyed }?.beginTransaction()?.also { ft ->
            FragmentSwitcher(activity.supportFragmentManager, ft).apply {
                if (activity.supportFragmentManager.fragments.size > 0) {
                    // The screen actually opened is IMCoOwnGroupListFragment, and it receives the
                    // user under "im_data".
                    addToStack(args = IMCoOwnGroupListFragment().withArgs("im_data" to user))
                } else {
                    addFragment(IMCoOwnGroupListFragment().withArgs("im_data" to user))
                }
            }
            ft.commit()
        }
    }

    /**
     * open friend card
     */
    fun openFriendCard(
        user: User,
        isFromAcceptPage: Boolean = false,
        isFromChatPage: Boolean = false,
        isOverDue: Boolean = false,
        isFromApplicationPage: Boolean = false
    ) {

        // If the last fragment in the manager's list is already a friend card, it is rebound with
        // the new user and flags instead of stacking a second card.
        val fragments = activity.supportFragmentManager.fragments
        // 判断当前fragment如果是好友名片
        if (fragments.lastOrNull() is IMFriendCardFragment) {
            (fragments.last() as IMFriendCardFragment).bindUser(
                user,
                isFromAcceptPage,
                isFromChatPage,
                isOverDue,
                isFromApplicationPage
            )
            // Returning here means no transaction is started for the rebind case.
            return
        }

        activity.supportFragmentManager.takeUnless { it.isDestroyed }?.beginTransaction()?.also { ft ->
            FragmentSwitcher(activity.supportFragmentManager, ft).apply {
                if (activity.supportFragmentManager.fragments.size > 0) {
                    // All four flags are always written to the bundle, and omitted ones use their
                    // default of false, so the card can read every key.
                    addToStack(
                        args = IMFriendCardFragment().withArgs(
                            "im_data" to user,
                            "im_data_is_from_accept_page" to isFromAcceptPage,
                            "im_data_is_from_chat_page" to isFromChatPage,
                            "im_data_is_overdue" to isOverDue,
                            "im_data_is_from_application_list_page" to isFromApplicationPage
                        )
                    )
                } else {
                    addFragment(
                        IMFriendCardFragment().withArgs(
                            "im_data" to user,
                            "im_data_is_from_accept_page" to isFromAcceptPage,
                            "im_data_is_from_chat_page" to isFromChatPage,
                            "im_data_is_overdue" to isOverDue,
                            "im_data_is_from_application_list_page" to isFromApplicationPage
                        )
                    )
                }
            }
            ft.commit()
        }
    }

    /**
     * open friend application list
     */
    fun openFriendApplicationList() {
        activity.supportFragmentManager.takeUnless { it.isDestroyed }?.beginTransaction()?.also { ft ->
            FragmentSwitcher(activity.supportFragmentManager, ft).apply {
                if (activity.supportFragmentManager.fragments.size > 0) {
                    addToStack(args = IMFriendApplicationListFragment())
                } else {
                    addFragment(IMFriendApplicationListFragment())
                }
            }
            ft.commit()
        }
    }

    /**
     * open show accept friend application
     */
    fun showAcceptFriendApplication(
        user: User,
        isFromCardPage: Boolean,
        isFromApplicationListPage: Boolean
    ) {
        activity.supportFragmentManager.takeUnless { it.isDestroyed }?.beginTransaction()?.also { ft ->
            FragmentSwitcher(activity.supportFragmentManager, ft).apply {
                // The fragment count is read inside the transaction block but before commit, so it
                // still reflects the screens that are already shown.
                val size = activity.supportFragmentManager.fragments.size
                if (size > 0) {
                    // When getTopFragment returns an IMAcceptFriendApplicationFragment, nothing is
                    // added, yet the empty transaction below is still committed.
                    val fragment = DimenUtils.getTopFragment(activity)
                    if (fragment !is IMAcceptFriendApplicationFragment) {
                        addToStack(
                            args = IMAcceptFriendApplicationFragment().withArgs(
                                "im_data" to user,
                                "im_data_is_from_card_page" to isFromCardPage,
                                "im_data_is_from_application_list_page" to isFromApplicationListPage
                            )
                        )
                    }
                } else {
                    addFragment(
                        IMAcceptFriendApplicationFragment().withArgs(
                            "im_data" to user,
                            "im_data_is_from_card_page" to isFromCardPage,
                            "im_data_is_from_application_list_page" to isFromApplicationListPage
                        )
                    )
                }
            }
            // This may commit a transaction with no operations, which happens when the accept
            // screen was already on top.
            ft.commit()
        }
    }

    /**
     * open push message
     */
    fun openPushMessage(data: IMPushData?) {
        activity.supportFragmentManager.takeUnless { it.isDestroyed }?.beginTransaction()?.also { ft ->
            FragmentSwitcher(activity.supportFragmentManager, ft).apply {
                // This logs the fragment count that decides between the two branches.
                Logger.log("fragments.size: ${activity.supportFragmentManager.fragments.size}")
                if (activity.supportFragmentManager.fragments.size > 0) {
                    // The push data may be null, and bundleOf then stores null under
                    // "im_data_is_from_push".
                    addToStack(args = IMChatListFragment().withArgs("im_data_is_from_push" to data))
                } else {
                    addFragment(IMChatListFragment().withArgs("im_data_is_from_push" to data))
                }
            }
            ft.commit()
        }
    }

    /**
     * open friend info
     */
    fun openFriendInfo(user: User) {
        activity.supportFragmentManager.takeUnless { it.isDestroyed }?.beginTransaction()?.also { ft ->
            FragmentSwitcher(activity.supportFragmentManager, ft).apply {
                if (activity.supportFragmentManager.fragments.size > 0) {
                    addToStack(args = IMAddFriendFragment().withArgs("im_data" to user))
                } else {
                    addFragment(IMAddFriendFragment().withArgs("im_data" to user))
                }
            }
            ft.commit()
        }
    }

    /**
     * open friend list
     */
    fun openFriendList() {
        activity.supportFragmentManager.takeUnless { it.isDestroyed }?.beginTransaction()?.also { ft ->
            FragmentSwitcher(activity.supportFragmentManager, ft).apply {
                if (activity.supportFragmentManager.fragments.size > 0) {
                    addToStack(args = IMFriendListFragment())
                } else {
                    addFragment(IMFriendListFragment())
                }
            }
            ft.commit()
        }
    }

    /**
     * open chat setting
     */
    fun openChatSettings(
        conversationInfo: ConversationInfo,
        processId: String,
        processEntryPage: String
    ) {
        activity.supportFragmentManager.takeUnless { it.isDestroyed }?.beginTransaction()?.also { ft ->
            FragmentSwitcher(activity.supportFragmentManager, ft).apply {
                // This method calls addToStack whatever the fragment count, with no addFragment
                // branch.
                val fragment: Fragment = IMChatSetFragment()
                fragment.arguments =
                    bundleOf(
                        "im_data_conversation" to conversationInfo,
                        "im_data_processId" to processId,
                        "im_data_entry_page" to processEntryPage
                    )
                // The conversation, process id and entry page travel under three "im_data_*" keys.
                addToStack(args = fragment)
            }
            ft.commit()
        }
    }

    /**
     * open group post
     */
    fun openGroupPost(
        user: User,
        groupId: String,
        groupName: String
    ) {
        activity.supportFragmentManager.takeUnless { it.isDestroyed }?.beginTransaction()?.also { ft ->
            FragmentSwitcher(activity.supportFragmentManager, ft).apply {
                // PostFragment is opened with "im_data_is_from_im" fixed to true, together with
                // the user and the group id and name.
                val fragment = PostFragment()
                fragment.arguments =
                    bundleOf(
                        "im_data" to user,
                        "im_data_is_from_im" to true,
                        "im_data_groupId" to groupId,
                        "im_data_group_name" to groupName
                    )
                addToStack(args = fragment)
            }
            ft.commit()
        }
    }

    /**
     * Null data means the chat is opened from inside the app, so the back stack is checked for an
     * existing chat; non-null push data always stacks a new chat.
     */
    fun openChat(
        friendId: String,
        friendNickName: String,
        friendRemark: String,
        avatar: String,
        data: IMPushData? = null,
        isApply: Boolean = false
    ) {
        // The User is assembled only from the four strings passed in and is shared by every branch
        // below.
        val user = User(
            id = friendId,
            hurl = avatar,
            nick = friendNickName,
            remark = friendRemark
        )

        activity.supportFragmentManager.takeUnless { it.isDestroyed }?.beginTransaction()?.also { ft ->
            FragmentSwitcher(activity.supportFragmentManager, ft).apply {
                if (data == null) {
                    var isAlreadyEnter = false
                    // Only back stack entries whose name equals IMChatFragment's fully qualified
                    // class name count as an existing chat.
                    val tag = IMChatFragment::class.java.name
                    if (activity.supportFragmentManager.backStackEntryCount > 0) {
                        // The loop scans from the bottom entry at index 0 and stops at the first
                        // match; it only needs to know that a match exists.
                        for (i in 0 until activity.supportFragmentManager.backStackEntryCount) {
                            val entry =
                                activity.supportFragmentManager.getBackStackEntryAt(i)
                            if (TextUtils.equals(tag, entry.name)) {
                                isAlreadyEnter = true
                                break
                            }
                        }
                    }
                    if (isAlreadyEnter) {
                        Logger.log(">>>>>$tag 在回退栈中已存在")
                        // With flags 0, popBackStackImmediate pops down to the most recent entry
                        // named tag and keeps that entry, and it does so immediately, before ft is
                        // committed.
                        activity.supportFragmentManager.popBackStackImmediate(
                            tag,
                            0
                        )
                    }
                    // When no chat is on the back stack, a new chat is simply pushed.
                    if (!isAlreadyEnter) {
                        addToStack(args = IMChatFragment.newChatFragment(user, data, isApply))
                    } else {
                        // After the pop, the top fragment qualifies only if it is an
                        // IMChatFragment whose user id differs from friendId; a null user id also
                        // differs. A chat with the same friend leaves fragment null, so that chat
                        // is reused and nothing is added.
                        val fragment = DimenUtils.getTopFragment(activity)?.takeIf {
                            it is IMChatFragment && it.user?.id != friendId
                        }
                        // 栈顶为其他好友的聊天时，弹出两层后打开新的聊天
                        if (fragment != null) {
                            // Example: the stack is [list, chat(A), settings] and openChat(B) is
                            // called. The pop above leaves chat(A) on top, A differs from B, so
                            // two more entries are popped and chat(B) is added.
                            activity.supportFragmentManager.popBackStackImmediate()
                            activity.supportFragmentManager.popBackStackImmediate()
                            addToStack(args = IMChatFragment.newChatFragment(user, data, isApply))
                        }
                    }
                } else {
                    // 来自推送时直接打开聊天，不检查回退栈
                    addToStack(args = IMChatFragment.newChatFragment(user, data, isApply))
                }
            }
            // The commit runs on every path, including the one where the same friend's chat was
            // reused and nothing was added.
            ft.commit()
        }
    }
}
