package cn.garbevel.syyapp.main.common

import android.view.View

import com.android.base.adapter.holder.BaseViewHolder

import java.util.HashMap

class ContainerViewHolder(itemView: View) : BaseViewHolder(itemView) {
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Caches findViewById results by id. A null result is stored but treated as absent, so it is
     * looked up again on the next call. 
     */
    override fun getCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache?.get(id)
        if (view == null) {
            val containerView = itemView
            view = containerView.findViewById<View>(id)
            viewCache?.put(id, view)
        }
        return view
    }

}
