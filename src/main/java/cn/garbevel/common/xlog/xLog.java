package cn.garbevel.common.xlog;

import timber.log.Timber;

/**
 * Tagged log lines (tag, message) for the libraries; handed on to Timber with the given tag.
 * f is the fatal level and goes out as an error line.
 */
public class xLog {

    public static void v(String tag, String msg) {
        Timber.tag(tag).v(msg);
    }

    public static void d(String tag, String msg) {
        Timber.tag(tag).d(msg);
    }

    public static void i(String tag, String msg) {
        Timber.tag(tag).i(msg);
    }

    public static void w(String tag, String msg) {
        Timber.tag(tag).w(msg);
    }

    public static void e(String tag, String msg) {
        Timber.tag(tag).e(msg);
    }

    public static void f(String tag, String msg) {
        Timber.tag(tag).wtf(msg);
    }
}
