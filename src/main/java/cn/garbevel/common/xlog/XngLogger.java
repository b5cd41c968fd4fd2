package cn.garbevel.common.xlog;

/**
 * Logger of the video libraries: the same tagged lines as xLog.
 */
public class XngLogger {

    public static void v(String tag, String msg) {
        xLog.v(tag, msg);
    }

    public static void i(String tag, String msg) {
        xLog.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        xLog.e(tag, msg);
    }
}
