/*
 * Backs a reorderable list of bulletin cards. Each BulletinItem in dataList is bound to a card,
 * and the card whose id matches the adapter's id is highlighted. DragMoveCallback calls itemMove
 * at each step of a drag. The remove icon deletes its item, rebinds the list and reports the
 * removed id to listener. Both paths change dataList in place, so a caller holding that list sees
 * the new order and contents.
 */
package cn.garbevel.syyapp.main.widget.dialog

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import com.android.base.recycler.BaseRecyclerAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.imageloader.ImageLoader
import com.android.base.utils.android.DisplayAdapter
import com.android.base.utils.android.views.onClick
import com.android.base.utils.android.views.setMargins
import com.android.base.utils.android.views.setSize
import com.blankj.utilcode.util.ColorUtils
import de.hdodenhof.circleimageview.CircleImageView
import app.log.Logger

class BulletinSortAdapter(
    context: Context,
    private val id: String,
    private val cardHeight: Int,
    internal val dataList: MutableList<BulletinItem>
) : BaseRecyclerAdapter<Any, RecyclerView.ViewHolder>(context) {

    override fun getList(): List<BulletinItem> = dataList

    override fun getDataSize(): Int {
        return dataList.size
    }

    private val inflater = LayoutInflater.from(context)

    override fun getItem(position: Int) = dataList[position]

    override fun getItemCount() = dataList.size

    /**
     * Takes the item out at from and reinserts it at to, so the items between shift by one. For
     * example, moving 0 to 2 in [A,B,C] gives [B,C,A]. notifyItemMoved animates the move without
     * rebinding any row.
     */
    fun itemMove(from: Int, to: Int) {
        // 根据前后位置移动数据
        Logger.debug(">>>>$from -> $to")
        val source = dataList.removeAt(from)
        dataList.add(to, source)
        notifyItemMoved(from, to)
    }

    /**
     * Receives the id of each card removed through its remove icon; BulletinSortDialogListener
     * implements it.
     */
    var listener: OnTextSubmitListener? = null

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as ContainerViewHolder
        val item = dataList[position]
        val llHeader = holder.getView<LinearLayout>(R.id.llHeader)
        // Margins and sizes are reapplied on every bind in pixels converted from dp, with smaller
        // text when DisplayAdapter reports a large scale.
        llHeader.setMargins(DimenUtils.dp2px(12), DimenUtils.dp2px(25), DimenUtils.dp2px(12), 0)
        holder.getView<TextView>(R.id.tvCardTitle).textSize = if (DisplayAdapter.isLargeScale()) 9f else 11f
        holder.getView<CircleImageView>(R.id.ivCardIcon).setSize(DimenUtils.dp2px(18), DimenUtils.dp2px(18))
        holder.getView<TextView>(R.id.tvCardContent).textSize = if (DisplayAdapter.isLargeScale()) 9f else 12f
        holder.getView<TextView>(R.id.tvCardContent).setMargins(DimenUtils.dp2px(12), DimenUtils.dp2px(7), DimenUtils.dp2px(12), 0)
        // The else branch matters because views are recycled, so a card that was selected must be
        // reset.
        if (TextUtils.equals(item.id, id)) {
            holder.getView<ConstraintLayout>(R.id.clCardContent).setBackgroundResource(R.drawable.main_shape_card_selected)
        } else {
            holder.getView<ConstraintLayout>(R.id.clCardContent).setBackgroundResource(R.drawable.main_shape_card_unselected)
        }
        holder.getView<ConstraintLayout>(R.id.clCardContent).layoutParams.height = cardHeight
        ImageLoader.getInstance().display(holder.getView<CircleImageView>(R.id.ivCardIcon), item.icon)
        holder.getView<TextView>(R.id.tvCardTitle).text = item.title
        holder.getView<TextView>(R.id.tvCardTitle).paint.isFakeBoldText = true
        holder.getView<TextView>(R.id.tvCardContent).text = item.content
        holder.getView<TextView>(R.id.tvCardContent).setTextColor(ColorUtils.getColor(R.color.font_f1))

        // Removes the bound item rather than a position, then refreshes every row before the
        // listener hears the removed id.
        holder.getView<ImageView>(R.id.ivCardRemove).onClick {
            dataList.remove(item)
            notifyDataSetChanged()
            listener?.onTextSubmitted(item.id)
        }
        // The long press only plays the enlarge animation.
        holder.itemView.setOnLongClickListener(
            CardLongClickListener(holder)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.main_item_bulletin_sort, parent, false)
        return ContainerViewHolder(view)
    }


}
