/*
 * Static access to MMKV key-value stores, with one store per module name, opened lazily by getmmkv
 * and cached for reuse. Every typed read and write finds its store the same way. A null or empty
 * module name, and every overload without one, uses the default store. initMMkv must run first,
 * since MMKV requires initialization before any store is opened. It also sets the log level and
 * routes MMKV's logs and file-error handling through a handler.
 */
package io.im.android.sdk.base.utils;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.garbevel.common.xlog.xLog;

import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVHandler;
import com.tencent.mmkv.MMKVLogLevel;
import com.tencent.mmkv.MMKVRecoverStrategic;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class MmkvUtils {
    private static final String TAG = "MmkvUtils";

    private static final String Default = "default";
    /**
     * Cache of opened stores keyed by the resolved module name; an entry is added on the first use
     * of a name and never removed.
     */
    private static ConcurrentHashMap<String, MMKV> mHashMap = new ConcurrentHashMap<>();

    /**
     * A null or empty key returns false without opening the store.
     */
    public static boolean containsKey(String moduleName, @Nullable String key) {
        if (!TextUtils.isEmpty(key))
            return getmmkv(moduleName).containsKey(key);
        return false;
    }

    /**
     * A missing key reads as the passed default: false here, null for bytes and Parcelables, and 0
     * for the numeric types.
     */
    public static boolean decodeBoolean(String moduleName, String key) {
        return getmmkv(moduleName).decodeBool(key, false);
    }

    public static byte[] decodeByteArray(String moduleName, String key) {
        return getmmkv(moduleName).decodeBytes(key, null);
    }

    public static double decodeDouble(String moduleName, String key) {
        return getmmkv(moduleName).decodeDouble(key, 0);
    }

    public static float decodeFloat(String moduleName, String key) {
        return getmmkv(moduleName).decodeFloat(key, 0);
    }

    public static int decodeInt(String moduleName, String key) {
        return getmmkv(moduleName).decodeInt(key, 0);
    }

    public static long decodeLong(String moduleName, String key) {
        return getmmkv(moduleName).decodeLong(key, 0);
    }

    public static <T extends Parcelable> T decodeParcelable(String moduleName, String key, Class<T> tClass) {
        return getmmkv(moduleName).decodeParcelable(key, tClass, null);
    }

    @Nullable
    public static String decodeString(String moduleName, @Nullable String key) {
        // A missing key reads as the empty string rather than null.
        return getmmkv(moduleName).decodeString(key, "");
    }

    @Nullable
    public static Set decodeStringSet(String moduleName, String key) {
        // A missing key yields a new empty LinkedHashSet rather than null.
        return getmmkv(moduleName).decodeStringSet(key, new LinkedHashSet<>());
    }

    /**
     * Writes by the value's runtime type; a Short, Character or any other unlisted type falls
     * through to return false without a log. Because the parameter is Object, a Parcelable or Set
     * whose static type is Object also lands here and gets false; callers with those static types
     * reach the dedicated overloads below.
     */
    public static boolean encode(String moduleName, @Nullable String key, @Nullable Object value) {
        if (!TextUtils.isEmpty(key) && value != null) {
            if (value instanceof String) {
                return getmmkv(moduleName).encode(key, (String) value);
            } else if (value instanceof Float) {
                return getmmkv(moduleName).encode(key, (Float) value);
            } else if (value instanceof Boolean) {
                return getmmkv(moduleName).encode(key, (Boolean) value);
            } else if (value instanceof Integer) {
                return getmmkv(moduleName).encode(key, (Integer) value);
            } else if (value instanceof Long) {
                return getmmkv(moduleName).encode(key, (Long) value);
            } else if (value instanceof Double) {
                return getmmkv(moduleName).encode(key, (Double) value);
            } else if (value instanceof byte[])
                return getmmkv(moduleName).encode(key, (byte[]) value);
        } else xLog.v(TAG, "encode-> moduleName:" + moduleName + " key or value is null");
        return false;
    }

    /**
     * Maps null or empty to "default", so getmmkv("") and getmmkv("default") share
     * MMKV.defaultMMKV(), while for example "chat" opens mmkvWithID("chat").
     */
    private static MMKV getmmkv(String modulename) {
        String wellModuleName;
        if (TextUtils.isEmpty(modulename))
            wellModuleName = Default;
        else
            wellModuleName = modulename;
        // A cache hit returns the store that is already open.
        MMKV mmkv = mHashMap.get(wellModuleName);
        if (mmkv != null) {
            return mmkv;
        }
        if (wellModuleName.equals(Default))
            mmkv = MMKV.defaultMMKV();
        else
            mmkv = MMKV.mmkvWithID(wellModuleName);
        // Once cached, later calls for the same name skip reopening.
        mHashMap.put(wellModuleName, mmkv);
        return mmkv;
    }

    /**
     * When showlog11 is true, the log level is info and wantLogRedirecting returns true, so MMKV
     * sends its logs to mmkvLog; otherwise MMKV logging is turned off.
     */
    public static void initMMkv(Context context, boolean showlog11) {
        MMKV.initialize(context);
        if (showlog11) MMKV.setLogLevel(MMKVLogLevel.LevelInfo);
        else MMKV.setLogLevel(MMKVLogLevel.LevelNone);
        MMKV.registerHandler(new MMKVHandler() {
            @Override
            public void mmkvLog(MMKVLogLevel level, @NonNull String file, int line, String function, @NonNull String message) {
                String log = "<" + file + ":" + line + "::" + function + "> " + message;
                switch (level) {
                    case LevelDebug:
                        xLog.d(TAG, log);
                        break;
                    // LevelNone is logged at info level, together with LevelInfo.
                    case LevelNone:
                    case LevelInfo:
                        xLog.i(TAG, log);
                        break;
                    case LevelWarning:
                        xLog.w(TAG, log);
                        break;
                    case LevelError:
                        xLog.e(TAG, log);
                        break;
                }
            }

            @Override
            public MMKVRecoverStrategic onMMKVCRCCheckFail(String mmapID) {
                // On a checksum mismatch, MMKV is told to try to recover the data instead of
                // discarding it.
                return MMKVRecoverStrategic.OnErrorRecover;
            }

            @Override
            public MMKVRecoverStrategic onMMKVFileLengthError(String mmapID) {
                // The same recovery choice applies when the file length is inconsistent.
                return MMKVRecoverStrategic.OnErrorRecover;
            }

            @Override
            public boolean wantLogRedirecting() {
                return showlog11;
            }
        });
    }

    public static void removeForKey(String moduleName, @Nullable String key) {
        if (!TextUtils.isEmpty(key))
            getmmkv(moduleName).removeValueForKey(key);
    }

    /**
     * The overloads without a module name all target the default store.
     */
    public static boolean decodeBoolean(String key) {
        return decodeBoolean(Default, key);
    }

    public static byte[] decodeByteArray(String key) {
        return decodeByteArray(Default, key);
    }

    public static double decodeDouble(String key) {
        return decodeDouble(Default, key);
    }

    public static float decodeFloat(String key) {
        return decodeFloat(Default, key);
    }

    public static int decodeInt(String key) {
        return decodeInt(Default, key);
    }

    public static long decodeLong(String key) {
        return decodeLong(Default, key);
    }

    public static <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        return decodeParcelable(Default, key, tClass);
    }

    public static String decodeString(String key) {
        return decodeString(Default, key);
    }

    public static Set decodeStringSet(String key) {
        return decodeStringSet(Default, key);
    }

    public static boolean containsKey(String key) {
        return containsKey(Default, key);
    }

    public static void removeForKey(String key) {
        removeForKey(Default, key);
    }

    public static boolean encode(String key, Object value) {
        return encode(Default, key, value);
    }

    /**
     * Only the key is checked; a null Parcelable is passed on to MMKV.
     */
    public static boolean encode(String modulename, @Nullable String key, Parcelable value) {
        if (TextUtils.isEmpty(key))
            return false;
        return getmmkv(modulename).encode(key, value);
    }

    public static boolean encode(String key, Parcelable value) {
        return encode(Default, key, value);
    }

    /**
     * As with Parcelables, only the key is checked before the set is written.
     */
    public static boolean encode(String modulename, @Nullable String key, Set<String> value) {
        if (TextUtils.isEmpty(key))
            return false;
        return getmmkv(modulename).encode(key, value);
    }

    public static boolean encode(String key, Set<String> value) {
        return encode(Default, key, value);
    }

}
