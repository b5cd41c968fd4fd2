/*
 * Binds the String cover URL item as the preview header: it loads the image and, when the modify
 * icon is tapped, shows a one-option list dialog. Choosing that option forwards to mListener,
 * which ArticlePreviewFragment sets to open the cover screen. With no listener set, the choice
 * does nothing.
 */
package cn.garbevel.syyapp.publish.presentation.article

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import cn.garbevel.library.net_lib.utils.etag.showListDialog
import cn.garbevel.syyapp.publish.R
import com.android.base.imageloader.ImageLoader2
import com.android.base.recycler.BaseDataAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.utils.android.views.onClick

class ArticlePreviewTopBinder(
    val context: Context,
) : BaseDataAdapter<String, ContainerViewHolder>() {


    var mListener: ToChangeArticleCover? = null

    /**
     * The dialog has a single item, so any selection, whatever its index, triggers the listener.
     */
    private fun goChangeCover() {
        context.showListDialog {
            setItems(mutableListOf("更换封面"))
            setOnItemClick { index, tag ->
                mListener?.goChangeCover()
            }
        }
    }

    override fun onBindViewHolder(holder: ContainerViewHolder, item: String) {
        val ivCover = holder.itemView.findViewById<ImageView>(R.id.ivArticleCover)
        ImageLoader2.getInstance().display(ivCover, item)

        val modifyCover = holder.itemView.findViewById<ImageView>(R.id.ivModifyCover)
        // The click handler is set again on each bind, so it stays on the current holder.
        modifyCover.onClick {
            goChangeCover()
        }
    }


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ContainerViewHolder {
        return ContainerViewHolder(inflater.inflate(R.layout.item_layout_article_header, parent, false))
    }
}
