/*
 * Item holder for the publish list that builds its id-to-view cache on the first getView call and
 * keeps it for the life of the holder.
 */
package cn.garbevel.syyapp.main.presentation.activity.publish

import android.view.View

import com.android.base.recycler.ContainerViewHolder

class PublishItemViewHolder(itemView: View) : ContainerViewHolder(itemView) {
    private var viewCache: HashMap<Int, View?>? = null

    // Looks up child views of the container once and caches them by id.
    override fun <V : View> getView(viewId: Int): V {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // Null entries count as misses, so an absent id runs findViewById again each time it is
        // requested.
        var view = viewCache!![viewId]
        if (view == null) {
            val container = containerView
            view = container.findViewById(viewId)
            viewCache!![viewId] = view
        }
        @Suppress("UNCHECKED_CAST")
        return view as V
    }
}
