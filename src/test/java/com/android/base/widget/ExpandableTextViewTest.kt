package com.android.base.widget

import android.graphics.Point
import android.text.Spanned
import android.text.style.ClickableSpan
import com.android.base.widget.expandabletextview.ExpandableTextView
import com.android.base.widget.expandabletextview.LinkType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ExpandableTextViewTest {

    @Test
    fun highlightedRunsGoToTheLinkListenerWithTheirType() {
        val clicks = mutableListOf<Pair<LinkType?, String?>>()
        val view = ExpandableTextView(RuntimeEnvironment.getApplication())
        view.setLinkClickListener(object : ExpandableTextView.OnLinkClickListener {
            override fun onLinkClick(type: LinkType?, content: String?, selfContent: String?) {
                clicks += type to content
            }
        })
        // "hi @Bob see link": the mention, the link, and a run past the end that is left out.
        view.setHighlightTextIndex(listOf(Point(3, 7), Point(12, 16), Point(20, 30)))
        view.setContent("hi @Bob see link")

        val text = view.text as Spanned
        val spans = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        spans.forEach { it.onClick(view) }
        assertEquals(listOf(LinkType.MENTION_TYPE to "@Bob", LinkType.LINK_TYPE to "link"), clicks)
    }
}
