/*
 * Lists IdeaData rows for a RecyclerView. Each row shows a title, the first non-empty node text,
 * an image loaded by Glide with rounded corners, and a checked or unchecked look. Data comes in
 * through replaceActivity or addAll, and both redraw every row. A row counts as checked when its
 * originalId equals the id saved in user storage under IDEA_LIST_POSITION, so whoever changes the
 * selection must write that id before asking for a redraw. Taps go out through two listeners, one
 * for the detail link and one for the row itself.
 */
package cn.garbevel.syyapp.admin.presentation.allIeda

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.garbevel.syyapp.admin.R
import cn.garbevel.syyapp.admin.common.IDEA_LIST_POSITION
import cn.garbevel.syyapp.admin.common.RoundedCornersTransform
import cn.garbevel.syyapp.main.presentation.activity.data.IdeaData
import cn.garbevel.syyapp.main.presentation.activity.data.IdeaNode

import com.android.base.adapter.recycler.KtViewHolder
import com.android.base.adapter.recycler.RecyclerAdapter
import com.android.base.utils.android.views.Sizes
import com.app.base.AppContext
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class AllIdeaAdapter(context: Context) : RecyclerAdapter<Any, KtViewHolder>(context) {


    /**
     * Backing list for the item count, getItem and the click handlers; replaceActivity swaps the
     * whole instance, while addAll appends to it.
     */
    private var ideaList =
        ArrayList<IdeaData>()
    private val layoutInflater = LayoutInflater.from(context)
    /**
     * The first use is the init block below, so the corner flags are set before any row is bound.
     */
    private val transform: RoundedCornersTransform by lazy {
        RoundedCornersTransform(
            context,
            Sizes.dip(10)
        )
    }
    private var currentPos = -1

    init {
        transform.setNeedCorner(true, true, false, false)
    }

    /**
     * Both listeners must be set before the first click, because reading an unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onDetailClickListener: OnItemClickListener
    private lateinit var onChcekClickListener: OnItemClickListener
    fun setOnDetailClickListener(listener: OnItemClickListener) {
        onDetailClickListener = listener
    }

    fun setOnChecklickListener(listener: OnItemClickListener) {
        onChcekClickListener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int, mData: IdeaData)
    }

    /**
     * 打勾
     */
    fun setCheck(posi: Int) {
        // Stores the position and redraws every row; the check mark itself is drawn from the
        // stored id in onBindViewHolder, not from this position.
        currentPos = posi
        notifyDataSetChanged()
    }

    fun getDataList() = ideaList

    fun replaceActivity(list: List<IdeaData>) {
        // The cast requires an ArrayList, and the instance is kept as is, so the fragment passes a
        // fresh ArrayList(infos).
        ideaList = list as ArrayList<IdeaData>
        notifyDataSetChanged()
    }

    fun addAll(list: List<IdeaData>) {
        ideaList.addAll(list)
        notifyDataSetChanged()
    }

    override fun getList() = ideaList

    override fun getItemCount() = ideaList.size


    override fun getItem(position: Int) = ideaList[position]

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemViewHolder(
            layoutInflater.inflate(
                R.layout.admin_idea_item,
                parent,
                false
            )
        )

    override fun onBindViewHolder(viewHolder: KtViewHolder, position: Int) {
        val item = getItem(position) as IdeaData? ?: throw NullPointerException()

        viewHolder.itemView.findViewById<TextView>(R.id.adminTvTitle).text = item.title
        val ideaNodes: List<IdeaNode>? = item.nodes
        // desc ends up as the first non-empty node text: for texts "", "a", "b" it takes "", then
        // "a", and keeps "a"; with no nodes it stays empty.
        var desc = ""
        ideaNodes?.let {
            ideaNodes.forEach {
                if (desc.isEmpty()) {
                    desc = it.text
                }
            }
        }
        viewHolder.itemView.findViewById<TextView>(R.id.adminTvDes).text = desc
        // Read on every bind, so a row's look follows the most recently saved id.
        val ideaOrifinID = AppContext.storageManager().userStorage().getString(IDEA_LIST_POSITION, "")
        if (TextUtils.equals(item.originalId, ideaOrifinID)) {
            viewHolder.itemView.findViewById<LinearLayout>(R.id.ideaLinRoot)
                .setBackgroundResource(R.color.admin_item_color)
            viewHolder.itemView.findViewById<ImageView>(R.id.ideaIvCheck)
                .setImageResource(R.drawable.admin_idea_check)
        } else {
            viewHolder.itemView.findViewById<LinearLayout>(R.id.ideaLinRoot)
                .setBackgroundResource(R.color.white)
            viewHolder.itemView.findViewById<ImageView>(R.id.ideaIvCheck)
                .setImageResource(R.drawable.admin_idea_unchekc)
        }
        Glide.with(context)
            .load(item.image)
            .transform(CenterCrop(), transform)
            .into(viewHolder.itemView.findViewById<ImageView>(R.id.adminIv))//组装图片资源
        //详情页面点击
        viewHolder.itemView.findViewById<TextView>(R.id.adminTvDetail)
            .setOnClickListener(object : View.OnClickListener {
                // position is the one captured when the row was bound, and it indexes ideaList at
                // click time.
                override fun onClick(v: View?) {
                    onDetailClickListener?.onItemClick(
                        viewHolder.itemView.findViewById<TextView>(R.id.adminTvDetail),
                        position,
                        ideaList[position]
                    )
                }
            })
        viewHolder.itemView.findViewById<LinearLayout>(R.id.ideaLinRoot)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // A row tap passes the detail TextView as the view argument, just like the
                    // detail link.
                    onChcekClickListener?.onItemClick(
                        viewHolder.itemView.findViewById<TextView>(R.id.adminTvDetail),
                        position,
                        ideaList[position]
                    )

                }
            })
    }

    class ItemViewHolder(containerView: View) : KtViewHolder(containerView)
}
