/*
 * Routes clicks on the cover setting page to the fragment by type: 0 calls onCoverClick, 1 handles
 * the custom-photo tile, and any other type throws. The photo tile opens the photo picker when
 * there is no custom cover. With a custom cover and a non-empty builtInCover, it passes an empty
 * id to onBuiltInCoverSelected and draws the frame on groupIvCustomPhoto; otherwise it opens the
 * picker again.
 */
package cn.garbevel.syyapp.group.presentation.cover

import android.view.View
import android.widget.ImageView
import cn.garbevel.syyapp.home.R

/**
 * Click listener of the cover setting page: type 0 handles the cover click,
 * type 1 handles the custom photo click.
 */
class CoverDefaultClickListener(private val type: Int, private val target: Any): View.OnClickListener {
    override fun onClick(view: View?) {
        val fragment = target as GroupCoverSettingFragment
        when (type) {
            0 -> fragment.onCoverClick()
            1 -> {
                if (fragment.getSelectedCover().customCover == null) {
                    fragment.startSelectPhotos()
                } else {

                    if (fragment.getSelectedCover().builtInCover != "") {
                        fragment.onBuiltInCoverSelected("")
                        fragment.requireView().findViewById<ImageView>(R.id.groupIvCustomPhoto).setBackgroundResource(
                            R.drawable.group_cover_frame
                        )
                    } else {
                        fragment.startSelectPhotos()
                    }
                }
            }
            else -> throw NullPointerException()
        }
    }
}
