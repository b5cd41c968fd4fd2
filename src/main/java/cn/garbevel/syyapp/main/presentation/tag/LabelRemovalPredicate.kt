package cn.garbevel.syyapp.main.presentation.tag

import com.app.base.data.api.StickLabel

/** Matches the pinned tag with the id of [label] (the pinned list holds only StickLabels). */
class LabelRemovalPredicate(private val label: StickLabel) : (Any) -> Boolean {
    override fun invoke(item: Any): Boolean = (item as StickLabel).ID == label.ID
}
