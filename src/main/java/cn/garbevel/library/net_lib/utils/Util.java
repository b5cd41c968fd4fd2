/*
 * Static helpers that collect device, app and locale details for requests and cache them in static
 * fields. getPublicParam assembles the shared public-parameter JSON from several of these helpers.
 * It rebuilds that JSON only when it is missing or setNeedRefreshParam(true) was called.
 * packUserAgent likewise builds a user-agent string once and reuses it. The remaining methods
 * encode URLs, convert maps to JSON, produce random ids, timestamps and a GMT date string, pick a
 * file's MIME type and tell whether the current process is the main one.
 */
package cn.garbevel.library.net_lib.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;

import cn.garbevel.common.xlog.xLog;
import cn.garbevel.library.net_lib.NetConfig;

import java.io.File;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class Util {

    /**
     * Filled on the first getSessiId call and reused for the rest of the process.
     */
    private static String SESSIONID = "";
    private static String DEVICEID = "";
    private static boolean needRefreshParam;


    @SuppressLint("MissingPermission")
    public static String getDevicesId() {
        // Returns DEVICEID as cached, empty or not; a missing NetConfig instance is only logged.
        if (!TextUtils.isEmpty(DEVICEID)) {
            return DEVICEID;
        }

        try {
            Objects.requireNonNull(NetConfig.getInstance());
        } catch (Exception e) {
            xLog.e("xng_net", e.toString());
        }
        return DEVICEID;
    }

    /**
     * 获取sessi id
     */
    public static String getSessiId() {

        if (!TextUtils.isEmpty(SESSIONID)) {
            return SESSIONID;
        } else {
            SESSIONID = getUUId();
            return SESSIONID;
        }
    }


    /**
     * 获取uuid
     */
    public static String getUUId() {

        // A random UUID without dashes, 32 lowercase hex characters, which URLEncode leaves
        // unchanged.
        return URLEncode(UUID.randomUUID().toString().replaceAll("-", "").toLowerCase());
    }

    /**
     * get appversion
     */
    public static String getAppVersionName() {
        try {
            // Whether requireNonNull throws or the explicit throw runs, the catch logs and returns
            // "1.0.0".
            Objects.requireNonNull(NetConfig.getInstance());
            // 版本号无法读取，始终返回默认版本
            throw new NullPointerException();
        } catch (Exception e) {
            xLog.e("xng_net", e.toString());
            return "1.0.0";
        }
    }

    /**
     * 获取当前时间戳，秒为单位
     */
    public static synchronized String getCurrentTimeStamp() {
        return String.valueOf(getCurrentTimeSecond());
    }

    /**
     * 获取当前时间 秒
     */
    public static synchronized int getCurrentTimeSecond() {
        // Milliseconds divided by 1000, then narrowed to int, which overflows once the second
        // count exceeds Integer.MAX_VALUE.
        return (int) (System.currentTimeMillis() / 1000);
    }

    /**
     * get phone width pixels
     */
    public static int getPhoneWidthPixels(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics metrics = new DisplayMetrics();
        // With no window manager, the fresh DisplayMetrics keeps a width of 0.
        if (manager != null) {
            manager.getDefaultDisplay().getMetrics(metrics);
        }
        return metrics.widthPixels;
    }

    public static String getSystemLanguage() {
        try {
            // For example "en-US"; a locale without a country gives "en-".
            return Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry();
        } catch (Exception e) {
            return "unknown";
        }
    }

    public static String getDevicesName() {

        try {

            return Build.MODEL;

        } catch (Exception e) {

            return "unknown";
        }

    }

    public static String getDevicesOS() {
        try {

            return Build.DISPLAY;

        } catch (Exception e) {
            return "unknown";
        }
    }

    /**
     * encode 并把*号替换为%2A
     */

    public static String URLEncode(String resource) {
        // The one-argument encode uses the platform default charset and leaves '*' alone, so it is
        // replaced afterwards: "a*b c" becomes "a%2Ab+c".
        return URLEncoder.encode(resource).replace("*", "%2A");
    }

    public static <T> String mapToJson(Map<String, T> map) {

        String result = "";
        // Null or empty maps, and any serialization failure, give "".
        if (map == null || map.isEmpty()) {
            return result;
        }
        try {
            JSONObject jsonObject = new JSONObject(map);
            result = jsonObject.toString();

            return result;
        } catch (Exception e) {

        }

        return result;
    }

    public static String get64Long() {
        try {

            // Hex of a random long without leading zeros, so up to 16 characters. Negative values
            // always give 16; for example, -1 gives "ffffffffffffffff".
            return Long.toHexString(new Random().nextLong());
        } catch (Exception e) {

            return "";
        }
    }


    public static String getDevicesModel() {

        return URLEncode(getDevicesName());
    }

    private static String getProcessName(Context context) {

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfoList = activityManager.getRunningAppProcesses();
        if (processInfoList == null) {
            return null;
        }

        for (ActivityManager.RunningAppProcessInfo info : processInfoList) {
            // Picks the running process entry whose pid matches this one.
            if (info.pid == android.os.Process.myPid() && info.processName != null) {
                return info.processName;
            }
        }

        return null;
    }

    /**
     * True when the package name equals the current process name. A process not found gives false,
     * while a null context or any exception falls through to true.
     */
    public static boolean isMainProcess(Context context) {
        try {
            Context appContext = context.getApplicationContext();
            if (null != appContext) {
                String packageName = appContext.getPackageName();
                return packageName.equals(Util.getProcessName(appContext));
            }
        } catch (Exception e) {
            xLog.e("xng_net", e.toString());
        }

        return true;

    }

    /**
     * Shared cache handed to every caller of getPublicParam as the same object, not a copy.
     */
    private static JSONObject PUBLIC_PARAM;

    /**
     * 获取公共参数
     */
    public static JSONObject getPublicParam() {
        try {
            // Rebuilt when a refresh was requested or nothing is cached; needRefreshParam is
            // cleared only after the new object is stored.
            if (needRefreshParam || PUBLIC_PARAM == null) {
                JSONObject publicmap = new JSONObject();
                publicmap.put("app_version", getAppVersionName());
                publicmap.put("channel", NetConfig.getAppKey());
                publicmap.put("device", getDevicesModel().toLowerCase());
                publicmap.put("brand", Build.BRAND);//设备品牌
                String netWorkType = NetworkUtil.getNetworkType();
                publicmap.put("net", netWorkType);
                publicmap.put("os_version", Build.VERSION.RELEASE);//系统版本
                publicmap.put("resolution", Util.getScreenSize());//分辨率
                publicmap.put("pf", "5");
                publicmap.put("uid", Util.getDevicesId());
                // If this or any earlier step throws on the first build, PUBLIC_PARAM stays null
                // and null is returned. On a later failed rebuild, the old object stays cached.
                Objects.requireNonNull(NetConfig.getInstance());
                // Both calls pass a null context, so getIMEI hits its exception path and
                // getAndroidId returns early, each giving "".
                publicmap.put("imei", Util.getIMEI(null));
                Objects.requireNonNull(NetConfig.getInstance());
                publicmap.put("android_id", Util.getAndroidId(null));
                publicmap.put("oa_id", NetConfig.getProduct());
                publicmap.put("session_id", Util.getSessiId());
                publicmap.put("product", "xng");
                PUBLIC_PARAM = publicmap;
                needRefreshParam = false;
            }
            // Runs on cached and fresh objects alike, so any "ext" or "page" keys added to the
            // shared object since the last call are removed before it is returned.
            PUBLIC_PARAM.remove("ext");
            PUBLIC_PARAM.remove("page");
        } catch (Exception e) {
            xLog.e("xng_net", e.toString());
        }

        return PUBLIC_PARAM;

    }


    public static void setNeedRefreshParam(boolean needRefresh) {
        Util.needRefreshParam = needRefresh;
    }

    /**
     * 获取IMEI码
     *
     * @param context context
     * @return IMEI码
     */

    public static String getIMEI(Context context) {

        String IMEI = "";
        try {
            // A null context, missing telephony service, denied permission or any other exception
            // leaves the result "".
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String deviceid = tm.getDeviceId();
            if (null != deviceid) {
                IMEI = deviceid;
            }
        } catch (Exception e) {

        }

        return IMEI;
    }

    /**
     * 获取Android ID
     *
     * @param context context
     * @return androidID
     */

    public static String getAndroidId(Context context) {
        if (context == null) {
            return "";
        }
        return Settings.System.getString(context.getApplicationContext()
                .getContentResolver(), Settings.Secure.ANDROID_ID);


    }

    /**
     * @param file
     * @param type 1: pic, 6/16: video
     */
    public static String getMimeType(File file, int type) {

        String result = "";

        if (file == null) {
            return result;
        }
        String path = file.getAbsolutePath();
        // Type 1 falls back to "image/jpeg" when the extension is unknown, but returns null if the
        // lookup throws. Types 6 and 16 try the extension and then the file's own metadata. Any
        // other type gives "".
        if (type == 1) {
            String mimeType = null;
            try {
                String extension = MimeTypeMap.getFileExtensionFromUrl(path);
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
                if(TextUtils.isEmpty(mimeType)){
                    mimeType = "image/jpeg";
                }

            } catch (Exception e) {
                xLog.v("xng_net", "getMimeType album_photo error:" + e.toString());
            }
            return mimeType;
        } else if (type == 6 || type == 16) {

            try {
                String extension = MimeTypeMap.getFileExtensionFromUrl(path);
                result = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
                if (!TextUtils.isEmpty(result)) {
                    return result;
                }
                /*
                 * 不是所有的视频都会通过文件格式获取到mimetype 增加metadataretriever获取
                 */

                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                try {
                    mediaMetadataRetriever.setDataSource(path);
                    result = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
                } finally {
                    mediaMetadataRetriever.release();
                }
            } catch (Exception e) {
                xLog.v("xng_net", "getMimeType video error:" + e.toString());
            }
        }
        return result;

    }

    public static String packUserAgent() {

        // Built once and cached in USERAGENT; later calls return it unchanged.
        if (!TextUtils.isEmpty(USERAGENT)) {
            return USERAGENT;
        }

        String device = "";
        String version = "";

        try {
            device = Build.BRAND;
            version = Build.VERSION.RELEASE;
        } catch (Exception e) {
            xLog.e("xng_net", e.toString());
        }
        String appVersion = getAppVersionName();
        String devicesName = getDevicesModel();
        String devicesOS = getDevicesOS();
        String language = getSystemLanguage();
        StringBuffer stringBuffer = new StringBuffer("xng_app/");

        // Gives "xng_app/<version> (android: <release> ; <brand>:<model>; <display>; <language>)".
        stringBuffer.append(appVersion).append(" (android: ").append(version).append(" ; ")
                .append(device).append(":").append(devicesName).append("; ").append(devicesOS)
                .append("; ").append(language).append(")");
        String useragent = stringBuffer.toString();
        useragent = replaceCn(useragent);
        for (int j = 0, sLen = useragent.length(); j < sLen; ++j) {
            char ch = useragent.charAt(j);
            // Control characters other than tab, and every character from 0x7F up, become '0',
            // leaving printable ASCII usable as an HTTP header value. replace swaps all copies of
            // ch without changing the length, so sLen stays valid.
            if (ch <= '\u001F' && ch != '\t' || ch >= '\u007F') {
                useragent = useragent.replace(ch, '0');
            }
        }
        USERAGENT = useragent;

        return useragent;
    }

    private static String USERAGENT = "";

    public static String replaceCn(String str) {

        // The range covers the common CJK ideographs; each one becomes '0'.
        String regex = "[\u4e00-\u9fa5]";

        return str.replaceAll(regex, "0");
    }

    private static String resolution = "";

    public static String getScreenSize() {
        // Returns the cached resolution when set. Otherwise requireNonNull, uncaught here, throws
        // if NetConfig has no instance, and if it does not throw, "" is returned.
        if (!TextUtils.isEmpty(resolution)) {
            return resolution;
        }
        Objects.requireNonNull(NetConfig.getInstance());
        return "";
    }

    public static String getRFC1123() {

        String rfc1123 = "";
        try {
            // A new formatter on each call, because SimpleDateFormat instances are not thread-safe
            // and none is shared. Locale.US keeps day and month names in English, and the zone is
            // fixed to GMT. Any failure returns "".
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            rfc1123 = simpleDateFormat.format(new Date());
        } catch (Exception e) {

        }

        return rfc1123;
    }


}
