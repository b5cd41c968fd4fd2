/*
 * Generates random hex identifiers, either alone or joined to a prefix with an underscore.
 */
package io.im.android.sdk.base.utils;

import java.util.Random;

public class ParamsUtil {
    public static String buildOperationID() {
        try {
            // The hex is unsigned and unpadded: -1 gives ffffffffffffffff and 255 gives ff.
            return Long.toHexString(new Random().nextLong());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getMsgIncr(String prefix) {
        return new StringBuilder().append(prefix).append("_").append(buildOperationID()).toString();
    }
}
