/*
 * Shows the report reasons from ReportReasons in a RecyclerView, one row per reason, and tracks
 * one selected row. Data size, item count, items and the list all read ReportReasons.reasons
 * directly, so the rows always mirror that shared list. Binding colours the selected row with the
 * main colour and all others with the font colour. A click stores the row in selectedPosition,
 * reports its reason to listener and rebinds every row.
 */
package cn.garbevel.syyapp.main.widget.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import com.android.base.recycler.BaseRecyclerAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.utils.android.DisplayAdapter
import com.android.base.utils.android.views.click
import com.android.base.utils.android.views.setPaddingDpValue
import com.blankj.utilcode.util.ColorUtils
import me.bribevan.widget.common.XngTextView

/**
 * 评论管理-选项 的Adapter
 */
class CommentManageAdapter(context: Context) : BaseRecyclerAdapter<Any, RecyclerView.ViewHolder>(context) {
    /**
     * 标记选中Item
     */
    var selectedPosition: Int = -1
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Optional; when null, a click still moves the highlight but no one is told which reason was
     * chosen.
     */
    var listener: OnReasonSelectedListener? = null

    override fun getDataSize(): Int {
        return ReportReasons.reasons.size
    }

    override fun getItem(position: Int): Any {
        return ReportReasons.reasons[position]
    }

    override fun getItemCount() = ReportReasons.reasons.size

    override fun getList(): List<OptionItem> {
        return ReportReasons.reasons
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ContainerViewHolder
        val name = ReportReasons.reasons[position].desc
        holder.getView<XngTextView>(R.id.tvItem).text = name

        // selectedPosition starts at -1, which matches no position, so no row is highlighted until
        // the first click.
        if (selectedPosition == position) {
            holder.getView<XngTextView>(R.id.tvItem).setTextColor(ColorUtils.getColor(R.color.app_main_b0))
        } else {
            holder.getView<XngTextView>(R.id.tvItem).setTextColor(ColorUtils.getColor(R.color.font_f0))
        }

        holder.itemView.apply {
            // The position is captured at bind time, so a click marks and reports the reason that
            // was bound to this row; all rows are redrawn so that only the new selection stays marked.
            click {
                selectedPosition = position
                listener?.onReasonSelected(ReportReasons.reasons[position])
                notifyDataSetChanged()
            }
        }

        // Extra padding is applied only when DisplayAdapter reports a custom display scale.
        if (DisplayAdapter.isCustomScale()) {
            holder.getView<XngTextView>(R.id.tvItem).apply {
                setPaddingDpValue(0, DimenUtils.dp2px(12), DimenUtils.dp2px(12))
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself, and the parent only
        // supplies layout params.
        val rootView = inflater.inflate(R.layout.main_item_comment_manage, parent, false)
        return ContainerViewHolder(rootView)
    }
}
