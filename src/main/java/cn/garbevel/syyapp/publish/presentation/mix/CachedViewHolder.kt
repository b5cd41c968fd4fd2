/*
 * Caches each id's view from findViewById, so repeated getView calls on one item search its view
 * tree once.
 */
package cn.garbevel.syyapp.publish.presentation.mix

import android.view.View

import com.android.base.recycler.ContainerViewHolder

class CachedViewHolder(itemView: View) : ContainerViewHolder(itemView) {
    private var viewCache: HashMap<Int, View?>? = null

    @Suppress("UNCHECKED_CAST")
    override fun <V : View> getView(id: Int): V {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view: View? = viewCache!![id]
        // A missing id caches null, which still counts as a miss, so that id is searched again on
        // the next call.
        if (view == null) {
            val containerView = containerView ?: return null as V
            view = containerView.findViewById<View>(id)
            viewCache!![id] = view
        }
        return view as V
    }
}
