package cn.lanvabex.lib.videozipv2;

/**
 * What the ffmpeg "-i" report says of a video. valid turns false when the report names an error.
 */
public class VideoInfo {
    public boolean valid = true;
    public int width;
    public int height;
    public long duration;
    public int bitrate;
    public float fps;
    public String codec;
    public int rotate;
}
