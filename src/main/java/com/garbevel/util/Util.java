/*
 * Static helpers for album screens: click debouncing that shares one last-click time,
 * null-or-empty checks, Bitmap to JPEG bytes, dp, sp and px conversion, MD5 of files and strings,
 * screen size lookup and keyboard show or hide. The two isFastMultiClick overloads read and write
 * the same lastClickTime, so a click recorded by one affects the other. getScreenSize caches its
 * result in a shared Point, while the width and height helpers measure the display each time they
 * are called.
 */
package com.garbevel.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Description: 相册
 */
public class Util {

    /**
     * Threshold at and above which handleNumber stops printing the exact count.
     */
    public static final int MAX_NUM = 100000;


    private static final String TAG = "album_Util";

    /**
     * 使用lastClickTime标记上次点击的时间
     */
    private static long lastClickTime;


    /**
     * 判断是否为快速连续点击
     *
     * @param timeout 如果timeout < 0， 使用默认值800
     */
    public static boolean isFastMultiClick(long timeout) {
        // A timeout of 0 means no click is ever treated as fast, since timeD must be positive and
        // below it.
        long timesp = timeout < 0 ? DURATION : timeout;

        long currentTime = System.currentTimeMillis();
        // 处理时钟变动。修改系统时间后，会出问题：1. 如果调后，lastClick岁小，结果连点影响显示效果，2. 如果调前，lastClick会大，导致
        // 不能及时点击
        long timeD = currentTime - lastClickTime;
        // lastClickTime only moves when a click passes, so a burst is measured from the last
        // accepted click: with last 1000 and now 1500 under 800, the click is rejected and 1000
        // stays; a clock set back gives timeD <= 0 and lets the click through.
        if (timeD > 0 && timeD < timesp) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    /**
     * 快速多次点击
     */
    private static final int DURATION = 800;

    /**
     * Same as isFastMultiClick(-1), using the fixed 800 ms window.
     */
    public static boolean isFastMultiClick() {
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        if (timeD > 0 && timeD < DURATION) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }


    /**
     * These checks treat null the same as an empty container.
     */
    public static boolean isEmptyMap(Map map) {
        return map == null || map.size() == 0;
    }

    public static boolean isEmptySet(Set set) {
        return set == null || set.size() == 0;
    }

    public static boolean isEmptyArr(Object[] arr) {
        return arr == null || arr.length == 0;
    }

    public static boolean isEmpty(List list) {
        return list == null || list.size() <= 0;
    }


    /**
     * 将Bitmap压缩为JPEG字节数组，逐步降低质量直到不超过size
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final int size) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // The first encode at 90 is only used as is if it already fits within size.
        bmp.compress(CompressFormat.JPEG, 90, output);

        int quality = 100;
        byte[] bytes = output.toByteArray();
        // Otherwise it re-encodes at 100, 90, ... down to 10 and stops there, so the result can
        // still exceed size if even quality 10 is too large.
        while (bytes.length > size && quality >= 10) {
            output.reset();
            bmp.compress(CompressFormat.JPEG, quality, output);
            quality -= 10;
            bytes = output.toByteArray();
        }

        return bytes;
    }

    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(CompressFormat.JPEG, 90, output);
        // After recycling, the caller must not draw or reuse bmp; the encoded bytes are already in
        // the stream.
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            // A failed close is only logged, and the bytes are returned either way.
            output.close();
        } catch (Exception e) {
            Log.e(TAG, "bmpToByteArray error:" + e.toString());
            return result;
        }

        return result;
    }

    /**
     * dp转px
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = 1;
        try {
            scale = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            return (int) dpValue;
        }
        // Adding 0.5 before the int cast rounds positive values to nearest, e.g. 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28; on failure the dp value comes back unscaled.
        return (int) (dpValue * scale + 0.5f);
    }

    public static float dpToPx(float dp) {
        // Uses system resources rather than an app context and returns the unrounded float.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
        return px;
    }

    /**
     * 获取application的icon
     */
    public static synchronized Bitmap getAppIcon(Context context) {
        // Returns null if the package lookup fails; a BitmapDrawable hands back its own bitmap
        // rather than a copy.
        ApplicationInfo applicationInfo = null;
        PackageManager pm = null;

        try {
            pm = context.getPackageManager();
            applicationInfo = pm.getApplicationInfo(context.getPackageName(), 0);
        } catch (Exception e) {
        }

        if (applicationInfo != null) {
            Drawable icon = pm.getApplicationIcon(applicationInfo);
            if (icon instanceof BitmapDrawable) {
                return ((BitmapDrawable) icon).getBitmap();
            }
            // Drawables with no intrinsic size report -1, so each side is at least 1 pixel before
            // the icon is drawn into a new ARGB bitmap.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, icon.getIntrinsicWidth()),
                    Math.max(1, icon.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            icon.draw(canvas);
            return bitmap;
        }
        return null;
    }

    /**
     * 根据文件获取MD5
     */
    public static String getFileMD5(File file) {
        // Returns "" for anything that is not a regular file and for any read or digest failure.
        if (!file.isFile()) {
            return "";
        }
        MessageDigest digest = null;
        InputStream in = null;
        byte[] buffer = new byte[1024];
        int len;

        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);

            // Reads in 1024-byte chunks so large files are hashed without loading them whole.
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            return bytesToHexString(digest.digest());
        } catch (Exception e) {
            Log.e(TAG, "getFileMD5 error:" + e.toString());
            return "";
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    Log.e(TAG, "in close error:" + e.toString());
                }
            }
        }
    }

    private static String bytesToHexString(byte[] src) {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            if (src == null || src.length <= 0) {
                return "";
            }
            for (int i = 0; i < src.length; i++) {
                // Masking turns a signed byte such as -1 into 255, giving "ff" instead of a
                // sign-extended value.
                int v = src[i] & 0xFF;
                String hv = Integer.toHexString(v);
                // Single-digit values get a leading zero, e.g. 10 becomes "0a", so each byte takes
                // two characters.
                if (hv.length() < 2) {
                    stringBuilder.append(0);
                }
                stringBuilder.append(hv);
            }
            return stringBuilder.toString();
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * 获取手机像素高度
     */
    public static int getPhoneHeightPixels(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displaysMetrics = new DisplayMetrics();
        // Without a WindowManager the blank metrics are used and the result is 0.
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(displaysMetrics);
        }
        return displaysMetrics.heightPixels;
    }

    /**
     * 获取手机像素宽度
     */
    public static int getPhoneWidthPixels(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displaysMetrics = new DisplayMetrics();
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(displaysMetrics);
        }
        return displaysMetrics.widthPixels;
    }

    public static Point getScreenSize(Context context) {
        // Measures only while either side is still 0 or below, then reuses the stored size.
        if (ScreenPoint.x <= 0 || ScreenPoint.y <= 0) {
            WindowManager wm = (WindowManager) context.getSystemService(
                    Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            ScreenPoint.x = dm.widthPixels;
            ScreenPoint.y = dm.heightPixels;
        }


        // Every caller gets the same mutable Point, so changing x or y changes the cached size for
        // everyone.
        return ScreenPoint;
    }

    private final static Point ScreenPoint = new Point();

    /**
     * UI单位：px->sp
     */
    public static float pxToSp(float px) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // Rounds to a whole number then returns it as float, e.g. 30 px at scaledDensity 3 gives
        // 10.0.
        return (int) (px / metrics.scaledDensity + 0.5f);
    }

    /**
     * px转dp
     */
    public static int px2dp(Context context, float pxValue) {
        float scale = 1;
        try {
            scale = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            return (int) pxValue;
        }
        // Rounds to nearest like dp2px, e.g. 28 px at density 2.75 gives 10.18 + 0.5 = 10; on
        // failure the px value comes back unscaled.
        return (int) (pxValue / scale + 0.5f);
    }

    public static void removeViewFormParent(View child) {
        if (child == null) {
            return;
        }
        ViewParent viewParent = child.getParent();
        // Only a FrameLayout parent is detached from; a view under any other parent stays
        // attached.
        if (viewParent instanceof FrameLayout) {
            ((FrameLayout) viewParent).removeView(child);
        }
    }

    /**
     * UI单位：sp->px
     */
    public static float spToPx(float sp) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // Uses system resources, so the user's font scale applies through scaledDensity, and the
        // float is left unrounded.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics);
        return px;
    }

    /**
     * 字符串的MD5十六进制表示
     */
    public static String md5(String src) {
        byte[] bytes;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // Hashes the UTF-8 bytes, giving 32 lowercase hex digits; a missing MD5 provider
            // becomes an unchecked RuntimeException.
            bytes = md5.digest(src.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        }

        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            int positiveBits = b & 0xff;
            if (positiveBits < 0x10) {
                hex.append("0");
            }
            hex.append(Integer.toHexString(positiveBits));
        }
        return hex.toString();
    }

    public static String handleNumber(int num) {
        // 100000 and above show as "100000+", while 99999 stays "99999".
        if (num >= MAX_NUM) {
            return "100000+";
        }
        return num + "";
    }

    public static void closeKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the view's window token, so the view should be attached to a window for the
        // keyboard to close.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(view, 0);
    }
}
