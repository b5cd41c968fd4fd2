/*
 * Null checks: plain tests, a check that throws NullPointerException and returns its argument, and
 * a parameter check that throws IllegalArgumentException naming the parameter.
 */
package io.im.android.sdk.base.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public final class Predicates {
    public static boolean isNull(@Nullable Object o) {
        return o == null;
    }

    public static boolean nonNull(Object o) {
        return o != null;
    }

    @NonNull
    public static <T> T requireNonNull(T t) {
        return Objects.requireNonNull(t);
    }

    /**
     * Returns v unchanged, so the check can be used inline in an assignment.
     */
    public static <T> T checkParamValue(String name, T v) {
        if (v == null) {
            throw new IllegalArgumentException("The value of the parameter " + name + " cannot be null.");
        }
        return v;
    }
}
