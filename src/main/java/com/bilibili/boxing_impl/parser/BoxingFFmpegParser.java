/*
 * Gives the details of a single video to a callback. The stored entry is used if one exists.
 * Otherwise, MediaMetadataRetriever reads the file when ffmpeg is unsupported, or an async ffmpeg
 * run is started and its onFinish delivers the cache. The callback, path and cache are held in
 * shared fields, so a new call during a running task replaces them.
 */
package com.bilibili.boxing_impl.parser;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.android.sdk.mediaselector.common.MediaUtils;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.VideoMedia;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.tencent.mmkv.MMKV;

import app.log.Logger;

import nl.bravobit.ffmpegv2.FFmpeg;

public class BoxingFFmpegParser extends BaseBoxingFFmpegParser {
    private static final BoxingFFmpegParser INSTANCE = new BoxingFFmpegParser();
    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();

    public static BoxingFFmpegParser getInstance() {
        return INSTANCE;
    }

    private VideoParseCallback mCallback;

    public interface VideoParseCallback {
        void callback(ParseCache result);
    }

    // Fallback when FFmpeg is not supported on the device
    private ParseCache getVideoInfoByMetaData(String path) {
        ParseCache cache = new ParseCache();
        try {
            retriever.setDataSource(path);
            String widthStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String heightStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            String fpsStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE);
            if (!TextUtils.isEmpty(heightStr) && (TextUtils.isDigitsOnly(heightStr)) && !TextUtils.isEmpty(widthStr) && TextUtils.isDigitsOnly(widthStr)) {
                cache.width = Integer.parseInt(widthStr);
                cache.height = Integer.parseInt(heightStr);
            }
            if (!TextUtils.isEmpty(durationStr) && TextUtils.isDigitsOnly(durationStr)) {
                cache.duration = Long.parseLong(durationStr);
            }

            // A missing or non-numeric frame rate leaves fps at 0 without failing the whole read.
            try {
                cache.fps = Float.parseFloat(fpsStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
            cache.state = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cache;
    }

    @Override
    public void onFinish() {
        // super.onFinish settles the state and writes the entry before the callback receives the
        // same cache object.
        super.onFinish();
        Logger.verbose(">>>>on onFinish,total time=" + (System.currentTimeMillis() - startTime) + "ms");
        mCallback.callback(cache);
        if (task != null) {
            Logger.info(">>>>任务结束");
            task.sendQuitSignal();
        }
    }


    private long startTime = 0;

    @Override
    public void onStart() {
        super.onStart();
        // The time is taken here to measure the duration that onFinish logs.
        startTime = System.currentTimeMillis();
    }

    /**
     * The callback receives null for non-video media, a missing uri or a path that cannot be
     * resolved.
     */
    public void parseVideo(BaseMedia media, VideoParseCallback callback) {
        this.mCallback = callback;
        if (media instanceof VideoMedia) {
            if (media.getUri() == null) {
                callback.callback(null);
                return;
            }
            path = MediaUtils.getAbsolutePath(Utils.getApp(), media.getUri());
            if (TextUtils.isEmpty(path)) {
                callback.callback(null);
                return;
            } else {
                String cacheString = MMKV.defaultMMKV().decodeString(getKey(path));
                // A stored entry is returned as is, whatever its state. If decoding throws, the
                // method returns without calling the callback.
                if (!TextUtils.isEmpty(cacheString)) {
                    try {
                        Logger.trace(">>>>path=" + path + ":缓存中存在，取出+返回");
                        cache = GsonUtils.fromJson(cacheString, ParseCache.class);
                        callback.callback(cache);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                if (fFmpeg == null) {
                    fFmpeg = FFmpeg.getInstance(Utils.getApp());
                    ffmpegSupported = fFmpeg.isSupported();
                }
                if (!ffmpegSupported) {
                    // This result is delivered at once and then stored, so later calls take the
                    // cached branch.
                    cache = getVideoInfoByMetaData(path);
                    callback.callback(cache);
                    MMKV.defaultMMKV().encode(getKey(path), GsonUtils.toJson(cache));
                }else{
                    String[] cmd = {"-i", path};
                    task = fFmpeg.executeAsync(cmd, this);
                }
            }
        } else {
            callback.callback(null);
        }


    }


}
