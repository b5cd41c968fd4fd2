package com.android.base.imageloader

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ImageLoaderTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun localImage(): File {
        val file = File(context.cacheDir, "avatar.png")
        val bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3366CC.toInt()) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    @Test
    fun loadsALocalFileIntoAnImageView() {
        val view = ImageView(context).apply { layout(0, 0, 40, 40) }
        var result: Drawable? = null
        ImageLoader2.getInstance().display(view, localImage().path, object : ImageCallback<Drawable> {
            override fun onSuccess(resource: Drawable) {
                result = resource
            }
        })
        waitFor { result != null }
        assertTrue(view.drawable != null)
    }

    @Test
    fun reportsAMissingFileAsAFailure() {
        val view = ImageView(context).apply { layout(0, 0, 40, 40) }
        var failed = false
        ImageLoader.get().display(view, File(context.cacheDir, "none.png").path, object : ImageCallback<Drawable> {
            override fun onFailure() {
                failed = true
            }
        })
        waitFor { failed }
        assertTrue(failed)
    }

    @Test
    fun loadsABitmapAtTheAskedSize() {
        var bitmap: Bitmap? = null
        ImageLoaderFactory.getImageLoader().loadBitmap(context, ImageSource.create(localImage()), false, 4, 4, object : ImageCallback<Bitmap> {
            override fun onSuccess(resource: Bitmap) {
                bitmap = resource
            }
        })
        waitFor { bitmap != null }
        assertEquals(4, bitmap!!.width)
    }
}
