/*
 * Gathers device, app and locale facts for building request data: above all a User-Agent string
 * made from app version, Android release, brand, model, display build and language. Resolution,
 * CPU frequency, total memory and the User-Agent are kept in static fields after the first good
 * result and reused on later calls. Small helpers supply random hex IDs, second-based time stamps,
 * URL encoding, map-to-JSON text and a main-process check. Most lookups swallow exceptions and
 * fall back to a default value.
 */
package com.garbevel.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.json.JSONObject;

public class QJUtil {

    /**
     * Empty until packUserAgent first runs; after that the built string is returned unchanged for
     * the life of the process.
     */
    private static String USERAGENT = "";

    /**
     * A value of zero or below counts as "not yet read", so a lookup that keeps yielding zero is
     * retried on every call.
     */
    private static int cpuFreq;
    private static long totalMemory;

    private static String SESSIONID = "";
    private static String DEVICEID = "";
    /**
     * Cached "width*height" text; empty means getScreenSize has not yet measured the display.
     */
    private static String resolution = "";

    private static boolean needRefreshParam = false;

    private static JSONObject PUBLIC_PARAM;

    /**
     * URLEncoder leaves '*' as is and turns spaces into '+', so "a*b c" becomes "a%2Ab+c".
     */
    public static String URLEncode(String msg) {
        return URLEncoder.encode(msg).replace("*", "%2A");
    }

    /**
     * Long.toHexString drops leading zeros and writes negatives in two's complement, so the result
     * is 1 to 16 hex digits, e.g. -1 gives "ffffffffffffffff".
     */
    public static String get64Long() {
        String ret = "";
        try {
            Random gen = new Random();
            long r = gen.nextLong();
            ret = Long.toHexString(r);

        } catch (Exception e) {
        }

        return ret;
    }



    /**
     * "1.0.0" is returned only when the package lookup throws; otherwise whatever versionName
     * holds is returned as is.
     */
    public static String getAppVersionName(Context context) {
        String appVersionName = "1.0.0";
        try {
            // 获取packagemanager的实例
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(),
                    0);
            appVersionName = packInfo.versionName;
        } catch (Exception e) {
        }
        return appVersionName;
    }

    public static int getCpuFreq() {
        if (cpuFreq <= 0) {
            // The hardware reading is in kHz, and integer division gives MHz, e.g. 2016000 becomes
            // 2016.
            cpuFreq = DeviceHardwareInfo.getCPUMaxFreqKHz() / 1000;
        }
        return cpuFreq;
    }


    public static synchronized int getCurrentTimeSecond() {
        long currentTime = System.currentTimeMillis();
        // Milliseconds are cut down to whole seconds, e.g. 12345678 ms gives 12345.
        return (int) (currentTime / 1000);
    }

    public static synchronized String getCurrentTimeStamp() {
        return String.valueOf(getCurrentTimeSecond());
    }

    public static String getDevicesModel() {
        // Spaces in the model name come out as '+' after URLEncode.
        return URLEncode(getDevicesName());
    }


    public static String getDevicesName() {
        String ret = "";
        try {
            ret = Build.MODEL;
        } catch (Exception e) {
            ret = "unknown";
        }
        return ret;
    }


    public static String getDevicesOS() {
        String ret = "";
        try {
            ret = Build.DISPLAY;
        } catch (Exception e) {
            ret = "unknown";
        }
        return ret;
    }


    /**
     * Finds the running-process entry whose pid matches this process; null when the system gives
     * no list or none matches.
     */
    private static String getProcessName(Context context) {
        ActivityManager am = ((ActivityManager) context.getSystemService(
                Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();

        if (processInfoList == null) {
            return null;
        }

        for (ActivityManager.RunningAppProcessInfo info : processInfoList) {
            if (info.pid == android.os.Process.myPid() && info.processName != null) {
                return info.processName;
            }
        }

        return null;
    }


    public static String getScreenSize(Context context) {
        String ret = resolution;
        // Once measured, the cached text is reused, so later calls may pass a null context.
        if (!TextUtils.isEmpty(ret)) {
            return ret;
        }

        if (context == null) {
            // A null context yields "" without caching, so a later call with a context will still
            // measure.
            return "";
        }

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        // Built as width, "*", height, e.g. "1080*2340".
        resolution = ret = ((int)(dm.widthPixels)) + "" + "*" + ((int)(dm.heightPixels));

        return ret;
    }

    public static String getSystemLanguage() {
        String ret = "";

        try {
            // Gives language and country joined by "-", e.g. "zh-CN"; a locale with no country
            // gives "en-".
            ret = Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry();
        } catch (Exception e) {
            ret = "unknown";
        }
        return ret;
    }

    public static long getTotalMemory(Context context) {
        if (totalMemory <= 0) {
            // Divides the hardware reading by 1024 twice before caching it.
            totalMemory = DeviceHardwareInfo.getTotalMemory(context) / 1024 / 1024;
        }
        return totalMemory;
    }

    public static String getUUId() {
        UUID uuid = UUID.randomUUID();

        String ret = uuid.toString();

        // The 36-character UUID loses its four hyphens, leaving 32 hex digits, which URLEncode
        // then leaves unchanged.
        ret = ret.replaceAll("-", "");//去掉 - ：得到32位字符串

        ret = ret.toLowerCase();//转为小写字符串

        return URLEncode(ret);

    }

    /**
     * Returns true when the current process name equals the package name and false when it differs
     * or cannot be found; any exception leaves the default true.
     */
    public static boolean isMainProcess(Context context) {
        boolean ret = true;
        try {
            Context applicationContext = context.getApplicationContext();
            if (applicationContext != null) {
                String pn = applicationContext.getPackageName();

                String pn1 = getProcessName(applicationContext);

                ret = pn.equals(pn1);

            }
        } catch (Exception e) {

        }
        return ret;
    }

    public static<T> String mapToJson(Map<String, T> map) {
        String ret = "";
        try {
            // A null or empty map gives "" rather than "{}".
            if (map != null && !map.isEmpty()) {
                JSONObject object = new JSONObject(map);

                ret = object.toString();
            }

        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * Produces text like "xng_app/1.2.3 (android: 13 ; brand:model; display; zh-CN)" and caches
     * it, so later changes to locale or version are not reflected.
     */
    public static String packUserAgent(Context context) {
        if (!TextUtils.isEmpty(USERAGENT)) {
            return USERAGENT;
        }

        String AndroidVersion = "";
        String brand = "";
        try {
            brand = android.os.Build.BRAND;
            AndroidVersion = android.os.Build.VERSION.RELEASE;
        } catch (Exception e) {
        }

        StringBuffer sb = new StringBuffer("xng_app/");
        sb.append(getAppVersionName(context));// APP版本
        sb.append(" (android: ");

        sb.append(AndroidVersion); //Android版本号
        sb.append(" ; ");
        sb.append(brand);//手机品牌
        sb.append(":");
        sb.append(getDevicesModel());//手机型号
        sb.append("; ");
        sb.append(getDevicesOS()); //OS软件版本号
        sb.append("; ");
        sb.append(getSystemLanguage());// 语言
        sb.append(")");


        String str = sb.toString();

        // CJK ideographs become '0' first; the loop then turns any other character outside tab and
        // printable ASCII 32 to 126 into '0'.
        str = replaceCn(str);

        int size = str.length();

        for (int i = 0; i < size; i++) {

            char ch = str.charAt(i);
            if ((ch > 31 || ch == 9) && ch < 127) {
                continue;
            }
            //将中文和不可见ascii替换为0
            str = str.replace(ch, '0');
        }

        USERAGENT = str;

        return USERAGENT;
    }

    public static String replaceCn(String str) {
        // Matches one character from U+4E00 to U+9FA5, the common CJK block.
        String regEx = "[\u4e00-\u9fa5]";
        return str.replaceAll(regEx, "0");
    }

}
