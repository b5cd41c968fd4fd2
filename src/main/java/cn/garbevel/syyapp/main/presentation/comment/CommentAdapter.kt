package cn.garbevel.syyapp.main.presentation.comment

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.syyapp.home.R
import com.android.base.listener.ItemClickListener
import com.android.base.recycler.BaseRecyclerAdapter
import com.android.base.recycler.ContainerViewHolder
import com.app.base.data.api.CommentReplies
import com.app.base.data.DataContext

/**
 * The comments listed under an activity card, one "name: text" row each; a tap on a row goes to
 * [itemClickListener] with the row's comment.
 */
class CommentAdapter(context: Context, data: List<CommentReplies>) : BaseRecyclerAdapter<CommentReplies, RecyclerView.ViewHolder>(context, data) {

    var itemClickListener: ItemClickListener<CommentReplies>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ContainerViewHolder(LayoutInflater.from(context).inflate(R.layout.main_item_activity_comment, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position) ?: return
        val name = DataContext.getInstance().getRemarkName(item.userId, item.userName)
        val row = (holder as ContainerViewHolder).getView<TextView>(R.id.tvActivityComment)
        row.text = if (item.formatText.isNotEmpty()) item.formatText else "$name: ${item.text}"
        row.tag = item
        row.setOnClickListener(itemClickListener)
    }
}
