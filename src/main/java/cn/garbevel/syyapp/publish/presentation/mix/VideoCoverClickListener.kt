/*
 * Opens the gallery when a grid cover is tapped, passing the bind-time position, the holder's
 * ivVideoCoverRect as transition origin, and the adapter's whole media list.
 */
package cn.garbevel.syyapp.publish.presentation.mix

import android.view.View
import android.widget.ImageView

import cn.garbevel.syyapp.publish.R

import com.android.base.recycler.ContainerViewHolder

internal class VideoCoverClickListener(private val adapter: MediaGridAdapter, private val position: Int, private val holder: ContainerViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        val view = holder.getView(R.id.ivVideoCoverRect) as ImageView
        adapter.openGallery(position, view, adapter.mediaList)
    }
}
