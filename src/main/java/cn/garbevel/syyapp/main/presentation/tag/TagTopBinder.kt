/*
 * Binds a StickTags item into a nested chip list of its stickItems. Each bind copies the items
 * into one shared list and builds a new read-only TagManagerAdapter around it. If the list has
 * items and the row's RecyclerView is found, the bind installs a ChipsLayoutManager and that
 * adapter, and it builds a TagItemTouchCallback tied to this binder.
 */
package cn.garbevel.syyapp.main.presentation.tag

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.data.StickTags
import com.android.base.recycler.BaseDataAdapter
import com.android.base.recycler.ContainerViewHolder
import com.app.base.data.api.StickLabel
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import javax.inject.Inject

/**
 * 标签管理页面 - top - item
 */
class TagTopBinder @Inject constructor() : BaseDataAdapter<Any, RecyclerView.ViewHolder>() {
    /**
     * The listener is handed to each adapter when it is built, so a later change reaches only
     * adapters built on later binds.
     */
    var listener: TagActionListener? = null
    /**
     * This one list is reused on every bind, and every adapter built here gets this same list
     * object.
     */
    private val labels = mutableListOf<StickLabel>()
    /**
     * This holds the adapter from the most recent bind and is replaced on each bind.
     */
    var tagAdapter: TagManagerAdapter? = null
        private set
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        val containerViewHolder = holder as ContainerViewHolder

        val obj = item as StickTags
        // The list is cleared before the refill, so the stickItems of one bind are never mixed
        // with those of an earlier bind.
        labels.clear()
        labels.addAll(obj.stickItems)
        tagAdapter =
            TagManagerAdapter(
                DimenUtils.appContext(),
                labels,
                listener
            ).apply {
                setEditable(false)
            }
        // With no labels, an adapter is still built and stored, but the RecyclerView is left
        // unchanged and keeps what it showed before.
        if (labels.isNotEmpty() && tagAdapter != null) {
            val tagsTopRv = containerViewHolder.findCachedViewById(R.id.tagsTopRv) as RecyclerView?
            if (tagsTopRv != null) {
                val builder = ChipsLayoutManager.newBuilder(tagsTopRv.context)
                builder.c(true)
                builder.b(1)
                tagsTopRv.setLayoutManager(builder.build())
                tagsTopRv.setAdapter(tagAdapter)
                TagItemTouchCallback(
                    tagAdapter!!, TagReorderListener(this)
                )
                tagsTopRv.setFocusableInTouchMode(false)
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return ContainerViewHolder(inflater.inflate(R.layout.main_item_tag_top_binder, parent, false))
    }
}
