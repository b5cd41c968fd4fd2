/*
 * Turns bulletin card text events into navigation. An empty or null text switches the activity
 * entry out of its loading state and asks the binder's callback for its activity fallback.
 * Non-empty text, or a confirmed page URL, is handed to handExtraInfo with no extra payload. This
 * happens only while the pager still has a context.
 */
package cn.garbevel.syyapp.main.presentation.group

import android.text.TextUtils
import androidx.viewpager.widget.ViewPager
import cn.garbevel.syyapp.main.widget.TextInputListener
import com.android.base.recycler.ContainerViewHolder
import com.app.base.linker.handExtraInfo
import timber.log.Timber

/**
 * Handler for bulletin link clicks.
 */
class BulletinLinkHandler(
    private val pager: ViewPager,
    private val binder: GroupActivityItemBinder,
    holder: ContainerViewHolder
) : TextInputListener {

    override fun onTextChanged(text: String?) {
        // Null and empty are treated alike here, so a cleared card never reaches handExtraInfo.
        if (text == null || text.isEmpty()) {
            binder.setEntryLoading(false, "activity")
            binder.getCallback()?.onActivityFallback()
        } else {
            if (pager.context != null && !TextUtils.isEmpty(text)) {
                Timber.i(" handleDBMsgJump   : %s", text)
                handExtraInfo(null, text)
            }
        }
    }

    /**
     * Confirmation skips the fallback path entirely; an empty URL does nothing.
     */
    override fun onTextConfirmed(pageUrl: String) {
        if (pager.context != null && !TextUtils.isEmpty(pageUrl)) {
            Timber.i(" handleDBMsgJump   : %s", pageUrl)
            handExtraInfo(null, pageUrl)
        }
    }
}
