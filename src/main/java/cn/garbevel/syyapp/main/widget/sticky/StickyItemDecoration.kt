package cn.garbevel.syyapp.main.widget.sticky

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.min

/**
 * Draws a header above the first row of each group and keeps the header of the top group stuck
 * to the top of the list until the next group's header pushes it away.
 */
class StickyItemDecoration<VH : RecyclerView.ViewHolder>(
    private val provider: StickyHeaderProvider<VH>
) : RecyclerView.ItemDecoration() {

    private val headers = HashMap<Long, View>()

    /** The rows changed: headers are made again from the new data. */
    fun onDataChanged() {
        headers.clear()
    }

    /** Null for a position the provider has no row for (a footer, say). */
    private fun headerId(position: Int): Long? = runCatching { provider.getHeaderId(position) }.getOrNull()

    private fun startsGroup(position: Int): Boolean {
        val id = headerId(position) ?: return false
        return position == 0 || headerId(position - 1) != id
    }

    private fun header(parent: RecyclerView, position: Int): View {
        val id = headerId(position) ?: -1L
        return headers.getOrPut(id) {
            val holder = provider.onCreateHeaderViewHolder(parent)
            provider.onBindHeaderViewHolder(holder, position)
            val view = holder.itemView
            val width = parent.width - parent.paddingLeft - parent.paddingRight
            view.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            view
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && startsGroup(position)) {
            outRect.top = header(parent, position).height
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        var stuckDrawn = false
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || headerId(position) == null) continue
            val header = header(parent, position)
            if (!stuckDrawn) {
                // The top group's header stays at the top, pushed up by the next group's header.
                var top = 0
                for (j in i + 1 until parent.childCount) {
                    val next = parent.getChildAt(j)
                    val nextPosition = parent.getChildAdapterPosition(next)
                    if (nextPosition != RecyclerView.NO_POSITION && startsGroup(nextPosition)) {
                        top = min(0, next.top - header(parent, nextPosition).height - header.height)
                        break
                    }
                }
                draw(c, parent, header, top)
                stuckDrawn = true
            } else if (startsGroup(position)) {
                draw(c, parent, header, child.top - header.height)
            }
        }
    }

    private fun draw(c: Canvas, parent: RecyclerView, header: View, top: Int) {
        c.save()
        c.translate(parent.paddingLeft.toFloat(), top.toFloat())
        header.draw(c)
        c.restore()
    }
}
