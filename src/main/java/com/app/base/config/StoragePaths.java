/*
 * Builds app storage paths, using the app's external directories when external storage is mounted
 * and the internal ones otherwise. The directory helpers return strings ending in a separator, so
 * names are appended directly.
 */
package com.app.base.config;

import android.os.Environment;

import com.android.base.utils.BaseUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * app文件存储路径
 */
public class StoragePaths {

  /**
   * apk文件存储路径
   */
  public static String getApkFilePath(String str) {
    // With storage mounted this is the external Downloads files dir, then apk/, then str plus
    // .apk; for str "v2" the path ends in apk/v2.apk.
    return getFilesPath(Environment.DIRECTORY_DOWNLOADS) +
        "apk" + File.separator + str + ".apk";
  }

  /**
   * 缓存目录下的文件路径及 apk 下载目录
   */
  public static List<String> getApkPaths() {
    List<String> list = new ArrayList<>();
    String cachePath = getCachePath();
    // listFiles returns null when the cache path is not a readable directory; then the cache path
    // itself is added instead of its entries.
    File[] listFiles = new File(cachePath).listFiles();
    List<String> cacheFilePaths = null;
    if (listFiles != null) {
      cacheFilePaths = new ArrayList<>();
      for (File file : listFiles) {
        cacheFilePaths.add(file.getAbsolutePath());
      }
    }
    if (cacheFilePaths == null) {
      list.add(getCachePath());
    } else {
      list.addAll(cacheFilePaths);
    }
    // The apk download folder is always added last, after the cache entries.
    list.add(getFilesPath(Environment.DIRECTORY_DOWNLOADS) + "apk");
    return list;
  }

  /**
   * 缓存目录
   */
  public static File getCacheDirectory() {
    // "mounted" is the value of Environment.MEDIA_MOUNTED.
    if ("mounted".equals(Environment.getExternalStorageState())) {
      return BaseUtils.getAppContext().getExternalCacheDir();
    }
    return BaseUtils.getAppContext().getCacheDir();
  }

  /**
   * 缓存路径
   */
  public static String getCachePath() {
    if (!"mounted".equals(Environment.getExternalStorageState())) {
      return BaseUtils.getAppContext().getCacheDir() + File.separator;
    }
    return BaseUtils.getAppContext().getExternalCacheDir() + File.separator;
  }

  private static String getFilesPath(String str) {
    if (!"mounted".equals(Environment.getExternalStorageState())) {
      // When storage is not mounted the directory type str is ignored and the internal files dir
      // is returned instead.
      return BaseUtils.getAppContext().getFilesDir() + File.separator;
    }
    return BaseUtils.getAppContext().getExternalFilesDir(str) + File.separator;
  }

}
