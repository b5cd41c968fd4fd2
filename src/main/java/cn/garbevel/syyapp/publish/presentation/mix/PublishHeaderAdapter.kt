/*
 * Binds a single PublishHeader into the publish page's header row. The group, user-info and
 * content-input cards are rebound on every call. The container below them holds at most one
 * type-specific card, chosen by data.type. The card callback and the loading flag are plain fields
 * read during binding, so setListener and setShowLoading take effect only on the next bind;
 * neither one notifies the adapter.
 */
package cn.garbevel.syyapp.publish.presentation.mix

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

import cn.garbevel.syyapp.publish.R
import cn.garbevel.syyapp.publish.data.PublishHeader
import cn.garbevel.syyapp.publish.presentation.mix.card.PublishAlbumCard
import cn.garbevel.syyapp.publish.presentation.mix.card.PublishContentInputCard
import cn.garbevel.syyapp.publish.presentation.mix.card.PublishGroupCard
import cn.garbevel.syyapp.publish.presentation.mix.card.PublishMediaCardCallback
import cn.garbevel.syyapp.publish.presentation.mix.card.PublishUserInfoCard
import cn.garbevel.syyapp.publish.presentation.mix.card.PublishVideoMediaCard

import com.android.base.recycler.BaseDataAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.utils.android.views.hide
import com.android.base.utils.android.views.onClick
import com.android.base.utils.android.views.show
import com.app.base.card.view.ArticleCard

import app.log.Logger

import me.bribevan.widget.common.XngConstraintLayout

/**
 * 发布页头部的绑定器
 */
class PublishHeaderAdapter(private val context: Context) : BaseDataAdapter<PublishHeader, RecyclerView.ViewHolder>() {

    /**
     * This is handed to the user-info, content-input, video and album cards when they are bound or
     * created; ArticleClickListener instead reads it through getListener at click time.
     */
    private var listener: PublishMediaCardCallback? = null
    /**
     * Read only in onBindViewHolder, to show or hide clLoading.
     */
    private var showLoading: Boolean = false

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = inflater.inflate(R.layout.item_layout_publish_header, parent, false)
        return ContainerViewHolder(itemView)
    }

    /**
     * Each call rebinds the three fixed cards, then reuses or replaces the container card. For
     * example, type 6 followed by type 7 keeps the same PublishVideoMediaCard without calling bind
     * again, while a switch to type 1 clears it and adds a fresh PublishAlbumCard.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: PublishHeader) {
        // Only ContainerViewHolder is expected here. Any other type throws ClassCastException.
        holder as ContainerViewHolder

        //group
        holder.getView<PublishGroupCard>(R.id.cardGroup).bind(data)

        //用户信息
        holder.getView<PublishUserInfoCard>(R.id.cardUserInfo).apply {
            bind(data)
            listener = this@PublishHeaderAdapter.listener
        }

        //内容输入
        holder.getView<PublishContentInputCard>(R.id.cardContentInput).apply {
            bind(data)
            listener = this@PublishHeaderAdapter.listener
        }

        //container
        val llCardContainer = holder.getView<LinearLayout>(R.id.llCardContainer)
        // Only the first child is checked, since each branch leaves at most one card in the
        // container.
        val firstCard = llCardContainer.children.firstOrNull()
        // These are new layout params for the card that gets added, set to full width and wrap
        // height.
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

        when (data.type) {
            6, 7 -> {
                // When a video card is already present, neither bind nor the listener is applied
                // again, so it keeps the data and callback it was given when created.
                if (firstCard !is PublishVideoMediaCard) {
                    //删除可能存在的，其他布局
                    llCardContainer.removeAllViews()
                    //添加视频的布局
                    val videoCard = PublishVideoMediaCard(context)
                    llCardContainer.addView(videoCard, params)
                    videoCard.bind(data)
                    videoCard.listener = listener
                }
            }
            9 -> {
                if (firstCard !is ArticleCard) {
                    llCardContainer.removeAllViews()
                    val articleCard = ArticleCard(context)
                    llCardContainer.addView(articleCard, params)
                    articleCard.mListener = ArticleClickListener(this, data)
                    articleCard.onClick { }
                    // data.article must be non-null for type 9, or the !! throws
                    // NullPointerException.
                    articleCard.setData(data.article!!, emptyList())
                }
            }
            1 -> {
                if (firstCard !is PublishAlbumCard) {
                    //删除可能存在的，其他布局
                    llCardContainer.removeAllViews()
                    //添加相册的布局
                    val albumCard = PublishAlbumCard(context)
                    llCardContainer.addView(albumCard, params)
                    albumCard.bind(data)
                    albumCard.listener = listener
                }
            }
            else -> {
                // Any other type, such as the 8 that MediaActionHandler sets once the last media
                // is deleted, leaves no card in the container.
                if (llCardContainer.childCount > 0) {
                    llCardContainer.removeAllViews()
                }
            }
        }

        if (showLoading) {
            holder.getView<XngConstraintLayout>(R.id.clLoading).show()
        } else {
            holder.getView<XngConstraintLayout>(R.id.clLoading).hide()
        }
    }

    fun getListener(): PublishMediaCardCallback? {
        return listener
    }

    fun setListener(callback: PublishMediaCardCallback) {
        this.listener = callback
    }

    fun isShowLoading(): Boolean {
        return showLoading;
    }

    /**
     * MixCardActions calls this with false while loading is shown; the clLoading view keeps its
     * state until the header is bound again.
     */
    fun setShowLoading(showLoading: Boolean) {
        this.showLoading = showLoading;

        Logger.debug(">>>>setShowLoading=$showLoading")
    }

}
