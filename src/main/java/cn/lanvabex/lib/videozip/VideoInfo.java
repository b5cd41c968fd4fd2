/*
 * Key prefixes for parsing aspect ratio from media info text, and orientation codes, where -1
 * means unknown.
 */
package cn.lanvabex.lib.videozip;

import java.io.Serializable;

class VideoInfo implements Serializable {
    public static final String DAR_N = "display_aspect_ratio_num=";
    public static final String DAR_D = "display_aspect_ratio_den=";
    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;
}
