/*
 * Owns one Flutter texture. The constructor takes a SurfaceTexture entry from the registry, sizes
 * its buffer to the width and height fields, wraps it in a Surface, and registers that Surface
 * with native code under the entry's id. setSize keeps the buffer, the fields and native code in
 * step. test draws an image file straight into the Surface. dispose notifies native code before
 * releasing the entry and the Surface.
 */
package cn.garbevel.engine.flutter.qjlight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.view.Surface;

import io.flutter.view.TextureRegistry;

public class TextureController {
    private Surface surface = null;
    private boolean isInitialized = false;
    /**
     * The buffer starts at 1280x1280 until setSize is called; these fields also drive the scaling
     * in test.
     */
    private int width = 1280;
    private int height = 1280;

    private final long textureId;

    private final TextureRegistry.SurfaceTextureEntry textureEntry;

    private SurfaceTexture surfaceTexture;

    private native void nativeRegister(long textureId, Surface surface);

    private native void nativeSetSize(long textureId, int width, int height);

    private native void nativeDispose(long textureId);

    TextureController(Context context, TextureRegistry textureRegistry) {
        textureEntry = textureRegistry.createSurfaceTexture();
        surfaceTexture = textureEntry.surfaceTexture();
        surfaceTexture.setDefaultBufferSize(this.width, this.height);
        surface = new Surface(surfaceTexture);


        // The id is read only after the Surface exists, so nativeRegister receives both together.
        textureId = textureEntry.id();
        nativeRegister(textureId, surface);
    }

    void dispose() {
        // Native code is notified first, while the texture and Surface are still valid.
        nativeDispose(textureId);
        textureEntry.release();
        if (surface != null)
            surface.release();
    }

    public long getId() {
        return textureId;
    }

    void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        surfaceTexture.setDefaultBufferSize(width, height);
        nativeSetSize(textureId, width, height);
    }

    void test(String path) {
        // BitmapFactory.decodeFile returns null for a missing or undecodable file, and the next
        // lines would then throw, so the path must name a readable image.
        Bitmap bmp = BitmapFactory.decodeFile(path);

        Rect dst = new Rect();
        dst.left = 0;
        dst.top = 0;

        // The image is scaled to fit the buffer, aspect ratio kept, anchored top-left. For a
        // 1920x1080 image in a 1280x1280 buffer: scales 1.5 and 0.84375, rate 1.5, dst 1280x720. A
        // 640x640 image gives rate 0.5 and is enlarged to 1280x1280.
        double widthScale = bmp.getWidth() * 1.0 / this.width;
        double heightScale = bmp.getHeight() * 1.0 / this.height;

        double rate = Math.max(widthScale, heightScale);
        dst.right = Double.valueOf(bmp.getWidth() / rate).intValue();
        dst.bottom = Double.valueOf(bmp.getHeight() / rate).intValue();

        // A null dirty rect locks the whole surface; unlockCanvasAndPost must follow to release
        // the lock and show the frame.
        Canvas canvas = surface.lockCanvas(null);
        canvas.drawBitmap(bmp, null, dst, null);
        surface.unlockCanvasAndPost(canvas);
    }
}
