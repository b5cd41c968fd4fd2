package io.im.android.sdk;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

/**
 * MMKV's storage is native code for Android devices; on the JVM the int values the IM SDK keeps
 * (its message seq) live in a map.
 */
@Implements(MMKV.class)
public class ShadowMMKV {
    static final Map<String, Integer> INTS = new HashMap<>();

    @Implementation
    protected static String initialize(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    @Implementation
    protected static MMKV defaultMMKV() {
        return ReflectionHelpers.callConstructor(MMKV.class, ReflectionHelpers.ClassParameter.from(long.class, 1L));
    }

    @Implementation
    protected boolean encode(String key, int value) {
        INTS.put(key, value);
        return true;
    }

    @Implementation
    protected int decodeInt(String key) {
        return INTS.getOrDefault(key, 0);
    }
}
