package cn.garbevel.syyapp.edu.presentation.homework

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.garbevel.syyapp.ArchAppContext
import cn.garbevel.syyapp.activity.ActivityJobs
import cn.garbevel.syyapp.activity.ActivityJobs.newGroup
import cn.garbevel.syyapp.activity.ActivityJobs.signIn
import testing.AppTestServer
import testing.AppTestServer.post
import testing.AppTestServer.join
import cn.garbevel.syyapp.main.MainActivity
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.im.presentation.chat.IMChatFragment
import com.app.base.widget.AppNavigationBar
import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.data.GroupAppEntryItemData
import cn.garbevel.syyapp.main.data.GroupAppEntryItemDataContent
import cn.garbevel.syyapp.main.presentation.group.GroupBaseFragment
import cn.garbevel.syyapp.main.presentation.group.GroupHomeFragment
import com.app.base.data.models.BaseGroupInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import cn.garbevel.syyapp.activity.ActivityJobsTest

/** J44: a teacher's review of a member's homework, and the homework list a group home's "作业点评" entry opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ArchAppContext::class)
class HomeworkListFragmentTest : ActivityJobsTest() {

    /** Runs the main looper, its clock moving (the list loads 200 ms after its view), until [until] holds (60 s at most). */
    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!until() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** Lays [view] out on a tall screen, so its lists bind their rows. */
    private fun layOut(view: View): View {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 4000)
        return view
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Ann's group with Bob in it; the group's id and Bob's token. */
    private fun groupWithBob(): Pair<String, String> {
        val groupId = newGroup(signIn(10001))
        val bob = signIn(10002)
        join(groupId, bob)
        return groupId to bob
    }

    private fun homework(groupId: String, text: String, token: String): String =
        post("group/v1/post/addpost", """{"GroupId":"$groupId","Text":"$text","Type":8,"RichContent":[],"PostLabel":[]}""", token)["Data"]
            .asJsonObject["Info"].asJsonObject["PostId"].asString

    /** The group's home in the main screen of the user signed in last, once [until] holds of it. */
    private fun home(groupId: String, until: (GroupHomeFragment) -> Boolean = { true }): Pair<MainActivity, GroupHomeFragment> {
        val main = AppTestServer.launch(MainActivity::class.java)
        main.mainNavigator.openGroupHome(BaseGroupInfo(id = groupId, name = "Pianists"))
        var home: GroupHomeFragment? = null
        settle {
            home = main.supportFragmentManager.fragments.filterIsInstance<GroupHomeFragment>().firstOrNull { it.view != null && it.groupInfo != null }
            home?.let(until) == true
        }
        return main to checkNotNull(home) { "group home: " + main.supportFragmentManager.fragments + " " +
            main.supportFragmentManager.fragments.filterIsInstance<GroupHomeFragment>().map { it.groupInfo?.id to it.feedAdapter.list } }
    }

    private fun homeworkList(main: MainActivity, until: (View) -> Boolean): View {
        var page: HomeworkListFragment? = null
        settle {
            page = main.supportFragmentManager.fragments.filterIsInstance<HomeworkListFragment>().firstOrNull { it.view != null }
            page?.requireView()?.let { until(layOut(it)) } == true
        }
        return page!!.requireView()
    }

    @Test
    fun aTeachersReviewIsKeptAndTheGroupsHomeworkListShowsThePost() {
        val (groupId, bob) = groupWithBob()
        val postId = homework(groupId, "Scales in C", bob)
        val ann = signIn(10001)
        val (main, home) = home(groupId) { h -> h.feedAdapter.list.any { it is PostVO && (it.postId == postId || it.id2 == postId) } }

        // The group home's "点评此作业" handler sends the review to the server.
        home.postOperationCallback.onPostCollect(home.feedAdapter.list.first { it is PostVO && (it.postId == postId || it.id2 == postId) } as PostVO)
        settle { post("homework/list_review", """{"GroupId":"$groupId","PostId":"$postId"}""", ann)["Data"].asJsonObject["Items"].asJsonArray.size() > 0 }

        // The teacher's "作业点评" entry: the group's reviewed homework.
        GroupBaseFragment.handleGroupAppEntryClick(home, GroupAppEntryItemData("homework_review", data = GroupAppEntryItemDataContent(role = 1)))
        val reviewed = "王老师亲自点评，好好加油啊\uD83D\uDCAA"
        val page = homeworkList(main) { v -> texts(v).let { t -> "Scales in C" in t && t.any { it.endsWith(reviewed) } } }
        val shown = texts(page)
        assertTrue(shown.toString(), "所有学员作业" in shown)
        assertTrue(shown.toString(), "Scales in C" in shown)
        // The row's cards bind their data: the top card names the student, the comment card shows the review.
        assertTrue(shown.toString(), shown.any { it.startsWith("Bob") })
        assertTrue(shown.toString(), shown.any { it.endsWith(reviewed) })
        val review = post("homework/list_review", """{"GroupId":"$groupId","PostId":"$postId"}""", ann)["Data"].asJsonObject["Items"].asJsonArray
        assertTrue(review[0].asJsonObject["Text"].asString.endsWith("王老师亲自点评，好好加油啊\uD83D\uDCAA"))
    }

    @Test
    fun aTeachersReplyToAStudentsCommentOpensAChatWithThatStudent() {
        val ann = signIn(10001)
        val groupId = newGroup(ann, "Cellists")
        AppTestServer.call("group/v1/group/task/complete", """{"GroupId":"$groupId","TaskId":9}""", ann)
        val bob = signIn(10002)
        join(groupId, bob)
        val postId = homework(groupId, "Bach suite", bob)
        post("gp/homework/add_review", """{"PostId":"$postId","Content":[{"Tag":"text","Text":"Mind the bowing"}]}""", ann)
        post("group/v1/comment/create", """{"PostId":"$postId","Text":"Thank you","RichContent":[{"Tag":"text","Text":"Thank you"}]}""", bob)
        signIn(10001)
        val main = ActivityJobs.startMain()
        ActivityJobs.tap(ActivityJobs.entryCard(main, "Cellists"), "作业点评")

        // Bob's comment under his homework, with its reply button (Ann is the group's teacher).
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        fun reply(page: View) = views(page).firstOrNull { (it.parent as? View)?.id == R.id.rvComments && "Thank you" in texts(it) }
            ?.findViewById<View>(R.id.commentTvReply)?.takeIf { it.isShown }
        reply(homeworkList(main) { reply(it) != null })!!.performClick()
        var chat: View? = null
        settle { chat = main.supportFragmentManager.fragments.lastOrNull { it is IMChatFragment && it.view != null }?.view; chat != null }
        assertEquals("Bob", chat!!.findViewById<AppNavigationBar>(R.id.NbChat).titleTv.text.toString())
    }
}
