// Stand-in for OkGo (com.lzy.okgo, not served by any registry): the state of one download.
package com.lzy.okgo.model;

public class Progress {
    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    public String tag;
    public String url;
    public String folder;
    public String filePath;
    public String fileName;
    /** Done part, 0..1. */
    public float fraction;
    /** -1 while the server has not told the length. */
    public long totalSize = -1;
    public long currentSize;
    public int status = NONE;
    public Throwable exception;

    @Override
    public String toString() {
        return "Progress{tag=" + tag + ", url=" + url + ", filePath=" + filePath + ", fraction=" + fraction
                + ", totalSize=" + totalSize + ", currentSize=" + currentSize + ", status=" + status
                + ", exception=" + exception + "}";
    }
}
