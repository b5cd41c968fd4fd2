package cn.garbevel.syyapp.publish

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.ClipData
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever.METADATA_KEY_BITRATE
import android.media.MediaMetadataRetriever.METADATA_KEY_DURATION
import android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT
import android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION
import android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.syyapp.ArchAppContext
import cn.garbevel.syyapp.main.MainActivity
import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.data.GroupListData
import cn.garbevel.syyapp.main.data.NewMemberActivityData
import cn.garbevel.syyapp.main.data.TplData
import cn.garbevel.syyapp.main.presentation.tpl.TplPlayActivity
import cn.garbevel.syyapp.main.presentation.feed.FeedFragment
import cn.garbevel.syyapp.publish.common.MixPublishDataViewModel
import cn.garbevel.syyapp.publish.presentation.album.MyAlbumListFragment
import cn.garbevel.syyapp.publish.presentation.article.ArticleMainFragment
import cn.garbevel.syyapp.publish.presentation.edit.text.TextEditingFragment
import cn.garbevel.syyapp.publish.presentation.group.LptGroupFragment
import com.app.base.AppContext
import com.app.base.data.models.GroupInfo
import com.app.base.data.models.PublishPostTag
import com.app.base.data.models.User
import com.app.base.data.api.MixMedia
import com.app.base.router.EditPostInfo
import com.app.base.router.PublishingPostInfo
import com.app.base.widget.AppNavigationBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata
import com.android.base.utils.security.MD5Utils
import com.app.base.upload.video.bean.MediaBean
import com.blankj.utilcode.util.SPUtils
import org.robolectric.annotation.Config
import okhttp3.OkHttpClient
import okhttp3.Request
import io.im.android.sdk.ShadowMMKV
import testing.AppTestServer
import java.io.File

/** The mixed publish page (J33) and the pickers and editors it opens (J35, J36), with Ann (10001) signed in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ArchAppContext::class, instrumentedPackages = ["com.tencent.mmkv"], shadows = [ShadowMMKV::class])
class PublishMixActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Ann's album (made elsewhere, the app only picks it) holds two pictures
            val pictures = (1..2).map { n -> File.createTempFile("album$n", ".jpg").apply { writeBytes(ByteArray(64) { (it * n).toByte() }); deleteOnExit() } }
            AppTestServer.start("--user", "10001:Ann", "--album", "10001:Spring trip:" + pictures.joinToString(","))
        }

        /** Taps the text, types [text] in the editor and goes back to the page. */
        fun PublishMixActivity.typeText(text: String) {
            findViewById<TextView>(R.id.tvPublishContent).performClick()
            AppTestServer.settle(seen = { "waiting for the text editor" }) { supportFragmentManager.fragments.any { it is TextEditingFragment } }
            supportFragmentManager.fragments.filterIsInstance<TextEditingFragment>().single()
                .requireView().findViewById<EditText>(R.id.etText).setText(text)
            onBackPressed()
            AppTestServer.settle(seen = { "waiting for the text in the header" }) { findViewById<TextView>(R.id.tvPublishContent).text.toString() == text }
        }

        fun PublishMixActivity.option(name: String): View {
            val options = findViewById<RecyclerView>(R.id.rvOptions)
            return (0 until options.childCount).map { options.getChildAt(it) }
                .single { (it.findViewById<TextView>(R.id.tvPublishOption)?.text ?: "") == name }
        }

        fun photo(name: String): Uri {
            val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
            file.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            return Uri.fromFile(file)
        }
    }

    /** A gallery app's photos (in the cache folder), handed out by content uri with no file path, as a document picker does. */
    class GalleryProvider : ContentProvider() {
        private fun file(uri: Uri) = File(context!!.cacheDir, uri.lastPathSegment!!)
        override fun onCreate() = true
        override fun getType(uri: Uri) = "image/jpeg"
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY)
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor =
            MatrixCursor(arrayOf(OpenableColumns.SIZE)).apply { addRow(arrayOf(file(uri).length())) }
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    }

    private lateinit var ann: User

    @Before
    fun signIn() {
        ann = AppTestServer.loginAs(10001)
    }

    private fun newGroup(name: String) = AppTestServer.groupOf(ann, name)

    /** Runs the main thread (its clock too) until [condition] holds; the server answers on other threads. */
    private fun waitFor(what: String, condition: () -> Boolean) = AppTestServer.settle(seen = { "waiting for $what" }, until = condition)

    /**
     * The main screen a test started closes and signs out of IM; the user's stores are emptied (the feed's and groups'
     * caches, pending posts), so later classes see nothing of it.
     */
    @After
    fun leave() {
        AppTestServer.tearDown()
        AppContext.getStorageManager().clearUserAssociated()
        SPUtils.getInstance("ab_test").clear()
    }

    private fun open(tag: PublishPostTag): PublishMixActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PublishMixActivity::class.java).putExtra("tag_key", tag)
        return Robolectric.buildActivity(PublishMixActivity::class.java, intent).setup().get()
    }

    private fun PublishMixActivity.groupName() = findViewById<TextView>(R.id.tvPublishGroupName)?.text?.toString()

    @Test
    fun aTextPostIsWrittenAndHandedToTheMainScreen() {
        val groupId = newGroup("Hikers")
        val activity = open(PublishPostTag(groupId = groupId))

        // the group the page was opened for is loaded into its header
        waitFor("the group card") { activity.groupName() == "Hikers" }

        // tap the text, type in the editor, go back: the header shows the text
        activity.typeText("Up the hill at dawn")

        // publish: the server allows it, the post goes to the main screen and the page closes
        activity.findViewById<AppNavigationBar>(R.id.appNavBar).rightTv.performClick()
        waitFor("the page to close") { activity.isFinishing }
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(1, started.getIntExtra("action_key", 0))
        val post = started.getParcelableExtra<PublishingPostInfo>("post_info_key")!!
        assertEquals(8, post.mediaType)
        assertEquals(groupId, post.groupId)
        assertEquals("Up the hill at dawn", post.text.toString())
        assertTrue(post.medias.isEmpty())
    }

    @Test
    fun aPostWithTextAndTwoPhotosIsHandedToTheMainScreenAndUploaded() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val groupId = newGroup("Hikers")
        // opened from the feed (its publish button sends back2Page "dynamicIndex"), the group chosen
        val activity = open(PublishPostTag(groupId = groupId, back2Page = "dynamicIndex"))
        waitFor("the group card") { activity.groupName() == "Hikers" }
        activity.typeText("Two views")

        // "照片" opens the system picker for several images; it answers with two photos
        activity.option("照片").performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        assertEquals("image/*", picker.intent.type)
        val picked = Intent().apply {
            clipData = ClipData.newRawUri("photos", photo("east.jpg")).apply { addItem(ClipData.Item(photo("west.jpg"))) }
        }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, picked)
        val rows = activity.findViewById<RecyclerView>(R.id.rvMedias)
        waitFor("the two photos under the header") { rows.adapter!!.itemCount == 3 }

        activity.findViewById<AppNavigationBar>(R.id.appNavBar).rightTv.performClick()
        waitFor("the page to close") { activity.isFinishing }
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val post = started.getParcelableExtra<PublishingPostInfo>("post_info_key")!!
        assertEquals(0, post.mediaType)
        assertEquals("Two views", post.text.toString())
        assertEquals(listOf("east.jpg", "west.jpg"), post.medias.map { it.uri!!.lastPathSegment })

        // the main screen uploads both photos and adds the post on the server; its feed shows the post as sent
        val main = AppTestServer.launch(MainActivity::class.java, started)
        fun posts() = AppTestServer.call("group/v2/post/listOfGroup", """{"GroupId":"$groupId","StartID":"","LimitNum":10}""", ann.token)["Items"].asJsonArray
        waitFor("the post on the server") { posts().size() == 1 }
        val added = posts()[0].asJsonObject
        assertEquals("Two views", added["Text"].asString)
        val stored = added["RichResource"].asJsonArray.map { it.asJsonObject["Url"].asString }
        assertEquals(2, stored.size)
        stored.forEach { url -> assertTrue(OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes().isNotEmpty() }) }
        // its own answers (the feed's groups and posts, the sent post) have come in before it closes
        fun feed() = main.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<FeedFragment>().singleOrNull()
        fun rows() = feed()?.feedAdapter?.list ?: emptyList()
        AppTestServer.settle(seen = { "refreshing=${feed()?.isRefreshing()} " + rows().map {
            if (it is PostVO) "${it.rawText}:${it.state}" else if (it is GroupListData) "${it.infos?.map { g -> g.id }}:${it.fromCache}" else it
        } }) {
            feed()?.isRefreshing() == false && rows().any { it is GroupListData && !it.fromCache && it.infos!!.any { g -> g.id == groupId } } &&
                rows().any { it is PostVO && it.rawText == "Two views" && it.state == 1 }
        }
    }

    @Test
    fun aPhotoPickedFromAGalleryAppIsAddedBesideAFilePhoto() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        Robolectric.setupContentProvider(GalleryProvider::class.java, "gallery.test")
        val activity = open(PublishPostTag(groupId = newGroup("Hikers")))
        waitFor("the group card") { activity.groupName() == "Hikers" }

        // "照片": the picker answers with a file photo and a gallery app's photo (a content uri)
        activity.option("照片").performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        photo("lake.jpg")
        val picked = Intent().apply {
            clipData = ClipData.newRawUri("photos", photo("east.jpg")).apply { addItem(ClipData.Item(Uri.parse("content://gallery.test/photos/lake.jpg"))) }
        }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, picked)
        val rows = activity.findViewById<RecyclerView>(R.id.rvMedias)
        waitFor("both photos under the header") { rows.adapter!!.itemCount == 3 }
    }

    @Test
    fun aPhotoPostWithNinePhotosOpensForEditingWithoutTheAddPictureEntry() {
        val groupId = newGroup("Hikers")
        // a post of nine photos opened for editing (its page's "编辑"): nine is the most a post holds
        val photos = (1..9).map { MixMedia(id = "m$it", type = 1, image = photo("view$it.jpg").toString(), width = 64, height = 48) }
        val edit = EditPostInfo(postId = "p1", text = "Nine views", resources = photos, mediaType = 0, richContent = emptyList())
        val intent = Intent(RuntimeEnvironment.getApplication(), PublishMixActivity::class.java)
            .putExtra("tag_key", PublishPostTag(groupId = groupId)).putExtra("edit_post_key", edit)
        val activity = Robolectric.buildActivity(PublishMixActivity::class.java, intent).setup().get()
        waitFor("the nine photos under the header") { activity.findViewById<RecyclerView>(R.id.rvMedias).adapter!!.itemCount == 10 }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.llAddPic).visibility)
    }

    @Test
    fun aPickedFullHdClipIsCompressedTo720AndTheOutputUploaded() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // the install is in the encoder's experiment group (VideoProcessor)
        SPUtils.getInstance("ab_test").put("cygs_video_compression_switch", "a1")
        val groupId = newGroup("Hikers")
        val activity = open(PublishPostTag(groupId = groupId, back2Page = "dynamicIndex"))
        waitFor("the group card") { activity.groupName() == "Hikers" }

        // "视频" opens the system picker for a video; it answers with a 1920x1080 clip at 4 Mbps
        activity.option("视频").performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals("video/*", picker.intent.type)
        val clip = File(RuntimeEnvironment.getApplication().cacheDir, "trip.mp4").apply { writeBytes(ByteArray(4096) { if (it < 8) 0 else it.toByte() }) }
        mapOf(METADATA_KEY_VIDEO_WIDTH to "1920", METADATA_KEY_VIDEO_HEIGHT to "1080", METADATA_KEY_DURATION to "15000",
            METADATA_KEY_BITRATE to "4000000", METADATA_KEY_VIDEO_ROTATION to "0").forEach { (key, value) -> addMetadata(clip.path, key, value) }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(clip)))
        val publish = activity.findViewById<AppNavigationBar>(R.id.appNavBar).rightTv
        waitFor("发布 lit with the clip in the post") { publish.isEnabled }

        // publish: the main screen compresses the clip to 1280x720 at the capped bitrate and uploads the output
        publish.performClick()
        waitFor("the page to close") { activity.isFinishing }
        // the started intents hold the picker's, then the main screen's with the post
        AppTestServer.launch(MainActivity::class.java, generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.first { it.hasExtra("post_info_key") })
        fun posts() = AppTestServer.call("group/v2/post/listOfGroup", """{"GroupId":"$groupId","StartID":"","LimitNum":10}""", ann.token)["Items"].asJsonArray
        waitFor("the post on the server") { posts().size() == 1 }
        val compressed = AppContext.getStorageManager().stableStorage().getEntity<MediaBean>(MD5Utils.md5(clip.path), MediaBean::class.java)!!
        assertTrue(compressed.url.endsWith("image_compress/${compressed.local_id}.mp4"))
        assertEquals("${clip.path} -> ${compressed.url.removeSuffix(".mp4")}_temp.mp4: 1280x720 at 2764800 bps",
            ShadowLog.getLogsForTag("VideoProcessor").single().msg)
        val uploaded = java.net.URL(posts()[0].asJsonObject["VideoURL"].asString).readBytes()
        assertTrue(uploaded.contentEquals(File(compressed.url).readBytes()))
    }

    @Test
    fun theTemplateIntrosMakeOpensThePageForItsGroupAndActivity() {
        val groupId = newGroup("Hikers")
        val activityId = AppTestServer.call("group/v2/activity/add", """{"GroupId":"$groupId","Title":"Self intro","StartTime":0}""", ann.token)
            .getAsJsonObject("Info")["ActivityId"].asString
        // earlier, another page's post went to the group picked for it
        newGroup("Runners")
        pickGroup("Runners").finish()

        // the template intro opened as MainNavigator.openTplPlayer opens it
        val tpl = TplData(NewMemberActivityData(ActivityId = activityId, Title = "Self intro"), GroupInfo(Id = groupId, Name = "Hikers"), 7)
        AppContext.appRouter().build("/tpl/player").withString("video_url", "").withString("thumb_url", "")
            .withParcelable("tpl_info", tpl).navigation()
        val intro = AppTestServer.launch(TplPlayActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)

        // "制作" opens the mixed page for the group and the activity: a text written there is posted into the activity
        intro.findViewById<View>(cn.garbevel.syyapp.home.R.id.madeTv).performClick()
        var started: Intent? = null
        waitFor("the publish page") { started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; started != null }
        val page = AppTestServer.launch(PublishMixActivity::class.java, started)
        waitFor("the group card") { page.groupName() == "Hikers" }
        page.typeText("Hello, I am Ann")
        page.findViewById<AppNavigationBar>(R.id.appNavBar).rightTv.performClick()
        waitFor("the page to close") { page.isFinishing }
        AppTestServer.launch(MainActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        fun posts() = AppTestServer.call("group/v2/post/listOfGroup", """{"GroupId":"$groupId","StartID":"","LimitNum":10}""", ann.token)["Items"].asJsonArray
        waitFor("the post on the server") { posts().size() == 1 }
        assertEquals(activityId, posts()[0].asJsonObject["ActivityId"].asString)
    }

    @Test
    fun anAlbumPickedFromMyAlbumsIsPostedWithItsPictures() {
        val groupId = newGroup("Hikers")
        val activity = open(PublishPostTag(groupId = groupId, back2Page = "dynamicIndex"))
        waitFor("the group card") { activity.groupName() == "Hikers" }

        // Ann has an album: "云朵作品" lists her albums; a row's tap picks it and the list closes
        activity.option("云朵作品").performClick()
        fun albums() = activity.supportFragmentManager.fragments.filterIsInstance<MyAlbumListFragment>().singleOrNull()?.view
            ?.findViewById<RecyclerView>(R.id.rvTemplateVideos)
        waitFor("my albums") { albums()?.findViewHolderForAdapterPosition(0)?.itemView?.let { AppTestServer.texts(it) }?.contains("Spring trip") == true }
        albums()!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor("the list to close") { activity.supportFragmentManager.fragments.none { it is MyAlbumListFragment } }

        // publish: the server adds the album's post, the page hands it to the main screen, whose feed shows it
        activity.findViewById<AppNavigationBar>(R.id.appNavBar).rightTv.performClick()
        waitFor("the page to close") { activity.isFinishing }
        fun posts() = AppTestServer.call("group/v2/post/listOfGroup", """{"GroupId":"$groupId","StartID":"","LimitNum":10}""", ann.token)["Items"].asJsonArray
        val added = posts().single().asJsonObject
        assertEquals(1, added["Type"].asInt)
        assertEquals(2, added["RichResource"].asJsonArray.size())
        val main = AppTestServer.launch(MainActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        fun feed() = main.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<FeedFragment>().singleOrNull()
        waitFor("the album post in the feed") { feed()?.feedAdapter?.list.orEmpty().any { it is PostVO && it.id2 == added["PostId"].asString } }
    }

    @Test
    fun aPostWithoutTextOrMediaCannotBePublished() {
        val activity = open(PublishPostTag(groupId = newGroup("Hikers")))
        waitFor("the group card") { activity.groupName() == "Hikers" }
        val publish = activity.findViewById<AppNavigationBar>(R.id.appNavBar).rightTv
        assertEquals(false, publish.isEnabled)
        // only spaces typed: still nothing to publish, the button stays dimmed (a user's tap does nothing on it)
        activity.typeText("   ")
        assertEquals(false, publish.isEnabled)
        assertEquals(false, activity.isFinishing)
    }

    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is android.view.ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    @Test
    fun aDraftIsKeptOnLeavingAndRestoredOnTheNextVisit() {
        val groupId = newGroup("Hikers")
        val first = open(PublishPostTag(groupId = groupId))
        waitFor("the group card") { first.groupName() == "Hikers" }
        first.typeText("Half a thought")

        // "取消" asks whether to keep the edit: "保留并退出" keeps it as the draft and closes the page
        first.findViewById<View>(R.id.appNavBarLeftText).performClick()
        ShadowDialog.getLatestDialog().window!!.decorView.withText("保留并退出")!!.performClick()
        waitFor("the page to close") { first.isFinishing }

        val second = open(PublishPostTag(groupId = groupId))
        waitFor("the draft's text") { second.findViewById<TextView>(R.id.tvPublishContent).text.toString() == "Half a thought" }
    }

    /** A page opened with no group: the group part tapped, [name] picked from the user's groups. */
    private fun pickGroup(name: String, listed: (LptGroupFragment) -> Boolean = { true }): PublishMixActivity {
        val activity = open(PublishPostTag())
        waitFor("the page") { activity.findViewById<View>(R.id.clGroupPart) != null }
        activity.findViewById<View>(R.id.clGroupPart).performClick()
        fun picker() = activity.supportFragmentManager.fragments.filterIsInstance<LptGroupFragment>().singleOrNull()
        fun row() = picker()?.view?.findViewById<RecyclerView>(R.id.rvAllGroups)?.let { rows -> (0 until rows.childCount).map { rows.getChildAt(it) } }
            ?.singleOrNull { it.findViewById<TextView>(R.id.tvGroupName).text == name }
        waitFor("my groups in the picker") { (picker()?.adapter?.dataSize ?: 0) > 0 && listed(picker()!!) }
        AppTestServer.scrollUntil(picker()!!.requireView().findViewById(R.id.rvAllGroups)) { row() != null }
        row()!!.performClick()
        waitFor("the picker to close and the group card") { picker() == null && activity.groupName() == name }
        return activity
    }

    @Test
    fun theGroupPickerListsMyGroupsAndThePickedOneBecomesThePostsGroup() {
        newGroup("Hikers")
        val readers = newGroup("Readers")
        val activity = pickGroup("Readers") { it.adapter.dataSize == 2 }
        assertEquals(readers, ViewModelProvider(activity)[MixPublishDataViewModel::class.java].groupId())
    }

    @Test
    fun theArticleOptionOpensTheArticleList() {
        val activity = open(PublishPostTag(groupId = newGroup("Hikers")))
        waitFor("the group card") { activity.groupName() == "Hikers" }
        activity.option("文章").performClick()
        waitFor("the article list") { activity.supportFragmentManager.fragments.any { it is ArticleMainFragment && it.isVisible } }
    }
}
