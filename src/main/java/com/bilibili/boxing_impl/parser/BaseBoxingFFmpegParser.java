/*
 * Collects the text that ffmpeg prints for an "-i" run and turns it into a ParseCache that is
 * stored in MMKV as JSON under a key built from the file path. A subclass sets path and starts the
 * async task with this object as its handler. onStart then creates a fresh cache carrying that
 * path. Each onProgress line fills in duration, size, frame rate, error count and an Apple-make
 * flag. onFinish settles the state and writes the cache.
 */
package com.bilibili.boxing_impl.parser;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;

import app.log.Logger;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nl.bravobit.ffmpegv2.FFcommandExecuteResponseHandler;
import nl.bravobit.ffmpegv2.FFmpeg;
import nl.bravobit.ffmpegv2.FFtask;

public abstract class BaseBoxingFFmpegParser implements FFcommandExecuteResponseHandler {
    /**
     * Both patterns must match the whole string: this one takes a two-digit fraction (hundredths
     * of a second), and pattern2 takes a three-digit fraction (milliseconds).
     */
    private static final Pattern pattern = Pattern.compile("(\\d{2}):(\\d{2}):(\\d{2}).(\\d{2})");
    private static final Pattern pattern2 = Pattern.compile("(\\d{2}):(\\d{2}):(\\d{2}).(\\d{3})");
    /**
     * fFmpeg, ffmpegSupported, task, path and cache are shared with the subclasses, which set path
     * and task before ffmpeg calls back into this class.
     */
    protected FFmpeg fFmpeg = null;
    protected boolean ffmpegSupported;
    protected FFtask task;

    protected String path;
    protected ParseCache cache;

    // Parses "hh:mm:ss.xx" or "hh:mm:ss.xxx" into milliseconds
    protected long dateParseRegExp(String midStr) {
        Matcher matcher;
        // The scale turns the fraction into milliseconds: "00:01:02.50" gives 60000 + 2000 + 50 *
        // 10 = 62500, and "00:01:02.500" gives the same 62500 through pattern2 with a scale of 1.
        int scale = 1;
        if ((matcher = pattern.matcher(midStr)).matches()) {
            scale = 10;
        } else if ((matcher = pattern2.matcher(midStr)).matches()) {
            scale = 1;
        } else {
            return 0;
        }
        long ret = 0;
        try {
            ret += Long.parseLong(matcher.group(1)) * 60 * 60 * 1000;
            ret += Long.parseLong(matcher.group(2)) * 60 * 1000;
            ret += Long.parseLong(matcher.group(3)) * 1000;
            ret += Long.parseLong(matcher.group(4)) * scale;
        } catch (NullPointerException e) {
            e.printStackTrace();
            CrashReport.postCatchedException(new RuntimeException(midStr, e));
        }
        return ret;
    }

    /**
     * The branches are exclusive and checked in order, so a line containing "error" only raises
     * errorCnt, even if it also starts with "duration".
     */
    protected void processProgress(String message, ParseCache cache) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        String tmp = message.trim().toLowerCase(Locale.CHINA);
        if (tmp.contains("invalid") || tmp.contains("error") || tmp.contains("failed")) {
            cache.errorCnt++;
        } else if (tmp.contains("make") && tmp.contains("apple")) {
            cache.isIphone = true;
        } else if (tmp.startsWith("duration")) {
            // The time is the text between the first ':' and the first ','; "duration:
            // 00:00:10.05, start: 0.0" yields "00:00:10.05", which becomes 10050 ms.
            int start = tmp.indexOf(":");
            int end = tmp.indexOf(",");
            Logger.debug(">>>>du:" + tmp);
            if (start > 0 && end > 0 && end > start) {
                String time = tmp.substring(start + 1, end);
                cache.duration = dateParseRegExp(time.trim());
            }
        } else if (tmp.startsWith("stream")) {
            if (tmp.contains("video")) {
                if (tmp.contains("hevc")) {
                    Logger.info(">>>>resolution:" + tmp);
                } else {
                    Logger.debug(">>>>resolution:" + tmp);
                }
                String[] arr = tmp.split(",");
                if (arr.length > 0) {
                    for (String s : arr) {
                        String str = s.trim();
                        // Any comma-separated token with an 'x' is read as width x height;
                        // "1920x1080 [sar 1:1 dar 16:9]" is cut at '[' and yields 1920 and 1080.
                        if (str.contains("x") && !str.contains("video")) {
                            if (str.contains("[")) {
                                str = str.substring(0, str.indexOf("[")).trim();
                            }
                            String[] arr3 = str.split("x");
                            if (arr3.length == 2 && !TextUtils.isEmpty(arr3[0]) && TextUtils.isDigitsOnly(arr3[0]) && !TextUtils.isEmpty(arr3[1]) && TextUtils.isDigitsOnly(arr3[1])) {
                                cache.width = Integer.parseInt(arr3[0]);
                                cache.height = Integer.parseInt(arr3[1]);
                            }
                        } else if (str.contains("fps")) {
                            // For a token such as "29.97 fps", the number before "fps" is parsed,
                            // giving 29.97.
                            cache.fps = Float.parseFloat(str.substring(0, str.indexOf("fps")).trim());
                        }
                    }
                }
                // HEVC only marks a failure if a make/apple line was seen earlier in the same run;
                // onFinish then keeps the -1.
                if (tmp.contains("hevc") && cache.isIphone) {
                    cache.state = -1;
                }
            }
        }
    }

    /**
     * Both subclasses use this key to look up and store results, so it must stay unchanged for
     * stored entries to be found.
     */
    protected String getKey(String path) {
        return "KEY_" + path;
    }

    @Override
    public void onFailure(String s) {
        try {
            int start = s.indexOf("Input");
            if (start < 0) {
                start = s.indexOf("libavutil");
            }
            int end = s.indexOf("[FORMAT]");
            if (end < 0) {
                end = s.length();
            }
            if (start >= 0) {
                if (end > 0) {
                    s.substring(start, end);
                } else {
                    s.substring(start);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String message) {
        Logger.verbose(">>>>onSuccess");
    }

    @Override
    public void onFinish() {
        // A state of 0 is resolved from isVideoAvailable, and an earlier -1 is kept. The cache is
        // written in both cases, so failed files are also stored.
        if (cache.state >= 0) {
            cache.state = cache.isVideoAvailable() ? 1 : -1;
        }
        MMKV.defaultMMKV().encode(getKey(path), GsonUtils.toJson(cache));
    }

    @Override
    public void onProgress(String message) {
        processProgress(message, cache);
    }

    @Override
    public void onStart() {
        // A new cache per run keeps values from the previous file from leaking into this one.
        cache = new ParseCache();
        cache.path = path;
    }
}
