package cn.garbevel.sysapp.gallery.sharetrans

import android.graphics.Rect
import android.util.SparseArray
import android.view.View

/**
 * Screen bounds of the thumbnails the gallery opens from, by page position: the gallery's exit
 * animation shrinks the current page back onto the thumbnail of its position.
 */
object ShareTransitionHelper {

    private val rects = SparseArray<Rect>()

    /** The bounds of a view as drawn on screen, with its scale. */
    class Measurement(val rect: Rect)

    fun measure(view: View): Measurement {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val width = (view.width * view.scaleX).toInt()
        val height = (view.height * view.scaleY).toInt()
        return Measurement(Rect(location[0], location[1], location[0] + width, location[1] + height))
    }

    /** Keeps the bounds of the thumbnail shown for the page at position. */
    fun record(position: Int, view: View) {
        rects.put(position, measure(view).rect)
    }

    /** The recorded bounds for position; empty when none was recorded. */
    fun getRect(position: Int): Rect = rects.get(position) ?: Rect()

    fun reset() {
        rects.clear()
    }
}
