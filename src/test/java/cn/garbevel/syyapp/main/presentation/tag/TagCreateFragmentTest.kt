package cn.garbevel.syyapp.main.presentation.tag

import android.widget.EditText
import cn.garbevel.syyapp.ArchAppContext
import cn.garbevel.syyapp.group.GroupTestServer
import cn.garbevel.syyapp.group.GroupTestServer.call
import cn.garbevel.syyapp.group.GroupTestServer.groupOf
import cn.garbevel.syyapp.group.GroupTestServer.loginAs
import cn.garbevel.syyapp.group.GroupTestServer.settle
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainActivity
import com.app.base.widget.AppNavigationBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import io.im.android.sdk.ShadowMMKV
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A group's topic labels (J18), on the replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ArchAppContext::class, instrumentedPackages = ["com.tencent.mmkv"], shadows = [ShadowMMKV::class])
class TagCreateFragmentTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = GroupTestServer.start()
    }

    @After
    fun signOut() = GroupTestServer.signOutOfIm()

    private fun labels(groupId: String, token: String) =
        call("group/v1/label/list_by_group_id", """{"GroupId":"$groupId"}""", token).toString()

    @Test
    fun theOwnerCreatesALabelAndThePageCloses() {
        val ann = loginAs(10001)
        val groupId = groupOf(ann, "Hikers")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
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
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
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
}
