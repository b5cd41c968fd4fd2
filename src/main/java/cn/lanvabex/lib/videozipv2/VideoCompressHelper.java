/*
 * Static helpers that read a video's size and metadata and compress it to a requested size.
 * getVideoInfo runs ffmpeg with only "-i path" and parses the printed text into a VideoInfo.
 * getVideoMetadata turns that into five strings (width, height, duration, bitrate, rotation), or
 * falls back to MediaMetadataRetriever when the parse is unusable. getVideoSize compares two
 * independent orientation readings and returns a size only when they disagree. compressVideo evens
 * and reorients the requested size, then encodes either through VideoProcessor (temp file, then
 * fast-start rewrite) or through an ffmpeg command built by buildCompressCommand.
 */
package cn.lanvabex.lib.videozipv2;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import cn.garbevel.common.xlog.XngLogger;
import cn.lanvabex.lib.videozip.Utils;

import com.hw.videoprocessor.VideoProcessor;

import io.microshow.rxffmpeg.RxFFmpegCommandList;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nl.bravobit.ffmpegv2.FFmpeg;

public class VideoCompressHelper
{
    /**
     * Matched with matches(), so the whole string must fit, e.g. "00:01:02.345" with three
     * fractional digits.
     */
    private static final Pattern MILLISECONDS_TIME_PATTERN = Pattern.compile("(\\d{2}):(\\d{2}):(\\d{2}).(\\d{3})");
    private static final Pattern HUNDREDTHS_TIME_PATTERN = Pattern.compile("(\\d{2}):(\\d{2}):(\\d{2}).(\\d{2})");

    /**
     * Returns null for an empty path, on any exception, and whenever the two orientation readings
     * agree; a non-null array means they disagree.
     */
    public static int[] getVideoSize(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // Any path containing "http" counts as remote, and that already covers "https", so a local
        // file named like "http_clip.mp4" also takes the retriever branch.
        if (!path.contains("http") && !path.contains("https") && !path.contains("rtmp")) {
            try {
                int[] wh = Utils.getLocalVideoTrackWH(path);
                if (wh[0] == 0 || wh[1] == 0) {
                    return null;
                }
                // Track dimensions form one orientation reading; the metadata from
                // getVideoMetadata forms the other. Null or non-numeric metadata entries parse to
                // 0, which makes metaHigh false.
                boolean high = wh[0] > wh[1];
                String[] metaData = getVideoMetadata(path);
                if (metaData.length <= 0) {
                    return null;
                }

                int mWidth = parseIntOrDefault(metaData[0], 0);
                int mHeight = parseIntOrDefault(metaData[1], 0);
                boolean metaHigh = mWidth > mHeight;

                // Example: track 1920x1080 (landscape) and metadata 1080x1920 (portrait) disagree,
                // so {1920, 1080} from the track is returned.
                if (metaHigh != high) {
                    return wh;
                }
                return null;

            } catch (Exception e) {
                return null;
            }
        } else {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                Map<String, String> headers = new HashMap<>();
                retriever.setDataSource(path, headers);
                String widthStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String heightStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                if (!TextUtils.isEmpty(widthStr) && !TextUtils.isEmpty(heightStr)) {
                    int width = parseIntOrDefault(widthStr, 0);
                    int height = parseIntOrDefault(heightStr, 0);
                    if (width == 0 || height == 0) {
                        return null;
                    }

                    boolean high = width > height;
                    // The decoded frame is the second reading for remote sources; its sides are
                    // swapped for a 90 or 270 rotation before the comparison.
                    Bitmap frameAtTime = retriever.getFrameAtTime();
                    if (frameAtTime != null && frameAtTime.getWidth() != 0 && frameAtTime.getHeight() != 0) {
                        int bWidth = frameAtTime.getWidth();
                        int bHeight = frameAtTime.getHeight();
                        if (!TextUtils.isEmpty(rotation)) {
                            int rotate = parseIntOrDefault(rotation, 0);
                            if (rotate == 90 || rotate == 270) {
                                int temp = bWidth;
                                bWidth = bHeight;
                                bHeight = temp;
                            }
                        }

                        boolean frameHigh = bWidth > bHeight;
                        // The returned size uses the frame's unswapped dimensions, and it is read
                        // before recycle() frees the bitmap.
                        int[] frameSize = new int[]{frameAtTime.getWidth(), frameAtTime.getHeight()};
                        frameAtTime.recycle();
                        if (frameHigh != high) {
                            return frameSize;
                        }

                        return null;
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }
            } catch (Exception e) {
                return null;
            } finally {
                try {
                    // release() runs on every exit path, including the early returns, and any
                    // failure from it is ignored.
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }
    }


    /**
     * The two-digit form is tried first, so "00:00:05.12" reads as hundredths (weight 10) and
     * gives 5120 ms, while "00:00:05.123" falls through to milliseconds and gives 5123; text that
     * fits neither returns 0.
     */
    private static long parseTimeToMillis(String hh_mm_ss_xx) {
        Matcher matcher = HUNDREDTHS_TIME_PATTERN.matcher(hh_mm_ss_xx);
        int weight;
        if (matcher.matches()) {
            //百分秒
            weight = 10;
        } else {
            //毫秒
            matcher = MILLISECONDS_TIME_PATTERN.matcher(hh_mm_ss_xx);
            weight = 1;
        }
        if (!matcher.matches()) {
            return 0;
        }
        long result = 0;
        try {
            // The parts are summed cumulatively: "01:02:03.45" gives 3600000 + 120000 + 3000 + 450
            // = 3723450 ms.
            long hours = Long.parseLong(matcher.group(1)) * 60 * 60 * 1000;
            long minute = Long.parseLong(matcher.group(2)) * 60 * 1000 + hours;
            long second = Long.parseLong(matcher.group(3)) * 1000 + minute;
            long millis = Long.parseLong(matcher.group(4)) * weight + second;
            result = millis;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取视频信息
     */
    public static VideoInfo getVideoInfo(String path) {
        // Returns null for empty or remote paths and for files that are missing or unreadable;
        // otherwise returns a VideoInfo whose valid flag is cleared on empty output or an error
        // line.
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        if (path.contains("http") || path.contains("https") || path.contains("rtmp")) {
            return null;
        }

        Uri uri = Uri.parse(path);
        File file = new File(uri.getPath());
        if (!file.exists() || !file.canRead()) {
            return null;
        }

        String[] commands = new String[] {
                "-i",
                uri.getPath()
        };

        // ffmpeg is given an input and no output, so the returned text is its description of the
        // input, which is scanned below.
        String result = FFmpeg.getInstance(null).executeSync(commands);
        VideoInfo videoInfo = new VideoInfo();

        if (!TextUtils.isEmpty(result)) {
            // The banner text before "Input" (or before "libavutil" when there is no "Input") is
            // dropped; if neither is found, the whole text is scanned.
            int index = result.indexOf("Input");
            if (index < 0) {
                index = result.indexOf("libavutil");
            }

            int length = result.length();
            if (index >= 0) {
                if (length > 0) {
                    result = result.substring(index, length);
                } else {
                    result = result.substring(index);
                }
            }

            String[] resultArray = result.split("\n");
            try {
                for (String child : resultArray) {
                    // Each line is lower-cased and trimmed, so every key check below uses
                    // lower-case words.
                    String c = child.toLowerCase(Locale.CHINA).trim();

                    // The first line with "invalid", "error" or "failed" stops parsing, and fields
                    // already filled stay set.
                    if (c.contains("invalid") || c.contains("error") || c.contains("failed")) {
                        videoInfo.valid = false;
                        return videoInfo;
                    }

                    // Example: "duration: 00:00:10.05, start: 0.000000, bitrate: 1234 kb/s" gives
                    // duration 10050 ms and bitrate 1234000.
                    if (c.startsWith("duration")) {
                        String[] items = c.split(",");
                        for (String info : items) {
                            info = info.trim();
                            if (info.startsWith("duration")) {
                                String durationTime = info.substring(info.indexOf(":") + 1);
                                videoInfo.duration = parseTimeToMillis(durationTime.trim());

                            } else if (info.startsWith("bitrate")) {
                                String[] item1 = info.trim().split(":");
                                if (item1.length == 2) {
                                    String bps = item1[1].trim();
                                    // A bitrate without "kb/s" makes indexOf return -1 and
                                    // substring throw; the outer catch then ends parsing for all
                                    // remaining lines.
                                    bps = bps.substring(0, bps.indexOf("kb/s")).trim();
                                    if (TextUtils.isDigitsOnly(bps)) {
                                        videoInfo.bitrate = parseIntOrDefault(bps, 0) * 1000;
                                    }
                                }
                            }
                        }
                    } else if (c.startsWith("stream") && c.contains("video")) {
                        String[] items = c.split(",");
                        if (items.length > 0) {
                            for (String item : items) {
                                item = item.trim();

                                // Items such as "0x31637661" also contain "x", but the digits-only
                                // check on both halves skips them; a later matching item would
                                // overwrite width and height.
                                if (item.contains("x") && !item.contains("video")) {

                                    if (item.contains("[")) {
                                        item = item.substring(0, item.indexOf("[")).trim();
                                    }

                                    String[] wh = item.split("x");
                                    if (wh.length == 2) {
                                        if (!TextUtils.isEmpty(wh[0]) && TextUtils.isDigitsOnly(wh[0])
                                            && !TextUtils.isEmpty(wh[1]) && TextUtils.isDigitsOnly(wh[1])) {
                                            videoInfo.width = parseIntOrDefault(wh[0], 0);
                                            videoInfo.height = parseIntOrDefault(wh[1], 0);
                                        }
                                    }
                                } else if (item.contains("fps")) {
                                    String fps = item.substring(0, item.indexOf("fps"));
                                    videoInfo.fps = Float.parseFloat(fps.trim());

                                } else if (item.contains("video") && item.contains("stream")) {
                                    int indexOfVideo = item.indexOf("video");
                                    int lastIndexOfLeftBrace = item.lastIndexOf("(");
                                    if (indexOfVideo > 0 && lastIndexOfLeftBrace > 0 && lastIndexOfLeftBrace > indexOfVideo) {
                                        // The +6 skips "video:"; the codec is the text up to the
                                        // last "(", so a trailing parenthesised tag is excluded.
                                        String codec = item.substring(indexOfVideo + 6, lastIndexOfLeftBrace);
                                        videoInfo.codec = codec.trim();
                                    }
                                }
                            }
                        }
                    } else if (c.startsWith("rotate")) {
                        // A line such as "rotate : 90" gives 90; a negative value such as "-90"
                        // fails the digits check and leaves rotate unset.
                        String[] rotationInfo = c.split(":");
                        if (rotationInfo.length == 2) {
                            String rotation = rotationInfo[1].trim();
                            if (TextUtils.isDigitsOnly(rotation)) {
                                videoInfo.rotate = parseIntOrDefault(rotation, 0);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            videoInfo.valid = false;
        }
        return videoInfo;
    }

    /**
     * 获取视频方向：1 横向，0 竖向，-1 未知
     */
    private static int getVideoDirection(String path) {
        try {
            int[] wh = Utils.getLocalVideoTrackWH(path);
            int width = wh[0];
            int height = wh[1];

            if (width > height) {
                XngLogger.i("VideoComPressHelp", String.format("getVideoDirectionForIso %s: 方向为:HORIZONTAL", path));
                //输入视频横的
                return 1;
            } else if (width < height) {
                XngLogger.i("VideoComPressHelp", String.format("getVideoDirectionForIso %s: 方向为:VERTICAL", path));
                //输入视频竖的
                return 0;
            } else {
                XngLogger.i("VideoComPressHelp", String.format("getVideoDirectionForIso is empty"));
                return -1;
            }
        } catch (Exception e) {
            XngLogger.e("VideoComPressHelp", String.format("getVideoDirectionForIso %s: error:%s", path, e.toString()));
            return -1;
        }
    }

    /**
     * An empty path gives an array of five nulls, not null, so callers can index 0 to 4 without a
     * length check.
     */
    public static String[] getVideoMetadata(String path) {
        if (TextUtils.isEmpty(path)) {
            return new String[5];
        }

        VideoInfo videoInfo = getVideoInfo(path);
        // The ffmpeg parse is used whenever it is non-null and valid; its numbers come back as
        // strings in the same order as the retriever fields below.
        if (videoInfo != null && videoInfo.valid) {
            return new String[] {
                    String.valueOf(videoInfo.width),
                    String.valueOf(videoInfo.height),
                    String.valueOf(videoInfo.duration),
                    String.valueOf(videoInfo.bitrate),
                    String.valueOf(videoInfo.rotate)
            };
        }

        String[] resultInfo = new String[5];
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (path.contains("http") || path.contains("https") || path.contains("rtmp")) {
                Map<String, String> headers = new HashMap<>();
                retriever.setDataSource(path, headers);
            } else {
                Uri uri = Uri.parse(path);
                File file = new File(uri.getPath());
                if (!file.exists() || !file.canRead()) {
                    // A missing or unreadable local file returns the five-null array without
                    // touching the retriever.
                    return resultInfo;
                }
                retriever.setDataSource(uri.getPath());
            }
            resultInfo[0] = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            resultInfo[1] = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            resultInfo[2] = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            resultInfo[3] = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
            resultInfo[4] = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        } catch (Exception e) {
            // Any failure discards partial values so the caller never sees a half-filled result.
            resultInfo = new String[5];
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return resultInfo;
    }

    /**
     * 构造 ffmpeg 压缩命令
     */
    private static String[] buildCompressCommand(String inputPath, int width, int height, String outPutPath) {
        String size = String.format("%dx%d", width, height);
        ArrayList<String> command = new RxFFmpegCommandList();
        command.add("-i");
        command.add(inputPath);
        command.add("-s");
        command.add(size);
        command.add("-preset");
        command.add("superfast");
        command.add("-movflags");
        command.add("faststart");
        command.add(outPutPath);
        XngLogger.v("VideoComPressHelp", String.format("分辨率:%s", size));
        // The list is copied element by element, in order, into the array ffmpeg receives.
        String[] commands = new String[command.size()];
        for (int i = 0; i < command.size(); i++) {
            commands[i] = command.get(i);
        }
        return commands;
    }

    /**
     * Null, empty, or any non-digit text (a minus sign included) returns def, as does a digit
     * string too large for int, such as "99999999999", which parseInt rejects.
     */
    private static int parseIntOrDefault(String s, int def) {
        if (TextUtils.isEmpty(s) || !TextUtils.isDigitsOnly(s)) {
            return def;
        }
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return def;
    }

    /**
     * video 压缩接口
     *
     * @param localId   本地视频id
     * @param path      原视频路径
     * @param outDir    视频输出目录
     * @param reqWidth  期望宽
     * @param reqHeight 期望高
     * @param bitRate   位率
     * @param reqRotate 视频旋转方向
     * @param type      type = 0 使用 VideoProcessor 压缩，其他使用 ffmpeg 命令压缩
     */
    public static String compressVideo(Context context, long localId, String path, String outDir, int reqWidth, int reqHeight, int bitRate, int reqRotate, int type) {

        XngLogger.i("VideoComPressHelp", String.format("videoCompress %s: reqWidth:%d  reqHeight:%d  reqRotate:%d type:%d", path, reqWidth, reqHeight, reqRotate, type));

        if (null == context) {
            return "";
        }
        try {
            // Odd sides are rounded up, so 721x1279 becomes 722x1280.
            if (reqWidth % 2 != 0) {
                reqWidth++;
            }
            if (reqHeight % 2 != 0) {
                reqHeight++;
            }
            int direction = getVideoDirection(path);
            if (direction != -1) {
                boolean reqIsHor = reqWidth > reqHeight;
                XngLogger.i("VideoComPressHelp", String.format("videoCompress %s: req方向为:%d", path, reqIsHor ? 1 : 0));

                // Sizes swap when the request's orientation matches the source, and also when the
                // direction is unknown. Example: source 1920x1080 (direction 1) with request
                // 1280x720 becomes 720x1280 here.
                if (reqIsHor == (direction == 1)) {
                    //方向一致时交换宽高
                    int temp = reqHeight;
                    reqHeight = reqWidth;
                    reqWidth = temp;
                }
            } else {
                int temp = reqHeight;
                reqHeight = reqWidth;
                reqWidth = temp;
            }
            String outputFilePath;
            if (type == 0) {
                outputFilePath = outDir + File.separator + localId + ".mp4";
                String tempOutputFilePath = outDir + File.separator + localId + "_temp.mp4";
                // outHeight takes reqWidth and outWidth takes reqHeight, undoing the swap above. A
                // matching or unknown orientation keeps the request (1280 wide, 720 high). A
                // mismatched request such as 720x1280 on a landscape source comes out 1280 wide
                // and 720 high, following the source.
                VideoProcessor.processor(context)
                    .input(path)
                    .output(tempOutputFilePath)
                    .outHeight(reqWidth)
                    .outWidth(reqHeight)
                    .bitrate(bitRate)
                    .process();
                // On success the temp file is deleted; otherwise Utils.swapFileName is given both
                // paths.
                if (Utils.modifyVideoFastStart(tempOutputFilePath, outputFilePath)) {
                    Utils.deleteLocalFile(tempOutputFilePath);
                } else {
                    Utils.swapFileName(tempOutputFilePath, outputFilePath);
                }
            } else {
                //ffmpeg 命令方式压缩
                outputFilePath = outDir + File.separator + localId + ".mp4";
                // For a rotation of 90 or 270 the earlier swap is kept; otherwise it is reversed.
                // Example: landscape source, request 1280x720 and rotation 0 produce "-s
                // 1280x720", while rotation 90 produces "-s 720x1280".
                if (reqRotate == 90 || reqRotate == 270) {
                    XngLogger.i("VideoComPressHelp", String.format("videoCompress %s: rotate check: width:%d height:%d", path, reqWidth, reqHeight));
                } else {
                    int temp = reqHeight;
                    reqHeight = reqWidth;
                    reqWidth = temp;
                }
                String[] commands = buildCompressCommand(path, reqWidth, reqHeight, outputFilePath);
                Log.e("VideoComPressHelp", ">>>>" + Arrays.toString(commands));
                // The ffmpeg output is only logged, so the path below is returned whatever that
                // output says.
                String result = FFmpeg.getInstance(context).executeSync(commands);
                Log.v("VideoComPressHelp", result);
            }
            return outputFilePath;
        } catch (Exception e) {
            // The local id is logged with the error so a failed compression can be matched to its
            // video.
            XngLogger.e("VideoComPressHelp", String.format("videoCompress error:%s localId:%d", e.toString(), localId));
        }
        return "";
    }
}
