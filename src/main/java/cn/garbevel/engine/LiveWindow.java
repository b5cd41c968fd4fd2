/*
 * A SurfaceView that reports each stage of its drawing surface's life to native code, keyed by a
 * numeric window id. The constructor registers the view as its own holder callback, so
 * surfaceCreated, surfaceChanged and surfaceDestroyed each pass the id, plus the Surface or the
 * new size, to the matching native method. isLive asks native code about the same id.
 */
package cn.garbevel.engine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class LiveWindow extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * The nanosecond default is replaced in both shown constructors by the caller's int id, so
     * native code sees that int widened to a long.
     */
    protected transient long windowId = System.nanoTime();

    private native boolean nativeIsLive(long windowId);

    private native void nativeOnSurfaceChanged(long windowId, int width, int height);

    private native void nativeOnSurfaceCreated(long windowId, Surface surface);

    private native void nativeOnSurfaceDestroyed(long windowId);

    public boolean isLive(){
        return  nativeIsLive(windowId);
    }

    public LiveWindow(Context context, int windowId) {
        this(context, null, windowId);
    }

    public LiveWindow(Context context, AttributeSet attrs, int windowId) {
        super(context, attrs);
        this.windowId = windowId;

        // Without this registration none of the three callbacks below would run, and native code
        // would never receive the Surface.
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        nativeOnSurfaceCreated(windowId, holder.getSurface());
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The pixel format is dropped; only the new width and height reach native code.
        nativeOnSurfaceChanged(windowId, width, height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        nativeOnSurfaceDestroyed(windowId);
    }
}
