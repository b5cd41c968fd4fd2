/*
 * Binds the row that lets the user see more submission records, switching between a tappable text
 * and a background-only view by the item's isClicked flag. One listener, set through
 * setClickListener, serves every row.
 */
package cn.garbevel.syyapp.edu.binder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.common.HomeWorkMoreVO
import com.android.base.recycler.BaseDataAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.utils.android.views.onClick
import com.android.base.utils.android.views.setSize
import com.android.base.utils.android.views.visibleOrGone
import dagger.hilt.android.qualifiers.ActivityContext
import javax.inject.Inject
import kotlinx.android.synthetic.main.main_item_more_homework.*

/**
 *
 * describe :点击查看更多提交记录 binder
 */
class MoreHomeworkBinder
@Inject
constructor(
    @ActivityContext
    context: Context
) : BaseDataAdapter<HomeWorkMoreVO, RecyclerView.ViewHolder>() {
    private var clickListener: View.OnClickListener? = null

    fun setClickListener(clickListener: View.OnClickListener?) {
        this.clickListener = clickListener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, value: HomeWorkMoreVO) {
        val viewHolder = holder as ContainerViewHolder
        val moreHomeWork = value as HomeWorkMoreVO
        // The two views never show together: isClicked true shows only the background, and false
        // shows only the tappable text.
        viewHolder.tvCheckAllCommentBg.visibleOrGone(moreHomeWork.isClicked)
        viewHolder.tvCheckAllComment.visibleOrGone(!moreHomeWork.isClicked)
        // The lambda reads clickListener at tap time, so a listener set after binding still gets
        // clicks, and a null one makes the tap do nothing.
        viewHolder.tvCheckAllComment.onClick { clickListener?.onClick(it) }
        // Fixed at 270 x 44 dp, converted to pixels on every bind.
        viewHolder.tvCheckAllComment.setSize(DimenUtils.dpToPx(270), DimenUtils.dpToPx(44))
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return ContainerViewHolder(inflater.inflate(R.layout.main_item_more_homework, parent, false))
    }
}
