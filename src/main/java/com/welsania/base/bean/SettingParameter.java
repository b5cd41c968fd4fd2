/*
 * Serializable settings for compile output: a resolution code, a bitrate and an
 * auto-append-trailer flag. Setters return this, so calls can be chained.
 */
package com.welsania.base.bean;

import java.io.Serializable;

public class SettingParameter implements Serializable {

    /**
     * Resolution codes are plain ints, and setCompileResolution accepts any value without checking
     * it against these.
     */
    public static final int RESOLUTION_720 = 2;
    public static final int RESOLUTION_1080 = 3;
    public static final int RESOLUTION_2160 = 4;

    /**
     * Defaults to RESOLUTION_1080. The bitrate starts at 0 and the trailer flag at false until
     * they are set.
     */
    private int compileResolution = RESOLUTION_1080;
    private boolean autoAppendTrailer;
    private int compileBitrate;

    public boolean isAutoAppendTrailer() {
        return autoAppendTrailer;
    }

    public SettingParameter setAutoAppendTrailer(boolean autoAppendTrailer) {
        this.autoAppendTrailer = autoAppendTrailer;
        return this;
    }

    public SettingParameter setCompileBitrate(int compileBitrate) {
        this.compileBitrate = compileBitrate;
        return this;
    }

    public SettingParameter setCompileResolution(int compileResolution) {
        this.compileResolution = compileResolution;
        return this;
    }

    public int getCompileBitrate() {
        return compileBitrate;
    }

    public int getCompileResolution() {
        return compileResolution;
    }
}
