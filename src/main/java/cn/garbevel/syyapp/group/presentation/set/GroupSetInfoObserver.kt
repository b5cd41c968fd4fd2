/*
 * Applies loaded group data to the group settings fragment. Inside the withGroupInfo block it
 * stores the role and group info on the fragment, refreshes the cached group tag and its data
 * store, fills the views, and calls the fragment's update methods. The super-group, member and
 * feed-option fields are set outside that block. The content scroll view is shown last, after
 * everything is bound.
 */
package cn.garbevel.syyapp.group.presentation.set

import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.Observer
import cn.garbevel.library.net_lib.utils.etag.showGroupStateDialog
import cn.garbevel.library.net_lib.utils.etag.withGroupInfo
import cn.garbevel.syyapp.home.R
import com.android.base.imageloader.ImageLoader2
import com.android.base.utils.android.views.hide
import com.android.base.utils.android.views.show
import com.android.base.utils.android.views.visibleOrGone
import com.app.base.data.api.GroupInfoData
import com.app.base.data.api.RoleEnum
import com.google.android.material.imageview.ShapeableImageView
import com.kyleduo.switchbutton.SwitchButton

/**
 * 群设置初始化观察者
 */
class GroupSetInfoObserver(private val fragment: GroupSetFragment) : Observer<GroupInfoData> {
  override fun onChanged(data: GroupInfoData) {
    // isManager is true only for MANAGER, and a null role is cached in the tag as NORMAL.
    fragment.isManager = data.role == RoleEnum.MANAGER
    fragment.groupTag?.role = data.role ?: RoleEnum.NORMAL

    data.info.withGroupInfo {
      val info = this
      fragment.originalGroupInfo = info
      // 群状态异常，展示Dialog并退出
      if (info.state == -1) {
        val dialog = fragment.showGroupStateDialog {
          fragment.requireActivity().finish()
        }
        dialog?.setCanceledOnTouchOutside(false)
      }
      fragment.groupInfo = info
      // 刷新缓存
      fragment.groupTag?.run {
        limitNum = info.limitNum
        nums = info.nums // 群成员
        postNum = info.postNum
        inviteUrl = info.inviteUrl
        inviteQRcodeTip = info.inviteQRcodeTip
        coverUrl = info.image
        avatar = info.avatar
        coverId = info.imageId
        perms = info.perms?.toMutableList()
        // The data store is updated only after every tag field above has been copied, so it
        // receives the new values.
        fragment.groupDataStore.updateFromGroupTag(null, this)
      }

      fragment.requireView()
        .findViewById<TextView>(R.id.groupSetUserNum).text = StringBuilder().append(info.nums).append('人').toString()
      fragment.requireView().findViewById<TextView>(R.id.groupTvName).text = info.name
      // Managers and owners always see the QR entry, and others see it unless invites are
      // disabled. The super-group check below runs afterwards and can hide it for anyone.
      if (data.role == RoleEnum.MANAGER || data.role == RoleEnum.GROUPOWNER) {
        fragment.requireView().findViewById<LinearLayout>(R.id.groupSetLinQRCode).show()
      } else {
        fragment.requireView()
          .findViewById<LinearLayout>(R.id.groupSetLinQRCode).visibleOrGone(!info.disableInvite)
      }
      // 超级群隐藏二维码入口
      fragment.groupTag?.run {
        if (isSuperGroup) {
          fragment.requireView().findViewById<LinearLayout>(R.id.groupSetLinQRCode).hide()
          fragment.requireView().findViewById<View>(R.id.line2).hide()
        }
      }

      fragment.requireView().findViewById<TextView>(R.id.tvDesc)
        .text = if (info.desc.isEmpty()) "这个群主很神秘，没有写群介绍" else info.desc

      // The cover falls back to the avatar when no image is set, and if both are empty nothing is
      // loaded.
      val showImageUrl: String = if (info.image.isEmpty()) {
        info.avatar
      } else {
        info.image
      }
      if (showImageUrl.isNotEmpty()) {
        ImageLoader2.getInstance().load(
          fragment.requireView().findViewById<ShapeableImageView>(R.id.ivCover),
          showImageUrl
        )
      }

      fragment.feedShowNum = info.feedShowNum
      fragment.updateFeedShowNum()

      val isShortcut: Boolean = info.isShortcut
      fragment.requireView().findViewById<SwitchButton>(R.id.groupSetTopOnOff).run {
        // The switch is set without firing its listener, so setting the initial state does not
        // count as a user toggle.
        setCheckedImmediatelyNoEvent(isShortcut) // 初始化
      }

      fragment.bindGroupInfo(data)
      fragment.updateTagManager()
      fragment.updateBlockPostVisibility()
      fragment.updateCover()
      // For BZGroupType 8, the current user's membership is fetched and bindGroupInfo runs again
      // in the callback.
      if (info.BZGroupType == 8) {
        fragment.groupInfoViewModelLazy.currUserOfGroup(info.id) {
          fragment.bindGroupInfo(data)
        }
      }
    }
    val superGroups = data.superGroups
    // relationChanged is true when superGroups is null or empty, and highlight is set only when
    // there is exactly one member.
    fragment.relationChanged = superGroups.isNullOrEmpty()
    fragment.highlight = data.groupMembers?.size == 1
    fragment.memberIds = data.feedNumOption

    fragment.requireView().findViewById<ScrollView>(R.id.svContent).show()
  }
}
