package cn.garbevel.syyapp.main.presentation.tag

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
}
