/*
 * Holds callbacks for photo-tag clicks, expanding and folding, plus the text shown when expanded
 * and when folded.
 */
package cn.garbevel.syyapp.publish.presentation.publish

import cn.garbevel.syyapp.publish.common.PublishImage

class PhotoDescription {
    var onPhotoTagClicked: ((image: PublishImage) -> Unit)? = null
    var onExpand: (() -> Unit)? = null
    var onFolded: (() -> Unit)? = null
    var expandedContent: CharSequence = ""
    var foldedContent: CharSequence = ""
}
