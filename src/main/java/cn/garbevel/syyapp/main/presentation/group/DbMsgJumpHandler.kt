/*
 * Routes text events to page jumps: null or empty text turns off entry loading for "activity" and
 * fires the callback's fallback, while non-empty text is logged and passed to handExtraInfo once
 * the ViewPager has a context.
 */
package cn.garbevel.syyapp.main.presentation.group

import android.text.TextUtils
import androidx.viewpager.widget.ViewPager
import cn.garbevel.syyapp.main.widget.TextInputListener
import com.android.base.recycler.ContainerViewHolder
import com.app.base.linker.handExtraInfo

/**
 * 页面链接跳转处理
 * 链接为空时重置活动入口并通知回调，否则按链接跳转
 */
class DbMsgJumpHandler(
    private val viewPager: ViewPager,
    private val groupTopBinder: SuperGroupTopBinder,
    preloader: ContainerViewHolder
) : TextInputListener {

    override fun onTextChanged(s: String?) {
        if (s == null || s.length == 0) {
            groupTopBinder.setEntryLoading(false, "activity")
            groupTopBinder.groupCallback.onActivityFallback()
        } else if (viewPager.context != null && !TextUtils.isEmpty(s)) {
            timber.log.Timber.i(" handleDBMsgJump   : %s", s)
            handExtraInfo(null, s)
        }
    }

    override fun onTextConfirmed(pageUrl: String) {
        if (viewPager.context == null || TextUtils.isEmpty(pageUrl)) return
        timber.log.Timber.i(" handleDBMsgJump   : %s", pageUrl)
        handExtraInfo(null, pageUrl)
    }
}
