package cn.garbevel.syyapp.main

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import java.time.Duration
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentManager
import cn.garbevel.syyapp.ArchAppContext
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.data.GroupListData
import cn.garbevel.syyapp.main.data.CommentDetail
import cn.garbevel.syyapp.main.presentation.comment.AtGroupUserFragment
import cn.garbevel.syyapp.main.presentation.comment.CommentDetailFragment
import cn.garbevel.syyapp.main.presentation.activity.ActivitiesDetailFragment
import cn.garbevel.syyapp.main.presentation.article.ArticleDetailFragment
import cn.garbevel.syyapp.main.presentation.feed.FeedFragment
import cn.garbevel.syyapp.main.presentation.me.PostFragment
import cn.garbevel.syyapp.main.presentation.me.post.NewMyPostFragment
import cn.garbevel.syyapp.main.presentation.tpl.TplPlayActivity
import cn.garbevel.syyapp.main.data.TplData
import com.android.base.utils.android.ClipboardUtils
import com.app.base.data.models.TextTag
import com.app.base.router.XngArticle
import android.webkit.WebView
import android.widget.TextView
import android.view.ViewGroup
import cn.garbevel.syyapp.main.presentation.me.NewMeFragment
import cn.garbevel.syyapp.main.presentation.message.poly.MessageHomeFragment
import com.app.base.AppContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config
import com.google.gson.JsonObject
import io.im.android.sdk.ShadowMMKV
import testing.AppTestServer
import testing.AppTestServer.join
import testing.AppTestServer.server
import testing.AppTestServer.post as call

/**
 * The main shell's jobs (J10-J17, J19, J41) run in the app's main screen against the REST server stand-in,
 * with Ann (10001) signed in; then the rules and error paths they rest on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ArchAppContext::class, instrumentedPackages = ["com.tencent.mmkv"], shadows = [ShadowMMKV::class])
class MainShellJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = AppTestServer.start("--user", "10001:Ann", "--user", "10002:Bob", "--user", "10003:Cid")
    }

    private fun login(mid: Int): JsonObject = call("shutterbugs/v1/user/auth/simlogin", """{"MId":$mid}""", "")["Data"].asJsonObject

    /** A group of Ann's with one post of hers; returns (groupId, postId). */
    private fun annsPost(ann: String, text: String = "Up the hill"): Pair<String, String> {
        val groupId = call("group/v2/group/create", """{"Name":"Hikers","Desc":"walks"}""", ann)["Data"]
            .asJsonObject["Info"].asJsonObject["Id"].asString
        call("group/v1/post/addpost", """{"UserId":"10001","GroupId":"$groupId","Text":"$text","Type":8,"RichContent":[],"PostLabel":[]}""", ann)
        val postId = call("group/v2/post/listOfGroup", """{"UserId":"10001","GroupId":"$groupId","StartID":"","LimitNum":10,"LabelID":""}""", ann)["Data"]
            .asJsonObject["Items"].asJsonArray[0].asJsonObject["PostId"].asString
        return groupId to postId
    }

    private lateinit var activity: MainActivity

    /** Ann (or [mid]) signs in: the server's login answer is the app's user; returns the token. */
    private fun signedIn(mid: Int = 10001): String = AppTestServer.loginAs(mid).token

    private var controller: org.robolectric.android.controller.ActivityController<MainActivity>? = null

    private fun openMain(intent: Intent? = null) {
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        activity = controller!!.get()
    }

    /** Nothing of the signed-in app stays for the next classes: the IM client and the app's user sign out. */
    @org.junit.After
    fun closeMain() {
        controller?.pause()?.stop()?.destroy()
        cn.garbevel.syyapp.im.IMManager.getInstance().logout()
        AppContext.appDataSource().logout(false).blockingAwait()
    }

    /** Runs the main thread until [done] holds (the server answers on other threads), at most 5 s. */
    private fun settle(done: () -> Boolean = { false }) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(50)
        }
    }

    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    private inline fun <reified F : Fragment> shown(): F? =
        activity.supportFragmentManager.all().lastOrNull { it is F && it.isVisible } as F?

    @Test
    fun theMainScreenShowsTheFeedAndItsTabsSwitch() {
        signedIn()
        openMain()
        settle { shown<FeedFragment>() != null }
        assertTrue(shown<FeedFragment>() != null)

        activity.findViewById<View>(R.id.main_message).performClick()
        settle { shown<MessageHomeFragment>() != null }
        assertTrue(shown<MessageHomeFragment>() != null)
        assertEquals(null, shown<FeedFragment>())

        activity.findViewById<View>(R.id.main_me).performClick()
        settle { shown<NewMeFragment>() != null }
        assertTrue(shown<NewMeFragment>() != null)
    }

    @Test
    fun theFeedShowsMyGroupsAndTheirPosts() {
        val ann = signedIn()
        val (groupId, _) = annsPost(ann)
        openMain()
        fun feed() = shown<FeedFragment>()?.feedAdapter?.list
        // the posts and the groups strip are two answers, in either order
        settle { feed()?.let { list -> list.any { it is PostVO } && list.filterIsInstance<GroupListData>().single().infos != null } == true }
        val posts = feed()!!.filterIsInstance<PostVO>()
        assertEquals(listOf("Up the hill"), posts.map { it.rawText })
        val groups = feed()!!.filterIsInstance<GroupListData>().single()
        assertEquals(listOf(groupId), groups.infos!!.map { it.id })
        // the post's row shows its author (the top card binds in bindData)
        val list = activity.findViewById<RecyclerView>(R.id.feedRvList)
        settle { list.findViewById<View>(R.id.feedTvUser)?.texts()?.any { it.startsWith("Ann") } == true }
        val author = list.findViewById<View>(R.id.feedTvUser).texts()
        assertTrue(author.toString(), author.any { it.startsWith("Ann") })
    }

    @Test
    fun aFeedRowShowsItsLikerAndFirstComment() {
        val ann = signedIn()
        val (groupId, postId) = annsPost(ann)
        val bob = login(10002)["Token"].asString
        join(groupId, bob)
        // as the app's like and comment calls send them (a comment's text goes as its RichContent)
        call("group/v1/post/favor/add", """{"PostId":"$postId","UserId":"10002","PostOwnerId":"10001"}""", bob)
        call("group/v1/comment/create", """{"PostId":"$postId","UserId":"10002","ReplyUserId":"10001","Image":"","RichContent":[{"Tag":"text","Text":"Nice view"}],"AtTags":[]}""", bob)
        openMain()
        val list = activity.findViewById<RecyclerView>(R.id.feedRvList)
        fun row() = list.findViewById<View>(R.id.feedPostLikeComment)?.texts().orEmpty()
        AppTestServer.settle(seen = { row() }) { row().contains("Bob赞了") && row().contains("Bob: Nice view") }
    }

    /** Opens the main screen as a push for the post's detail does (action_key 12) and waits for its comments. */
    private fun openPostDetail(postId: String, loaded: (CommentDetailFragment) -> Boolean): CommentDetailFragment {
        openMain(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("action_key", 12).putExtra("group_pid_key", postId))
        settle { shown<CommentDetailFragment>()?.let(loaded) == true }
        return shown<CommentDetailFragment>()!!
    }

    private fun CommentDetailFragment.comments() = commentAdapter.getList().filterIsInstance<CommentDetail>().map { it.text }

    @Test
    fun aPostsCommentsShowAndACommentIsSent() {
        val ann = signedIn()
        val (groupId, postId) = annsPost(ann)
        val bob = login(10002)["Token"].asString
        join(groupId, bob)
        call("group/v1/comment/create", """{"PostId":"$postId","UserId":"10002","Text":"First!","RichContent":[]}""", bob)
        val page = openPostDetail(postId) { it.comments().isNotEmpty() }
        assertEquals(listOf("First!"), page.comments())

        page.requireView().findViewById<View>(R.id.commentTvWrite).performClick()
        val input = ShadowDialog.getLatestDialog()
        input.findViewById<EditText>(R.id.messageInput).setText("Thanks")
        input.findViewById<View>(R.id.ivSendComment).performClick()
        settle { "Thanks" in page.comments() }
        assertTrue("Thanks" in page.comments())
        val stored = call("group/v1/comment/list/get", """{"PostId":"$postId","StartID":"","LimitNum":20}""", ann)["Data"].toString()
        assertTrue(stored, stored.contains("Thanks"))
    }

    /** The texts the view and its children show. */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    private fun likes(postId: String, token: String) =
        call("group/v1/post/get", """{"PostId":"$postId"}""", token)["Data"].asJsonObject["Info"].asJsonObject["LikeCount"].asInt

    @Test
    fun aLikeOnAFeedPostReachesTheServer() {
        val ann = signedIn()
        val (_, postId) = annsPost(ann)
        openMain()
        val list = activity.findViewById<RecyclerView>(R.id.feedRvList)
        settle { list.findViewById<View>(R.id.tvLike) != null }
        list.findViewById<View>(R.id.tvLike).performClick()
        // the like is sent when its animation has played
        settle { likes(postId, ann) == 1 }
        assertEquals(1, likes(postId, ann))
    }

    @Test
    fun anArticleOpensWithItsItems() {
        signedIn()
        openMain()
        val article = XngArticle(content = mutableListOf(TextTag(tag = "text", text = "Day one")))
        activity.navigator.showArticleDetail("p1", article)
        settle { shown<ArticleDetailFragment>()?.view?.texts()?.contains("Day one") == true }
        assertTrue(shown<ArticleDetailFragment>()!!.requireView().texts().contains("Day one"))
    }

    @Test
    fun aTagOpensItsH5Page() {
        val ann = signedIn()
        val (groupId, postId) = annsPost(ann)
        openMain()
        val url = server.webUrl() + "tia/syy/post/$postId"
        activity.navigator.openPostH5(url, "", groupId, 0, 3, postId)
        settle { shown<ActivitiesDetailFragment>()?.view != null }
        val web = shown<ActivitiesDetailFragment>()!!.requireView().findViewById<WebView>(R.id.activities_webview)
        assertEquals(url, shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun myPostsListMyPost() {
        val ann = signedIn()
        annsPost(ann, "Mine")
        openMain()
        activity.findViewById<View>(R.id.main_me).performClick()
        settle { activity.findViewById<View>(R.id.clPostPart) != null }
        activity.findViewById<View>(R.id.clPostPart).performClick()
        fun posts() = shown<NewMyPostFragment>()?.childFragmentManager?.fragments?.filterIsInstance<PostFragment>()
            ?.firstOrNull()?.getMeAdapter()?.list?.filterIsInstance<PostVO>()
        settle { posts()?.isNotEmpty() == true }
        assertTrue(posts()!!.map { it.rawText }.contains("Mine"))
    }

    @Test
    fun myPostsLeftAtOnceLeaveTheMeTabShown() {
        signedIn()
        openMain()
        activity.findViewById<View>(R.id.main_me).performClick()
        settle { activity.findViewById<View>(R.id.clPostPart) != null }
        activity.findViewById<View>(R.id.clPostPart).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown<NewMyPostFragment>()?.view != null)
        // back before the tabs are set up (200 ms after the page shows)
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        settle()
        assertEquals(null, shown<NewMyPostFragment>())
        assertTrue(activity.findViewById<View>(R.id.clPostPart).isShown)
    }

    @Test
    fun aCopiedActivityLinkOpensTheActivity() {
        val ann = signedIn()
        val (groupId, _) = annsPost(ann)
        ClipboardUtils.copyText("https://example.org/xngsyy?group_id=$groupId&activity_id=A7")
        openMain()
        // the group's state answers, and the main screen is asked to open the activity (action_key 10)
        var next: Intent? = null
        settle { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { next = it } != null }
        assertEquals(10, next!!.getIntExtra("action_key", 0))
        assertEquals("", ClipboardUtils.getText().toString())
        controller!!.newIntent(next)
        settle { shown<ActivitiesDetailFragment>() != null }
        assertEquals("A7", shown<ActivitiesDetailFragment>()!!.getGroupTag()!!.activityId)
    }

    @Test
    fun theAtButtonPicksAGroupMemberIntoTheComment() {
        val ann = signedIn()
        val (groupId, postId) = annsPost(ann)
        val bob = login(10002)["Token"].asString
        join(groupId, bob)
        val page = openPostDetail(postId) { it.postVoFrom?.shareGroupInfo?.state == 1 }

        page.requireView().findViewById<View>(R.id.commentTvWrite).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ivAt).performClick()
        fun rows() = shown<AtGroupUserFragment>()?.view?.findViewById<RecyclerView>(R.id.rvGroupMembers)
        settle { rows()?.texts()?.contains("Bob") == true }
        val bobRow = rows()!!.let { list -> (0 until list.childCount).map { list.getChildAt(it) }.first { "Bob" in it.texts() } }
        bobRow.performClick()
        // the picked member comes back to the comment input, which opens again with the mention
        settle { shown<AtGroupUserFragment>() == null && ShadowDialog.getLatestDialog()?.isShowing == true }
        val text = ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.messageInput).text.toString()
        assertTrue(text, text.contains("@Bob"))
    }

    @Test
    fun theTemplateVideoPlaysAndMakesAPost() {
        signedIn()
        openMain()
        val tpl = TplData(groupInfo = com.app.base.data.models.GroupInfo(Id = "g1"), skipType = 3)
        activity.navigator.openTplPlayer("http://127.0.0.1/v.mp4", "http://127.0.0.1/v.jpg", tpl)
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // the system player (the players' stand-ins play through it) knows the clip
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider { org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(10_000, 0) }
        val player = Robolectric.buildActivity(TplPlayActivity::class.java, started).setup().get()
        settle()
        assertEquals("http://127.0.0.1/v.mp4", player.videoUrl)
        assertTrue(player.supportFragmentManager.findFragmentById(R.id.player_container) != null)
        player.findViewById<View>(R.id.madeTv).performClick()
        // the tap passes its debounce on the main thread, then the publish page is routed to
        settle { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val publish = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("g1", publish.getParcelableExtra<com.app.base.data.models.PublishPostTag>("tag_key")!!.groupId)
    }

    @Test
    fun theFeedPagesOnToItsLastPost() {
        // Cid, whom no other test uses: his one group holds 25 posts, the feed asks for 20 a page
        val cid = signedIn(10003)
        val groupId = call("group/v2/group/create", """{"Name":"Runners","Desc":"runs"}""", cid)["Data"]
            .asJsonObject["Info"].asJsonObject["Id"].asString
        for (i in 0..24) call("group/v1/post/addpost", """{"UserId":"10003","GroupId":"$groupId","Text":"Post $i","Type":8,"RichContent":[],"PostLabel":[]}""", cid)
        openMain()
        fun posts() = shown<FeedFragment>()?.feedAdapter?.list?.filterIsInstance<PostVO>()?.map { it.rawText }
        settle { posts()?.size == 20 && shown<FeedFragment>()?.isRefreshing == false }
        // scrolled to its end (again, until the list takes it), the list asks for the next page
        val list = activity.findViewById<RecyclerView>(R.id.feedRvList)
        settle { if (posts()?.size == 20) list.scrollToPosition(list.adapter!!.itemCount - 1); posts()?.size == 25 }
        assertEquals((24 downTo 0).map { "Post $it" }, posts())
    }

    @Test
    fun aReplyToACommentIsSentAndShowsUnderIt() {
        val ann = signedIn()
        val (groupId, postId) = annsPost(ann)
        val bob = login(10002)["Token"].asString
        join(groupId, bob)
        call("group/v1/comment/create", """{"PostId":"$postId","UserId":"10002","Text":"First!","RichContent":[]}""", bob)
        val page = openPostDetail(postId) { it.comments().isNotEmpty() && it.postVoFrom?.shareGroupInfo?.state == 1 }
        val list = page.requireView().findViewById<RecyclerView>(R.id.commentDetailRvList)
        // the first row is the post; a comment's row carries its comment
        fun commentRow() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.getTag(R.id.id_view_tag) is CommentDetail }
        list.scrollToPosition(1)
        settle { commentRow() != null }
        val before = ShadowDialog.getLatestDialog()
        commentRow()!!.findViewById<View>(R.id.commentTvContent).performClick()
        // the tap passes its debounce on the main thread, then the reply input opens
        settle { ShadowDialog.getLatestDialog().let { it !== before && it?.isShowing == true } }
        val input = ShadowDialog.getLatestDialog()
        input.findViewById<EditText>(R.id.messageInput).setText("Welcome")
        input.findViewById<View>(R.id.ivSendComment).performClick()
        fun replies() = page.commentAdapter.getList().filterIsInstance<CommentDetail>().firstOrNull()?.replyList?.map { it.text }
        settle { replies()?.contains("Welcome") == true }
        assertEquals(listOf("Welcome"), replies())
        val stored = call("group/v1/comment/list/get", """{"PostId":"$postId","StartID":"","LimitNum":20}""", ann)["Data"].toString()
        assertTrue(stored, stored.contains("Welcome"))
    }

    // ---- rules and error paths the jobs rest on ----

    @Test
    fun anEmptyCommentIsRefusedAndNothingIsSent() {
        val ann = signedIn()
        val (_, postId) = annsPost(ann)
        val page = openPostDetail(postId) { it.postVoFrom?.shareGroupInfo?.state == 1 }
        page.requireView().findViewById<View>(R.id.commentTvWrite).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ivSendComment).performClick()
        settle()
        // the warning is utilcode's toast (its own view)
        val toast = org.robolectric.shadows.ShadowToast.getLatestToast()
        assertEquals(activity.getString(R.string.main_input_some), org.robolectric.shadows.ShadowToast.getTextOfLatestToast() ?: toast?.view?.texts()?.joinToString())
        val stored = call("group/v1/comment/list/get", """{"PostId":"$postId","StartID":"","LimitNum":20}""", ann)["Data"]
        assertEquals(0, stored.asJsonObject["Items"].asJsonArray.size())
    }

    @Test
    fun aSecondTapTakesTheLikeBack() {
        val ann = signedIn()
        val (_, postId) = annsPost(ann)
        openMain()
        val list = activity.findViewById<RecyclerView>(R.id.feedRvList)
        settle { list.findViewById<View>(R.id.tvLike) != null }
        list.findViewById<View>(R.id.tvLike).performClick()
        settle { likes(postId, ann) == 1 }
        list.findViewById<View>(R.id.tvLike).performClick()
        settle { likes(postId, ann) == 0 }
        assertEquals(0, likes(postId, ann))
    }

    @Test
    fun aCopiedLinkWithoutAnActivityOpensNothing() {
        val ann = signedIn()
        val (groupId, _) = annsPost(ann)
        ClipboardUtils.copyText("https://example.org/xngsyy?group_id=$groupId")
        openMain()
        settle { shown<FeedFragment>() != null }
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        assertTrue(ClipboardUtils.getText().toString().contains("xngsyy"))
    }

    @Test
    fun aNoticePushOpensTheMessageTab() {
        signedIn()
        openMain(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("action_key", 5))
        settle { shown<MessageHomeFragment>() != null }
        assertTrue(shown<MessageHomeFragment>() != null)
        assertEquals(null, shown<FeedFragment>())
    }
}
