/*
 * Binds one publish-header item in a RecyclerView: the user's avatar and nick, the chosen group,
 * the location, a media section picked by header.type, the post text with an expand link, a
 * template entry and an activity entry. onCreateViewHolder inflates the item layout.
 * onBindViewHolder looks up each view by id on every bind and sets its content and visibility from
 * the PublishHeader. Clicks go to one PublishHeaderListener stored by setListener. Each click
 * lambda reads that listener when the click happens, so a listener set after binding still gets
 * the events.
 */
package cn.garbevel.syyapp.publish.presentation.mix

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import cn.garbevel.sysapp.gallery.ifNonNull
import cn.garbevel.syyapp.publish.R
import cn.garbevel.syyapp.publish.data.PublishHeader

import com.android.base.adapter.recycler.ItemViewBinder
import com.android.base.adapter.recycler.KtViewHolder
import com.android.base.imageloader.DisplayConfig
import com.android.base.imageloader.ImageLoaderFactory
import com.android.base.imageloader.Source
import com.android.base.utils.android.views.makeGone
import com.android.base.utils.android.views.makeVisible
import com.android.base.utils.android.views.setDebouncedClick
import com.android.base.utils.common.NoData
import com.android.base.utils.common.WithData
import com.app.base.card.data.AlbumCardData
import com.app.base.card.view.AlbumCard
import com.app.base.card.view.AlbumCardCallback
import com.bilibili.boxing.model.entity.BaseMedia
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.imageview.ShapeableImageView

import de.hdodenhof.circleimageview.CircleImageView

import me.bribevan.widget.common.XngView

class PublishHeaderBinder(private val context: Context) : ItemViewBinder() {

    /**
     * Lazy, so context.getDrawable runs on the first bind and not at construction; the avatar and
     * group-cover loads share this one config and its loading drawable.
     */
    private val displayConfig by lazy {
        DisplayConfig.create().setLoadingDrawable(context.getDrawable(R.drawable.icon_app))
    }

    /**
     * Stays null until setListener is called; every handler calls getListener()?., so any click
     * before then does nothing.
     */
    private var listener: PublishHeaderListener? = null

    private fun getListener(): PublishHeaderListener? {
        return listener
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return KtViewHolder(inflater.inflate(R.layout.item_layout_publish_header, parent, false))
    }

    /**
     * The item is cast straight to PublishHeader, so binding any other item type throws
     * ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        val itemHolder = holder as KtViewHolder
        val header = item as PublishHeader
        //加载头像
        ImageLoaderFactory.getImageLoader().display(itemHolder.itemView.findViewById<CircleImageView>(R.id.ivPublishUserAvatar), header.user.hurl, displayConfig)
        itemHolder.itemView.findViewById<TextView>(R.id.tvPublishUserNick).text = header.user.nick
        //当前选中的圈子
        val tmpGroupInfo = header.groupInf
        // When groupInf is null, neither the group cover nor the group name is touched on this
        // bind.
        if (null != tmpGroupInfo) {
            ImageLoaderFactory.getImageLoader().display(itemHolder.itemView.findViewById<ShapeableImageView>(R.id.ivPublishGroupAvatar), tmpGroupInfo.groupCover, displayConfig)
            itemHolder.itemView.findViewById<TextView>(R.id.tvPublishGroupName).text = tmpGroupInfo.name
        }
        // The arrow shows whether the group part can be tapped; the click handler below is always
        // attached but forwards only when isCanSelectGroup is true for the header captured in this
        // bind.
        if (header.isCanSelectGroup) {
            itemHolder.itemView.findViewById<ImageView>(R.id.ivPublishGroupRightArrow).makeVisible()
        } else {
            itemHolder.itemView.findViewById<ImageView>(R.id.ivPublishGroupRightArrow).makeGone()
        }
        itemHolder.itemView.findViewById<ConstraintLayout>(R.id.clGroupPart).setDebouncedClick {
            if (header.isCanSelectGroup) {
                getListener()?.onGroupClick()
            }
        }
        //当前选中的位置
        if (header.showLocation) itemHolder.itemView.findViewById<TextView>(R.id.tvPlublishLocation).text = header.location else itemHolder.itemView.findViewById<TextView>(R.id.tvPlublishLocation).text = "位置"
        // The click forwards to onLocationClick whether or not a location is shown, so the
        // placeholder text also opens location selection.
        itemHolder.itemView.findViewById<TextView>(R.id.tvPlublishLocation).setDebouncedClick { getListener()?.onLocationClick() }
        //展示不同的媒体内容
        if (header.type == 8 || header.type == 0) {
            // Types 8 and 0 carry no media, so both the media area and the album card are hidden.
            itemHolder.itemView.findViewById<ConstraintLayout>(R.id.clMediaPart).makeGone()
            itemHolder.itemView.findViewById<AlbumCard>(R.id.albumCard).makeGone()
        } else if (header.type == 1) {
            itemHolder.itemView.findViewById<ConstraintLayout>(R.id.clMediaPart).makeGone()
            itemHolder.itemView.findViewById<AlbumCard>(R.id.albumCard).makeVisible()
            // Without an album the card falls back to its default data
            val data = when (val result = ifNonNull(header.album) { AlbumCardData(title, cover_url) }) {
                is NoData -> AlbumCardData()
                is WithData -> result.data
            }
            // Tapping the album card goes to onTemplateMoreClick, the same callback as the
            // template-more icon.
            itemHolder.itemView.findViewById<AlbumCard>(R.id.albumCard).bindData(data, true, true)
             itemHolder.itemView.findViewById<AlbumCard>(R.id.albumCard).setCallback(object :AlbumCardCallback{
                override fun clickItem(item: AlbumCardData) {
                    getListener()?.onTemplateMoreClick()
                }
            })
        } else {
            // All remaining types use the media area instead of the album card.
            itemHolder.itemView.findViewById<AlbumCard>(R.id.albumCard).makeGone()
            itemHolder.itemView.findViewById<ConstraintLayout>(R.id.clMediaPart).makeVisible()
            //模板视频生成的视频是没有权限预览的
            if (header.type == 7) {
                // For type 7 the play icon and cover overlay are hidden, which matches the toast
                // shown on a cover tap below.
                itemHolder.itemView.findViewById<ImageView>(R.id.ivPublishPlay).makeGone()
                itemHolder.itemView.findViewById<XngView>(R.id.vCover).makeGone()
            } else {
                itemHolder.itemView.findViewById<ImageView>(R.id.ivPublishPlay).makeVisible()
                itemHolder.itemView.findViewById<XngView>(R.id.vCover).makeVisible()
            }
            if (header.type == 1) {
                if (null == header.album) {
                    itemHolder.itemView.findViewById<ConstraintLayout>(R.id.clMediaPart).makeGone()
                } else {
                    itemHolder.itemView.findViewById<ConstraintLayout>(R.id.clMediaPart).makeVisible()
                    ImageLoaderFactory.getImageLoader().displayUrl(itemHolder.itemView.findViewById<ShapeableImageView>(R.id.ivPublishVideoCover), header.album?.cover_url)
                }
            } else {
                //正常数据
                if (header.medias.isNotEmpty()) {
                    // Only the first media item is previewed, however many the header holds.
                    val media = header.medias[0]
                    // Images load from their uri; for other media the uri scheme picks the path:
                    // "https" starts with "http" and loads through url(), while schemes such as
                    // "file" or "content", or a null scheme, load the uri as a local source.
                    if (media.mediaType() == BaseMedia.TYPE.IMAGE) ImageLoaderFactory.getImageLoader().displaySource(itemHolder.itemView.findViewById<ShapeableImageView>(R.id.ivPublishVideoCover),
                            Source.create(media.uri())) else {
                        val scheme = media.uri().scheme
                        //网络地址
                        if (null != scheme && scheme.startsWith("http")) {
                            ImageLoaderFactory.getImageLoader().displayUrl(itemHolder.itemView.findViewById<ShapeableImageView>(R.id.ivPublishVideoCover), header.medias[0].url())
                        } else {//本地地址
                            ImageLoaderFactory.getImageLoader().displaySource(itemHolder.itemView.findViewById<ShapeableImageView>(R.id.ivPublishVideoCover),
                                    Source.create(header.medias[0].uri()))
                        }
                    }
                } else {
                    // With an empty media list the whole media area is hidden.
                    itemHolder.itemView.findViewById<ConstraintLayout>(R.id.clMediaPart).makeGone()
                }
            }
            //转换动画
            ViewCompat.setTransitionName(itemHolder.itemView.findViewById(R.id.ivPublishVideoClick), "transition_animation_video_play")
            // The view given the transition name above is passed to onVideoClick as the shared
            // element; type 7 shows a toast, type 6 opens the first media, and any other type does
            // nothing on a tap.
            itemHolder.itemView.findViewById<ShapeableImageView>(R.id.ivPublishVideoCover).setDebouncedClick {
                if (header.type == 7) ToastUtils.showShort("模板视频不支持预览") else if (header.type == 6) getListener()?.onVideoClick(
                        header.medias[0],
                        itemHolder.itemView.findViewById(R.id.ivPublishVideoClick))
            }
            // Removing the media is left to the listener; this binder changes no data itself.
            itemHolder.itemView.findViewById<ImageView>(R.id.ivPublishRemove).setDebouncedClick { getListener()?.onRemoveClick() }
        }
        itemHolder.itemView.findViewById<TextView>(R.id.tvPublishContent).text = header.text
        // Posted so the code runs after the TextView has been laid out and its layout exists; if
        // layout is still null, the expand link keeps its previous visibility.
        itemHolder.itemView.findViewById<TextView>(R.id.tvPublishContent).post { ->
            val layout = itemHolder.itemView.findViewById<TextView>(R.id.tvPublishContent).layout
            layout?.let {
                // The expand link shows only when there are at least 9 lines and line index 8, the
                // ninth line, has ellipsized characters; for example, 9 lines with an ellipsis
                // count of 0 hide it.
                if (it.lineCount >= 9) {
                    if (it.getEllipsisCount(8) > 0) {
                        itemHolder.itemView.findViewById<TextView>(R.id.tvContentAll).makeVisible()
                        itemHolder.itemView.findViewById<TextView>(R.id.tvContentAll).setDebouncedClick {
                            getListener()?.onExpandContent(header.text)
                        }
                    } else {
                        itemHolder.itemView.findViewById<TextView>(R.id.tvContentAll).makeGone()
                    }
                } else {
                    itemHolder.itemView.findViewById<TextView>(R.id.tvContentAll).makeGone()
                }
            }
        }
        // An empty click listener makes the TextView clickable, so taps on the text are handled
        // here and do nothing.
        itemHolder.itemView.findViewById<TextView>(R.id.tvPublishContent).setOnClickListener {
        }

        //模板跳转入口
        if (header.type == 7) itemHolder.itemView.findViewById<ImageView>(R.id.ivPublishTemplateMore).makeVisible() else itemHolder.itemView.findViewById<ImageView>(R.id.ivPublishTemplateMore).makeGone()
        // The click is always attached, but it is reachable only for type 7, because the icon is
        // gone for every other type.
        itemHolder.itemView.findViewById<ImageView>(R.id.ivPublishTemplateMore).setDebouncedClick { getListener()?.onTemplateMoreClick() }
        //活动展示入口
        if (TextUtils.isEmpty(header.activityTitle)) {
            // The activity entry is hidden when activityTitle is null or empty, and also for type
            // 0 even when a title is present.
            itemHolder.itemView.findViewById<LinearLayout>(R.id.llActivity).makeGone()
        } else if (header.type == 0) {
            itemHolder.itemView.findViewById<LinearLayout>(R.id.llActivity).makeGone()
        } else {
            itemHolder.itemView.findViewById<LinearLayout>(R.id.llActivity).makeVisible()
            itemHolder.itemView.findViewById<TextView>(R.id.tvActivityTitle).text = header.activityTitle
        }
    }

    /**
     * Only one listener is held at a time; a later call replaces the earlier one for every bound
     * item.
     */
    fun setListener(listener: PublishHeaderListener) {
        this.listener = listener
    }

}
