/*
 * Fills a bottom-sheet builder with the given option list and routes item clicks to
 * GroupInfoOptionSelected, which reaches the fragment back through this builder's outer chain.
 */
package cn.garbevel.syyapp.main.presentation.tag

import com.app.base.widget.dialog.BottomSheetBuilder

internal class GroupInfoOptionsBuilder(
  val outer: GroupInfoSheet,
  private val options: List<String>
) : (BottomSheetBuilder) -> Unit {
  override fun invoke(it: BottomSheetBuilder) {
     it.items = options
     it.onItemClick = GroupInfoOptionSelected(this)
  }
}
