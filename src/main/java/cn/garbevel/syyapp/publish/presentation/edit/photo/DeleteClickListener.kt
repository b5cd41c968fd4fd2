package cn.garbevel.syyapp.publish.presentation.edit.photo

import android.view.View
import cn.garbevel.library.net_lib.utils.etag.DimenUtils as CommonUtils
import cn.garbevel.syyapp.publish.R
import com.app.base.widget.AppTitleLayout

/**
 * Deletes the photo being edited; the next one is selected, and with no photo left "next" is
 * disabled and greyed.
 */
internal class DeleteClickListener(private val fragment: EditingFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val media = fragment.selectedMedia ?: return
        fragment.adapter.remove(media)
        fragment.selectedMedia = null
        fragment.adapter.refreshSelection()
        fragment.refreshPhotoViews()
        if (fragment.adapter.isEmpty()) {
            fragment.nextStepMenu.isEnabled = false
            fragment.requireView().findViewById<AppTitleLayout>(R.id.publishAtl)
                .setMenuColor(CommonUtils.getColor(fragment, R.color.app_gray_level4))
        }
    }
}
