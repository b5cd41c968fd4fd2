/*
 * Reports feed item exposures for a page. Each child view carries its PostVO or ActivityEventVO
 * under the R.id.id_view_tag tag. When scrolling stops with a LinearLayoutManager, reportExposure
 * scans the attached children and sends one Statistics.trackPostShow per item id that is more than
 * half exposed. Ids already reported are remembered until clearReported is called, and nothing is
 * reported until bindPageName sets a page name.
 */
package cn.garbevel.syyapp.main.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.common.ActivityEventVO
import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.presentation.statistics.Statistics
import com.app.base.statistical.PageConfig
import app.log.Logger
import kotlin.jvm.JvmOverloads

class StatisticsFeedRecycleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    //曝光上报
    private var pageName: String = ""
    /**
     * Source page sent with post exposures; activity events are always reported with an empty
     * source.
     */
    var sourcePage: String = ""

    //集合，避免重复曝光
    private val reports: ArrayList<String> = ArrayList()

    /**
     * After this call, every item already reported can be reported again on the next scan.
     */
    fun clearReported() {
        reports.clear()
    }

    fun bindPageName(@PageConfig.Page pageName: String) {
        this.pageName = pageName
    }

    //执行上报
    fun reportExposure() {
        try {
            // Without a page name from bindPageName, no exposure is reported and no id is
            // remembered.
            if (pageName.isEmpty()) return
            //获取可见元素
            val childCount = childCount
            for (pos in 0 until childCount) {
                val childAt = getChildAt(pos)
                if (childAt != null) {
                    val feedVO = childAt.getTag(R.id.id_view_tag)
                    if (feedVO is ActivityEventVO || feedVO is PostVO) {
                        val bounds = Rect()
                        childAt.getLocalVisibleRect(bounds)
                        val height = childAt.height
                        val top = childAt.top
                        val dp = height / 2
                        val bottom = this.height
                        // rh is how much of the child lies above the list's bottom edge. Example:
                        // list height 1000, child top 800, child height 300 gives rh 200, which
                        // exceeds 150, so the item is reported. With top 900, rh is 100, which is
                        // not enough.
                        val rh = bottom - top
                        //露出超过一半高度时上报
                        if (rh > dp) {
                            if (feedVO is PostVO) {
                                // Posts are reported only when state is 1. The id is added before
                                // tracking, so a later scan skips it.
                                if (feedVO.state == 1 && !reports.contains(feedVO.id2)) {
                                    reports.add(feedVO.id2)
                                    Statistics.trackPostShow(
                                        pageName,
                                        feedVO.mediaType,
                                        feedVO.groupId,
                                        feedVO.id2,
                                        feedVO.activityId,
                                        feedVO.labels,
                                        sourcePage
                                    )
                                    Logger.info("post曝光点位上报---$feedVO")
                                }
                            } else if (feedVO is ActivityEventVO && !reports.contains(feedVO.postId)) {
                                reports.add(feedVO.postId)
                                Statistics.trackPostShow(
                                    pageName,
                                    feedVO.mediaType,
                                    feedVO.groupId,
                                    feedVO.postId,
                                    feedVO.activityId,
                                    emptyList(),
                                    ""
                                )
                                Logger.info("activity曝光点位上报---$feedVO")
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger.error("statisticsData---$e")
        }
    }

    /**
     * Exceptions from the layout pass are logged and do not propagate out of this view.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        try {
            super.onLayout(changed, l, t, r, b)
        } catch (e: Exception) {
            Logger.error("error: $e")
        }
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        // Exposure is checked only once scrolling comes to rest, and only when a
        // LinearLayoutManager is set.
        if (state == SCROLL_STATE_IDLE) {
            try {
                val layoutManager = layoutManager
                if (layoutManager is LinearLayoutManager) {
                    //上报数据
                    reportExposure()
                }
            } catch (e: Exception) {
                Logger.error("onScrollStateChanged---$e")
            }
        }
    }
}
