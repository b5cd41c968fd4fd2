/*
 * Reads values from the application's manifest meta-data through the package manager, turning
 * lookup failures into fixed fallback values instead of exceptions.
 */
package cn.garbevel.library.net_lib.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import cn.garbevel.common.xlog.xLog;

public final class MetaDataUtil {
    private static String APPNAME = "";

    /**
     * getMetaDataInt
     */
    public static int getMetaDataInt(final Context context, final String metaDataName) {
        // Returns -1 when meta-data is absent or any step throws, and 0 when the key is missing or
        // holds another type. String values are parsed, so "12" gives 12 and "abc" gives -1.
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo == null || appInfo.metaData == null) {
                return -1;
            }

            Object data = appInfo.metaData.get(metaDataName);
            if (data != null && data instanceof Integer) {
                return (Integer) data;
            } else if (data != null && data instanceof String) {
                return Integer.valueOf((String) data);
            }
            return 0;
        } catch (Exception e) {
            xLog.v("xng_net", e.toString());
            return -1;
        }
    }


    /**
     * getMetaDataString
     */

    public static String getMetaDataString(final Context context, final String metaDataName) {


        String APPID = "";

        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null && appInfo.metaData != null) {

                // Bundle.getString gives null for a missing key or a non-String value, so those
                // cases, and an empty string, all return "".
                if (!TextUtils.isEmpty(appInfo.metaData.getString(metaDataName))) {
                    APPID = appInfo.metaData.getString(metaDataName);
                }
            }

        } catch (Exception e) {
            xLog.v("xng_net", e.toString());
        }

        return APPID;
    }


    /**
     * Private constructor keeps the class static-only.
     */
    private MetaDataUtil() {

    }
}
