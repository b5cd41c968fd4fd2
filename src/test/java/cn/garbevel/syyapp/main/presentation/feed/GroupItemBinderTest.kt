package cn.garbevel.syyapp.main.presentation.feed

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.syyapp.ArchAppContext
import cn.garbevel.syyapp.group.presentation.create.GroupCreateFragment
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainActivity
import cn.garbevel.syyapp.main.presentation.mygroup.NewMyGroupFragment
import io.im.android.sdk.ShadowMMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.AppTest
import testing.AppTestServer
import testing.AppTestServer.call
import testing.AppTestServer.groupOf
import testing.AppTestServer.loginAs
import testing.AppTestServer.settle
import testing.AppTestServer.texts
import testing.GroupTaps.feedOf
import testing.GroupTaps.tap

/** The feed's groups strip on the main screen: the user's groups with "more groups" (J22), or the create/join view (J24). */
@RunWith(RobolectricTestRunner::class)
@Config(application = ArchAppContext::class, instrumentedPackages = ["com.tencent.mmkv"], shadows = [ShadowMMKV::class])
class GroupItemBinderTest : AppTest() {

    companion object {
        /** Ann owns groups, Dan is in none. */
        @JvmStatic
        @BeforeClass
        fun startServer() = AppTestServer.start("--user", "10001:Ann", "--user", "10004:Dan")
    }

    @Test
    fun annTapsMoreGroupsAndSeesHerGroups() {
        val ann = loginAs(10001)
        groupOf(ann, "Sailors")
        val main = AppTestServer.launch(MainActivity::class.java)
        val feed = feedOf(main)
        settle { feed.findViewById<View>(R.id.feedTvAllGroupMore)?.isShown == true }
        assertEquals(View.GONE, feed.findViewById<View>(R.id.feedInviteView)!!.visibility)
        val more = feed.findViewById<TextView>(R.id.feedTvAllGroupMore)!!
        assertEquals("更多圈子", more.text.toString())
        tap(more)

        settle { main.supportFragmentManager.fragments.any { it is NewMyGroupFragment && it.view != null } }
        val list = main.supportFragmentManager.fragments.last { it is NewMyGroupFragment }.requireView().findViewById<RecyclerView>(R.id.rvGroups)!!
        AppTestServer.scrollUntil(list) { "Sailors" in texts(list) }
    }

    @Test
    fun danWithoutGroupsSeesTheCreateAndJoinViewAndCreatesAGroup() {
        val dan = loginAs(10004)
        val main = AppTestServer.launch(MainActivity::class.java)
        val feed = feedOf(main)
        settle { feed.findViewById<View>(R.id.feedInviteView)?.isShown == true }
        assertEquals(View.GONE, feed.findViewById<View>(R.id.feedFlAllGroup)!!.visibility)
        assertEquals("加入圈子", feed.findViewById<TextView>(R.id.noGroupRelJoin)!!.text.toString())
        val create = feed.findViewById<TextView>(R.id.noGroupRelCreate)!!
        assertEquals("创建圈子", create.text.toString())
        tap(create)

        settle { main.supportFragmentManager.fragments.any { it is GroupCreateFragment && it.view != null } }
        val page = main.supportFragmentManager.fragments.last { it is GroupCreateFragment }.requireView()
        val name = page.findViewById<EditText>(R.id.groupCreateEtInput)!!
        val button = page.findViewById<Button>(R.id.groupCreateBtn)!!
        name.setText("")
        assertFalse("an empty name keeps create disabled", button.isEnabled)
        name.setText("Climbers")
        tap(button)

        settle { call("group/v1/group/shortcut", "{}", dan.token)["Items"].asJsonArray.any { it.asJsonObject["Name"].asString == "Climbers" } }
        assertTrue(call("group/v1/group/shortcut", "{}", dan.token)["Items"].asJsonArray.size() == 1)
    }
}
