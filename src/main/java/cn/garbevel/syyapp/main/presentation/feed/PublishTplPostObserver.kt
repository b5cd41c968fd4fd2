package cn.garbevel.syyapp.main.presentation.feed

import androidx.lifecycle.Observer
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.main.data.PostDetail

/**
 * 创建帖子监听
 */
internal class PublishTplPostObserver<T>(internal val fragment: FeedFragment) : Observer<T> {

    /**
     * The value must be a PostDetail or null. Any other type throws ClassCastException at the
     * cast.
     */
    override fun onChanged(t: T) {
        DimenUtils.ifNonNull(t as PostDetail?) {
            DimenUtils.ifNonNull(it.info, PendingTplPostUpdater(TplPostUpdate(this)))
        }
    }
}

/** The template post's update, run once its detail is in (PendingTplPostUpdater reads the feed through [owner]). */
internal class TplPostUpdate(val owner: PublishTplPostObserver<*>)
