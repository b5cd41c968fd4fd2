/*
 * Runs a one-by-one ffmpeg scan over a list of media, at most once per 72 hours. parseVideo starts
 * one async task and returns. Each onFinish moves index on and calls parseVideo again, so the scan
 * forms a chain with a single task in flight. Files that already have a stored result are skipped.
 * When the list is exhausted, the state is reset and the scan time is recorded.
 */
package com.bilibili.boxing_impl.parser;

import android.text.TextUtils;

import com.android.sdk.mediaselector.common.MediaUtils;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.VideoMedia;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.tencent.mmkv.MMKV;

import app.log.Logger;

import java.util.ArrayList;
import java.util.List;

import nl.bravobit.ffmpegv2.FFmpeg;

/**
 * Description:初始化全量扫描
 */
public class BoxingFFmpegInitializer extends BaseBoxingFFmpegParser{
    private static final BoxingFFmpegInitializer INSTANCE = new BoxingFFmpegInitializer();

    public static BoxingFFmpegInitializer getInstance() {
        return INSTANCE;
    }


    private int index = 0;
    private final List<BaseMedia> mMedias = new ArrayList<>();
    private int totalCount = 0;
    private long startTime = 0;
    private static final String KEY_LAST_PARSE_TIME = "last_parse_time";

    /**
     * 72 * 60 * 60 * 1000 is 259,200,000 ms and fits in an int. With no stored time, the default
     * of 0 lets the first scan run.
     */
    public void initMedias(List<BaseMedia> medias) {
        long lastParseTime = MMKV.defaultMMKV().decodeLong(KEY_LAST_PARSE_TIME, 0);
        if (System.currentTimeMillis() - lastParseTime < 72 * 60 * 60 * 1000) {
            Logger.info(">>>>距离上次扫描不到三天，不扫");
            return;
        }
        Logger.info(">>>>开始全量视频扫描");
        // The list is copied, so the caller changing its own list does not affect the running
        // scan.
        mMedias.clear();
        mMedias.addAll(medias);
        totalCount = mMedias.size();
        startTime = System.currentTimeMillis();
        parseVideo();
    }

    @Override
    public void onFinish() {
        // super.onFinish must run first, because it sets the final state that is logged below and
        // writes the entry.
        super.onFinish();
        if (cache.state == -1) {
            Logger.info(">>>>onFinish.index=" + index + ",path=" + path + ",失败了：" + GsonUtils.toJson(cache));
        }
        index++;
        // Advancing here while index is still below totalCount is what continues the chain; the
        // last file resets the counters and records the scan time.
        if (index < totalCount) {
            parseVideo();
        } else {
            Logger.verbose(">>>>on onFinish,total time=" + (System.currentTimeMillis() - startTime) + "ms");
            index = 0;
            mMedias.clear();
            totalCount = 0;
            MMKV.defaultMMKV().encode(KEY_LAST_PARSE_TIME, System.currentTimeMillis());
            if (task != null) {
                Logger.info(">>>>任务结束");
                task.sendQuitSignal();
                index = 0;
            }
        }
    }


    /**
     * Files with no uri, no resolvable path, or an existing stored entry, and items that are not
     * videos, are skipped by looping on to the next index.
     */
    public void parseVideo() {
        // The loop advances past skipped items without recursion and returns once a task has been
        // launched or the list has run out.
        for (;;) {
        if (index >= totalCount) {
            if (task != null) {
                Logger.info(">>>>任务结束");
                task.sendQuitSignal();
            }
            // The time is recorded only if there was something to scan.
            if (totalCount > 0) {
                MMKV.defaultMMKV().encode(KEY_LAST_PARSE_TIME, System.currentTimeMillis());
            }
            index = 0;
            mMedias.clear();
            totalCount = 0;
            return;
        }
        BaseMedia media = mMedias.get(index);
        if (media instanceof VideoMedia) {
            if (media.getUri() == null) {
                index++;
                continue;
            }
            path = MediaUtils.getAbsolutePath(Utils.getApp(), media.getUri());
            if (TextUtils.isEmpty(path)) {
                index++;
                continue;
            } else {
                try {
                    String cacheString = MMKV.defaultMMKV().decodeString(getKey(path));
                    // Any stored entry that decodes counts as already scanned, including ones with
                    // state -1. If decoding throws, the file is scanned again.
                    if (!TextUtils.isEmpty(cacheString)) {
                        ParseCache cache = GsonUtils.fromJson(cacheString, ParseCache.class);
                        if (cache != null) {
                            Logger.trace(">>>>path=" + path + ":已经扫描过，跳过");
                            index++;
                            continue;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (fFmpeg == null) {
                    fFmpeg = FFmpeg.getInstance(Utils.getApp());
                    ffmpegSupported = fFmpeg.isSupported();
                }
                // When ffmpeg is unsupported, no task starts and the method returns without moving
                // index, so no onFinish follows to continue the chain.
                if (ffmpegSupported) {
                    String[] cmd = {"-i", path};
                    Logger.debug(">>>>path=" + path + ":没扫描过，ffmpeg解析开始");
                    task = fFmpeg.executeAsync(cmd, this);
                }
            }
            return;
        }
        // Items that are not videos are skipped here.
        index++;
        }
    }


}
