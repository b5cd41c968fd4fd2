package com.welsania.base.utils;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Log helper: logs to logcat under one global tag while the switch is on, and, with the file
 * switch on, also appends each line to a daily file (prefix_yyyy_MM_dd.txt) in the configured
 * directory on a single background thread.
 */
public final class LogUtils {

    private static final Config CONFIG = new Config();
    private static final ExecutorService FILE_EXECUTOR = Executors.newSingleThreadExecutor();

    private LogUtils() {
    }

    public static Config getConfig() {
        return CONFIG;
    }

    public static void d(Object... contents) {
        log(Log.DEBUG, contents);
    }

    public static void e(Object... contents) {
        log(Log.ERROR, contents);
    }

    private static void log(int level, Object... contents) {
        if (!CONFIG.logSwitch) {
            return;
        }
        StringBuilder message = new StringBuilder();
        for (Object content : contents) {
            if (message.length() > 0) {
                message.append(' ');
            }
            message.append(content);
        }
        LogTarget target = new LogTarget(CONFIG.globalTag, "");
        Log.println(level, target.tag, message.toString());
        if (CONFIG.log2FileSwitch && CONFIG.dir != null) {
            FILE_EXECUTOR.execute(new LogPrintTask(level, target, message.toString()));
        }
    }

    /** Appends one line to today's file. */
    static void print2File(int level, String tag, String message) {
        Date now = new Date();
        String day = new SimpleDateFormat("yyyy_MM_dd", Locale.US).format(now);
        File dir = new File(CONFIG.dir);
        File file = new File(dir, CONFIG.filePrefix + "_" + day + ".txt");
        dir.mkdirs();
        String time = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now);
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(time + " " + "VDIWEA".charAt(Math.max(0, level - Log.VERBOSE)) + "/" + tag + ": " + message + "\n");
        } catch (IOException e) {
            Log.e("LogUtils", "log to " + file + " failed!", e);
        }
    }

    static boolean isMatchLogFileName(String name) {
        return name.matches("^" + java.util.regex.Pattern.quote(CONFIG.filePrefix) + "_\\d{4}_\\d{2}_\\d{2}\\.txt$");
    }

    /** Where a line goes: its tag and the head put before the message in the file. */
    public static final class LogTarget {
        public final String tag;
        public final String head;

        public LogTarget(String tag, String head) {
            this.tag = tag;
            this.head = head;
        }
    }

    public static final class Config {
        private boolean logSwitch = true;
        private boolean log2FileSwitch = false;
        private final String globalTag = "LogUtils";
        private String dir;
        private final String filePrefix = "util";

        public Config setLogSwitch(boolean logSwitch) {
            this.logSwitch = logSwitch;
            return this;
        }

        public Config setLog2FileSwitch(boolean log2FileSwitch) {
            this.log2FileSwitch = log2FileSwitch;
            return this;
        }

        public Config setDir(String dir) {
            this.dir = dir;
            return this;
        }
    }
}
