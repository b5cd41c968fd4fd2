// Stand-in for the Tencent QQ SDK's string util (com.tencent.open.utils, not served; the app calls it by its
// shipped short name): the UTF-8 bytes of a string.
package com.tencent.open.utils;

import java.nio.charset.StandardCharsets;

public final class m {
    private m() {
    }

    public static byte[] j(String s) {
        return s == null ? null : s.getBytes(StandardCharsets.UTF_8);
    }
}
