package cn.garbevel.syyapp.main.presentation.tag

import com.app.base.data.api.StickLabel

/** Matches the tag with the id of [label] in the full tag list, which also holds other rows. */
class TagLabelRemovalPredicate(private val label: StickLabel) : (Any) -> Boolean {
    override fun invoke(item: Any): Boolean = item is StickLabel && item.ID == label.ID
}
