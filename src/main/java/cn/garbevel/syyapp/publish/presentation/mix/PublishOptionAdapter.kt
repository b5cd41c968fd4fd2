/*
 * Binds PublishOption entries as icon-and-label cells, with icon size and margins computed once
 * from the screen width for four columns. Each bind gives the cell a new PublishOptionClickAction
 * built from this adapter and the bound option, and listener is the public callback slot kept on
 * the adapter.
 */
package cn.garbevel.syyapp.publish.presentation.mix

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.garbevel.syyapp.publish.R

import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import com.android.base.recycler.BaseRecyclerAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.utils.android.views.ViewUtils
import com.blankj.utilcode.util.ScreenUtils

class PublishOptionAdapter(context: Context) : BaseRecyclerAdapter<Any, RecyclerView.ViewHolder>(context) {

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    private var margin: Int
    private var columnWidth: Int
    private var itemSize: Int

    /**
     * At 1080px wide with 12dp = 36px: columnWidth = (1080 - 72) / 4 = 252, and itemSize = 252 -
     * 72 = 180px square.
     */
    init {
        val screenWidth = ScreenUtils.getScreenWidth()
        margin = DimenUtils.dpToPx(12)
        columnWidth = (screenWidth - margin * 2) / 4
        itemSize = columnWidth - margin * 2
    }

    var listener: ((PublishOption) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.publish_item_options, parent, false)
        return ContainerViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cHolder = holder as ContainerViewHolder
        // Any item that is not a PublishOption makes this cast throw.
        val publishOption = getItem(position) as PublishOption
        ViewUtils.onClick(cHolder.itemView, PublishOptionClickAction(this, publishOption))
        val ivPublishOption = cHolder.getView(R.id.ivPublishOption) as ImageView
        // The cast needs the icon to sit in a LinearLayout; its side margins use the same margin
        // as the column math.
        var lp = ivPublishOption.layoutParams as LinearLayout.LayoutParams
        lp.height = itemSize
        lp.width = itemSize
        lp.rightMargin = margin
        lp.leftMargin = margin
        (cHolder.getView(R.id.ivPublishOption) as ImageView).setImageResource(publishOption.iconResid)
        (cHolder.getView(R.id.tvPublishOption) as TextView).text = publishOption.name
    }
}
