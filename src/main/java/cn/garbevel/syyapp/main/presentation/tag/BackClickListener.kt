/*
 * Handles a click on the tag content fragment's back control by posting a refresh event and then
 * popping the activity's fragment back stack.
 */
package cn.garbevel.syyapp.main.presentation.tag

import android.view.View
import com.app.base.event.PostEventBus

internal class BackClickListener(private val fragment: TagsContentFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val act = fragment.activity
        // A detached fragment has no activity, so the click then does nothing at all.
        if (act != null) {
            PostEventBus.postBoolean(
                true,
                "receiver_refresh_board"
            )
            act.supportFragmentManager.popBackStack()
        }
    }
}
