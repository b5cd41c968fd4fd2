// Stand-in for Tencent Mars xlog (not served; its appender is native): a small working file appender that
// writes each line, uncompressed, to <logdir>/<nameprefix>_<yyyyMMdd>.xlog, from level `level` up.
package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Xlog implements Log.LogImp {
    public static final int AppednerModeAsync = 0;
    public static final int AppednerModeSync = 1;
    public static final int ZLIB_MODE = 0;
    public static final int ZSTD_MODE = 1;

    public static class XLogConfig {
        public int level;
        public int mode;
        public String logdir;
        public String nameprefix;
        public String pubkey;
        public int compressmode;
        public int compresslevel;
        public String cachedir;
        public int cachedays;
    }

    private static XLogConfig config;
    private static Writer writer;
    private static boolean consoleLogOpen;

    public static void setConsoleLogOpen(boolean open) {
        consoleLogOpen = open;
    }

    /** Opens the log of this config: the next line goes to its folder (a log still open elsewhere is closed). */
    public static synchronized void appenderOpen(XLogConfig logConfig) {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException ignored) {
            }
            writer = null;
        }
        config = logConfig;
    }

    @Override
    public synchronized void log(int level, String tag, String msg) {
        if (consoleLogOpen) {
            android.util.Log.println(level, tag, msg);
        }
        if (config == null || level < config.level) {
            return;
        }
        try {
            if (writer == null) {
                File dir = new File(config.logdir);
                dir.mkdirs();
                String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
                writer = new FileWriter(new File(dir, config.nameprefix + "_" + day + ".xlog"), true);
            }
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
            writer.write(time + " " + level + " " + tag + ": " + msg + "\n");
            if (config.mode == AppednerModeSync) {
                writer.flush();
            }
        } catch (IOException ignored) {
            writer = null;
        }
    }

    @Override
    public synchronized void appenderClose() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException ignored) {
            }
            writer = null;
        }
    }

    @Override
    public synchronized void appenderFlush(boolean isSync) {
        if (writer != null) {
            try {
                writer.flush();
            } catch (IOException ignored) {
                writer = null;
            }
        }
    }
}
