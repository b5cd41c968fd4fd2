package ui.widget.recycler.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Space around list items, in px. With four sides every item gets them, except that the first
 * spanCount items (the first row of a grid) get no top. With one space, adjacent items are set
 * that far apart along the list's orientation.
 */
class SpaceItemDecoration private constructor(
    private val left: Int,
    private val top: Int,
    private val right: Int,
    private val bottom: Int,
    private val spanCount: Int,
    private val between: Int
) : RecyclerView.ItemDecoration() {

    @JvmOverloads
    constructor(left: Int, top: Int, right: Int, bottom: Int, spanCount: Int = 0) : this(left, top, right, bottom, spanCount, 0)

    constructor(space: Int) : this(0, 0, 0, 0, 0, space)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        if (between > 0) {
            val vertical = (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.VERTICAL
            if (position > 0) {
                if (vertical) outRect.top = between else outRect.left = between
            }
            return
        }
        outRect.set(left, if (position < spanCount) 0 else top, right, bottom)
    }
}
