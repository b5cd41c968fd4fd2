package cn.garbevel.syyapp.main.presentation.tag

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.base.data.api.RoleEnum
import com.app.base.data.models.GroupTag
import cn.garbevel.syyapp.ArchAppContext
import testing.AppTestServer
import testing.AppTestServer.call
import testing.AppTestServer.groupOf
import testing.AppTestServer.loginAs
import testing.AppTestServer.settle
import testing.AppTestServer.drag
import testing.AppTestServer.texts
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainActivity
import cn.garbevel.syyapp.main.presentation.group.GroupHomeFragment
import cn.garbevel.syyapp.group.presentation.set.GroupSetFragment
import cn.garbevel.syyapp.main.presentation.tag.dialog.TagPermissionSetDialog
import org.robolectric.shadows.ShadowToast
import com.app.base.widget.AppNavigationBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import io.im.android.sdk.ShadowMMKV
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.AppTest
import testing.GroupTaps

/** A group's topic labels (J18), on the replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ArchAppContext::class, instrumentedPackages = ["com.tencent.mmkv"], shadows = [ShadowMMKV::class])
class TagCreateFragmentTest : AppTest() {

    private fun labels(groupId: String, token: String) =
        call("group/v1/label/list_by_group_id", """{"GroupId":"$groupId"}""", token).toString()

    @Test
    fun theOwnerCreatesALabelAndThePageCloses() {
        val ann = loginAs(10001)
        val groupId = groupOf(ann, "Hikers")
        val main = AppTestServer.launch(MainActivity::class.java)
        main.mainNavigator.showTagCreate(groupId)
        settle { main.supportFragmentManager.fragments.any { it is TagCreateFragment && it.view != null } }
        val page = main.supportFragmentManager.fragments.last { it is TagCreateFragment }.requireView()
        page.findViewById<EditText>(R.id.etCreateTagName)!!.setText("Trails")
        page.findViewById<AppNavigationBar>(R.id.anpTagCreate)!!.rightTextView.performClick()

        settle { main.supportFragmentManager.fragments.none { it is TagCreateFragment } }
        assertTrue("Trails" in labels(groupId, ann.token))
        assertEquals(0, main.supportFragmentManager.fragments.count { it is TagCreateFragment })
    }

    @Test
    fun aLabelNameTheGroupHasKeepsThePageOpen() {
        val ann = loginAs(10001)
        val groupId = groupOf(ann, "Runners")
        call("group/v1/label/add", """{"GroupId":"$groupId","Name":"Routes","Role":128}""", ann.token)
        val main = AppTestServer.launch(MainActivity::class.java)
        main.mainNavigator.showTagCreate(groupId)
        settle { main.supportFragmentManager.fragments.any { it is TagCreateFragment && it.view != null } }
        val page = main.supportFragmentManager.fragments.last { it is TagCreateFragment }.requireView()
        page.findViewById<EditText>(R.id.etCreateTagName)!!.setText("Routes")
        val fragment = main.supportFragmentManager.fragments.last { it is TagCreateFragment } as TagCreateFragment
        page.findViewById<AppNavigationBar>(R.id.anpTagCreate)!!.rightTextView.performClick()

        // the server's answer closes the loading dialog
        settle { !fragment.isLoadingDialogShowing }
        assertEquals(1, main.supportFragmentManager.fragments.count { it is TagCreateFragment && it.isVisible })
        assertEquals(1, Regex("Routes").findAll(labels(groupId, ann.token)).count())
    }

    private fun pinned(groupId: String, token: String) =
        call("group/v1/label/list_by_group_id", """{"GroupId":"$groupId"}""", token)["StickItems"].asJsonArray.map { it.asJsonObject["Name"].asString }

    @Test
    fun theOwnerReordersThePinnedTopicsAndPinsAnother() {
        val ann = loginAs(10001)
        val groupId = groupOf(ann, "Walkers")
        val ids = listOf("Trails", "Routes", "Peaks").map {
            call("group/v1/label/add", """{"GroupId":"$groupId","Name":"$it","Role":0}""", ann.token)["ID"].asString
        }
        call("group/v1/label/stick/save", """{"GroupId":"$groupId","LabelIds":["${ids[0]}","${ids[1]}"]}""", ann.token)
        val main = AppTestServer.launch(MainActivity::class.java)
        main.mainNavigator.showTagsManage(GroupTag(groupId = groupId, ownerId = ann.id, role = RoleEnum.GROUPOWNER))
        settle { main.supportFragmentManager.fragments.any { it is TagsManageFragment && it.view != null } }
        val page = main.supportFragmentManager.fragments.last { it is TagsManageFragment }.requireView()
        val top = page.findViewById<RecyclerView>(R.id.tagsTopRv)!!
        val others = page.findViewById<RecyclerView>(R.id.tagsListRv)!!
        fun chip(list: RecyclerView, name: String) = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { texts(it) == listOf(name) }
        settle(seen = { "top h=${top.height} n=${top.adapter?.itemCount} ${texts(top)} others h=${others.height} n=${others.adapter?.itemCount} ${texts(others)}" }) { chip(top, "#Routes") != null && chip(others, "#Peaks") != null }
        // chips wrap their names: two share one row
        assertEquals(chip(top, "#Trails")!!.top, chip(top, "#Routes")!!.top)

        page.findViewById<TextView>(R.id.tvTagsManagerEdit)!!.performClick()
        // edit mode rebinds the chips (delete icons widen them): drag where they are laid out now
        settle { !top.isLayoutRequested }
        // one long press, then the move (a long press let go unmoved is a tap: it unpins the chip)
        drag(top, chip(top, "#Routes")!!, chip(top, "#Trails")!!, longClickFirst = false)
        chip(others, "#Peaks")!!.performClick()
        page.findViewById<TextView>(R.id.tvTagsManagerEdit)!!.performClick()

        settle { pinned(groupId, ann.token) == listOf("Routes", "Trails", "Peaks") }
    }

    private fun <F> MainActivity.page(type: Class<F>): F? = supportFragmentManager.fragments.lastOrNull { type.isInstance(it) && it.isVisible }?.let(type::cast)

    /** From the main screen as the owner taps: the group in the feed's strip, its home's member count (settings), 标签管理. */
    private fun openTopicManage(main: MainActivity, group: String): View {
        fun strip() = main.findViewById<RecyclerView>(R.id.feedRclGroup)
        // the strip scrolled sideways (as a finger does) until the group shows
        settle { strip()?.let { list -> (0 until list.childCount).any { group in texts(list.getChildAt(it)) }.also { if (!it) list.scrollBy(200, 0) } } == true }
        strip()!!.let { list -> (0 until list.childCount).map { list.getChildAt(it) }.first { group in texts(it) } }.performClick()
        settle { main.page(GroupHomeFragment::class.java)?.view?.findViewById<TextView>(R.id.groupTvNum)?.text?.isNotEmpty() == true }
        main.page(GroupHomeFragment::class.java)!!.requireView().findViewById<TextView>(R.id.groupTvNum).performClick()
        settle { main.page(GroupSetFragment::class.java)?.view != null }
        GroupTaps.tapRow(main.page(GroupSetFragment::class.java)!!.requireView(), "标签管理")
        settle { main.page(TagsManageFragment::class.java)?.view?.findViewById<View>(R.id.tvAddTag)?.isShown == true }
        return main.page(TagsManageFragment::class.java)!!.requireView()
    }

    /** The manage page's add button, a name, the create page's save; the create page closes and the manage page shows the topic. */
    private fun createFromManage(main: MainActivity, name: String) {
        main.page(TagsManageFragment::class.java)!!.requireView().findViewById<View>(R.id.tvAddTag).performClick()
        settle { main.page(TagCreateFragment::class.java)?.view != null }
        val page = main.page(TagCreateFragment::class.java)!!.requireView()
        page.findViewById<EditText>(R.id.etCreateTagName)!!.setText(name)
        page.findViewById<AppNavigationBar>(R.id.anpTagCreate)!!.rightTextView.performClick()
        fun list() = main.page(TagsManageFragment::class.java)?.view?.findViewById<RecyclerView>(R.id.tagsListRv)
        settle(seen = { list()?.let { texts(it) } }) { main.page(TagCreateFragment::class.java) == null && list()?.let { "#$name" in texts(it) } == true }
    }

    @Test
    fun theOwnerCreatesTwoTopicsOneAfterTheOtherFromTheManagePage() {
        val ann = loginAs(10001)
        val groupId = groupOf(ann, "Ropemakers")
        val main = AppTestServer.launch(MainActivity::class.java)
        openTopicManage(main, "Ropemakers")

        // back on the manage page its list is made again (before, it crashed: "already attached")
        createFromManage(main, "Ropes")
        // the second create page stays open for its name (before, it took the last topic made and closed)
        createFromManage(main, "Knots")
        // the new view's pinned row is there too
        val top = main.page(TagsManageFragment::class.java)!!.requireView().findViewById<RecyclerView>(R.id.tagsTopRv)
        settle(seen = { texts(top) }) { texts(top).any { "全部" in it } }
        assertTrue(labels(groupId, ann.token).let { "Ropes" in it && "Knots" in it })
    }

    @Test
    fun aTopicsFirstPostShowsAfterAPullInsteadOfTheEmptyView() {
        val ann = loginAs(10001)
        val groupId = groupOf(ann, "Climbers")
        val labelId = call("group/v1/label/add", """{"GroupId":"$groupId","Name":"Boulders","Role":0}""", ann.token)["ID"].asString
        val main = AppTestServer.launch(MainActivity::class.java)
        main.mainNavigator.showTagsContent(groupId, labelId, "Boulders", "", false)
        fun page() = main.page(TagsContentFragment::class.java)?.view
        settle { page()?.findViewById<View>(R.id.tagFeedEmptyView)?.isShown == true }
        call("group/v1/post/addpost", """{"GroupId":"$groupId","Text":"Up the wall","Type":8,"RichContent":[],"PostLabel":["$labelId"]}""", ann.token)

        main.page(TagsContentFragment::class.java)!!.onRefresh()
        val list = page()!!.findViewById<RecyclerView>(R.id.tagContentFeedRvList)
        settle(seen = { texts(list) }) { list.isShown && texts(list).any { "Up the wall" in it } }
        assertEquals(false, page()!!.findViewById<View>(R.id.tagFeedEmptyView).isShown)
    }

    @Test
    fun aBlankTopicNameGetsATipAndIsNotSent() {
        val ann = loginAs(10001)
        val groupId = groupOf(ann, "Netmakers")
        val main = AppTestServer.launch(MainActivity::class.java)
        openTopicManage(main, "Netmakers").findViewById<View>(R.id.tvAddTag).performClick()
        settle { main.page(TagCreateFragment::class.java)?.view != null }
        val page = main.page(TagCreateFragment::class.java)!!.requireView()
        page.findViewById<EditText>(R.id.etCreateTagName)!!.setText("  ")
        page.findViewById<AppNavigationBar>(R.id.anpTagCreate)!!.rightTextView.performClick()

        settle { ShadowToast.getTextOfLatestToast() == "请输入名称" }
        assertTrue(main.page(TagCreateFragment::class.java) != null)
        assertEquals("[]", call("group/v1/label/list_by_group_id", """{"GroupId":"$groupId"}""", ann.token)["Items"].toString())
    }

    @Test
    fun thePermissionDialogClosesWhenTheScreenTurns() {
        groupOf(loginAs(10001), "Sailors")
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        try {
            openTopicManage(screen.get(), "Sailors").findViewById<View>(R.id.tvAddTag).performClick()
            settle { screen.get().page(TagCreateFragment::class.java)?.view != null }
            screen.get().page(TagCreateFragment::class.java)!!.requireView().findViewById<View>(R.id.tvTagPermissionsSet).performClick()
            settle { screen.get().supportFragmentManager.fragments.any { it is TagPermissionSetDialog && it.dialog?.isShowing == true } }
            // before, the turned screen could not make the dialog again (no constructor without arguments) and crashed
            val turned = screen.recreate().get()
            settle { turned.supportFragmentManager.fragments.none { it is TagPermissionSetDialog } }
        } finally {
            screen.pause().stop().destroy()
        }
    }
}
