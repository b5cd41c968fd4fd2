package cn.lanvabex.lib.videozipv2;

/**
 * What FFmpeg tells of a video: size, length (ms), bit rate (bps), frame rate, rotation and codec.
 * valid turns false when the file could not be read.
 */
public class VideoInfo {
    public boolean valid = true;
    public int width;
    public int height;
    public long duration;
    public int bitrate;
    public float fps;
    public int rotate;
    public String codec = "";
}
