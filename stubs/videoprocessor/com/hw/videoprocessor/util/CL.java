// Stand-in for VideoProcessor (com.hw.videoprocessor, served by no registry that Maven reaches): its log switch.
package com.hw.videoprocessor.util;

public final class CL {
    private static boolean logEnable;

    private CL() {
    }

    public static void setLogEnable(boolean enable) {
        logEnable = enable;
    }

    public static boolean isLogEnable() {
        return logEnable;
    }
}
