package cn.garbevel.syyapp.main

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
import cn.garbevel.syyapp.main.presentation.group.GroupHomeFragment
import cn.garbevel.syyapp.main.presentation.me.PostFragment
import cn.garbevel.syyapp.main.presentation.me.post.BlockedPostFragment
import cn.garbevel.syyapp.main.presentation.me.post.BrowsingHistoryFragment
import cn.garbevel.syyapp.main.presentation.me.post.NewMyPostFragment
import cn.garbevel.syyapp.main.presentation.me.post.RecommendFragment
import com.app.base.widget.dialog.AppLabelDialog
import com.google.android.material.tabs.TabLayout
import cn.garbevel.syyapp.main.presentation.article.ArticleDetailFragment
import cn.garbevel.syyapp.main.presentation.comment.AtGroupUserFragment
import cn.garbevel.syyapp.main.presentation.comment.CommentDetailFragment
import com.app.base.data.models.User
import io.im.android.sdk.ShadowMMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import testing.AppTest
import testing.AppTestServer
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

    @Test
    fun aMentionPickedInACommentIsSentOnce() {
        val ann = loginAs(10001)
        val groupId = annsGroup(ann, "Mentioners")
        val postId = postIn(groupId, ann, "Picnic")
        main = AppTestServer.launch(MainActivity::class.java)
        settle { feed() != null }
        scrollUntil(feed()!!) { rows(feed()!!).any { "Picnic" in texts(it) && it.findViewById<View>(R.id.tvComment)?.isShown == true } }
        rows(feed()!!).first { "Picnic" in texts(it) }.findViewById<View>(R.id.tvComment).performClick()
        settle { shown<CommentDetailFragment>()?.postVoFrom?.shareGroupInfo?.state == 1 }
        shown<CommentDetailFragment>()!!.requireView().findViewById<View>(R.id.commentTvWrite).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ivAt).performClick()
        fun members() = shown<AtGroupUserFragment>()?.view?.findViewById<RecyclerView>(R.id.rvGroupMembers)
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

    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }
}
