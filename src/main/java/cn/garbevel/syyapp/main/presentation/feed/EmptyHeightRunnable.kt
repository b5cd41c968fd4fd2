/*
 * Sizes the feed's empty placeholder after GroupItemBinder posts this runnable. It reads the
 * publish position from the binder's callback and subtracts the height of decorationLineView. The
 * difference becomes the height of the inner container. The guide is shown only while the
 * callback's anchor view exists and is visible.
 */
package cn.garbevel.syyapp.main.presentation.feed

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import com.app.base.widget.view.FeedEmptyView
import com.blankj.utilcode.util.ScreenUtils
import com.android.base.recycler.ContainerViewHolder
import app.log.Logger
import com.app.base.R as BaseR

internal class EmptyHeightRunnable(
    private val binder: GroupItemBinder,
    private val vh: ContainerViewHolder
) : Runnable {
    override fun run() {
        // 空占位高度取发布位置与群区域高度之差
        val publishPos = binder.callback.getPublishPos()
        val groupHeight = DimenUtils.getViewHeight(vh.getView<View>(R.id.decorationLineView)!!)
        // Example: a publishPos of 900 and a groupHeight of 300 give a 600 px placeholder.
        val space = publishPos - groupHeight
        Logger.log(">>>>publishPos=$publishPos,groupHeight=$groupHeight,space=$space")

        // The same params object is changed and then assigned back, so the view requests a new
        // layout.
        var params: ViewGroup.LayoutParams = vh.getView<FeedEmptyView>(R.id.groupFeedEmptyView)!!.findViewById<ConstraintLayout>(BaseR.id.clInnerParent).layoutParams
        params.width = ScreenUtils.getScreenWidth()
        params.height = space
        vh.getView<FeedEmptyView>(R.id.groupFeedEmptyView)!!.findViewById<ConstraintLayout>(BaseR.id.clInnerParent).layoutParams = params
        val anchorView = binder.callback.getAnchorView()
        if (anchorView != null && anchorView.visibility == View.VISIBLE
        ) {
            vh.getView<FeedEmptyView>(R.id.groupFeedEmptyView)!!.setGuideVisible(true)
        } else {
            vh.getView<FeedEmptyView>(R.id.groupFeedEmptyView)!!.setGuideVisible(false)
        }
    }
}
