package com.app.base.qrcode.ui

import android.Manifest
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.provider.MediaStore
import android.widget.ImageView
import android.widget.TextView
import cn.garbevel.syyapp.ArchAppContext
import com.app.base.AppContext
import com.app.base.R
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import io.im.android.sdk.ShadowMMKV
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = ArchAppContext::class, instrumentedPackages = ["com.tencent.mmkv"], shadows = [ShadowMMKV::class])
class QRCodeGroupActivityTest {

    private fun Bitmap.read(): String {
        val pixels = IntArray(width * height)
        getPixels(pixels, 0, width, 0, 0, width, height)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(width, height, pixels)))).text
    }

    @Test
    fun theGroupsInviteCodeShowsWithItsNameAndIsSavedToTheAlbum() {
        val app = RuntimeEnvironment.getApplication()
        val link = "http://localhost:8080/h5/group_invitation/g42?InviteUserId=10001"
        AppContext.appRouter().build("/qrcode/creat").withString("/qrcode_url", link)
            .withString("/qrcode_name", "Hikers").withString("/qrcode_expiration_time", "7天内有效").navigation(app)
        val page = Robolectric.buildActivity(QRCodeGroupActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        val code = (page.findViewById<ImageView>(R.id.ivQRCode).drawable as BitmapDrawable).bitmap
        assertEquals(link, code.read())
        assertEquals("Hikers", page.findViewById<TextView>(R.id.tvName).text.toString())
        assertEquals("7天内有效", page.findViewById<TextView>(R.id.tvBottomTip).text.toString())

        // Storage allowed: the card is saved at once and lands in the album.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        page.findViewById<TextView>(R.id.tvSave).performClick()
        val end = System.currentTimeMillis() + 10_000
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("已保存至相册", ShadowToast.getTextOfLatestToast())
        val saved = shadowOf(app.contentResolver).insertStatements.single()
        assertEquals("DCIM/Camera/", saved.contentValues.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        assertTrue(saved.contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).endsWith(".jpg"))
    }
}
