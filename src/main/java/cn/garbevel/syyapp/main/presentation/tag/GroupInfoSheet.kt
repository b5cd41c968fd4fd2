/*
 * On a view click, chooses which options the group-info bottom sheet offers and then shows it. The
 * choice depends on whether the fragment already has a board id, on isOwner, and on the fragment's
 * canSet flag. The options are handed to GroupInfoOptionsBuilder, which wires the click handling.
 */
package cn.garbevel.syyapp.main.presentation.tag

import cn.garbevel.library.net_lib.utils.etag.showBottomSheetListDialog
import android.text.TextUtils
import android.view.View
import cn.garbevel.library.net_lib.utils.etag.DimenUtils

internal class GroupInfoSheet(
  val outer: GroupInfoClickListener,
  private val isOwner: Boolean
) : (View) -> Unit {
  override fun invoke(view: View) {
    // A null or empty board id offers "加入公告", and a set one offers "移除公告". "标签设置" appears only
    // when canSet is true, and is paired with the bulletin option only for owners. A null canSet
    // counts as false, so a non-owner with canSet true sees only "标签设置".
    val  options = if (TextUtils.isEmpty(TagsContentFragment.getBoardId(outer.outer.outer))) {
      if (isOwner && TagsContentFragment.getCanSet(outer.outer.outer)==true) {
        listOf(
          "加入公告",
          "标签设置"
        )
      } else if (TagsContentFragment.getCanSet(outer.outer.outer)==true) {
        listOf("标签设置")
      } else {
        listOf("加入公告")
      }
    } else {
      if (isOwner && TagsContentFragment.getCanSet(outer.outer.outer)==true) {
        listOf(
          "移除公告",
          "标签设置"
        )
      } else if (TagsContentFragment.getCanSet(outer.outer.outer)==true) {
        listOf("标签设置")
      } else {
        listOf("移除公告")
      }
    }
    // When the fragment has no context, the click returns without showing anything.
    DimenUtils.showBottomSheetListDialog(outer.outer.outer.context ?: return, false, GroupInfoOptionsBuilder(this,options))
  }
}
