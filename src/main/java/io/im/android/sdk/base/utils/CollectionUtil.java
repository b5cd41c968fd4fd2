package io.im.android.sdk.base.utils;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.Map;

/**
 * Static helpers for building simple string-keyed maps.
 */
public final class CollectionUtil {
    // Builds a map from alternating key/value arguments; a trailing odd argument and pairs with a null are skipped.
    public static @NonNull Map<String, Object> simpleMapOf(Object... kv) {
        int l = kv.length;
        if (l < 2) {
            return Collections.emptyMap();
        }
        // An odd argument count drops the last element, e.g. 5 arguments give 2 pairs.
        if ((l & 1) == 1) {
            l--;
        }
        Map<String, Object> r = new ArrayMap<>(l >> 1);
        Object k;
        Object v;
        for (int i = 0; i < l; i += 2) {
            k = kv[i];
            v = kv[i + 1];
            if (Predicates.isNull(k) || Predicates.isNull(v)) {
                continue;
            }
            // Keys become strings, so a later pair with an equal string key overwrites an earlier
            // one.
            r.put(StringUtil.asString(k), v);
        }
        return r;
    }
}
