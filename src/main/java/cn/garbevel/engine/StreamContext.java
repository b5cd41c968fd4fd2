/*
 * Loads the "StreamContext" native library and initialises it with an app id, a licence key, an
 * install directory under the app cache, and a server address chosen by the test flag. The
 * constructor is private, so init is the only way to create an instance. verifyData is a static
 * pass-through to native code and does not load the library itself.
 */
package cn.garbevel.engine;

import android.content.Context;
import android.os.Environment;

public class StreamContext {
    private Context context;
    private String appId;
    private String licence_key;

    private native void nativeInit( boolean isTest, String appId, String licence_key, String installPath , String server, String placeholder);
    private static native String nativeVerifyData(String inputData, String filePath);

    private StreamContext(Context context, String appId, String licence_key, boolean isTest) {
        // This must run before nativeInit below. Repeated construction calls it again, and Java
        // ignores later loads of the same library name.
        System.loadLibrary("StreamContext");
        // If external storage is mounted, the external cache directory is used, otherwise the
        // internal one; either way "/qj_install" is appended next.
        String installPath = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? context.getApplicationContext().getExternalCacheDir().getAbsolutePath()
                : context.getApplicationContext().getCacheDir().getAbsolutePath();
        installPath += "/qj_install";
        // The flag picks between the two server addresses; it is also passed to native code on its
        // own.
        String server = isTest ? "https://test-api.streaming.example" : "https://api.streaming.example";
        nativeInit( isTest, appId, licence_key, installPath , server, "placeholder");
    }
    public static StreamContext init(Context context, String appId, String licence_key, boolean isTest) {
        return new StreamContext(context, appId, licence_key, isTest);
    }

    public static String verifyData(String inputData, String filePath){
        return nativeVerifyData(inputData, filePath);
    }
}
