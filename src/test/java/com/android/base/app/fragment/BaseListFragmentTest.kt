package com.android.base.app.fragment

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.garbevel.library.net_lib.utils.etag.bindListData
import cn.garbevel.library.net_lib.utils.etag.showLoadError
import com.android.base.recycler.BaseRecyclerAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A list page as the app writes one: refresh on show, pages of 20, load more at the end. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BaseListFragmentTest {

    class Adapter(context: android.content.Context) : BaseRecyclerAdapter<Any, RecyclerView.ViewHolder>(context) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = getItem(position).toString()
        }
    }

    class ListPage : BaseListFragment<String>() {
        val requests = mutableListOf<Pair<Boolean, Int>>()
        lateinit var adapter: Adapter
        lateinit var list: RecyclerView

        override fun provideLayout(): Any {
            list = RecyclerView(requireContext()).apply { layoutManager = LinearLayoutManager(requireContext()) }
            return SwipeRefreshLayout(requireContext()).apply { addView(list) }
        }

        override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
            adapter = Adapter(requireContext())
            setDataManager(adapter)
            list.adapter = setupLoadMore(adapter)
            autoRefresh()
        }

        override fun onStartLoad() {
            requests += isLoadingMore() to pager.loadingPage()
        }

        /** The server's answer to the last request: a page of [size] rows, handed over as the app's pages do. */
        fun answer(size: Int, hasMore: Boolean) {
            val page = requests.last().second
            bindListData((1..size).map { "row ${(page - 1) * 20 + it}" }) { hasMore }
        }
    }

    private fun show(): ListPage {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = ListPage()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        return page
    }

    /** Lays the whole list out at once, runs what that posted, and gives the last row shown. */
    private fun layOut(list: RecyclerView, height: Int): TextView {
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, height)
        val last = list.getChildAt(list.childCount - 1) as TextView
        shadowOf(Looper.getMainLooper()).idle()
        return last
    }

    @Test
    fun showsRefreshesAndPagesTheList() {
        val page = show()
        assertEquals(listOf(false to 1), page.requests)
        assertTrue(page.isRefreshing())

        page.answer(20, hasMore = true)
        assertFalse(page.isRefreshing())
        layOut(page.list, 100000)
        // 20 rows and the footer; binding the end of the list asked for page 2.
        assertEquals(21, page.list.adapter!!.itemCount)
        assertEquals(listOf(false to 1, true to 2), page.requests)

        page.answer(5, hasMore = false)
        val footer = layOut(page.list, 100000)
        assertEquals(25, page.adapter.itemCount)
        assertEquals("row 25", page.adapter.getItem(24))
        assertEquals("没有更多了", footer.text.toString())
        // no more pages: reaching the end again asks for nothing
        assertEquals(2, page.requests.size)
    }

    @Test
    fun pullToRefreshStartsAgainFromTheFirstPage() {
        val page = show()
        page.answer(20, hasMore = true)
        layOut(page.list, 100000)
        page.answer(20, hasMore = false)

        page.autoRefresh()
        assertEquals(false to 1, page.requests.last())
        page.answer(3, hasMore = true)
        assertEquals(3, page.adapter.itemCount)
        assertTrue(page.loadMoreController.canLoadMore())
    }

    @Test
    fun failedPageIsRetriedFromTheFooter() {
        val page = show()
        page.answer(20, hasMore = true)
        layOut(page.list, 100000)
        page.showLoadError()
        val footer = layOut(page.list, 100000)
        assertEquals("加载失败，点击重试", footer.text.toString())
        footer.performClick()
        assertEquals(true to 2, page.requests.last())
        assertEquals(3, page.requests.size)
    }

    @Test
    fun retryFromTheStateLoadsTheFirstPageAgain() {
        val page = show()
        page.answer(20, hasMore = true)
        page.stateLayoutConfig().retryListener.onRetry(3)
        assertEquals(false to 1, page.requests.last())
        assertTrue(page.isRefreshing())
    }

    @Test
    fun emptyListShowsTheEmptyMessage() {
        val page = show()
        page.stateLayoutConfig().setStateMessage(4, "还没有活动")
        page.answer(0, hasMore = false)
        val footer = layOut(page.list, 1000)
        assertEquals(1, page.list.adapter!!.itemCount)
        assertEquals("还没有活动", footer.text.toString())
    }
}
