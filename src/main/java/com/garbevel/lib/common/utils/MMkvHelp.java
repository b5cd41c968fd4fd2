/*
 * Stores typed values in MMKV key-value stores, each addressed by a module name; the overloads
 * without a module name target the store named "default". Every call goes through getmmkv, which
 * returns an MMKV instance from a shared ConcurrentHashMap, opening and caching it on first use.
 * initMMkv must run first, because MMKV has to be initialized before any store opens. When a key
 * is absent, reads return fixed fallbacks: false, 0, null for bytes and parcelables, and "" for
 * strings.
 */
package com.garbevel.lib.common.utils;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.garbevel.common.xlog.xLog;

import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVHandler;
import com.tencent.mmkv.MMKVLogLevel;
import com.tencent.mmkv.MMKVRecoverStrategic;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class MMkvHelp {

    private static final String TAG = "MMkvHelp";

    /**
     * Keyed by module name. An empty or null name is cached under "default", so both reach the
     * same instance.
     */
    private static ConcurrentHashMap<String, MMKV> mHashMap = new ConcurrentHashMap<>();
    private static final String Default = "default";

    public static boolean decodeBoolean(String moduleName, String key) {
        // An absent key and a stored false both return false; use containsKey to tell them apart.
        return getmmkv(moduleName).decodeBool(key, false);
    }

    public static boolean decodeBoolean(String key) {
        return decodeBoolean(Default, key);
    }

    public static byte[] decodeByteArray(String moduleName, String key) {
        return getmmkv(moduleName).decodeBytes(key, null);
    }

    public static byte[] decodeByteArray(String key) {
        return decodeByteArray(Default, key);
    }

    public static double decodeDouble(String moduleName, String key) {
        return getmmkv(moduleName).decodeDouble(key, 0.0);
    }

    public static double decodeDouble(String key) {
        return decodeDouble(Default, key);
    }

    public static float decodeFloat(String moduleName, String key) {
        return getmmkv(moduleName).decodeFloat(key, 0.0F);
    }

    public static float decodeFloat(String key) {
        return decodeFloat(Default, key);
    }

    public static int decodeInt(String moduleName, String key) {
        return getmmkv(moduleName).decodeInt(key, 0);
    }


    public static int decodeInt(String key) {
        return decodeInt(Default, key);
    }

    public static long decodeLong(String moduleName, String key) {
        return getmmkv(moduleName).decodeLong(key, 0L);
    }

    public static long decodeLong(String key) {
        return decodeLong(Default, key);
    }

    public static <T extends Parcelable> T decodeParcelable(String moduleName,
                                                            String key, Class<T> tClass) {
        return getmmkv(moduleName)
                .decodeParcelable(key, tClass, null);
    }

    public static <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        return decodeParcelable(Default, key, tClass);
    }

    public static String decodeString(String moduleName, String key) {
        // Returns "" both for an absent key and for a stored empty string.
        return getmmkv(moduleName).decodeString(key, "");
    }

    public static String decodeString(String key) {
        return decodeString(Default, key);
    }

    public static boolean containsKey(String moduleName, String key) {

        // An empty or null key returns false without opening the store, so no instance is created
        // for that module.
        boolean result = false;
        if (!TextUtils.isEmpty(key)) {
            result = getmmkv(moduleName).containsKey(key);
        }
        return result;
    }

    public static boolean containsKey(String key) {
        return containsKey(Default, key);
    }

    public static void removeForKey(String moduleName, String key) {
        if (!TextUtils.isEmpty(key)) {
            getmmkv(moduleName).removeValueForKey(key);
        }
    }

    public static void removeForKey(String key) {
        removeForKey(Default, key);
    }

    /**
     * Dispatches on the runtime type of object. String, Float, Boolean, Integer, Long, Double and
     * byte[] go to the matching MMKV encode; any other type returns false and stores nothing.
     * Overloads are chosen at compile time, so a Parcelable or Set declared as Object lands here
     * and is rejected.
     */
    public static boolean encode(String moduleName, String key, Object object) {
        // A null or empty key, or a null value, is logged at verbose level and returns false.
        if (TextUtils.isEmpty(key) || object == null) {
            xLog.v(TAG, "encode-> moduleName:" + moduleName + " key or value is null");
            return false;
        } else {
            if (object instanceof String) {
                return getmmkv(moduleName).encode(key, (String) object);
            } else if (object instanceof Float) {
                return getmmkv(moduleName).encode(key, ((Float) object).floatValue());
            } else if (object instanceof Boolean) {
                return getmmkv(moduleName).encode(key, (boolean) object);
            } else if (object instanceof Integer) {
                return getmmkv(moduleName).encode(key, ((Integer) object).intValue());
            } else if (object instanceof Long) {
                return getmmkv(moduleName).encode(key, ((Long) object).longValue());
            } else if (object instanceof Double) {
                return getmmkv(moduleName).encode(key, ((Double) object).doubleValue());
            } else if (object instanceof byte[]) {
                return getmmkv(moduleName).encode(key, (byte[]) object);
            } else {
                return false;
            }
        }
    }

    public static boolean encode(String key, Object object) {
        return encode(Default, key, object);
    }

    public static boolean encode(String moduleName, String key, Parcelable object) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }

        return getmmkv(moduleName).encode(key, (Parcelable) object);
    }

    public static boolean encode(String key, Parcelable object) {
        return encode(Default, key, object);
    }

    public static boolean encode(String moduleName, String key, Set<String> set) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }

        return getmmkv(moduleName).encode(key, (Set<String>) set);
    }

    public static boolean encode(String key, Set<String> set) {
        return encode(Default, key, set);
    }

    /**
     * An empty or null name maps to "default", which opens MMKV.defaultMMKV(). Any other name
     * opens MMKV.mmkvWithID with that name as its ID.
     */
    private static MMKV getmmkv(String moduleName) {

        if (TextUtils.isEmpty(moduleName)) {
            moduleName = Default;
        }

        MMKV cached = mHashMap.get(moduleName);
        if (cached != null) {
            return cached;
        }

        MMKV mmkv;
        if (moduleName.equals(Default)) {
            mmkv = MMKV.defaultMMKV();
        } else {
            mmkv = MMKV.mmkvWithID(moduleName);
        }

        mHashMap.put(moduleName, mmkv);
        return mmkv;
    }

    public static void sync() {
        // Flushes only the default store; stores opened under other module names are not synced
        // here.
        getmmkv(Default).sync();
    }

    /**
     * Call once with a Context before any other method. isShowLog sets the MMKV log level and also
     * controls whether MMKV hands its logs to the handler below.
     */
    public static void initMMkv(Context context, boolean isShowLog) {
        MMKV.initialize(context);

        if (isShowLog) {
            MMKV.setLogLevel(MMKVLogLevel.LevelInfo);
        } else {
            MMKV.setLogLevel(MMKVLogLevel.LevelNone);
        }

        MMKV.registerHandler(new MMKVHandler() {
            @Override
            public boolean wantLogRedirecting() {
                // When false, MMKV does not pass its logs to mmkvLog.
                return isShowLog;
            }

            @Override
            public void mmkvLog(MMKVLogLevel level, String file, int line,
                                String function, String message) {
                message = "<" + file + ":" + line + "::" + function + "> " + message;
                switch (level) {
                    case LevelDebug:
                        xLog.d(TAG, message);
                        break;
                    case LevelError:
                        xLog.e(TAG, message);
                        break;
                    case LevelInfo:
                        xLog.i(TAG, message);
                        break;
                    case LevelWarning:
                        xLog.w(TAG, message);
                        break;
                    // LevelNone has no matching xLog level, so it is written as info.
                    case LevelNone:
                        xLog.i(TAG, message);
                        break;
                }
            }

            @Override
            public MMKVRecoverStrategic onMMKVCRCCheckFail(String mmapID) {
                // On a CRC check failure, and likewise on a file length error, MMKV is told to
                // recover what data it can rather than discard the file.
                return MMKVRecoverStrategic.OnErrorRecover;
            }

            @Override
            public MMKVRecoverStrategic onMMKVFileLengthError(String mmapID) {
                return MMKVRecoverStrategic.OnErrorRecover;
            }
        });
    }
}
