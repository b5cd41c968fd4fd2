/*
 * Binds a list of ApplyUser entries to rows inflated from group_apply_my_list_item, showing name,
 * apply time, avatar, reason, notice and an agree button whose look follows the entry's state.
 * Rows come from applyUsers: setUsers replaces its content and addUsers appends to it, and both
 * redraw every row. markItemAgreed sets one entry's state to 1 and rebinds only that row. Agree
 * clicks go to onAgreeClickListener with the bound position and user, so setOnAgreeClickListener
 * must run before any agree button is clicked.
 */
package cn.garbevel.syyapp.group.presentation.apply

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.group.data.ApplyUser
import cn.garbevel.syyapp.home.R
import com.android.base.recycler.BaseRecyclerAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.imageloader.ImageLoader2
import com.android.base.utils.android.DisplayAdapter
import com.android.base.utils.android.views.ViewUtils
import com.app.base.data.DataContext
import com.app.base.utils.DateUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import de.hdodenhof.circleimageview.CircleImageView
import app.log.Logger

/**
 * Items are typed Any for the base adapter, but every item held here is an ApplyUser.
 */
class GroupApplyMyAdapter(context: Context) : BaseRecyclerAdapter<Any, RecyclerView.ViewHolder>(context) {
    /**
     * Callback for the agree button; position is the adapter position at bind time and user the
     * entry bound there.
     */
    interface OnAgreeClickListener {
        fun onAgreeClick(view: View, position: Int, user: ApplyUser)
    }

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Single backing list for counts, lookups and binding; in this class it changes only through
     * addUsers, setUsers and markItemAgreed.
     */
    private val applyUsers = ArrayList<ApplyUser>()
    /**
     * Read without a check by the agree click handler, so it must be assigned through
     * setOnAgreeClickListener before the first click.
     */
    internal lateinit var onAgreeClickListener: OnAgreeClickListener

    override fun getList(): List<Any> {
        return applyUsers
    }

    /**
     * Indexes the list directly, so an out-of-range position throws instead of returning null.
     */
    override fun getItem(position: Int): Any? {
        return applyUsers[position]
    }

    override fun getItemCount(): Int {
        return applyUsers.size
    }

    /**
     * Appends after the existing entries without removing duplicates.
     */
    fun addUsers(list: List<ApplyUser>) {
        applyUsers.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Clears first, so an empty list leaves the adapter with no rows.
     */
    fun setUsers(list: List<ApplyUser>) {
        applyUsers.clear()
        applyUsers.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Positions at or past the end are ignored; state 1 makes the next bind disable the button and
     * show groupApplyIv.
     */
    fun markItemAgreed(position: Int) {
        if (position >= applyUsers.size) {
            return
        }
        applyUsers[position].state = 1
        // Only this row rebinds, e.g. position 2 of 5 re-runs onBindViewHolder for row 2 alone.
        notifyItemChanged(position)
    }

    fun setOnAgreeClickListener(listener: OnAgreeClickListener) {
        this.onAgreeClickListener = listener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates ContainerViewHolder.
        val viewHolder = holder as ContainerViewHolder
        // With a custom display scale, padding, icon size, margins and text size are set to fixed
        // dp values on each bind.
        if (DisplayAdapter.isCustomScale()){
            (viewHolder.getView(R.id.groupApplyItemRoot) as ConstraintLayout).setPadding(DimenUtils.dp(16),0,0,0)
            ViewUtils.setSize((viewHolder.getView(R.id.groupApplyIv) as ImageView),DimenUtils.dp(15),DimenUtils.dp(15))
            ViewUtils.setMarginStart((viewHolder.getView(R.id.groupApplyIv) as ImageView),DimenUtils.dp(5))
            (viewHolder.getView(R.id.groupApplyTvAgree) as TextView).textSize = 12f
            ViewUtils.setPadding((viewHolder.getView(R.id.groupApplyTvAgree) as TextView),0,0,DimenUtils.dp(16),DimenUtils.dp(10))
            ViewUtils.setMarginEnd((viewHolder.getView(R.id.groupApplyTvTime) as TextView) ,DimenUtils.dp( 5))
        }
        val user = applyUsers[position]
        (viewHolder.getView(R.id.groupApplyTvName) as TextView).run {
            // The shown name is whatever DataContext.getRemarkName returns for userId, given the
            // entry's own name.
            text = DataContext.getInstance().getRemarkName(user.userId, user.name)
            paint.isFakeBoldText = true
        }
        (viewHolder.getView(R.id.groupApplyTvTime) as TextView).text =
            "申请时间：" + DateUtils.getFriendlyTime(user.createTime, false)
        // A null or empty image falls back to icon_app; setting it here also replaces an avatar
        // left from a recycled row.
        if (!TextUtils.isEmpty(user.image)) {
            ImageLoader2.getInstance().load(
                viewHolder.getView(R.id.groupApplyIvBg) as CircleImageView,
                user.image, DimenUtils.circleOptions(context)
            )
        } else {
            (viewHolder.getView(R.id.groupApplyIvBg) as CircleImageView).setImageResource(R.drawable.icon_app)
        }
        // The click handler is set again on every bind, so a recycled row reports the position and
        // user of its latest bind.
        ViewUtils.setClickListener(
            (viewHolder.getView(R.id.groupApplyTvAgree) as TextView)
        ) {
            onAgreeClickListener.onAgreeClick(it, position, user)
        }
        // State 0 enables the button and hides groupApplyIv, 1 disables it and shows groupApplyIv,
        // and any other value disables it, hides groupApplyIv and shows stateText as is. A
        // non-empty stateText replaces the default label in states 0 and 1.
        when (user.state) {
            0 -> {
                (viewHolder.getView(R.id.groupApplyTvAgree) as TextView).isEnabled = true
                ViewUtils.hide((viewHolder.getView(R.id.groupApplyIv) as ImageView))
                (viewHolder.getView(R.id.groupApplyTvAgree) as TextView).text =
                    if (user.stateText.isEmpty()) "通过申请" else user.stateText
                (viewHolder.getView(R.id.groupApplyTvAgree) as TextView).setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.app_main_b1
                    )
                )
            }
            1 -> {
                (viewHolder.getView(R.id.groupApplyTvAgree) as TextView).isEnabled = false
                (viewHolder.getView(R.id.groupApplyTvAgree) as TextView).text =
                    if (user.stateText.isEmpty()) "已通过" else user.stateText
                ViewUtils.show((viewHolder.getView(R.id.groupApplyIv) as ImageView))
                (viewHolder.getView(R.id.groupApplyTvAgree) as TextView).setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.font_f4
                    )
                )
            }
            else -> {
                (viewHolder.getView(R.id.groupApplyTvAgree) as TextView).isEnabled = false
                (viewHolder.getView(R.id.groupApplyTvAgree) as TextView).text =
                    user.stateText
                ViewUtils.hide((viewHolder.getView(R.id.groupApplyIv) as ImageView))
                (viewHolder.getView(R.id.groupApplyTvAgree) as TextView).setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.font_f4
                    )
                )
            }
        }
        //理由
        (viewHolder.getView(R.id.groupApplyTvReason) as TextView).run {
            // Hidden when reason is empty; the prefixed text is set either way.
            ViewUtils.setVisible(this, user.reason.length > 0)
            setText("申请理由：" + user.reason)
        }
        //规则
        (viewHolder.getView(R.id.groupApplyTvNotice) as TextView).run {
            // Hidden when notice is empty; the text below is still set.
            ViewUtils.setVisible(this, user.notice.length > 0)
            // Splits at the first 「 and the first 」 after it and colors the bracketed part, brackets
            // included, with font_f0. For example, "请遵守「群规」谢谢" gives left "请遵守", middle "「群规」" and
            // right "谢谢".
            val index = user.notice.indexOf("「")
            // If 「 is missing, index is -1 and this search starts at 0, but the check below
            // rejects that case through index >= 0.
            val closeIndex = user.notice.indexOf("」", index)
            // closeIndex + 1 > 0 means 」 was found. Both markers must be present, otherwise the notice
            // is shown uncolored.
            if (index >= 0 && closeIndex + 1 > 0) {
                val left = user.notice.substring(0, index)
                val middle = user.notice.substring(index, closeIndex + 1)
                val right = user.notice.substring(closeIndex + 1)
                // Logs the three parts each time a notice is colored.
                Logger.info(
                    String.format(
                        ">>>>left=%s,middle=%s,right=%s",
                        left,
                        middle,
                        right
                    )
                )
                // Left and right use font_f1. For example, a notice that starts with 「 gives an
                // empty left part, so the coloring begins directly in font_f0.
                text =
                    SpanUtils().append(left).setForegroundColor(ColorUtils.getColor(R.color.font_f1))
                        .append(middle).setForegroundColor(ColorUtils.getColor(R.color.font_f0))
                        .append(right).setForegroundColor(ColorUtils.getColor(R.color.font_f1))
                        .create()
            } else {
                // Without a 「 followed by 」 the notice is shown plain, in the TextView's own
                // color.
                setText(user.notice)
            }
        }
    }

    /**
     * Every row uses one layout and viewType is not read; attachToRoot is false so RecyclerView
     * adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ContainerViewHolder(
            inflater.inflate(
                R.layout.group_apply_my_list_item,
                parent,
                false
            )
        )
    }
}
