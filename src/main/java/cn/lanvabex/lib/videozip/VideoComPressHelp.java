/*
 * Compresses and cuts videos through either the VideoProcessor library or RxFFmpeg commands, and
 * reads video metadata through MediaMetadataRetriever, RxFFmpeg media info, and the MP4 track
 * header from Utils. Before compressing, videoCompress compares the requested orientation with the
 * track header's orientation and swaps the target width and height when they disagree. Paths
 * containing "http", "https" or "rtmp" are treated as remote and take separate branches or are
 * refused. Failures are logged and turned into null, empty strings, or default values rather than
 * thrown.
 */
package cn.lanvabex.lib.videozip;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import cn.garbevel.common.xlog.XngLogger;

import com.hw.videoprocessor.VideoProcessor;
import com.hw.videoprocessor.util.CL;

import io.microshow.rxffmpeg.RxFFmpegCommandList;
import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("unused")
public class VideoComPressHelp {

    public static final String TAG = "VideoComPressHelp";
    /**
     * Strategy values for videoCompress: 0 selects VideoProcessor, and every other value,
     * including the deprecated 1, takes the FFmpeg branch.
     */
    public static final int COMPRESS_TYPE_VideoProcessor = 0;
    @Deprecated
    public static final int COMPRESS_TYPE_SILI = 1;
    public static final int COMPRESS_TYPE_FFMPEG = 2;

    /**
     * Formats a millisecond count as HH:MM:SS.mmm. For example, 3723045 gives ms 45 ("045") and ts
     * 3723, so mm is 62, hh is 1, mm becomes 2 and ss is 3, giving "01:02:03.045". Anything under
     * one second returns "00:00:00.000", and more than 99 hours returns "99:59:59" with no
     * millisecond part.
     */
    private static String convertMsToTime(long milliseconds) {
        String format;
        int ms = (int) (milliseconds % 1000);
        if (ms >= 100) {
            format = String.valueOf(ms);
        } else if (ms >= 10) {
            format = "0" + ms;
        } else if (ms >= 0) {
            format = "00" + ms;
        } else {
            format = "000";
        }
        int ts = (int) (milliseconds / 1000);
        if (ts <= 0) {
            return "00:00:00.000";
        } else {
            int mm = ts / 60;
            if (mm < 60) {
                int ss = ts % 60;
                return "00:" + unitFormat(mm) + ":" + unitFormat(ss) + "." + format;
            }
            int hh = mm / 60;
            if (hh > 99) {
                return "99:59:59";
            }
            mm = mm % 60;
            int ss = ts - hh * 3600 - mm * 60;
            return unitFormat(hh) + ":" + unitFormat(mm) + ":" + unitFormat(ss) + "." + format;
        }
    }

    /**
     * Builds a stream-copy cut with no re-encoding. -ss placed before -i seeks in the input, endMs
     * is formatted as the -t value, and -copyts keeps the source timestamps.
     */
    private static String[] cutFFmpegCommand(String inPath, long startMs, long endMs, String outPath) {
        RxFFmpegCommandList cmdList = new RxFFmpegCommandList();
        cmdList.append("-ss");
        cmdList.append(convertMsToTime(startMs));
        cmdList.append("-i");
        cmdList.append(inPath);
        cmdList.append("-c");
        cmdList.append("copy");
        cmdList.append("-t");
        cmdList.append(convertMsToTime(endMs));
        cmdList.append("-copyts");
        cmdList.append(outPath);
        String[] cmd = cmdList.build();
        XngLogger.e("cutFFmpegCommand", ">>>>cmd:" + Arrays.deepToString(cmd));
        return cmd;
    }

    /**
     * Builds a re-encoding cut with H.264 video at 1500k and AAC audio at 98k. Unlike
     * cutFFmpegCommand, the list starts with an "ffmpeg" token, and both -ss and -t sit before -i
     * so they apply to the input.
     */
    private static String[] cutFFmpegCommand2(String inPath, long startMs, long endMs, String outPath) {
        RxFFmpegCommandList cmdList = new RxFFmpegCommandList();
        cmdList.clearCommands();
        cmdList.append("ffmpeg");
        cmdList.append("-ss");
        cmdList.append(convertMsToTime(startMs));
        cmdList.append("-t");
        cmdList.append(convertMsToTime(endMs));
        cmdList.append("-i");
        cmdList.append(inPath);
        cmdList.append("-b:v");
        cmdList.append("1500k");
        cmdList.append("-c:v");
        cmdList.append("libx264");
        cmdList.append("-c:a");
        cmdList.append("aac");
        cmdList.append("-strict");
        cmdList.append("experimental");
        cmdList.append("-b:a");
        cmdList.append("98k");
        cmdList.append(outPath);
        String[] cmd = cmdList.build();
        XngLogger.e("cutFFmpegCommand", ">>>>cmd:" + Arrays.deepToString(cmd));
        return cmd;
    }

    /**
     * 检查视频的方向和tkhd是否一致(暂时只读出宽高信息相反的视频，考虑到定点拿帧的问题)
     * @param videoPath 视频path
     * @return null 认为是正确的
     */
    public static int[] checkVideoTkhd(String videoPath) {
        // A null result means either that the orientations agree or that they could not be
        // determined; a non-null result means they disagree.
        if (TextUtils.isEmpty(videoPath))
            return null;
        boolean isOnLine = videoPath.contains("http") || videoPath.contains("https") || videoPath.contains("rtmp");
        if (isOnLine) {
            MediaMetadataRetriever mmr = null;
            try {
                mmr = new MediaMetadataRetriever();
                mmr.setDataSource(videoPath, new HashMap<String, String>());
                String widthStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String heightStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                String rotationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                if (!TextUtils.isEmpty(widthStr) && !TextUtils.isEmpty(heightStr)) {
                    int width = Integer.parseInt(widthStr);
                    int height = Integer.parseInt(heightStr);
                    if (width == 0 || height == 0)
                        return null;
                    boolean isHorizontal = width > height;
                    // For remote videos, the orientation from the metadata is compared with the
                    // decoded first frame. The frame's size is swapped for rotations of 90 or 270
                    // before the comparison, but the returned frameSize keeps the frame's raw
                    // width and height.
                    Bitmap bitmap = mmr.getFrameAtTime();
                    if (null == bitmap)
                        return null;
                    if (bitmap.getWidth() == 0 || bitmap.getHeight() == 0)
                        return null;
                    int width1 = bitmap.getWidth();
                    int height1 = bitmap.getHeight();
                    if (!TextUtils.isEmpty(rotationStr)) {
                        int rotation = Integer.parseInt(rotationStr);
                        if (rotation == 90 || rotation == 270) {
                            int temp = height1;
                            height1 = width1;
                            width1 = temp;
                        }
                    }
                    boolean isHorizontalActual = width1 > height1;
                    int[] frameSize = new int[]{bitmap.getWidth(), bitmap.getHeight()};
                    // The size is copied out before recycle, because the bitmap must not be read
                    // afterwards.
                    bitmap.recycle();
                    if (isHorizontal != isHorizontalActual)
                        return frameSize;
                }
            } catch (Exception ignore) {
            } finally {
                releaseRetriever(mmr);
            }
        } else {
            try {
                // For local videos, the track header size is compared with the retriever's width
                // and height. For example, a header of 1920x1080 with a retriever reading of
                // 1080x1920 disagrees, so {1920, 1080} is returned. Missing metadata makes
                // Integer.parseInt throw, which is caught and ends in null.
                int[] wh = Utils.getLocalVideoTrackWH(videoPath);
                if (wh[0] == 0 || wh[1] == 0)
                    return null;
                boolean isHorizontal = wh[0] > wh[1];
                String[] videoinfo = getVideoInfo(videoPath);
                if (videoinfo.length <= 0)
                    return null;
                int width = Integer.parseInt(videoinfo[0]);
                int height = Integer.parseInt(videoinfo[1]);
                boolean isHorizontalActual = width > height;
                if (isHorizontal != isHorizontalActual)
                    return wh;
            } catch (Exception ignore) {
            }
        }
        return null;
    }

    // ffmpeg -i input.mp4 -s 640x480 -preset superfast -movflags faststart output.mp4
    private static String[] packFFmpegCommand(String inComPutFile, int reqwidth, int reqHeight, String outComPutFile) {
        // Produces the -s value, for example 720 and 1280 give "720x1280"; -movflags faststart
        // puts the index at the front of the output.
        String keycode = String.format("%dx%d", reqwidth, reqHeight);
        RxFFmpegCommandList cmdList = new RxFFmpegCommandList();
        cmdList.append("-i");
        cmdList.append(inComPutFile);
        cmdList.append("-s");
        cmdList.append(keycode);
        cmdList.append("-preset");
        cmdList.append("superfast");
        cmdList.append("-movflags");
        cmdList.append("faststart");
        cmdList.append(outComPutFile);
        XngLogger.v(TAG, String.format("分辨率:%s", keycode));
        return cmdList.build();
    }

    @Deprecated
    private static int getVideoDirectionForFFmpeg(String videoPath) {
        int width;
        int height;
        try {
            // display_aspect_ratio_num=4
            // display_aspect_ratio_den=3;
            String mediaInfo = RxFFmpegInvoke.getInstance().getMediaInfo(videoPath);
            // Each number is read from just after its key prefix up to the next ';' in the media
            // info text. Any parse failure returns -1, and equal values count as VERTICAL.
            int numIndex = mediaInfo.indexOf(VideoInfo.DAR_N);
            int numEndIndex = mediaInfo.indexOf(";", numIndex);
            int denIndex = mediaInfo.indexOf(VideoInfo.DAR_D);
            int denEndIndex = mediaInfo.indexOf(";", denIndex);
            width = Integer.parseInt(mediaInfo.substring(numIndex + VideoInfo.DAR_N.length(), numEndIndex));
            height = Integer.parseInt(mediaInfo.substring(denIndex + VideoInfo.DAR_D.length(), denEndIndex));
        } catch (Exception e) {
            return -1;
        }
        return width > height ? VideoInfo.HORIZONTAL : VideoInfo.VERTICAL;
    }

    /**
     * Unlike the FFmpeg variant, a square size, including the {0, 0} that Utils returns on
     * failure, gives -1 ("unknown") rather than VERTICAL.
     */
    private static int getVideoDirectionForIso(String videoPath) {
        int[] wh;
        try {
            wh = Utils.getLocalVideoTrackWH(videoPath);
            int width = wh[0];
            int height = wh[1];
            if (height < width) {
                XngLogger.i(TAG, String.format("getVideoDirectionForIso %s: 方向为:HORIZONTAL", videoPath));
                return VideoInfo.HORIZONTAL;
            } else if (height > width) {
                XngLogger.i(TAG, String.format("getVideoDirectionForIso %s: 方向为:VERTICAL", videoPath));
                return VideoInfo.VERTICAL;
            } else {
                XngLogger.i(TAG, String.format("getVideoDirectionForIso is empty"));
            }

        } catch (Exception e) {
            XngLogger.e(TAG, String.format("getVideoDirectionForIso %s: error:%s", videoPath, e.toString()));
        }
        return -1;
    }

    /**
     * Always returns a 5-slot array holding width, height, duration, bitrate and rotation, in that
     * order. A slot is null when that key is missing, and every slot is null for an empty path, an
     * unreadable local file, or any exception.
     */
    public static String[] getVideoInfo(String videoPath) {
        if (TextUtils.isEmpty(videoPath))
            return new String[5];
        String[] width = new String[5];
        MediaMetadataRetriever mmr = null;
        try {
            mmr = new MediaMetadataRetriever();
            if (videoPath.contains("http") || videoPath.contains("https") || videoPath.contains("rtmp"))
                mmr.setDataSource(videoPath, new HashMap<String, String>());
            else {
                Uri uri = Uri.parse(videoPath);
                File file = new File(uri.getPath());
                if (!file.exists() || !file.canRead())
                    return new String[5];
                mmr.setDataSource(uri.getPath());
            }
            width[0] = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH); // 宽
            width[1] = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT); // 高
            width[2] = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION); // 时长
            width[3] = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE); // 码率
            width[4] = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION); // 角度
        } catch (Exception ignore) {
            width = new String[5];
        } finally {
            releaseRetriever(mmr);
        }
        return width;
    }

    /**
     * Null-safe, and any exception from release is swallowed so a finally block cannot replace the
     * caller's result.
     */
    private static void releaseRetriever(MediaMetadataRetriever retriever) {
        if (retriever == null)
            return;
        try {
            retriever.release();
        } catch (Exception ignore) {
        }
    }

    /**
     * Only digit-only strings are parsed, so "", "-5" and null give defaultValue; a digit string
     * too large for int, such as "99999999999", throws inside and also gives defaultValue.
     */
    private static int parseInt(String s, int defaultValue) {
        if (!TextUtils.isEmpty(s) && TextUtils.isDigitsOnly(s)) {
            try {
                return Integer.parseInt(s);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return defaultValue;
        }
        return defaultValue;
    }

    /**
     * 打开底层so log
     */
    public static void setVideoZipLogEnable(boolean isEnable) {
        CL.setLogEnable(isEnable);
        RxFFmpegInvoke.getInstance().setDebug(isEnable);
    }

    /**
     * Pads single digits to two characters, for example 7 becomes "07", while 12 stays "12".
     */
    private static String unitFormat(int i) {
        String retStr;
        if (i <= 9) {
            retStr = "0" + i;
        } else {
            retStr = "" + i;
        }
        return retStr;
    }

    /**
     * 压缩视频
     *
     * @param context   上下文
     * @param localId   本地id
     * @param fileUrl   当前视频文件
     * @param outPath   输出文件夹
     * @param reqWidth  目标宽
     * @param reqHeight 目标高
     * @return 输出文件路径
     */
    public static String videoCompress(Context context, long localId, String fileUrl, String outPath, int reqWidth, int reqHeight, int bitrate, int reqRotate, int strategy) {
        // Returns the output path when processing finishes without an exception, and "" when
        // context is null or an exception is thrown.
        XngLogger.i(VideoComPressHelp.TAG, String.format("videoCompress %s: reqWidth:%d  reqHeight:%d  reqRotate:%d type:%d", fileUrl, reqWidth, reqHeight, reqRotate, strategy));
        int rw = reqWidth, rh = reqHeight;
        String result = "";
        if (null == context)
            return result;
        try {
            // Odd target sizes are rounded up to even, for example 721x405 becomes 722x406.
            if (rw % 2 != 0)
                rw += 1;
            if (rh % 2 != 0)
                rh += 1;

            //校验方向
            int iso = getVideoDirectionForIso(fileUrl);
            if (iso != -1) {
                int vIso = rw > rh ? VideoInfo.HORIZONTAL : VideoInfo.VERTICAL;
                XngLogger.i(VideoComPressHelp.TAG, String.format("videoCompress %s: req方向为:%d", fileUrl, vIso));
                if (vIso != iso) {
                    iso = rw;
                    rw = rh;
                    rh = iso;
                }
            }

            if (strategy == COMPRESS_TYPE_VideoProcessor) {
                String savePath = outPath + File.separator + localId + ".mp4";
                String tempPath = outPath + File.separator + localId + "_temp" + ".mp4";
                // VideoProcessor writes to a temp file first so the fast-start rewrite can produce
                // savePath. On success the temp file is deleted; otherwise the temp file is
                // renamed to savePath, so savePath is still produced either way.
                VideoProcessor.processor(context).input(fileUrl).output(tempPath).outHeight(rh).outWidth(rw).bitrate(bitrate).process();
                if (Utils.modifyVideoFastStart(tempPath, savePath)) {
                    //删除temp快编之前的临时文件
                    Utils.deleteLocalFile(tempPath);
                } else {
                    Utils.swapFileName(tempPath, savePath);
                }
                result = savePath;
            } else {
                String savePath = outPath + File.separator + localId + ".mp4";
                // On the FFmpeg branch, a requested rotation of 90 or 270 swaps width and height
                // again, after the orientation check above.
                if (reqRotate == 90 || reqRotate == 270) {
                    XngLogger.i(VideoComPressHelp.TAG, String.format("videoCompress %s: rotate check: width:%d height:%d", fileUrl, rh, rw));
                    int rwTemp = rw;
                    int rhTemp = rh;
                    rh = rwTemp;
                    rw = rhTemp;
                }
                // The command runs with a null listener, and savePath is returned as the result.
                RxFFmpegInvoke.getInstance().runCommand(packFFmpegCommand(fileUrl, rw, rh, savePath), null);
                result = savePath;
            }
        } catch (Exception e) {
            XngLogger.e(VideoComPressHelp.TAG, String.format("videoCompress error:%s localId:%d", e.toString(), localId));
        }
        return result;
    }

    public static String videoCut(Context context, String inPath, String outPath, int startTimeMs, int endTimeMs) {
        if (TextUtils.isEmpty(inPath) || TextUtils.isEmpty(outPath))
            return "";
        // The range must be non-empty; a start at or after the end returns "" before any file is
        // opened.
        if (startTimeMs >= endTimeMs)
            return "";
        MediaMetadataRetriever retriever = null;
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(inPath);
            String durationStr;
            String frameCountStr = null;
            // The frame count key is only read on Android P and later; on older versions
            // frameCount stays 0 and the default rate is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                frameCountStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT);
            }
            durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // use frame count and duration to compute FPS maybe not accurate.
            int frameCount = parseInt(frameCountStr, 0);
            int duration = parseInt(durationStr, 0);

            int frameRate;
            // The rate is frames per whole second, using integer division. For example, 900 frames
            // over 30500 ms gives 30500 / 1000 = 30, then 900 / 30 = 30 fps. A missing count or a
            // duration under 1000 ms falls back to 30.
            if (frameCount == 0 || duration / 1000 == 0) {
                frameRate = 30; // default frameRate
            } else {
                frameRate = frameCount / (duration / 1000);
            }
            new VideoProcessor.
                    Processor(context).
                    input(inPath).
                    output(outPath).
                    startTimeMs(startTimeMs).
                    endTimeMs(endTimeMs).
                    frameRate(frameRate).
                    iFrameInterval(frameRate).
                    process();
            return outPath;
        } catch (Exception e) {
            e.printStackTrace();
            XngLogger.e(TAG, "截取视频失败:" + e.getMessage());
        } finally {
            releaseRetriever(retriever);
        }
        return "";
    }

    /**
     * Errors while building or starting the command are reported through callback.onError; outPath
     * is returned in every case.
     */
    public static String videoCut2(String inPath, String outPath, long startTimeMs, long endTimeMs, RxFFmpegInvoke.IFFmpegListener callback) {
        try {
            System.currentTimeMillis();
            RxFFmpegInvoke.getInstance().runCommand(cutFFmpegCommand2(inPath, startTimeMs, endTimeMs, outPath), callback);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(e.getMessage());
        }
        return outPath;
    }

    /**
     * Local files only: returns RxFFmpeg's media info text for a readable file, and "" for empty,
     * remote or unreadable paths.
     */
    public static String getVideoDetail(String videoPath) {
        if (TextUtils.isEmpty(videoPath))
            return "";
        if (videoPath.contains("http") || videoPath.contains("https") || videoPath.contains("rtmp"))
            return "";
        Uri uri = Uri.parse(videoPath);
        File file = new File(uri.getPath());
        if (!file.exists() || !file.canRead())
            return "";
        return RxFFmpegInvoke.getInstance().getMediaInfo(uri.getPath());
    }

    public static String getVideoCoding(String videoPath) {
        String mediaInfo = getVideoDetail(videoPath);
        if (!TextUtils.isEmpty(mediaInfo)) {
            try {
                // Captures the text between '=' and the first following ';'. For example,
                // "videostream_avcodocname=hevc;" gives "hevc". If there is no info, no match, or
                // an error, the method returns "h264".
                Pattern pattern = Pattern.compile("videostream_avcodocname\\s*=(.*?);");
                Matcher matcher = pattern.matcher(mediaInfo);
                if (matcher.find()) {
                    return matcher.group(1);
                }
            } catch (Exception e) {
                XngLogger.e(TAG, String.format("getVideoCoding error %s", e.toString()));
            }
        }
        return "h264";
    }
}
