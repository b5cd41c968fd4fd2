package cn.garbevel.syyapp.publish.presentation.photo

/**
 * The photo stories of a post as text: the folded form (first two stories and "展开全文") and, with more
 * than two stories, the expanded form (all of them and "收起"). The links run the click actions.
 */
class MediaDescription {
    var expandedDesc: CharSequence = ""
    var foldedDesc: CharSequence = ""
    var onFoldClick: (() -> Unit)? = null
    var onExpandClick: (() -> Unit)? = null

    /** All the stories: the expanded form, or the folded one when that is all there is. */
    fun fullText(): CharSequence = if (expandedDesc.isNotEmpty()) expandedDesc else foldedDesc

    /** The folded form, empty when the stories need no folding. */
    fun shortText(): CharSequence = if (expandedDesc.isNotEmpty()) foldedDesc else ""

    fun setShortTextListener(listener: () -> Unit) {
        onFoldClick = listener
    }

    fun setFullTextListener(listener: () -> Unit) {
        onExpandClick = listener
    }
}
