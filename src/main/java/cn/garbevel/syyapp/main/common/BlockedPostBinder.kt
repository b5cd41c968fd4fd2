/*
 * Binds feed rows for blocked posts. Each view holder is inflated from the blocked-post layout,
 * and each bind wires up the manage button and adjusts spacing when custom display scaling is on.
 * Each bind casts the holder and the item, so only ContainerViewHolder and PostBlockedInfo may
 * reach it; any other type throws ClassCastException. Click listeners are given this binder and
 * the item, and they reach navigation through mainNavigator.
 */
package cn.garbevel.syyapp.main.common

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net_lib.utils.etag.dp
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainNavigator
import com.android.base.recycler.BaseDataAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.utils.android.DisplayAdapter
import com.android.base.utils.android.views.setClickListener
import com.android.base.utils.android.views.setMargins
import com.android.base.utils.android.views.setMaxLines
import com.app.base.data.models.PostBlockedInfo
import me.bribevan.widget.common.XngTextView

/**
 * mainNavigator is internal, so the listener classes that are handed this binder can reach it.
 */
class BlockedPostBinder(
    internal val mainNavigator: MainNavigator
) : BaseDataAdapter<Any, RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: Any) {
        val containerViewHolder = holder as ContainerViewHolder
        val info = data as PostBlockedInfo
        containerViewHolder.findViewById<XngTextView>(R.id.tvManagePost).run {
            // This is the default handler for the manage button; with custom scaling it is set
            // again further down.
            setClickListener(ManageClickListener(this@BlockedPostBinder, info, containerViewHolder))
        }

        containerViewHolder.findViewById<TextView>(R.id.tvDesc).run {
            setMaxLines()
        }

        // The spacing below is applied only while custom scaling is on; otherwise the layout's own
        // values stand.
        if (DisplayAdapter.isCustomScale()) {
            containerViewHolder.findViewById<ImageView>(R.id.ivWarning).run {
                setMargins(0, 36.dp, 0, 0)
            }
            containerViewHolder.findViewById<TextView>(R.id.tvDesc).run {
                setMargins(0, 18.dp, 0, 0)
            }

            containerViewHolder.findViewById<TextView>(R.id.tvDesc1).run {
                setMargins(0, 20.dp, 0, 0)
                setPadding(58.dp, 0.dp, 58.dp, 0)
            }
            containerViewHolder.findViewById<XngTextView>(R.id.tvManagePost).run {
                setMargins(0, 40.dp, 0, 0)
                setPadding(24.dp, 0, 24.dp, 0)
                // This is set after ManageClickListener, so with custom scaling it is the last
                // listener set on the button.
                setClickListener(AdaptationClickListener(this@BlockedPostBinder, info))
            }

        }


    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val container = inflater.inflate(R.layout.main_feed_item_blocked_post, parent, false)
        return ContainerViewHolder(container)
    }

}
