/*
 * Gathers the app, device and time details that network requests carry, and keeps most of them in
 * static fields for the life of the process. getPublicParam builds one shared JSON of public
 * parameters from the version, channel, encoded model, network type, screen size, device id, IMEI,
 * Android ID, OAID, session id and product. setNeedRefreshParam forces the next call to rebuild
 * that JSON. packUserAgent builds a cached user-agent string from the product, version, OS, model
 * and locale, then reduces it to printable ASCII. Many helpers read the context from NetLibary, so
 * that context must be set before they return real values.
 */
package cn.garbevel.library.net.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import cn.garbevel.common.xlog.xLog;
import cn.garbevel.library.net.NetLibary;

import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.json.JSONObject;

/**
 * @Description: 获取网络请求公共参数
 */

public class Util {


    /**
     * When true, the next getPublicParam call rebuilds the parameter object even if one exists;
     * the rebuild resets it to false.
     */
    private static boolean needRefreshParam = false;
    /**
     * Cached parameter object, null until the first build succeeds; after that every caller gets
     * this same instance.
     */
    private static JSONObject PUBLIC_PARAM;
    /**
     * These four string caches treat empty as not yet filled, so a call that ends with an empty
     * value tries again next time.
     */
    private static String DEVICEID = "";
    private static String USERAGENT = "";
    private static String resolution = "";
    private static String SESSIONID = "";


    /**
     * @Description:URLEncoder编码
     */
    public static String URLEncode(String content) {
        // URLEncoder leaves '*' unencoded and turns spaces into '+', so "a b*c" becomes "a+b%2Ac";
        // the one-argument encode uses the platform default charset.
        return URLEncoder.encode(content).replace("*", "%2A");

    }

    /**
     * @return 64Long的16进制字符串
     * @Description:生成 64Long的16进制字符串
     */
    public static String get64Long() {
        try {
            // toHexString reads the value as unsigned and drops leading zeros, so -1 gives
            // "ffffffffffffffff" and 255 gives "ff".
            return Long.toHexString(new Random().nextLong());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * @Description: 获取ANDROID_ID
     */
    public static String getAndroidId(Context appContext) {
        return Settings.System.getString(appContext.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 获取应用版本号
     */
    public static int getAppVersionCode() {
        try {
            // Asks PackageManager for this app's own package with flags 0; a missing context or a
            // failed lookup is logged and the fallback below is returned.
            PackageManager packageManager = NetLibary.getInstance().getContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(NetLibary.getInstance().getContext().getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (Exception e) {
            xLog.e("xng_net", e.toString());
        }
        // Fallback version code when the lookup throws.
        return 1;

    }

    /**
     * @Description:获取程序版本号
     */
    public static String getAppVersionName() {
        try {
            PackageManager packageManager = NetLibary.getInstance().getContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(NetLibary.getInstance().getContext().getPackageName(), 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            xLog.e("xng_net", e.toString());
        }
        // Fallback version name when the lookup throws.
        return "1.0.0";
    }

    /**
     * @return 当前系统秒
     * @Description:获取当前系统秒
     */
    public synchronized static int getCurrentTimeSecond() {
        long currentTime = System.currentTimeMillis();
        // Integer division truncates, so 5999 ms gives 5 seconds.
        return (int) (currentTime / 1000);
    }

    /**
     * @return 当前系统秒
     * @Description:获取当前系统秒的字符串
     */
    public synchronized static String getCurrentTimeStamp() {
        return String.valueOf(getCurrentTimeSecond());
    }

    /**
     * 设备id获取方式：先读取本地保存的值，取不到再获取AndroidId，仍取不到则生成UUID，并保存到本地
     */
    @SuppressLint("MissingPermission")
    public static String getDevicesId() {
        // Once the id is filled, later calls return it without reading preferences or settings
        // again.
        if (!TextUtils.isEmpty(DEVICEID)) {
            return DEVICEID;
        }
        try {
            // With no context nothing is read and "" is returned; the cache stays empty, so a
            // later call retries.
            if (NetLibary.getInstance().getContext() != null) {
                SharedPreferences sharedPreferences = NetLibary.getInstance().getContext().getSharedPreferences("xng_net", Context.MODE_PRIVATE);
                // Second source is the id stored by an earlier run in the "xng_net" preferences.
                DEVICEID = sharedPreferences.getString("DEVICEID", "");

                if (TextUtils.isEmpty(DEVICEID)) {
                    // Third source is ANDROID_ID; an empty value, or the single fixed value tested
                    // next, is replaced by a new random UUID.
                    DEVICEID = Settings.System.getString(NetLibary.getInstance().getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                    if (TextUtils.isEmpty(DEVICEID) || DEVICEID.equals("9774d56d682e549c"))
                        DEVICEID = getUUId();
                    // Saves the chosen value so later runs take the preferences path and keep the
                    // same id; apply writes asynchronously.
                    sharedPreferences.edit().putString("DEVICEID", DEVICEID).apply();
                }
            }
        } catch (Exception e) {
            // On failure the cache keeps whatever was assigned before the exception, possibly
            // empty.
            xLog.e("xng_net", e.toString());
        }
        return DEVICEID;
    }

    /**
     * @Description:获取Model
     */
    public static String getDevicesModel() {
        // URL-encodes the model, so "Pixel 7" becomes "Pixel+7"; getPublicParam lowercases this
        // value and packUserAgent embeds it.
        return URLEncode(getDevicesName());
    }

    /**
     * @Description:获取Device
     */
    public static String getDevicesName() {
        try {
            return android.os.Build.MODEL;
        } catch (Exception e) {
            return "unknown";
        }
    }

    /**
     * @Description:获取系统版本标识
     */
    public static String getDevicesOS() {
        try {
            return android.os.Build.DISPLAY;
        } catch (Exception e) {
            return "unknown";
        }
    }

    /**
     * @Description: 获取IMEI, 部分场景下可能获取不到值
     */
    public static String getIMEI(Context appContext) {
        // Returns empty when the service gives null or the call throws, for example when the
        // phone-state permission is missing.
        String retval = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) appContext
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String imei = telephonyManager.getDeviceId();
            if (imei != null) {
                retval = imei;
            }
        } catch (Exception e) {
            xLog.e("xng_net", e.toString());
        }
        return retval;
    }

    /**
     * Returns the name of the running process whose pid matches this one, or null when the list is
     * unavailable or no entry matches.
     */
    private static String getProcessName(Context context) {
        ActivityManager activityManager = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfoList = activityManager.getRunningAppProcesses();
        if (processInfoList == null)
            return null;
        for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
            if (processInfo.pid == android.os.Process.myPid()) {
                if (processInfo.processName != null) {
                    return processInfo.processName;
                }
            }
        }
        return null;
    }

    /**
     * @Description:获取app的公共参数
     */
    public static JSONObject getPublicParam() {
        try {
            // Rebuilds only when forced or never built; otherwise the earlier values are reused as
            // they are, including the network type.
            if (needRefreshParam || PUBLIC_PARAM == null) {

                JSONObject publicParams = new JSONObject();
                publicParams.put("app_version", getAppVersionName());
                publicParams.put("channel", NetLibary.getChannel());
                publicParams.put("device", Util.getDevicesModel().toLowerCase());
                publicParams.put("brand", android.os.Build.BRAND);
                publicParams.put("net", NetworkUtil.getNetworkType());
                publicParams.put("os_version", android.os.Build.VERSION.RELEASE);
                publicParams.put("resolution", getScreenSize());
                publicParams.put("pf", "5");
                publicParams.put("uid", getDevicesId());
                publicParams.put("imei", getIMEI(NetLibary.getInstance().getContext()));
                publicParams.put("android_id", getAndroidId(NetLibary.getInstance().getContext()));
                publicParams.put("oa_id", NetLibary.getOaid());
                publicParams.put("session_id", getSessiId());
                publicParams.put("product", NetLibary.getProduct());

                // The cache and flag change only after every put succeeds; if one throws, the old
                // object (or null on the first build) is kept and the flag stays set.
                PUBLIC_PARAM = publicParams;
                needRefreshParam = false;
            }
            // 移除ext和page字段
            PUBLIC_PARAM.remove("ext");
            // The cached object is returned by reference, so each call removes "ext" and "page"
            // even when no rebuild happens.
            PUBLIC_PARAM.remove("page");

        } catch (Exception e) {
            xLog.e("xng_net", e.toString());
        }
        // Null if the first build failed.
        return PUBLIC_PARAM;
    }

    /**
     * @Description: 返回RFC1123时间格式
     */
    public static String getRFC1123() {

        String RFC1123_PATTERN = "E, dd MMM yyyy HH:mm:ss 'GMT'";
        String message = "";
        try {
            // Prints the current UTC time in US English as "Day, dd Mon yyyy HH:mm:ss GMT"; on any
            // failure the result stays the empty string.
            message = DateTimeFormat.forPattern(RFC1123_PATTERN).withLocale(Locale.US).print(new DateTime(DateTimeZone.UTC));
        } catch (Exception e) {

        }

        return message;
    }

    /**
     * @Description:获取分辨率信息
     */
    public static String getScreenSize() {
        if (!TextUtils.isEmpty(resolution)) {
            return resolution;
        }
        // Returns "" uncached when no context exists, so a later call can try again.
        if (NetLibary.getInstance().getContext() == null)
            return "";

        WindowManager manager = (WindowManager) NetLibary.getInstance().getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        // Width and height in pixels, so 1080 and 2340 give "1080*2340".
        resolution = width + "*" + height;
        return resolution;
    }

    /**
     * 获取sessionId
     */
    public static String getSessiId() {
        if (!TextUtils.isEmpty(SESSIONID)) {
            return SESSIONID;
        }
        // Made once per process: only this line assigns the field, so the id stays until the
        // process ends.
        SESSIONID = getUUId();
        return SESSIONID;
    }

    /**
     * @Description:获取设备的系统语言
     */
    public static String getSystemLanguage() {
        try {
            Locale locale = Locale.getDefault();
            // Joins language and country with a hyphen, so "zh" and "CN" give "zh-CN"; an empty
            // country gives "zh-".
            return locale.getLanguage() + "-" + locale.getCountry();
        } catch (Exception e) {
            return "unknown";
        }
    }

    /**
     * @Description:获取UUID
     */
    public static String getUUId() {

        // Gives 32 lowercase hex characters; URL encoding leaves letters and digits unchanged.
        return URLEncode(UUID.randomUUID().toString().replaceAll("-", "").toLowerCase());
    }

    /**
     * @Description:主进程的判断
     */
    public static boolean isMainProcess(Context context) {

        try {
            Context mContext = context.getApplicationContext();
            if (mContext != null) {
                // An Android app's default process is named after its package, so a match means
                // the main process; a null process name compares false.
                return mContext.getPackageName().equals(getProcessName(mContext));
            }
        } catch (Exception e) {
            xLog.e("xng_net", e.toString());
        }
        // A null application context or any exception counts as the main process.
        return true;
    }


    /**
     * @Description:mapToJson
     */
    public static <T> String mapToJson(Map<String, T> map) {
        String jsonStr = "";
        try {
            // A null or empty map gives "", and so does a failed conversion.
            if (map == null || map.isEmpty()) {
                return jsonStr;
            }
            JSONObject params = new JSONObject(map);
            jsonStr = params.toString();
        } catch (Exception e) {

        }
        return jsonStr;
    }

    /**
     * @Description:组装user-agent
     */
    public static String packUserAgent() {
        if (!TextUtils.isEmpty(USERAGENT)) {
            return USERAGENT;
        }
        String brand = "";
        String version = "";
        try {
            brand = android.os.Build.BRAND;
            version = android.os.Build.VERSION.RELEASE;
        } catch (Exception e) {
            xLog.e("xng_net", e.toString());
        }
        // Result shape: "product/version (android: release ; brand:model; display; lang-COUNTRY)".
        String agent = NetLibary.getProduct() + "/" + getAppVersionName() + " (android: " + version + " ; " + brand + ":"
                + getDevicesModel() + "; " + getDevicesOS() + "; " + getSystemLanguage() + ")";
        // CJK ideographs become '0' first; then the loop maps each control character except tab,
        // and each char at or above U+007F, to '0', leaving the printable ASCII that OkHttp
        // accepts in header values.
        String userAgent = replaceCn(agent);
        int len = userAgent.length();
        char c;
        for (int i = 0; i < len; i++) {
            c = userAgent.charAt(i);
            if ((c <= '\u001f' && c != '\t') || c >= '\u007f') {
                // replace swaps every occurrence of c and keeps the length, so len and later
                // indexes stay valid.
                userAgent = userAgent.replace(c, '0');
            }
        }
        USERAGENT = userAgent;
        return userAgent;
    }

    /**
     * @Description:把汉字转为0
     */
    public static String replaceCn(String cn) {

        // The range U+4E00 to U+9FA5 covers the basic CJK ideographs, and each match becomes one
        // '0', so "你好" becomes "00".
        return cn.replaceAll("[\u4E00-\u9FA5]", "0");
    }

    public static void setNeedRefreshParam(boolean needReset) {
        // Takes effect on the next getPublicParam call, which clears the flag after a successful
        // rebuild.
        needRefreshParam = needReset;
    }
}
