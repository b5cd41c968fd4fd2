/*
 * Shows a RecyclerView list that mixes location items with plain string category headers. Callers
 * set the location type, the loaded suggestion and history, and the selected item, then call
 * replaceAll. In ADDRESS_TYPE mode, replaceAll regroups the elements under headers.
 * getItemViewType picks a view type from each element's class, provideLayout turns that type into
 * a layout, and bind fills in either a location row or a header's text.
 */
package cn.garbevel.syyapp.publish.presentation.location

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import cn.garbevel.syyapp.publish.R
import cn.garbevel.syyapp.publish.common.LocationItem

import com.android.base.adapter.recycler.KtViewHolder
import com.android.base.adapter.recycler.SimpleRecyclerAdapter
import com.android.base.interfaces.OnItemClickListener
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.visible
import com.android.base.utils.android.views.visibleOrInvisible

/**
 * Header strings go into the list as ordinary items and are drawn with the category layout.
 */
private const val SUGGESTION_ITEM = "推荐地点"
/**
 * Used both as a list mode for setLocationType and as the view type for location rows.
 */
private const val ADDRESS_TYPE = 1
private const val HISTORICAL_ITEM = "历史搜索"
private const val NEAR_ITEM = "附近地点"
private const val CATEGORY_TYPE = 2

class LocationSearchAdapter(context: Context) : SimpleRecyclerAdapter<Any>(context) {

    var onItemSelected: OnItemClickListener<LocationItem>? = null

    /**
     * Only ADDRESS_TYPE makes replaceAll insert headers; any other value passes the elements
     * through unchanged.
     */
    private var locationType = ADDRESS_TYPE
    private var selectedLocation: LocationItem? = null

    fun setLocationType(type: Int) {
        locationType = type
    }


    private var suggestionLocation: LocationItem? = null
    private var historicalLocationList: ArrayList<LocationItem>? = null
    /**
     * replaceAll reads these fields when it runs, so they must be set before it is called.
     */
    fun setLoadedLocation(
        suggestionLocation: LocationItem?,
        historicalLocation: ArrayList<LocationItem>?
    ) {
        this.suggestionLocation = suggestionLocation
        this.historicalLocationList = historicalLocation
    }

    override fun replaceAll(elements: List<Any>) {
        val suggestion = suggestionLocation
        val historicals = historicalLocationList
        when (locationType) {
            ADDRESS_TYPE -> {
                // Each group is moved to the top, preceded by its category header
                val list = elements.toMutableList()
                // The NEAR_ITEM header is always added, even for an empty list. For example,
                // elements [A, B, H] with history [H] and suggestion S become [SUGGESTION_ITEM, S,
                // HISTORICAL_ITEM, H, NEAR_ITEM, A, B].
                list.add(0, NEAR_ITEM)
                if (!historicals.isNullOrEmpty()) {
                    // Matching uses LocationItem equality and removes every equal occurrence, so
                    // history entries never appear twice.
                    list.removeAll(historicals)
                    list.addAll(0, historicals)
                    list.add(0, HISTORICAL_ITEM)
                }
                if (suggestion != null) {
                    // This removes only the first equal item; a suggestion missing from the
                    // elements is still added at the top.
                    list.remove(suggestion)
                    list.add(0, suggestion)
                    list.add(0, SUGGESTION_ITEM)
                }
                super.replaceAll(list)
            }
            else -> {
                super.replaceAll(elements)
            }
        }
    }

    override fun provideLayout(parent: ViewGroup, viewType: Int): Int? {
        return when (viewType) {
            ADDRESS_TYPE -> R.layout.publish_item_text_location
            else -> R.layout.publish_item_text_category
        }
    }

    /**
     * Anything that is not a LocationItem, such as a header string, gets CATEGORY_TYPE.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is LocationItem -> ADDRESS_TYPE
            else -> CATEGORY_TYPE
        }
    }

    override fun bind(viewHolder: KtViewHolder, item: Any) {
        when (item) {
            is LocationItem -> with(viewHolder) {
                itemView.setOnClickListener { v -> onItemSelected?.onClick(v, item) }
                itemView.tag = item
                itemView.findViewById<TextView>(R.id.publishTvLocation).text = item.name
                // The else branch makes the view visible again, because a reused holder may have
                // been hidden earlier.
                if (item.detail.isEmpty())
                    itemView.findViewById<TextView>(R.id.publishTvAddress).gone()
                else {
                    itemView.findViewById<TextView>(R.id.publishTvAddress).visible()
                    itemView.findViewById<TextView>(R.id.publishTvAddress).text = item.detail
                }

                val view = itemView.findViewById<ImageView>(R.id.publishIvSelected)
                // Rows that are not selected hide the mark but keep its space.
                view.visibleOrInvisible(item == selectedLocation)
            }
            else -> viewHolder.itemView.findViewById<TextView>(R.id.publishTvCategory).text =
                item.toString()
        }
    }

    /**
     * This does not notify the adapter, so rows already on screen change only when they are bound
     * again.
     */
    fun setSelectedItem(selectedItem: LocationItem?) {
        selectedLocation = selectedItem
    }
}
