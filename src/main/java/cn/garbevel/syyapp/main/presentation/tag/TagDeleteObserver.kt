/*
 * Handles a tag delete result: it always closes the loading dialog, and for a label with a
 * non-empty ID it shows a success tip and exits the tag set fragment.
 */
package cn.garbevel.syyapp.main.presentation.tag

import androidx.lifecycle.Observer
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.data.api.StickLabel
import cn.garbevel.library.net_lib.utils.etag.DimenUtils

class TagDeleteObserver<T>(private val fragment: TagSetFragment) : Observer<T> {
    override fun onChanged(t: T) {
        // The value must be a StickLabel, or this cast throws.
        val deleteLabelId = t as StickLabel
        fragment.dismissLoadingDialog()
        if (deleteLabelId.ID.length > 0) {
            BaseTipsManager.showMessage("标签删除成功")
            DimenUtils.exitFragment(fragment, false, 1)
        }
    }
}
