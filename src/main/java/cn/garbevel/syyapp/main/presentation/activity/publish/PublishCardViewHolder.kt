/*
 * Serves the publish card's child views through an id-to-view cache that is created lazily on the
 * first getView call, so repeated lookups of one id reach findViewById only once.
 */
package cn.garbevel.syyapp.main.presentation.activity.publish

import android.view.View

import com.android.base.recycler.ContainerViewHolder

class PublishCardViewHolder(itemView: View) : ContainerViewHolder(itemView) {
    private var viewCache: HashMap<Int, View?>? = null

    // Looks up child views of the container once and caches them by id.
    override fun <V : View> getView(viewId: Int): V {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // An id that findViewById cannot find is stored as null and treated as a miss, so it is
        // searched again on every call.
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
