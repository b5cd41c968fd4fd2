/*
 * Lists the users who praised a post in a RecyclerView, with a footer row kept as the last element
 * of users that shows load-more or end-of-list state. Rows of type 0 show the avatar with the
 * user's group role from groupInfo, plus the remark or name; any other type is the footer. Paging
 * code adds pages with addAllData or replaceData, both of which insert before the footer. It
 * toggles the footer through showLoadingMore, hideLoadingMore and noMoreData, each of which
 * refreshes only the last position.
 */
package cn.garbevel.syyapp.main.widget.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.log.Logger
import cn.garbevel.library.net_lib.utils.etag.dp
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.widget.PostAvatarLayout
import com.android.base.recycler.BaseRecyclerAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.utils.android.views.hide
import com.android.base.utils.android.views.setOnClick
import com.android.base.utils.android.views.show
import com.app.base.data.api.UserInfo
import com.app.base.data.models.GroupInfo
import com.app.base.data.models.User
import com.app.base.utils.GroupRoleHelper

class PraiseUserAdapter(context: Context) : BaseRecyclerAdapter<Any, RecyclerView.ViewHolder>(context) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Backing list. The init block puts the type-1 footer into it, and the inserts below keep that
     * footer at the end.
     */
    private val users: MutableList<UserInfo> = mutableListOf()
    private var loadingMore = false
    /**
     * Setting it rebinds the footer at the last position.
     */
    var noMoreData = false
        set(value) {
            field = value
            notifyItemChanged(itemCount - 1)
        }
    /**
     * Roles on every row depend on it, so the whole list is refreshed.
     */
    var groupInfo: GroupInfo? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    init {
        // 末尾的加载更多项
        users.add(UserInfo(type = 1))
    }

    fun addAllData(newList: List<UserInfo>) {
        // Inserts before the footer, e.g. [A, B, footer] plus [C] gives [A, B, C, footer].
        users.addAll(itemCount - 1, newList)
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Any? {
        return users[position]
    }

    override fun getItemCount(): Int {
        return users.size
    }

    override fun getItemViewType(position: Int): Int {
        return users[position].type
    }

    /**
     * Returns the live list, footer included; changes made through it are not notified.
     */
    fun getUsers(): MutableList<UserInfo> {
        return users
    }

    fun showLoadingMore() {
        loadingMore = true
        notifyItemChanged(itemCount - 1)
    }

    fun hideLoadingMore() {
        loadingMore = false
        notifyItemChanged(itemCount - 1)
    }

    var clickListener: OnUserClickListener? = null

    fun replaceData(newList: List<UserInfo>) {
        // Removes every row before the footer and puts the new list in front, so [A, B, footer]
        // with [X] gives [X, footer]. When only the footer is present, nothing is removed.
        if (users.isNotEmpty() && users.size > 1) {
            val subList = users.subList(0, itemCount - 1)
            users.removeAll(subList)
        }
        users.addAll(0, newList)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ContainerViewHolder
        val user = users[position]
        val viewType = users[position].type
        // Type 0 is a user row; anything else is the footer.
        if (viewType == 0) {
            val imageView = viewHolder.getView<PostAvatarLayout>(R.id.ivUserAvatar)
            val re = GroupRoleHelper.instance.getUserRole(user.userId, groupInfo)
            // The last flag is true when the group's BZGroupType is 8.
            imageView.setPostHeaderData(re, user.image, 0, groupInfo?.BZGroupType == 8)
            val nick = viewHolder.getView<TextView>(R.id.tvUserNick)
            val remark = user.remark
            // A non-empty remark takes precedence over the name.
            nick.text = if (remark.isEmpty()) user.name else remark
            viewHolder.itemView.setOnClick(PraiseUserClickListener(this, user))
        } else {
            Logger.debug(">>>>loadMore=" + loadingMore + ",noMoreData=" + noMoreData)
            // While loading, the spinner shows and the text is hidden.
            if (loadingMore) {
                viewHolder.getView<ProgressBar>(R.id.progressBar).show()
                val tvNoMore = viewHolder.getView<TextView>(R.id.tvNoMore)
                tvNoMore.hide()
                tvNoMore.text = "点击或上拉加载更多~"
            } else {
                viewHolder.getView<ProgressBar>(R.id.progressBar).hide()
                if (noMoreData) {
                    val tvNoMore = viewHolder.getView<TextView>(R.id.tvNoMore)
                    tvNoMore.show()
                    tvNoMore.text = "已显示全部内容~"
                    // Padding is set in both branches because the same footer view switches
                    // between states.
                    tvNoMore.setPadding(0, 0, 0, dp(50))
                } else {
                    val tvNoMore = viewHolder.getView<TextView>(R.id.tvNoMore)
                    tvNoMore.hide()
                    tvNoMore.text = "点击或上拉加载更多~"
                    tvNoMore.setPadding(0, 0, 0, 0)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 0 inflates the user row; any other type inflates the load-more footer.
        return if (viewType == 0) {
            ContainerViewHolder(inflater.inflate(R.layout.main_item_user_praise, parent, false))
        } else {
            ContainerViewHolder(
                inflater.inflate(
                    R.layout.main_item_user_praise_loadmore, parent, false
                )
            )
        }
    }

    /**
     * Callback that receives a User for a tapped row; it is held in clickListener.
     */
    interface OnUserClickListener {
        fun onUserClick(user: User)
    }
}
