package cn.garbevel.syyapp.publish.presentation.publish

/**
 * The photo descriptions of a post as text: the folded form (first two and "展开全文") and, with more than
 * two, the expanded form (all of them and "收起"). The links run the expand and collapse listeners.
 */
class ExpandableDescription {
    private var expanded: CharSequence = ""
    private var folded: CharSequence = ""
    private var expandedAction: (() -> Unit)? = null
    private var foldedAction: (() -> Unit)? = null

    fun setExpanded(text: CharSequence) {
        expanded = text
    }

    fun setFolded(text: CharSequence) {
        folded = text
    }

    /** Run by the "收起" link of the expanded text. */
    fun getExpandedAction(): (() -> Unit)? = expandedAction

    /** Run by the "展开全文" link of the folded text. */
    fun getFoldedAction(): (() -> Unit)? = foldedAction

    val collapsedText: CharSequence get() = folded

    val expandedText: CharSequence get() = expanded

    fun setOnExpandListener(listener: () -> Unit) {
        foldedAction = listener
    }

    fun setOnCollapseListener(listener: () -> Unit) {
        expandedAction = listener
    }
}
