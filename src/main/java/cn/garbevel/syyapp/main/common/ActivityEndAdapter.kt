/*
 * Builds the feed rows for activities that have ended. Each row shows a rounded cover image, a
 * title, a description, an optional group name and an operation icon. Tapping the card opens the
 * activity's tag page and, if a page name is set, sends a click analytics event. Tapping the
 * operation icon is passed to the registered ActivityEndClickListener. Call setPageName and
 * setActivityEndListener before rows are tapped; until then reporting is skipped and operation
 * taps do nothing.
 */
package cn.garbevel.syyapp.main.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import cn.garbevel.library.net_lib.utils.etag.dpToPx
import cn.garbevel.library.net_lib.utils.etag.setRoundCorner
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainNavigator

import cn.lanvabex.lib.collect.AnalyticsCollector

import com.android.base.recycler.BaseDataAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.click.ItemClickListener
import com.android.base.imageloader.ImageLoader2
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.visible

import com.google.android.material.imageview.ShapeableImageView

import app.log.Logger

import java.util.HashMap

import javax.inject.Inject

/**
 * MainNavigator is injected so card taps can open the activity tag screen without a reference to
 * the hosting screen.
 */
class ActivityEndAdapter @Inject constructor(private val mainNavigator: MainNavigator) : BaseDataAdapter<ActivityEventVO, ContainerViewHolder>(){

    /**
     * An empty page name, the default, turns off click reporting in cardClickListener; navigation
     * still happens.
     */
    private var pageName: String = ""
    /**
     * Stays null until setActivityEndListener is called, and the safe call in
     * operationClickListener then drops operation taps.
     */
    private var activityEndListener: ActivityEndClickListener? = null

    interface ActivityEndClickListener{
        fun onOperationClick(data: ActivityEventVO)
    }

    fun setActivityEndListener(activityEndBinderCall: ActivityEndClickListener) {
        activityEndListener = activityEndBinderCall
    }

    fun setPageName(pageName: String) {
        this.pageName = pageName
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ContainerViewHolder {
        val view = inflater.inflate(R.layout.main_feed_item_activity_end, parent, false)
        val holder = ContainerViewHolder(view)
        val ivBg = holder.getView<ShapeableImageView>(R.id.feedIvActivityBg)
        // The corner radius does not depend on the item, so it is set once when the holder is
        // created rather than on every bind.
        ivBg.setRoundCorner(8f.dpToPx())
        return holder
    }

    override fun onBindViewHolder(holder: ContainerViewHolder, item: ActivityEventVO) {
        // Views are recycled, so every bind points the row's tags at the current item before any
        // tap can read them.
        holder.itemView.setTag(R.id.id_view_tag, item)

        val ivBg = holder.getView<ShapeableImageView>(R.id.feedIvActivityBg)
        // 活动封面图
        ImageLoader2.getInstance().display(ivBg, item.activityBgUrl)

        holder.getView<TextView>(R.id.feedTvActivityTitle).text = item.activityNameCut

        holder.getView<TextView>(R.id.feedTvActivityDesc).text = item.desc

        // An empty group name hides the label and clears its text, so a recycled row never shows
        // the previous item's group.
        if (item.groupName.isEmpty()) {
            holder.getView<TextView>(R.id.feedTvGroupName).gone()
            holder.getView<TextView>(R.id.feedTvGroupName).text = ""
        } else {
            holder.getView<TextView>(R.id.feedTvGroupName).visible()
            holder.getView<TextView>(R.id.feedTvGroupName).text = item.groupName
        }

        // The one shared cardClickListener serves every row, so the card's tag is reset to this
        // item on each bind.
        holder.getView<CardView>(R.id.feedCard).apply {
            tag = item
            setOnClickListener(cardClickListener)
        }

        // The icon is made visible on every bind, so it is always shown whatever state the
        // recycled view was left in.
        holder.getView<ImageView>(R.id.feedIvOperation).visible()
        holder.getView<ImageView>(R.id.feedIvOperation).tag = item
        holder.getView<ImageView>(R.id.feedIvOperation).setOnClickListener(operationClickListener)
    }

    /**
     * Navigation runs first and is outside the try block. A failure while building or sending the
     * report is only logged and does not stop the tag screen from opening.
     */
    private val cardClickListener = object : ItemClickListener<ActivityEventVO>() {
        override fun onItemClick(view: View, item: ActivityEventVO) {
            mainNavigator.openActivityTag(item.activityTag)
            // 封面图点击上报
            if (pageName.isNotEmpty()) {
                val page = pageName
                val imageId = item.activityBgId
                val groupId = item.groupId
                val postId = item.postId
                val activityId = item.activityId
                try {
                    val map = HashMap<String, String>()
                    map["type"] = "post"
                    map["name"] = "image"
                    map["page"] = page
                    // imageId, groupId and postId are put in the map as they are, with no
                    // emptiness check.
                    map["image_id"] = imageId
                    map["gid"] = groupId
                    map["post_id"] = postId
                    // activity_id is the only optional key: an empty activityId leaves it out of
                    // the report entirely.
                    if (activityId.isNotEmpty()) {
                        map["activity_id"] = activityId
                    }
                    AnalyticsCollector.reportEvent("click", map)
                } catch (e: Exception) {
                    Logger.error("imgPostClick $e")
                }
            }
        }
    }

    /**
     * Forwards only the item to the external listener; the tapped view is not passed on.
     */
    private val operationClickListener = object : ItemClickListener<ActivityEventVO>() {
        override fun onItemClick(view: View, item: ActivityEventVO) {
            activityEndListener?.onOperationClick(item)
        }
    }

}
