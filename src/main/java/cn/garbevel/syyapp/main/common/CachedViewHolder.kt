/*
 * Extends the container view holder so each child view found by id is kept in a lazily created
 * map, which saves repeated findViewById searches.
 */
package cn.garbevel.syyapp.main.common

import android.view.View

import com.android.base.recycler.ContainerViewHolder

class CachedViewHolder(itemView: View) : ContainerViewHolder(itemView) {

    private var viewCache: HashMap<Int, View>? = null

    @Suppress("UNCHECKED_CAST")
    override fun <V : View> getView(viewId: Int): V {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        var view: View? = viewCache!![viewId]

        if (view == null) {
            view = this.containerView.findViewById(viewId)
            // Misses are not cached, so an absent id is searched again on every call.
            if (view == null) return view as V
            viewCache!![viewId] = view
        }

        return view as V
    }

}
