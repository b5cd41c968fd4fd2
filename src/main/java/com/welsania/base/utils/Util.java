/*
 * Static Android helpers with little flow between them: unit conversion, device and process
 * queries, clipboard access, launching an APK install, regex checks, hex encoding, decimal
 * division, JPEG compression to bytes or cache files, recursive deletion and URL encoding. The
 * only mutable state is static: a cached Android ID, and the last accepted click time that
 * isFastDoubleClick reads and writes and reSetLastClickTime clears. Several methods that touch
 * system services or files catch failures and return a fallback value such as null, false, 0, an
 * empty string or a default, so callers must check results rather than rely on exceptions.
 */
package com.welsania.base.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import cn.garbevel.common.xlog.PathUtil;
import cn.garbevel.common.xlog.xLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * CommonUtil 常用工具集合
 */
public class Util {

    /**
     * Tag used for every xLog call in this class.
     */
    private static final String TAG = "CommonUtil";
    private static Point ScreenPoint = new Point();
    /**
     * Null means the ID has not been looked up yet; after the first lookup it holds either the ID
     * or an empty string, and later calls return it without another lookup.
     */
    private static String ANDROIDID = null;
    /**
     * Time in milliseconds of the last click isFastDoubleClick accepted; 0 after
     * reSetLastClickTime.
     */
    private static long lastClickTime;


    /**
     * Uses the system-wide display metrics from Resources.getSystem, so no Context is needed, and
     * returns the unrounded float.
     */
    public static float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static int dpToPx(Context context, float dp) {
        try {
            float density = context.getApplicationContext().getResources().getDisplayMetrics().density;
            // Adding 0.5 before truncating rounds to the nearest pixel: dp 10 at density 2.75
            // gives 27.5 + 0.5 = 28.
            int dpValue = (int) (dp * density + 0.5f);
            return dpValue;
        } catch (Exception e) {
            // If the context lookup throws, for example on a null context, the dp value is
            // returned unscaled.
            return (int) dp;
        }
    }


    /**
     * applyDimension with COMPLEX_UNIT_SP applies the system scaledDensity, so the user's font
     * scale is included.
     */
    public static float spToPx(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

    public static float pxToSp(float px) {
        // Divides by scaledDensity and rounds to the nearest whole number, returned as a float: px
        // 45 at scaledDensity 3 gives 15 + 0.5 = 15.5, truncated to 15.
        return (int) (px / Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5F);
    }

    public static String getAndroidId(Context context) {
        if (ANDROIDID == null) {
            // Set to the empty string before the lookup so that, even if getString throws, later
            // calls return the empty string instead of retrying.
            ANDROIDID = "";
            String str = Settings.System.getString(context.getContentResolver(), "android_id");
            // An empty value, or one equal to the single hard-coded constant, is treated as absent
            // and leaves the cache empty.
            if (!TextUtils.isEmpty(str) && !str.equals("9774d56d682e549c")) {
                ANDROIDID = str;
            }
        }
        return ANDROIDID;
    }

    public static double millisToSecond(double millis) {
        // For example, 1500 milliseconds gives 1.5.
        return 1.0 * millis / 1000d;
    }

    /**
     * 获得版本信息
     *
     * @return 版本
     */
    public static String getAppVersionName(Context context) {
        // Returned unchanged if the package lookup throws.
        String versionName = "1.0.0";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            xLog.e(TAG, e.toString());
        }
        return versionName;
    }


    /**
     * Window, in milliseconds, inside which a second click counts as a fast double click.
     */
    private static final long DOUBLECLICK_ROI = 520L;//520ms的ROI


    /**
     * The uri argument is used as a package name; a lookup that throws, including when the package
     * is not installed, gives false.
     */
    static public boolean isAppInstalled(Context context, String uri) {
        try {
            final Context applicationContext = context.getApplicationContext();
            final PackageManager packageManager = applicationContext.getPackageManager();
            packageManager.getApplicationInfo(uri, 0);
        } catch (Exception e) {
            return false;
        }
        return true;
    }


    /**
     * 重置点击
     */
    public static void reSetLastClickTime() {
        // Clearing the time makes the next isFastDoubleClick call accept the click.
        lastClickTime = 0;
    }

    /**
     * 界面对象点击ROI处理
     *
     * @return boolean
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        // Rejected clicks do not update lastClickTime, so the window runs from the last accepted
        // click: accepted at 1000, a call at 1300 returns true, a call at 1600 is 600 ms later and
        // returns false and records 1600.
        if (time - lastClickTime < DOUBLECLICK_ROI) {
            return true;
        }
        lastClickTime = time;
        return false;
    }


    /**
     * 获取时间戳
     *
     * @return 返回当前系统的时间戳
     */
    public static long getCurrentTimeStamp() {
        return System.currentTimeMillis();
    }


    /**
     * 从剪切板中读取纯文本内容
     *
     * @param context 上下文
     * @return 返回剪切板中解析出的内容
     */
    public static String getTextFromClipboard(Context context) {
        try {
            ClipboardManager clipboardManager = getClipboardManager(context);
            if (null == clipboardManager) {
                return null;
            }
            // Only a primary clip described as plain text is read; any other clip falls through to
            // the null at the end.
            if (clipboardManager.hasPrimaryClip()
                    && clipboardManager.getPrimaryClipDescription().hasMimeType(
                    ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                // 从数据集中获取（粘贴）第一条文本数据
                ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);
                // Null or empty text gives null, while whitespace-only text passes this check and
                // comes back as an empty string after trim.
                if (item == null || TextUtils.isEmpty(item.getText())) {
                    return null;
                }
                String text;
                try {
                    text = item.getText().toString().trim();
                } catch (Exception e) {
                    // A failure turning the text into a string gives an empty string rather than
                    // null.
                    text = "";
                }

                return text;
            }
        } catch (Exception e) {
            // Any exception while reading the clipboard gives null.
            return null;
        }
        return null;
    }

    /**
     * 向系统剪切板添加内容
     *
     * @param context 上下文
     * @param text    内容
     * @return true表示成功
     */
    public static boolean putStrToClipBoard(Context context, String text) {
        // Null or empty text returns false without touching the clipboard.
        if (TextUtils.isEmpty(text)) {
            return false;
        }

        try {
            // Casts to the older android.text.ClipboardManager and stores the text with setText;
            // any failure in the lookup, cast or write returns false.
            android.text.ClipboardManager cmb = (android.text.ClipboardManager) context.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(text);
            return true;
        } catch (Exception e) {
            return false;
        }
    }


    public static boolean isScreenOriatationPortrait(Context context) {
        // Only ORIENTATION_PORTRAIT gives true; landscape and undefined orientations give false.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    private static ClipboardManager getClipboardManager(Context context) {
        return (ClipboardManager) context.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /**
     * 设备名称
     *
     * @return 手机型号
     */
    public static String getDevicesName() {
        // Returned if reading Build.MODEL throws.
        String deciesName = "unknown";
        try {
            deciesName = Build.MODEL;
        } catch (Exception e) {

        }
        return deciesName;
    }

    private static String getProcessName(Context context) {
        // Scans the running processes for the entry with this process's pid and returns its name,
        // or null when the list is null or no entry with a non-null name matches.
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = activityManager.getRunningAppProcesses();
        if (runningAppProcessInfoList == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcessInfoList) {
            if (appProcess.pid == pid) {
                String pname = appProcess.processName;
                if (pname != null) {
                    return pname;
                }
            }
        }
        return null;
    }

    public static boolean isMainProcess(Context context) {
        Context applicationContext = null;
        try {
            applicationContext = context.getApplicationContext();
            if (applicationContext != null) {
                String packageName = applicationContext.getPackageName();
                String processName = getProcessName(applicationContext);
                // A null process name makes equals return false, so this method then returns
                // false.
                if (packageName.equals(processName)) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            xLog.e(TAG, e.toString());
        }
        // Reached when the application context is null or an exception was logged; both cases
        // count as the main process.
        return true;
    }

    public static void setBackground(View view, Drawable drawable) {
        // Does nothing when either argument is null.
        if (view != null && drawable != null) {
            view.setBackground(drawable);
        }
    }

    /**
     * 邮箱验证
     *
     * @param strEmail 正确的邮箱
     * @return true mean success
     */
    public static boolean isEmail(String strEmail) {
        boolean b;
        // The local part is an alphanumeric followed by one or more alphanumerics, each optionally
        // preceded by a character from the class '-', '|' or '.'; the domain is one or more
        // dot-terminated labels, each alphanumeric with at most one hyphenated segment, ending in
        // two or more letters. The pattern is compiled again on every call.
        String strPattern = "^[a-z0-9A-Z]([-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
        Pattern p = Pattern.compile(strPattern);
        Matcher m = p.matcher(strEmail);
        b = m.matches();
        return b;
    }

    /**
     * 判断 list 是否是空值
     *
     * @param list 集合
     * @return true表示空
     */
    public static boolean isEmpty(List list) {
        return list == null || list.size() <= 0;
    }

    /**
     * 判断数组是否是空值
     *
     * @param arr object array
     * @return true表示空
     */

    public static boolean isEmptyArr(Object[] arr) {
        return arr == null || arr.length <= 0;
    }

    /**
     * 判断set是否是空
     *
     * @param set set
     * @return true表示空
     */
    public static boolean isEmptySet(Set set) {
        return set == null || set.size() <= 0;
    }

    /**
     * 判断map是否是空值
     *
     * @param map map
     * @return true表示空
     */
    public static boolean isEmptyMap(Map map) {
        return map == null || map.isEmpty();
    }

    /**
     * 随机数
     *
     * @return Int
     */
    public static int generateMaterialId() {
        // Hashes the string form of a fresh random UUID to a 32-bit int and flips the sign of
        // negative hashes; different calls can still give the same id.
        int id = java.util.UUID.randomUUID().toString().hashCode();
        if (id < 0) {
            id = -id;
        }
        return id;
    }

    /**
     * 安装应用
     *
     * @param context 上下文
     * @param file    文件对象
     * @return true表示成功 false 表示失败
     */

    public static boolean install(Activity context, File file) {
        // A null file returns false before any intent is built.
        if (file == null) {
            return false;
        }
        try {
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            // From API 24 the file is exposed as a content URI through FileProvider with a fixed
            // authority, and the read grant lets the installer open it; setFlags replaces any
            // flags already set.
            if (Build.VERSION.SDK_INT >= 24) {
                installIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri contentUri = FileProvider.getUriForFile(context, "cn.garbevel.lanvabex.fileprovider", file);
                installIntent.setDataAndType(contentUri,
                        "application/vnd.android.package-archive");
                if (Build.VERSION.SDK_INT >= 26) {
                    boolean canInstall = context.getPackageManager().canRequestPackageInstalls();
                    // Without permission to request installs this only shows a long toast and then
                    // still goes on to resolve and start the intent.
                    if (!canInstall) {
                        Toast.makeText(context, "请在设置界面设置本应用允许安装应用", Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                // Below API 24 a file URI is passed directly and NEW_TASK is set as the only flag.
                installIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            List<ResolveInfo> info = context.getPackageManager().queryIntentActivities(installIntent,
                    0);
            // The activity starts only when at least one activity resolves the intent; when none
            // does, nothing starts but the method still returns true.
            if (info.size() > 0) {
                context.startActivity(installIntent);
            }
        } catch (Throwable t) {
            xLog.v(TAG, "install error:" + t.toString());
            // Any Throwable during building or launching is logged at verbose level and gives
            // false.
            return false;
        }
        return true;
    }

    /**
     * Opens the settings screen where the user can allow this app to install unknown apps; the
     * settings action needs API 26.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private static void startInstallPermissionSettingActivity(  Activity context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 判断是否是数字
     */
    public static boolean isNumeric(String str) {
        // matches requires the whole string to fit: one or more digits, an optional dot, then any
        // digits, so "12", "12." and "12.5" pass while ".5", "-1" and the empty string fail; a
        // null argument throws.
        Pattern pattern = Pattern.compile("^[0-9]+\\.?[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    /**
     * 是否平板
     *
     * @param context 上下文
     * @return true|false
     * <p>
     * 使用getResources().getConfiguration().screenLayout获得当前设备的Configuration对象
     * 进行&运算
     * 分别返回结果SCREENLAYOUT_SIZE_XLARGE、SCREENLAYOUT_SIZE_LARGE、SCREENLAYOUT_SIZE_NORMAL、SCREENLAYOUT_SIZE_SMALL
     * 表明平板屏幕为特大屏幕、大屏幕、中等屏幕、小屏幕
     * 否则，返回SCREENLAYOUT_SIZE_UNDEFINED
     * 表示该设备为手机设备
     */
    public static boolean isPad(Context context) {
        int screenSize = context.getApplicationContext().getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK;
        // The masked size is compared with LARGE, so only LARGE and XLARGE layouts count as a pad,
        // while SMALL, NORMAL and UNDEFINED do not.
        boolean isPad = screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        return isPad;
    }

    public static String upperCase(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        char[] chars = text.toCharArray();
        // Only an ASCII a to z first letter changes, by subtracting the space character's code 32:
        // "abc" becomes "Abc", while other first characters are left as they are.
        if ((chars[0] >= 'a') && (chars[0] <= 'z')) {
            chars[0] = ((char) (chars[0] - ' '));
        }
        return new String(chars);
    }

    /**
     * 判断全面屏界面
     *
     * @param activity 上下文环境
     * @return true|false
     */
    public static boolean isFullScreen(Activity activity) {
        int fullScreenFlag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // True only when FLAG_FULLSCREEN is set in the window's layout attributes.
        return ((activity.getWindow().getAttributes().flags) & fullScreenFlag) ==
                fullScreenFlag;
    }


    public static String str2HexStr(String str) {
        char[] chars = "0123456789ABCDEF".toCharArray();
        StringBuilder sb = new StringBuilder("");
        // getBytes uses the platform default charset, so the output depends on that encoding for
        // non-ASCII text.
        byte[] bs = str.getBytes();
        int bit;
        for (int i = 0; i < bs.length; i++) {
            // Masking with 0xf0 after the byte is widened to int keeps only the high nibble, so a
            // negative byte such as -1 still yields 15, printed as F.
            bit = (bs[i] & 0x0f0) >> 4;
            sb.append(chars[bit]);
            bit = bs[i] & 0x0f;
            sb.append(chars[bit]);
            sb.append(' ');
        }
        // Each byte becomes two uppercase hex digits followed by a space, and trim drops the last
        // space: "AB" gives "41 42".
        return sb.toString().trim();
    }

    /*
     * Bytes转换成Hex
     */
    public static String byte2HexStr(byte[] b) {
        StringBuilder stringBuilder = new StringBuilder("");
        for (int i = 0; i < b.length; i++) {
            // Masking with 0xFF stops sign extension, and a single digit is padded with a leading
            // zero, so bytes 0x0A and 0xFF give "0AFF".
            String hexString = Integer.toHexString(b[i] & 0xFF);
            if (hexString.length() == 1) {
                hexString = "0" + hexString;
            }
            stringBuilder.append(hexString);
        }
        return stringBuilder.toString().toUpperCase().trim();
    }

    /**
     * @param source 源数字
     * @param div    被除数字
     * @param retain 保留小数点位数
     * @return 返回相除结果
     */
    public static float div(float source, float div, int retain) {
        // Zero and negative divisors both return 0 instead of dividing.
        if (div <= 0) {
            return 0;
        }
        try {
            // Building the BigDecimals from Float.toString uses the float's shortest decimal form,
            // so 0.1f enters as 0.1; div(2, 3, 2) rounds half up to 0.67, and any exception gives
            // 0.
            BigDecimal bigDecimal = new BigDecimal(Float.toString(source));
            return bigDecimal.divide(new BigDecimal(Float.toString(div)), retain, BigDecimal.ROUND_HALF_UP).floatValue();
        } catch (Exception e) {
            return 0;
        }
    }


    public static byte[] compressImage(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The first pass encodes at quality 100 into baos.
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 90;

        // Integer division by 1024 means the loop runs while the output is at least 2000 KiB, that
        // is 2,048,000 bytes, re-encoding at quality 90, then 80 and so on, ten lower each pass,
        // until the output is smaller.
        while (baos.toByteArray().length / 1024 >= 2000) {  //循环判断如果压缩后图片是否大于2000kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10
        }
        return baos.toByteArray();
    }


    /**
     * 删除文件及其中的子目录
     */

    public static int deleteAllFiles(File root) {
        // The count includes both files and directories that were actually deleted; any exception
        // ends this call and returns what it has counted so far.
        int count = 0;
        try {
            if (root != null && root.exists()) {
                if (root.isDirectory()) {
                    File[] files = root.listFiles();
                    // When a directory cannot be listed, neither it nor its contents are touched
                    // and 0 is returned for it.
                    if (files == null) {
                        // 无法列出子文件时不删除文件夹
                        return count;
                    } else {
                        for (File file : files) {
                            // 这里多加一层递归
                            count += deleteAllFiles(file);
                        }
                        // The directory is deleted only after its children, since a directory that
                        // still has entries cannot be deleted; if any child remained, this delete
                        // fails and the directory is not counted.
                        if (root.delete()) {
                            count++;
                        }
                    }
                } else {
                    if (root.delete()) {
                        count++;
                    }
                }
            }
        } catch (Exception e) {

        }
        return count;
    }

    public static String saveBitmapToCache(Context context, final Bitmap bitmap, String folder,
                                           final String fileName) {
        // Uses JPEG quality 80.
        return saveBitmapToCache(context, bitmap, folder, fileName, 80);
    }

    public static String saveBitmapToCache(Context context, final Bitmap bitmap, String folder,
                                           final String fileName, int quality) {
        if (null == bitmap) {
            return "";
        }
        // The file goes into the folder returned by PathUtil.mkCacheFile for this folder name, and
        // an existing file of the same name is overwritten.
        File folderFile = PathUtil.mkCacheFile(context, folder);
        File file = new File(folderFile, fileName);
        try {

            if (!file.exists()) {
                boolean ret2 = file.createNewFile();
                if (ret2) {
                    xLog.v(TAG, "createNewFile success");
                }
            }

            // try-with-resources closes the stream even when compress or flush throws; the boolean
            // result of compress is not checked.
            try (FileOutputStream fout = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fout);
                fout.flush();
            }

        } catch (Exception e) {
            xLog.e(TAG, "saveBitmapToCache:" + e.toString());
        }
        // The absolute path is returned whether or not the write succeeded; only a null bitmap
        // gives an empty string.
        return file.getAbsolutePath();
    }

    public static byte[] bmpToByteArray(final Bitmap bitmap, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, output);
            // Recycling comes after compress because compressing needs the bitmap's pixels.
            if (needRecycle) {
                bitmap.recycle();
            }

            byte[] result = output.toByteArray();
            return result;
        } catch (Exception e) {
            xLog.e(TAG, "bmpToByteArray error:" + e.toString());
        } finally {
            try {
                // Closing a ByteArrayOutputStream has no effect on its buffer; this close runs on
                // both the success and failure paths.
                output.close();
            } catch (IOException e) {
            }
        }
        return null;
    }

    public static byte[] bmpToByteArray(final Bitmap bitmap, int limitLength) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, output);
        // If the quality-90 output is over the limit, qualities from 100 down to 10 are tried in
        // steps of ten, stopping at the first output within the limit; if none fits, the
        // quality-10 output is returned even though it exceeds the limit.
        if (output.toByteArray().length > limitLength) {
            for (int i = 100; i >= 10; i -= 10) {
                output.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, i, output);
                if (output.toByteArray().length <= limitLength) {
                    break;
                }
            }
        }
        byte[] result = output.toByteArray();
        return result;
    }

    /**
     * 简单过滤 url
     *
     * @param url url
     * @return url
     */
    public static String URLEncode(String url) {
        // The one-argument URLEncoder.encode uses the platform default charset and form encoding,
        // so spaces become '+'; it leaves '*' unescaped, which the replace turns into %2A: "a b*"
        // becomes "a+b%2A". A null url throws.
        String encoded = java.net.URLEncoder.encode(url);
        return encoded.replace("*", "%2A");
    }
}
