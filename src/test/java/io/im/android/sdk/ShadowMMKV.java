package io.im.android.sdk;

import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * MMKV's storage core is native code built for Android devices, which a JVM can't load. This shadow takes the place of
 * that native layer only (registered for every test in robolectric.properties): each store, by its ID, is a map in
 * memory, kept per root folder; MMKV's own Java code above it runs as on a device.
 */
@Implements(MMKV.class)
public class ShadowMMKV {
    private static final List<String> IDS = new ArrayList<>();
    private static final Map<String, Map<String, Object>> STORES = new HashMap<>();

    /** Empties every store, as a fresh install would (Robolectric may give tests the same files folder). */
    public static void reset() {
        STORES.clear();
    }

    /** A store lives in the root folder MMKV was last initialized with, as its file would: each test has its own. */
    private static Map<String, Object> store(long handle) {
        String rootDir = ReflectionHelpers.getStaticField(MMKV.class, "rootDir");
        return STORES.computeIfAbsent(rootDir + "/" + IDS.get((int) handle - 1), h -> new HashMap<>());
    }

    private static long handleOf(String id) {
        if (!IDS.contains(id)) IDS.add(id);
        return IDS.indexOf(id) + 1;
    }

    @Implementation
    protected static String doInitialize(String rootDir, MMKV.LibLoader loader, MMKVLogLevel logLevel) {
        ReflectionHelpers.setStaticField(MMKV.class, "rootDir", rootDir);
        return rootDir;
    }

    @Implementation
    protected static long getDefaultMMKV(int mode, String cryptKey) {
        return handleOf("mmkv.default");
    }

    @Implementation
    protected static long getMMKVWithID(String id, int mode, String cryptKey, String rootPath) {
        return handleOf(id);
    }

    @Implementation
    protected static boolean checkProcessMode(long handle) {
        return true;
    }

    /** A null value removes the key, as MMKV's encode of null does. */
    private static boolean put(long handle, String key, Object value) {
        if (value == null) store(handle).remove(key);
        else store(handle).put(key, value);
        return true;
    }

    @SuppressWarnings("unchecked")
    private static <T> T get(long handle, String key, T defaultValue) {
        Object value = store(handle).get(key);
        return value == null ? defaultValue : (T) value;
    }

    @Implementation
    protected boolean encodeBool(long handle, String key, boolean value) { return put(handle, key, value); }

    @Implementation
    protected boolean decodeBool(long handle, String key, boolean defaultValue) { return get(handle, key, defaultValue); }

    @Implementation
    protected boolean encodeInt(long handle, String key, int value) { return put(handle, key, value); }

    @Implementation
    protected int decodeInt(long handle, String key, int defaultValue) { return get(handle, key, defaultValue); }

    @Implementation
    protected boolean encodeLong(long handle, String key, long value) { return put(handle, key, value); }

    @Implementation
    protected long decodeLong(long handle, String key, long defaultValue) { return get(handle, key, defaultValue); }

    @Implementation
    protected boolean encodeFloat(long handle, String key, float value) { return put(handle, key, value); }

    @Implementation
    protected float decodeFloat(long handle, String key, float defaultValue) { return get(handle, key, defaultValue); }

    @Implementation
    protected boolean encodeDouble(long handle, String key, double value) { return put(handle, key, value); }

    @Implementation
    protected double decodeDouble(long handle, String key, double defaultValue) { return get(handle, key, defaultValue); }

    @Implementation
    protected boolean encodeString(long handle, String key, String value) { return put(handle, key, value); }

    @Implementation
    protected String decodeString(long handle, String key, String defaultValue) { return get(handle, key, defaultValue); }

    @Implementation
    protected boolean encodeSet(long handle, String key, String[] value) {
        return put(handle, key, value == null ? null : value.clone());
    }

    @Implementation
    protected String[] decodeStringSet(long handle, String key) { return get(handle, key, null); }

    @Implementation
    protected boolean encodeBytes(long handle, String key, byte[] value) {
        return put(handle, key, value == null ? null : value.clone());
    }

    @Implementation
    protected byte[] decodeBytes(long handle, String key) { return get(handle, key, null); }

    @Implementation
    protected boolean containsKey(long handle, String key) { return store(handle).containsKey(key); }

    @Implementation
    protected void removeValueForKey(long handle, String key) { store(handle).remove(key); }
}
