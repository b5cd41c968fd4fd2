/*
 * Acts on a tap in the group-info bottom sheet by matching the chosen option's text. From the
 * builder, four outer links reach an object holding groupId, and five reach the
 * TagsContentFragment whose static accessors supply the ids, name and role. The "加入公告" and "标签设置"
 * branches take the group id from different places: the first from that holder's groupId, the
 * second from getGroupIdOf on the fragment.
 */
package cn.garbevel.syyapp.main.presentation.tag

import cn.garbevel.syyapp.main.data.AddBulletinData
import com.app.base.data.api.StickLabel

internal class GroupInfoOptionSelected(
  private val outer: GroupInfoOptionsBuilder
) : (Any, CharSequence) -> Unit {
  override fun invoke(index: Any, optionText: CharSequence) {
    val    index = (index as Number).toInt()
    // Builds AddBulletinData from the holder's groupId, the fragment's tag id and the constant
    // 300, then passes it to addToBulletin; a null tag id throws here.
    if (optionText == "加入公告") {
      val  groupId = outer.outer.outer.outer.groupId
      val  tagId = TagsContentFragment.getTagIdOf(outer.outer.outer.outer.outer)
      val  add = AddBulletinData(groupId, tagId!!, 300)
      TagsContentFragment.addToBulletin(outer.outer.outer.outer.outer,add)
    } else if (optionText == "标签设置") {
     val  groupId = TagsContentFragment.getGroupIdOf(outer.outer.outer.outer.outer)

      val  tagId = TagsContentFragment.getTagIdOf(this.outer.outer.outer.outer.outer)

      val  tagName = TagsContentFragment.getTagNameOf(this.outer.outer.outer.outer.outer)

      val  bulletId = TagsContentFragment.getBoardId(this.outer.outer.outer.outer.outer)


      val  role = TagsContentFragment.getRole(this.outer.outer.outer.outer.outer)
      // Null group id, name, tag id or board id become empty strings, so StickLabel always gets
      // non-null text, while role passes through unchanged.
      val  label = StickLabel(
        groupID = groupId ?: "" ,
        name = tagName?:"",
        role = role,
        ID = tagId?:"",
        boardID = bulletId?:""
      )
      outer.outer.outer.outer.outer.mainNavigator.showTagSet(label)

    } else {
      // Any other text, which among the sheet's options is only "移除公告", removes the fragment's
      // current board id from the bulletin, and throws if that id is null.
      TagsContentFragment.removeFromBulletin(this.outer.outer.outer.outer.outer,TagsContentFragment.getBoardId(outer.outer.outer.outer.outer)!!)
    }
  }
}
