/*
 * Handles two clicks on TagsGroupTagFragment, chosen by id: 0 exits the fragment, and 1 opens tag
 * management for the fragment's current GroupTag.
 */
package cn.garbevel.syyapp.main.presentation.tag

import android.view.View
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import com.app.base.data.models.GroupTag

// `id` selects which view this shared listener handles.
class TagsGroupTagClickListener(
    private val id: Int,
    private val fragment: TagsGroupTagFragment,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (id) {
            0 -> {
                DimenUtils.exitFragment(fragment, false, 1)
            }
            1 -> {
                val groupTag: GroupTag? = TagsGroupTagFragment.getGroupTagFrom(fragment)
                // Without a GroupTag the click does nothing.
                if (groupTag != null) {
                    fragment.mainNavigator.showTagsManage(groupTag)
                }
            }
            else -> throw NullPointerException()
        }
    }
}
