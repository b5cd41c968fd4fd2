/*
 * Fills a group info card with the group's cover and name, then shows either its post text or a
 * horizontal strip of media thumbnails, and forwards taps to a listener. The layout is inflated
 * once at construction, and setData binds every view from a CoOwnGroupListData. The text and media
 * areas are both hidden first, and then only one is shown, depending on whether data.resource has
 * items. The media strip gets a new layout manager and a PostImgAdapter on each call, holding at
 * most five items.
 */
package cn.garbevel.syyapp.im.card

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.im.data.CoOwnGroupListData
import com.android.base.imageloader.ImageLoader2
import com.android.base.utils.android.views.hide
import com.android.base.utils.android.views.setHeight
import com.android.base.utils.android.views.setMarginTop
import com.android.base.utils.android.views.setOnDebouncedClick
import com.android.base.utils.android.views.show
import com.app.base.card.BaseCard
import com.app.base.utils.TextTagSpans
import com.google.android.material.imageview.ShapeableImageView

/**
 * The layout is inflated into the card itself in init, so the findViewById lookups in setData only
 * resolve after construction.
 */
class IMCoOwnGroupInfoCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseCard(context, attrs, 0) {

    /**
     * Invoked on a debounced tap of viewClickRoot, which setData wires on every call.
     */
    interface CoOwnClickListener {
        fun onClick()
    }

    init {
        inflate(context, R.layout.card_co_own_group, this)
    }

    fun setData(data: CoOwnGroupListData, listener: CoOwnClickListener) {
        //设置根布局内边距为16dp
        val padding16Dp = DimenUtils.dp(16)
        findViewById<ConstraintLayout>(R.id.rootGroupInfoCard).setPadding(padding16Dp, padding16Dp, padding16Dp, padding16Dp)
        //加载群封面
        ImageLoader2.getInstance().load(findViewById<ShapeableImageView>(R.id.avatar), data.group?.groupCover)
        //设置群名称
        findViewById<TextView>(R.id.tvTitle).text = data.group?.name
        //展示内容
        //1.隐藏帖子图片列表，2.隐藏帖子文字

        findViewById<ConstraintLayout>(R.id.cyMedias).hide()
        // Hiding both areas before choosing one lets a repeat call switch from the media state to
        // the text state without leaving the other area visible.
        findViewById<TextView>(R.id.groupContent).hide()//总的隐藏

        //没有帖子图片则
        if (data.resource.isNullOrEmpty()) {
            //复原隐藏,显示文字
            findViewById<TextView>(R.id.groupContent).show()
            //拿到处理后的文本
            var showText = TextTagSpans.createTagSequence(data.richContent,)

            // When the processed rich text is null or empty, a placeholder sentence is shown so
            // the text area is never blank.
            if (showText.isNullOrEmpty()) {
                showText = "很神秘，还没有发布帖子..."
            }
            findViewById<TextView>(R.id.groupContent).text = showText
        } else {
            findViewById<ConstraintLayout>(R.id.cyMedias).show()
            //设置图片高度和顶部间距
            findViewById<ConstraintLayout>(R.id.cyMedias).setHeight(DimenUtils.dp(57))
            // The 57dp height matches the 57dp square thumbnails that PostImgAdapter sizes, so one
            // row fits.
            findViewById<ConstraintLayout>(R.id.cyMedias).setMarginTop(DimenUtils.dp(12))
            //加载Rv
            findViewById<RecyclerView>(R.id.rvPostImage)?.apply {
                // A fresh layout manager and adapter are set on every call, replacing whatever the
                // list showed before.
                layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
                //数据
                val list = if (data.resource!!.size > 5) {
                    data.resource!!.subList(0, 5)
                } else {
                    data.resource!!
                }
                //声明数据
                adapter = PostImgAdapter(this.context, list)
            }
        }
        //点击事件
        findViewById<View>(R.id.viewClickRoot).setOnDebouncedClick {
            listener.onClick()
        }
    }
}
