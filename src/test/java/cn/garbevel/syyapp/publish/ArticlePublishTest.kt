package cn.garbevel.syyapp.publish

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.syyapp.ArchAppContext
import cn.garbevel.syyapp.publish.presentation.article.ArticleEditFragment
import cn.garbevel.syyapp.publish.presentation.article.ArticleMainFragment
import cn.garbevel.syyapp.publish.presentation.article.ArticlePreviewFragment
import cn.garbevel.syyapp.publish.presentation.edit.text.TextEditingFragment
import com.app.base.data.models.PublishPostTag
import com.app.base.data.models.User
import com.app.base.router.XngArticle
import io.im.android.sdk.base.utils.MmkvUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.AppTestServer
import testing.AppTestServer.settle
import java.util.concurrent.Executors
import testing.AppTest

/** J35: an article written in the article editor of the mixed publish page, previewed, saved and published. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ArchAppContext::class)
class ArticlePublishTest : AppTest() {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = AppTestServer.start("--user", "10001:Ann")
    }

    private fun waitFor(what: String, condition: () -> Boolean) = settle(seen = { "waiting for $what" }, until = condition)

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private inline fun <reified T> PublishMixActivity.page(): T? =
        supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull()

    /** [user]'s group Hikers' publish page: "文章" opens the article list, "create" the editor with an empty title row. */
    private fun openTheEditor(user: User): PublishMixActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PublishMixActivity::class.java)
            .putExtra("tag_key", PublishPostTag(groupId = AppTestServer.groupOf(user, "Hikers")))
        val activity = Robolectric.buildActivity(PublishMixActivity::class.java, intent).setup().get()
        val options = activity.findViewById<RecyclerView>(R.id.rvOptions)
        waitFor("the options") { options.childCount > 0 }
        (0 until options.childCount).map { options.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.tvPublishOption)?.text == "文章" }.performClick()
        waitFor("the article list") { activity.page<ArticleMainFragment>()?.isResumed == true }
        activity.findViewById<View>(R.id.cvCreateArticle).performClick()
        waitFor("the editor") { activity.page<ArticleEditFragment>()?.isResumed == true }
        waitFor("the title row") { activity.editorRows().childCount > 0 }
        return activity
    }

    private fun PublishMixActivity.editorRows(): RecyclerView =
        page<ArticleEditFragment>()!!.requireView().findViewById(R.id.rvArticleEditItems)

    /** The editor's add menu last shown. */
    private fun menu() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow

    /** "文字" of the shown add menu: the text editor, whose [text] comes back as a paragraph whose own menu opens by itself. */
    private fun PublishMixActivity.paragraph(text: String) {
        val rows = editorRows()
        val shown = menu()
        shown.contentView.findViewById<View>(R.id.tvMenu2).performClick()
        waitFor("the text editor") { page<TextEditingFragment>()?.isResumed == true }
        page<TextEditingFragment>()!!.requireView().findViewById<EditText>(R.id.etText).setText(text)
        onBackPressed()
        waitFor("the menu of \"$text\"") { texts(rows).contains(text) && menu() !== shown && menu().isShowing }
    }

    @Test
    fun anArticleIsWrittenPreviewedSavedInItsDatabaseAndPublished() {
        val user = AppTestServer.loginAs(10001)
        val activity = openTheEditor(user)
        val db = activity.page<ArticleMainFragment>()!!.db
        val rows = activity.editorRows()
        rows.getChildAt(0).findViewById<EditText>(R.id.etActivityTitle).setText("Spring walk")

        // the title's "+" offers the materials; "文字" opens the text editor, whose text comes back as a paragraph
        rows.getChildAt(0).findViewById<View>(R.id.ivAddItem1).performClick()
        menu().contentView.findViewById<View>(R.id.tvMenu2).performClick()
        waitFor("the text editor") { activity.page<TextEditingFragment>()?.isResumed == true }
        activity.page<TextEditingFragment>()!!.requireView().findViewById<EditText>(R.id.etText).setText("We left at six.")
        activity.onBackPressed()
        waitFor("the paragraph under the title") { texts(rows).contains("We left at six.") }

        // "预览" shows the article as it will read
        activity.page<ArticleEditFragment>()!!.requireView().findViewById<View>(R.id.tvPreview).performClick()
        waitFor("the preview") { activity.page<ArticlePreviewFragment>()?.isResumed == true }
        val preview = activity.page<ArticlePreviewFragment>()!!.requireView()
        waitFor("the preview's rows") { texts(preview.findViewById(R.id.rvArticleItems)).containsAll(listOf("Spring walk", "We left at six.")) }

        // "完成" saves the article in the user's article database, then publishes it (the main looper is held, so
        // the server's answer is not taken in yet)
        preview.findViewById<View>(R.id.tvPreviewFinish).performClick()
        val io = Executors.newSingleThreadExecutor()
        fun saved(): List<XngArticle> = io.submit<List<XngArticle>> { db.articleDAO().loadArticle() }.get()
        val end = System.currentTimeMillis() + 30_000
        while (saved().isEmpty() && System.currentTimeMillis() < end) Thread.sleep(50)
        assertEquals(listOf("Spring walk", "We left at six."), saved().single().content.map { it.text })

        // published on the server; the draft leaves the database and the post page takes the article
        fun published() = AppTestServer.post("group/v1/article/list", "{}", user.token)["Data"].asJsonObject["Items"].asJsonArray
        waitFor("the article on the server") { published().size() == 1 && saved().isEmpty() }
        assertEquals(listOf("Spring walk", "We left at six."), published()[0].asJsonObject["Content"].asJsonArray.map { it.asJsonObject["Text"].asString })
        waitFor("the article list and editor to close") { activity.page<ArticleMainFragment>() == null && activity.page<ArticleEditFragment>() == null }
        io.shutdown()
    }

    @Test
    fun theMenuOfAParagraphNearTheScreensBottomOpensThoughTheListCannotScroll() {
        val activity = openTheEditor(AppTestServer.loginAs(10001))
        val rows = activity.editorRows()

        // three paragraphs, each from the menu of the row above; a new paragraph's menu opens by itself. The third
        // paragraph's "+" is too near the bottom for the menu below it, even with the list scrolled to its end:
        // before, the page retried the scroll forever and the menu never opened
        rows.getChildAt(0).findViewById<View>(R.id.ivAddItem1).performClick()
        for (text in listOf("We left at six.", "We walked the ridge.", "We came back at noon.")) activity.paragraph(text)
    }

    @Test
    fun aParagraphAddedAboveTwoOthersLeavesBothShown() {
        val activity = openTheEditor(AppTestServer.loginAs(10001))
        val rows = activity.editorRows()

        rows.getChildAt(0).findViewById<View>(R.id.ivAddItem1).performClick()
        activity.paragraph("We left at six.")
        activity.paragraph("We came back at noon.")
        // a third one between the title and the first: before, the list was not told of the new row, so it showed the
        // second paragraph twice and the first not at all
        rows.getChildAt(0).findViewById<View>(R.id.ivAddItem1).performClick()
        activity.paragraph("We met at the station.")
        val written = listOf("We met at the station.", "We left at six.", "We came back at noon.")
        settle(seen = { "waiting for the three paragraphs in order: ${texts(rows)}" }) { texts(rows).filter { it in written } == written }
    }

    @Test
    fun theMenuOfALowParagraphOpensUnderTheLargerFontSize() {
        // the larger font size (1.2) as the font settings store it; the pages read it when they open. The store
        // outlives the test, so the size goes back to normal at its end
        MmkvUtils.encode("SCALE_LEVEL", 1.2f)
        try {
            val activity = openTheEditor(AppTestServer.loginAs(10001))
            val rows = activity.editorRows()

            // ten paragraphs, each from the title's menu, so that the list runs on below the screen
            for (n in 1..10) {
                rows.getChildAt(0).findViewById<View>(R.id.ivAddItem1).performClick()
                activity.paragraph("Step $n.")
            }
            assertTrue(rows.canScrollVertically(1))

            // the "+" of the lowest paragraph on the screen: the list scrolls up to make room for the menu under it; before,
            // it scrolled only as far as a normal-size menu needs, then retried a scroll of nothing every 300 ms forever
            val lowest = (0 until rows.childCount).map { rows.getChildAt(it) }
                .last { it.bottom <= rows.height && it.findViewById<View>(R.id.ivAddItem3)?.isShown == true }
            val shown = menu()
            lowest.findViewById<View>(R.id.ivAddItem3).performClick()
            waitFor("the menu of the lowest paragraph") { menu() !== shown && menu().isShowing }
        } finally {
            MmkvUtils.removeForKey("SCALE_LEVEL")
        }
    }
}
