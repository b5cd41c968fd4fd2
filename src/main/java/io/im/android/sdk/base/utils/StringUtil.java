/*
 * String and random-number helpers: bounded and unbounded random numbers, fallbacks for null or
 * empty strings, conversion of any non-null object to text, and a lowercase hex MD5 digest of a
 * string's UTF-8 bytes.
 */
package io.im.android.sdk.base.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

public final class StringUtil {
    // Random number in [start, end); 0 when the range is empty.
    public static int getNum(int start, int end) {
        if (end > start) {
            // For example, with start 5 and end 8, nextInt(3) gives 0 to 2, so the result is 5 to
            // 7.
            return new Random().nextInt(end - start) + start;
        }
        return 0;
    }

    public static long getLongNum() {
        Random random = new Random();
        return random.nextLong();
    }


    @NonNull
    public static String orDefault(@Nullable String s, @NonNull String defaultValue) {
        // A null string and an empty string both take the default.
        return (TextUtils.isEmpty(s)) ? defaultValue : Predicates.requireNonNull(s);
    }

    @NonNull
    public static String orEmpty(@Nullable String s) {
        return orDefault(s, "");
    }

    @NonNull
    public static String asString(@NonNull Object obj) {
        // Throws NullPointerException for null before any conversion.
        Predicates.requireNonNull(obj);
        if (obj instanceof String) {
            return (String) obj;
        }
        return obj.toString();
    }

    public static String md5(String string) {
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        }

        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // Masking stops sign extension: byte -1 becomes 255 and prints ff, not ffffffff.
            int ch = b & 0xFF;
            // Pads single-digit values, so 10 prints 0a and a 16-byte digest always gives 32
            // characters.
            if (ch < 0x10)
                hex.append("0");
            hex.append(Integer.toHexString(ch));
        }

        return hex.toString();
    }

}
