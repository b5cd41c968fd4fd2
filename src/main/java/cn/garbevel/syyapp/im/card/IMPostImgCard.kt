/*
 * Binds a horizontal strip of up to four media items through MixMediaAdapter, with a 16dp start
 * margin on the arrow. A debounced click area forwards taps to a PostClickListener. The layout is
 * inflated once in init, and each setData call rebuilds the layout manager and adapter.
 */
package cn.garbevel.syyapp.im.card

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import com.android.base.utils.android.DisplayAdapter
import com.android.base.utils.android.views.setMarginStart
import com.android.base.utils.android.views.setOnDebouncedClick
import com.app.base.card.BaseCard

/**
 * IM中帖子图片列表bar
 */
class IMPostImgCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseCard(context, attrs, 0) {

    init {
        inflate(context, R.layout.main_card_im_post_img, this)
    }

    fun setData(data: List<Any>, listener: PostClickListener) {
        // The safe call skips the margin if the layout has no arrow view.
        findViewById<ImageView>(R.id.ivRightArrow)?.setMarginStart(DimenUtils.dp(16))

        findViewById<RecyclerView>(R.id.rvPostImg)?.apply {
            layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
            //数据
            val list = if (data.size > 4) {
                // For example, six items give the first four; four or fewer are shown as they are.
                data.subList(0, 4)
            } else {
                data
            }
            //声明数据
            adapter = MixMediaAdapter(this.context, list)

            // When isCustomScale() is true, the list width is fixed at 208dp; the cast requires
            // the RecyclerView's parent to be a ConstraintLayout.
            if (DisplayAdapter.isCustomScale()) {
                (this.layoutParams as ConstraintLayout.LayoutParams).width = DimenUtils.dp(208)
            }
        }
        findViewById<View>(R.id.viewClickPost).setOnDebouncedClick {
            listener.onClick()
        }
    }

    interface PostClickListener {
        fun onClick()
    }

}
