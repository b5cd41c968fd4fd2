/*
 * Implements a three-tab bottom navigation bar that tracks one selected index, and that index
 * decides which item is highlighted. A tap on a different tab updates the index, repaints every
 * item and then calls onItemSelectedListener. A tap on the tab that is already selected does
 * nothing. The selection survives recreation through a SavedState parcel, and the bar's bottom
 * padding grows by the system window inset.
 */
package cn.garbevel.syyapp.main.widget

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.updatePadding
import cn.garbevel.syyapp.home.R
import com.google.android.material.internal.ViewUtils

class BottomBar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : LinearLayout(context, attrs, 0) {

    /**
     * Array order is feed, message, me, so each item's position equals the index stored in its
     * tag.
     */
    private val items: Array<BottomBarItemView>

    /**
     * Starts at 0, so the feed tab is highlighted before any tap or restore.
     */
    private var selectedIndex = 0

    // Called with the new tab index when the user selects a different tab.
    var onItemSelectedListener: ((Int) -> Unit)? = null

    init {
        inflate(context, R.layout.main_widget_bottom_bar, this)

        items = arrayOf(
                findViewById(R.id.main_feed),
                findViewById(R.id.main_message),
                findViewById(R.id.main_me)
        )

        items.forEachIndexed { index, view ->
            view.tag = index
            view.setOnClickListener {
                if (selectedIndex != index) {
                    selectedIndex = index
                    refreshItems()
                    // The listener runs only after the repaint and only when the selection
                    // changes; restoring state never calls it.
                    onItemSelectedListener?.invoke(index)
                }
            }
        }

        refreshItems()

        ViewUtils.doOnApplyWindowInsets(this) { view, insets, initialPadding ->
            view.updatePadding(bottom = initialPadding.bottom + insets.systemWindowInsetBottom)
            insets
        }
    }


    private class SavedState : BaseSavedState {
        var selectedIndex: Int = 0

        constructor(superState: Parcelable?) : super(superState)
        /**
         * Reads fields in the same order that writeToParcel writes them.
         */
        private constructor(parcel: Parcel) : super(parcel) {
            selectedIndex = parcel.readInt()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(selectedIndex)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(parcel: Parcel): SavedState {
                    return SavedState(parcel)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        val parcelable = super.onSaveInstanceState()
        val savedState = SavedState(parcelable)
        savedState.selectedIndex = this.selectedIndex
        return savedState
    }

    override fun onRestoreInstanceState(ss: Parcelable?) {

        // A parcel of any other type goes to the superclass unchanged, and the current selection
        // is kept.
        if (ss is SavedState) {
            super.onRestoreInstanceState(ss.superState)
            this.selectedIndex = ss.selectedIndex
            refreshItems()
        } else {
            super.onRestoreInstanceState(ss);
        }
    }

    private fun refreshItems() {
        // Looks the items up by id instead of using items; the result is the same three views.
        findViewById<BottomBarItemView>(R.id.main_feed).updateItemState()
        findViewById<BottomBarItemView>(R.id.main_message).updateItemState()
        findViewById<BottomBarItemView>(R.id.main_me).updateItemState()
    }

    private fun BottomBarItemView.updateItemState() {
        if ((this.tag as Int) == selectedIndex) {
            this.setHighlighted(true)
        } else {
            this.setHighlighted(false)
        }
    }

}
