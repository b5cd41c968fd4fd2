/*
 * On any click, whatever the view, calls DimenUtils.refresh on the relation group fragment with
 * false and 1.
 */
package cn.garbevel.syyapp.group.presentation.supergroup

import android.view.View
import cn.garbevel.library.net_lib.utils.etag.DimenUtils

internal class RelationGroupClickListener(private val fragment: RelationGroupFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        DimenUtils.refresh(fragment, false, 1)
    }
}
