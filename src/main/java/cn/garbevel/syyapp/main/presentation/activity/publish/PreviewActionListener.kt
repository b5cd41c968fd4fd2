/*
 * Callbacks from preview rows to their host: scroll requests, chosen or clicked media with its
 * size and video flag, and content edits.
 */
package cn.garbevel.syyapp.main.presentation.activity.publish

import android.view.View

interface PreviewActionListener {

    fun scrollToBottom(dy: Int)

    fun onMaterialChosen(url: String, width: Int, height: Int, isVideo: Boolean)

    fun onMaterialViewClicked(view: View, width: Int, height: Int, isVideo: Boolean)

    fun onItemContentChanged()
}
