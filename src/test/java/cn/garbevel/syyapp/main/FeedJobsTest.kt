package cn.garbevel.syyapp.main

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.syyapp.ArchAppContext
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.presentation.me.PostFragment
import cn.garbevel.syyapp.main.presentation.me.post.BlockedPostFragment
import cn.garbevel.syyapp.main.presentation.me.post.BrowsingHistoryFragment
import cn.garbevel.syyapp.main.presentation.me.post.NewMyPostFragment
import cn.garbevel.syyapp.main.presentation.me.post.RecommendFragment
import cn.garbevel.syyapp.main.widget.dialog.CommentMgrDialog
import android.widget.TextView
import com.app.base.widget.ExpandableTextView
import com.app.base.widget.dialog.AppLabelDialog
import com.google.android.material.tabs.TabLayout
import cn.garbevel.syyapp.main.presentation.article.ArticleDetailFragment
import cn.garbevel.syyapp.main.presentation.comment.AtGroupUserFragment
import cn.garbevel.syyapp.main.presentation.comment.CommentDetailFragment
import cn.garbevel.syyapp.main.widget.HackTextView
import com.app.base.data.models.User
import io.im.android.sdk.ShadowMMKV
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import testing.AppTest
import testing.AppTestServer
import testing.GroupTaps
import testing.AppTestServer.call
import testing.AppTestServer.groupOf
import testing.AppTestServer.join
import testing.AppTestServer.loginAs
import testing.AppTestServer.scrollUntil
import testing.AppTestServer.settle
import testing.AppTestServer.texts

/** Feed, comment and article jobs (J13-J17) from the main screen, by the controls a user taps; Ann owns the group. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ArchAppContext::class, instrumentedPackages = ["com.tencent.mmkv"], shadows = [ShadowMMKV::class])
class FeedJobsTest : AppTest() {
    private lateinit var main: MainActivity

    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    private inline fun <reified F : Fragment> shown(): F? = main.supportFragmentManager.all().lastOrNull { it is F && it.isVisible } as F?

    /** Ann's group "name" with Bob and Cat in it; its id. */
    private fun annsGroup(ann: User, name: String): String = groupOf(ann, name).also { id ->
        listOf(10002, 10003).forEach { join(id, AppTestServer.post("shutterbugs/v1/user/auth/simlogin", """{"MId":$it}""")["Data"].asJsonObject["Token"].asString) }
    }

    private fun postIn(groupId: String, user: User, text: String): String =
        call("group/v1/post/addpost", """{"GroupId":"$groupId","Text":"$text","Type":8,"RichContent":[],"PostLabel":[]}""", user.token)["Info"].asJsonObject["PostId"].asString

    private fun feed(): RecyclerView? = main.findViewById(R.id.feedRvList)

    /** From the main screen's feed: the comment button of the post [text]. */
    private fun openComments(text: String) {
        settle { feed() != null }
        scrollUntil(feed()!!) { rows(feed()!!).any { text in texts(it) && it.findViewById<View>(R.id.tvComment)?.isShown == true } }
        rows(feed()!!).first { text in texts(it) }.findViewById<View>(R.id.tvComment).performClick()
    }

    /** From the main screen's feed: the post [text]'s comment button, the comment box, then its @ button. */
    private fun openMentionPicker(text: String) {
        main = AppTestServer.launch(MainActivity::class.java)
        openComments(text)
        settle { shown<CommentDetailFragment>()?.postVoFrom?.shareGroupInfo?.state == 1 }
        shown<CommentDetailFragment>()!!.requireView().findViewById<View>(R.id.commentTvWrite).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ivAt).performClick()
    }

    private fun members(): RecyclerView? = shown<AtGroupUserFragment>()?.view?.findViewById(R.id.rvGroupMembers)

    @Test
    fun aMentionPickedInACommentIsSentOnce() {
        val ann = loginAs(10001)
        val groupId = annsGroup(ann, "Mentioners")
        val postId = postIn(groupId, ann, "Picnic")
        openMentionPicker("Picnic")
        settle { members()?.let { "Cat" in texts(it) } == true }
        members()!!.let { list -> (0 until list.childCount).map { list.getChildAt(it) }.first { "Cat" in texts(it) } }.performClick()
        settle { shown<AtGroupUserFragment>() == null && ShadowDialog.getLatestDialog()?.isShowing == true }
        val input = ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.messageInput)
        input.text.append("hi")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ivSendComment).performClick()

        fun stored() = call("group/v1/comment/list/get", """{"PostId":"$postId","StartID":"","LimitNum":20}""", ann.token)["Items"].asJsonArray
        settle(seen = { stored() }) { stored().size() == 1 }
        assertEquals("@Cat hi", stored()[0].asJsonObject["Text"].asString)
        val page = shown<CommentDetailFragment>()!!.requireView().findViewById<RecyclerView>(R.id.commentDetailRvList)
        scrollUntil(page) { "@Cat hi" in texts(page) }
    }

    @Test
    fun clearingTheMentionSearchWhileItRunsShowsEveryMemberAgain() {
        val ann = loginAs(10001)
        val groupId = annsGroup(ann, "Searchers")
        postIn(groupId, ann, "Lunch")
        openMentionPicker("Lunch")
        settle { members()?.let { "Cat" in texts(it) && "Bob" in texts(it) } == true }
        val search = shown<AtGroupUserFragment>()!!.requireView().findViewById<EditText>(R.id.etSearch)
        search.setText("Ca")
        search.setText("")
        Thread.sleep(500) // the search ends off the main thread; its result waits for the main looper
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        settle(ms = 5_000, seen = { texts(members()!!) }) { "Bob" in texts(members()!!) && "Cat" in texts(members()!!) }
    }

    @Test
    fun oneTapOnALongPostsExpandButtonShowsItsWholeText() {
        val ann = loginAs(10001)
        postIn(groupOf(ann, "Storytellers"), ann, (1..14).joinToString("\\n") { "Verse $it" })
        main = AppTestServer.launch(MainActivity::class.java)
        settle { feed() != null }
        fun text() = rows(feed()!!).firstOrNull { row -> texts(row).any { "Storytellers" in it } }?.findViewById<ExpandableTextView>(R.id.feedTvPostText)
        scrollUntil(feed()!!) { text()?.findViewById<View>(com.app.base.R.id.tvOperate)?.isShown == true }
        text()!!.findViewById<View>(com.app.base.R.id.tvOperate).performClick()
        assertTrue(text()!!.getContentView()!!.text.toString(), "Verse 14" in text()!!.getContentView()!!.text)
    }

    @Test
    fun aQuickTapOnACommentLeavesItUnpressed() {
        val ann = loginAs(10001)
        val postId = postIn(annsGroup(ann, "Tappers"), ann, "Tap below")
        call("group/v1/comment/create", """{"PostId":"$postId","Text":"Nice view","RichContent":[{"Tag":"text","Text":"Nice view"}]}""", token(10002))
        main = AppTestServer.launch(MainActivity::class.java)
        openComments("Tap below")
        fun page() = shown<CommentDetailFragment>()?.view?.findViewById<RecyclerView>(R.id.commentDetailRvList)
        fun text() = page()?.let { list -> rows(list).firstNotNullOfOrNull { it.findViewById<HackTextView>(R.id.commentTvContent)?.takeIf { t -> "Nice view" in t.text && t.layout != null } } }
        settle { page() != null }
        scrollUntil(page()!!) { text()?.isShown == true }
        val comment = text()!!
        val down = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 5f, 5f, 0).also { comment.dispatchTouchEvent(it); it.recycle() }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertFalse(comment.isPressed)
    }

    @Test
    fun theArticleCardOpensTheArticleWithItsTitleAndText() {
        val ann = loginAs(10001)
        val groupId = groupOf(ann, "Essayists")
        val article = call("group/v1/article/add", """{"Article":[{"Tag":"title","Text":"Day one"},{"Tag":"text","Text":"We walked far"}]}""", ann.token)["Id"].asString
        call("group/v1/post/addpost", """{"GroupId":"$groupId","Type":9,"RichContent":[],"PostLabel":[],"RelationId":"$article"}""", ann.token)
        main = AppTestServer.launch(MainActivity::class.java)
        settle { feed() != null }
        scrollUntil(feed()!!) { feed()!!.findViewById<View>(R.id.cardArticle)?.isShown == true }
        assertTrue(texts(feed()!!.findViewById(R.id.cardArticle)).toString(), texts(feed()!!.findViewById(R.id.cardArticle)).contains("Day one"))
        feed()!!.findViewById<View>(R.id.cardArticle).performClick()

        fun page() = shown<ArticleDetailFragment>()?.view
        settle(seen = { page()?.let { texts(it) } }) { page()?.let { "We walked far" in texts(it) } == true }
        assertTrue("Day one" in texts(page()!!))
    }

    @Test
    fun anArticleWithNoItemsOpensItsPage() {
        val ann = loginAs(10001)
        val groupId = groupOf(ann, "Blank pages")
        val article = call("group/v1/article/add", """{"Article":[]}""", ann.token)["Id"].asString
        call("group/v1/post/addpost", """{"GroupId":"$groupId","Type":9,"RichContent":[],"PostLabel":[],"RelationId":"$article"}""", ann.token)
        main = AppTestServer.launch(MainActivity::class.java)
        settle { feed() != null }
        scrollUntil(feed()!!) { feed()!!.findViewById<View>(R.id.cardArticle)?.isShown == true }
        // The page's load answers in a coroutine: what it throws goes to the thread's handler, which on a device ends the app.
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        val thrown = mutableListOf<Throwable>()
        thread.setUncaughtExceptionHandler { _, e -> thrown += e }
        try {
            feed()!!.findViewById<View>(R.id.cardArticle).performClick()
            // The post is loaded (its view object kept by the page).
            val loaded = ArticleDetailFragment::class.java.getDeclaredField("postVO").apply { isAccessible = true }
            settle { shown<ArticleDetailFragment>()?.let { loaded.get(it) } != null }
        } finally {
            thread.uncaughtExceptionHandler = handler
        }
        assertEquals(emptyList<Throwable>(), thrown)
        assertTrue(shown<ArticleDetailFragment>()!!.isResumed)
    }

    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }

    private fun token(mid: Int): String = AppTestServer.post("shutterbugs/v1/user/auth/simlogin", """{"MId":$mid}""")["Data"].asJsonObject["Token"].asString

    /** The "more" button (or [button]) of the row showing [text] in [list], then the menu's [action]. */
    private fun more(list: RecyclerView, text: String, action: String, button: Int = R.id.tvMore) {
        scrollUntil(list) { rows(list).any { row -> text in texts(row) && row.findViewById<View>(button)?.isShown == true } }
        rows(list).first { text in texts(it) }.findViewById<View>(button).performClick()
        val sheet = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rvBottomSheetList)
        // the sheet's window is not laid out here: its list is, as the screen would
        settle(seen = { rows(sheet).map { texts(it) } }) {
            sheet.measure(0, 0); sheet.layout(0, 0, 1000, 1000)
            rows(sheet).any { action in texts(it) }
        }
        rows(sheet).first { action in texts(it) }.performClick()
    }

    private fun groupFeed(groupId: String, token: String) =
        call("group/v2/post/listOfGroup", """{"GroupId":"$groupId","StartID":"","LimitNum":20,"LabelID":""}""", token)["Items"].toString()

    @Test
    fun theOwnerBlocksBobsPostAndRestoresItFromTheBlockedList() {
        val ann = loginAs(10001)
        val groupId = annsGroup(ann, "Gatekeepers")
        val bob = token(10002)
        call("group/v1/post/addpost", """{"GroupId":"$groupId","Text":"Cheap watches","Type":8,"RichContent":[],"PostLabel":[]}""", bob)
        main = AppTestServer.launch(MainActivity::class.java)
        settle { feed() != null }
        more(feed()!!, "Cheap watches", "屏蔽此帖")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvPositive).performClick()

        settle(seen = { groupFeed(groupId, bob) }) { "Cheap watches" !in groupFeed(groupId, bob) }
        // in the feed the post gives way to its notice, whose button opens the group's blocked posts; 恢复 brings it back
        settle { rows(feed()!!).none { "Cheap watches" in texts(it) } && feed()!!.findViewById<View>(R.id.tvManagePost) != null }
        feed()!!.findViewById<View>(R.id.tvManagePost).performClick()
        settle { shown<BlockedPostFragment>()?.view?.findViewById<RecyclerView>(R.id.meRvList) != null }
        more(shown<BlockedPostFragment>()!!.requireView().findViewById(R.id.meRvList), "Cheap watches", "恢复")
        settle(seen = { groupFeed(groupId, bob) }) { "Cheap watches" in groupFeed(groupId, bob) }
    }

    @Test
    fun theOwnerLabelsAPostAndPutsItOnTheBulletin() {
        val ann = loginAs(10001)
        val groupId = groupOf(ann, "Noticeboarders")
        call("group/v1/label/add", """{"GroupId":"$groupId","Name":"Trails","Role":0}""", ann.token)
        val postId = postIn(groupId, ann, "Meet at nine")
        main = AppTestServer.launch(MainActivity::class.java)
        val list = GroupTaps.openGroupFromTheFeed(main, "Noticeboarders").requireView().findViewById<RecyclerView>(R.id.groupFeedRvList)
        fun stored() = call("group/v1/post/get", """{"PostId":"$postId"}""", ann.token)["Info"].asJsonObject

        more(list, "Meet at nine", "加入公告")
        settle(seen = { stored() }) { stored()["BoardID"].asString.isNotEmpty() }

        label(list, "Meet at nine", "Trails")
        settle(seen = { stored()["Labels"] }) { "Trails" in stored()["Labels"].toString() }
        // the list reloads (back at its top): the row is scrolled to
        scrollUntil(list) { rows(list).any { "Meet at nine" in texts(it) && "#Trails" in texts(it) } }
    }

    /** The menu's 标签 on the post showing [text] in [list]: in the topic sheet [topic] is picked, and the sheet closed. */
    private fun label(list: RecyclerView, text: String, topic: String) {
        more(list, text, "标签")
        fun dialog() = main.supportFragmentManager.fragments.filterIsInstance<AppLabelDialog>().firstOrNull()
        fun chip() = dialog()?.view?.findViewById<RecyclerView>(R.id.rvDataList)?.let { c -> rows(c).firstOrNull { "#$topic" in texts(it) || topic in texts(it) } }
        settle(seen = { dialog()?.view?.let { texts(it) } }) { chip() != null }
        chip()!!.performClick()
        // a tap beside the sheet closes it and sends the choice
        dialog()!!.dialog!!.cancel()
    }

    @Test
    fun aTopicPickedFromAFeedPostsMenuIsOnThePostAndItsRow() {
        val ann = loginAs(10001)
        val groupId = groupOf(ann, "Waterfolk")
        listOf("Rivers", "Lakes").forEach { call("group/v1/label/add", """{"GroupId":"$groupId","Name":"$it","Role":0}""", ann.token) }
        val postId = postIn(groupId, ann, "Keep")
        main = AppTestServer.launch(MainActivity::class.java)
        settle { feed() != null }
        label(feed()!!, "Keep", "Rivers")
        fun labels() = call("group/v1/post/get", """{"PostId":"$postId"}""", ann.token)["Info"].asJsonObject["Labels"].toString()
        settle(seen = { labels() }) { "Rivers" in labels() }
        settle(seen = { texts(feed()!!) }) { rows(feed()!!).any { "Keep" in texts(it) && "#Rivers" in texts(it) } }
    }

    @Test
    fun aPostDeletedAfterItsCommentsWereOpenLeavesTheFeed() {
        val ann = loginAs(10001)
        val groupId = groupOf(ann, "Tidiers")
        postIn(groupId, ann, "Drop")
        postIn(groupId, ann, "Keep")
        main = AppTestServer.launch(MainActivity::class.java)
        openComments("Keep")
        settle { shown<CommentDetailFragment>()?.view != null }
        main.onBackPressed()
        settle { feed()?.isShown == true }
        more(feed()!!, "Drop", "删除")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvPositive).performClick()
        settle(seen = { groupFeed(groupId, ann.token) }) { "Drop" !in groupFeed(groupId, ann.token) }
        settle(seen = { texts(feed()!!) }) { rows(feed()!!).none { "Drop" in texts(it) } }
    }

    @Test
    fun theMeTabsRecommendedAndHistoryListsShowTheirPosts() {
        val ann = loginAs(10001)
        val guild = call("group/v2/group/create", """{"Name":"Guildhall","BZGroupType":8}""", ann.token)["Info"].asJsonObject["Id"].asString
        postIn(guild, ann, "Guild news")
        postIn(groupOf(ann, "Plainsfolk"), ann, "Plain news")
        main = AppTestServer.launch(MainActivity::class.java)
        // a post opened (its comments) is in the history
        openComments("Plain news")
        settle { "Plain news" in call("group/v1/post/view_history", "{}", ann.token).toString() }
        // the title bar's back arrow
        val bar = shown<CommentDetailFragment>()!!.requireView().findViewById<Toolbar>(R.id.common_toolbar)
        (0 until bar.childCount).map { bar.getChildAt(it) }.first { it is ImageButton }.performClick()

        settle { main.findViewById<View>(R.id.main_me)?.isShown == true }
        main.findViewById<View>(R.id.main_me).performClick()
        settle { main.findViewById<View>(R.id.clPostPart)?.isShown == true }
        main.findViewById<View>(R.id.clPostPart).performClick()
        settle { shown<NewMyPostFragment>()?.view?.findViewById<TabLayout>(R.id.tb)?.tabCount == 2 }
        shown<NewMyPostFragment>()!!.requireView().findViewById<TabLayout>(R.id.tb).getTabAt(1)!!.view.performClick()
        fun posts(page: PostFragment?) = page?.getMeAdapter()?.list?.filterIsInstance<PostVO>()?.map { it.rawText }
        settle(seen = { posts(shown<RecommendFragment>()) }) { posts(shown<RecommendFragment>())?.contains("Guild news") == true }

        // the history page (its feed entry card is made by nothing, so it is opened as that card does)
        main.mainNavigator.showBrowsingHistory()
        settle(seen = { posts(shown<BrowsingHistoryFragment>()) }) { posts(shown<BrowsingHistoryFragment>())?.firstOrNull() == "Plain news" }
    }

    /** Ann's post of [type] whose video is still being made (no resources yet); a tap on its [card] leaves the feed open. */
    private fun tapTheVideoOfAPostBeingMade(type: Int, card: Int) {
        val ann = loginAs(10001)
        call("group/v1/post/addpost", """{"GroupId":"${groupOf(ann, "Filmmakers")}","Text":"Our film","Type":$type,"RichContent":[],"PostLabel":[]}""", ann.token)
        main = AppTestServer.launch(MainActivity::class.java)
        settle { feed() != null }
        scrollUntil(feed()!!) { feed()!!.findViewById<View>(card)?.isShown == true }
        // before, the tap read the first video (for its click count) of the empty list and crashed
        feed()!!.findViewById<View>(card).performClick()
        assertTrue(feed()!!.isShown)
    }

    @Test
    fun aTapOnATemplatePostsVideoStillBeingMadeLeavesTheFeedOpen() = tapTheVideoOfAPostBeingMade(7, R.id.cardTplVideo)

    @Test
    fun aTapOnAVideoPostsVideoStillBeingMadeLeavesTheFeedOpen() = tapTheVideoOfAPostBeingMade(6, R.id.cardSingleVideo)

    /** Ann's post "House rules" in her group, with Bob's comment "Buy now". */
    private fun annsPostWithBobsComment() {
        val ann = loginAs(10001)
        val postId = postIn(annsGroup(ann, "Moderators"), ann, "House rules")
        call("group/v1/comment/create", """{"PostId":"$postId","Text":"Buy now","RichContent":[{"Tag":"text","Text":"Buy now"}]}""", token(10002))
    }

    /** From the feed: the post "House rules", its comments, then "删除" in the menu of Bob's comment "Buy now": the comment sheet. */
    private fun openTheSheetOfBobsComment() {
        openComments("House rules")
        settle { shown<CommentDetailFragment>()?.showingReplies == true }
        more(shown<CommentDetailFragment>()!!.requireView().findViewById(R.id.commentDetailRvList), "Buy now", "删除", R.id.commentIvOperation)
        settle { main.supportFragmentManager.findFragmentByTag("comment")?.view != null }
    }

    @Test
    fun theOwnerDeletesBobsCommentWithAReasonPickedInTheSheet() {
        annsPostWithBobsComment()
        main = AppTestServer.launch(MainActivity::class.java)
        openTheSheetOfBobsComment()
        fun dialog() = main.supportFragmentManager.findFragmentByTag("comment") as CommentMgrDialog?
        val reasons = dialog()!!.requireView().findViewById<RecyclerView>(R.id.rvItems)
        fun reason() = rows(reasons).first { "垃圾广告" in texts(it) }
        reason().performClick()
        // the picked reason is marked, and the sheet sends it (before, nothing was marked and the send read reason -1 and crashed)
        settle { reason().findViewById<TextView>(R.id.tvItem).currentTextColor == main.getColor(R.color.app_main_b0) }
        dialog()!!.requireView().findViewById<View>(R.id.tvSubmit).performClick()
        settle { dialog() == null }
    }

    @Test
    fun theCommentSheetClosesWhenTheScreenTurns() {
        annsPostWithBobsComment()
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        try {
            main = screen.get()
            openTheSheetOfBobsComment()
            // before, the turned screen could not make the sheet again (no constructor without arguments) and crashed
            main = screen.recreate().get()
            settle { main.supportFragmentManager.findFragmentByTag("comment") == null }
        } finally {
            screen.pause().stop().destroy()
        }
    }
}
