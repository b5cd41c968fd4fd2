package cn.garbevel.common.xlog;

import android.content.Context;

import java.io.File;

public class PathUtil {

    /**
     * The folder of that name under the app's cache directory, made if it is missing.
     */
    public static File mkCacheFile(Context context, String folder) {
        File dir = new File(context.getCacheDir(), folder);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
