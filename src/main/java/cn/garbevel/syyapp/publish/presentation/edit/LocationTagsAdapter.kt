/*
 * Shows each location string as a tag chip: provideLayout builds the item view in code as a
 * centered text view with a location icon, padding, black text and a tag background, and bind only
 * sets the text.
 */
package cn.garbevel.syyapp.publish.presentation.edit

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import cn.garbevel.syyapp.publish.R

import com.android.base.adapter.recycler.KtViewHolder
import com.android.base.adapter.recycler.SimpleRecyclerAdapter
import com.android.base.utils.android.views.Resources
import com.android.base.utils.android.views.Sizes
import com.android.base.utils.android.views.setLeftDrawable

class LocationTagsAdapter(context: Context) : SimpleRecyclerAdapter<String>(context) {

    override fun provideLayout(parent: ViewGroup, viewType: Int): AppCompatTextView {
        return AppCompatTextView(context).apply {
            setLeftDrawable(R.drawable.publish_icon_location_added)
            gravity = Gravity.CENTER
            setPadding(Sizes.dip(10), Sizes.dip(5), Sizes.dip(10), Sizes.dip(5))
            compoundDrawablePadding = Sizes.dip(8)
            setTextColor(Resources.getColorCompat(context, R.color.black))
            setBackgroundResource(R.drawable.publish_shape_location_tag)
        }
    }

    /**
     * The cast holds only because provideLayout returns the text view itself as the item view;
     * wrapping it in a container would make this cast fail.
     */
    override fun bind(viewHolder: KtViewHolder, item: String) {
        (viewHolder.itemView as TextView).text = item
    }
}
