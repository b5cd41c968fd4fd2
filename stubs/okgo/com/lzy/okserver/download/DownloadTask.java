// Stand-in for OkServer (com.lzy.okserver, not served by any registry): one download of a URL into a folder,
// run on OkDownload's threads through OkHttp; its listeners hear of it on the main thread.
package com.lzy.okserver.download;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadTask implements Runnable {
    public final Progress progress = new Progress();
    private final GetRequest<File> request;
    /** One listener per tag: registering again under a tag replaces the earlier one. */
    private final Map<Object, DownloadListener> listeners = new LinkedHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DownloadTask(String tag, GetRequest<File> request) {
        this.request = request;
        progress.tag = tag;
        progress.url = request.getUrl();
        progress.folder = OkDownload.getInstance().getFolder();
    }

    public DownloadTask folder(String folder) {
        progress.folder = folder;
        return this;
    }

    /** An empty name takes the last part of the URL's path. */
    public DownloadTask fileName(String fileName) {
        progress.fileName = fileName;
        return this;
    }

    /** Keeps the task in OkDownload's list (in memory: tasks do not outlive the process). */
    public DownloadTask save() {
        OkDownload.getInstance().addTask(progress.tag, this);
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        if (listener != null) listeners.put(listener.tag, listener);
        return this;
    }

    /** Starts the download unless it is already waiting or running. */
    public void start() {
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) return;
        progress.status = Progress.WAITING;
        OkDownload.getInstance().getExecutor().execute(this);
    }

    @Override
    public void run() {
        String name = progress.fileName;
        if (name == null || name.isEmpty()) {
            String path = request.generateRequest().url().encodedPath();
            name = path.substring(path.lastIndexOf('/') + 1);
        }
        File folder = new File(progress.folder);
        File file = new File(folder, name);
        progress.fileName = name;
        progress.filePath = file.getAbsolutePath();
        progress.status = Progress.LOADING;
        progress.currentSize = 0;
        progress.fraction = 0;
        post(() -> { for (DownloadListener l : listeners.values()) l.onStart(progress); });
        try (Response response = OkDownload.getInstance().getClient().newCall(request.generateRequest()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " for " + progress.url);
            }
            if (!folder.exists() && !folder.mkdirs()) throw new IOException("cannot make " + folder);
            progress.totalSize = body.contentLength();
            long lastPost = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    progress.currentSize += read;
                    if (progress.totalSize > 0) progress.fraction = progress.currentSize * 1f / progress.totalSize;
                    long now = System.currentTimeMillis();
                    if (now - lastPost >= 300) {
                        lastPost = now;
                        post(() -> { for (DownloadListener l : listeners.values()) l.onProgress(progress); });
                    }
                }
            }
            progress.fraction = 1f;
            if (progress.totalSize <= 0) progress.totalSize = progress.currentSize;
            progress.status = Progress.FINISH;
            post(() -> {
                for (DownloadListener l : listeners.values()) l.onProgress(progress);
                for (DownloadListener l : listeners.values()) l.onFinish(file, progress);
            });
        } catch (IOException | RuntimeException e) {
            progress.status = Progress.ERROR;
            progress.exception = e;
            post(() -> { for (DownloadListener l : listeners.values()) l.onError(progress); });
        }
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
