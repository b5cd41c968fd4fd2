/*
 * Handles a click by calling closePage on the owning IMChatSetFragment, whichever view was
 * clicked.
 */
package cn.garbevel.syyapp.im.presentation.set

import android.view.View
import cn.garbevel.library.net_lib.utils.etag.closePage

internal class ClearHistoryClickListener(private val owner: IMChatSetFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        owner.closePage()
    }
}
