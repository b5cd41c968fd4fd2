/*
 * Holds the probe result for one file and is written to and read from MMKV through Gson. The
 * fields are filled by ffmpeg output or metadata, and state follows the 0 / 1 / -1 meanings noted
 * on it.
 */
package com.bilibili.boxing_impl.parser;

public class ParseCache {
    public String path;
    public long duration;
    public int width;
    public int height;
    public float fps;
//    0初始状态
//    1解析成功
//    -1解析失败
    public int state;
    /**
     * This is set when the output has a line containing both "make" and "apple".
     */
    public boolean isIphone;
    /**
     * Counts the output lines that contain "invalid", "error" or "failed".
     */
    public int errorCnt;

    /**
     * All parts must hold: duration above 500 ms, positive size and fps, and no error lines. A
     * duration of exactly 500 fails.
     */
    public boolean isVideoAvailable() {
        return duration > 500 && width > 0 && height > 0 && fps > 0 && errorCnt <= 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ParseCache{");
        builder.append("path='");
        builder.append(path).append('\'').append(", duration=");
        return builder.append(duration)
                .append(", width=")
                .append(width)
                .append(", height=")
                .append(height)
                .append(", fps=")
                .append(fps)
                .append(", state=")
                .append(state)
                .append(", isIphone=")
                .append(isIphone)
                .append(", errorCnt=")
                .append(errorCnt)
                .append('}')
                .toString();
    }
}
