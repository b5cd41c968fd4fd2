package testing

import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.syyapp.group.presentation.set.GroupSetFragment
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainActivity
import cn.garbevel.syyapp.main.presentation.feed.FeedFragment
import cn.garbevel.syyapp.main.presentation.group.GroupHomeFragment
import cn.garbevel.syyapp.main.widget.dialog.GroupTaskDialog
import com.app.base.widget.AppNavigationBar
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import testing.AppTestServer.scrollUntil
import testing.AppTestServer.settle
import testing.AppTestServer.texts

/** The groups as a user reaches them from the main screen: the feed's groups strip, a group's home and its settings. */
object GroupTaps {

    /** The feed's list on the main screen's first tab. */
    fun feedOf(main: MainActivity): RecyclerView {
        settle { main.mainFragment.childFragmentManager.fragments.any { it is FeedFragment && it.view != null } }
        return main.mainFragment.childFragmentManager.fragments.first { it is FeedFragment }.requireView().findViewById(R.id.feedRvList)
    }

    /** A finger's tap on the middle of [view], dispatched to its window as the screen hands it on. */
    fun tap(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val down = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0).also { view.rootView.dispatchTouchEvent(it); it.recycle() }
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The user's pause before she opens a gallery: the app drops an opening within a second (clock time) of the last one. */
    fun pauseBeforeTheGallery() = Thread.sleep(1000)

    /**
     * The user finds the row labelled [label] on [page], swipes the page's ScrollView until the row is wholly on the
     * screen, and taps it; the row (the clickable view under the label).
     */
    fun tapRow(page: View, label: String): View {
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == label -> view
            view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it)) }.firstOrNull()
            else -> null
        }
        settle(seen = { texts(page) }) { find(page)?.isShown == true }
        var row = find(page)!!
        while (!row.isClickable) row = row.parent as View
        val scroll = generateSequence(row.parent) { it.parent }.first { it is ScrollView } as ScrollView
        fun onScreen() = Rect().let { row.getGlobalVisibleRect(it) && it.height() == row.height }
        fun top(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]
        settle(seen = { "$label at ${row.top}, page scrolled to ${scroll.scrollY}" }) {
            onScreen().also { if (!it) swipe(scroll, rowBelow = top(row) > top(scroll)) }
        }
        tap(row)
        return row
    }

    /** A finger's slow swipe over half of [page] (up when the row sought is below), held still before it lifts: no fling. */
    private fun swipe(page: View, rowBelow: Boolean) {
        val at = IntArray(2).also { page.getLocationInWindow(it) }
        val x = at[0] + page.width / 2f
        val dy = (if (rowBelow) -page.height else page.height) / 2f
        val y0 = at[1] + page.height / 2f - dy / 2
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, y: Float) =
            MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0).also { page.rootView.dispatchTouchEvent(it); it.recycle() }
        touch(MotionEvent.ACTION_DOWN, y0)
        for (step in 1..10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            touch(MotionEvent.ACTION_MOVE, y0 + dy * step / 10)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        touch(MotionEvent.ACTION_MOVE, y0 + dy)
        touch(MotionEvent.ACTION_UP, y0 + dy)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The user taps the group [name] in the feed's groups strip (scrolling the feed to it); the home it opens. */
    fun openGroupFromTheFeed(main: MainActivity, name: String): GroupHomeFragment {
        val feed = feedOf(main)
        fun cell(): View? = feed.findViewById<RecyclerView>(R.id.feedRclGroup)
            ?.let { grid -> (0 until grid.childCount).map { grid.getChildAt(it) }.firstOrNull { name in texts(it) } }
        scrollUntil(feed) { cell()?.isShown == true }
        tap(cell()!!)
        settle { main.supportFragmentManager.fragments.any { it is GroupHomeFragment && it.isResumed } }
        return main.supportFragmentManager.fragments.last { it is GroupHomeFragment } as GroupHomeFragment
    }

    /** The task sheet that opens by itself on the owner's first visit of her group's home, closed (back). */
    fun closeTaskSheet(main: MainActivity) {
        settle { main.supportFragmentManager.fragments.any { it is GroupTaskDialog && it.dialog?.isShowing == true } }
        (main.supportFragmentManager.fragments.last { it is GroupTaskDialog } as GroupTaskDialog).dialog!!.onBackPressed()
        settle { main.supportFragmentManager.fragments.none { it is GroupTaskDialog } }
    }

    /**
     * The owner opens her group [name] from the feed; on her first visit the task sheet opens by itself: she closes it
     * (back) and taps the home's settings icon. The settings page.
     */
    fun openSettingsFromTheFeed(main: MainActivity, name: String): GroupSetFragment {
        val home = openGroupFromTheFeed(main, name)
        closeTaskSheet(main)
        tap(home.requireView().findViewById<AppNavigationBar>(R.id.groupAtl).rightImageView)
        settle { main.supportFragmentManager.fragments.any { it is GroupSetFragment && it.isResumed } }
        return main.supportFragmentManager.fragments.last { it is GroupSetFragment } as GroupSetFragment
    }
}
