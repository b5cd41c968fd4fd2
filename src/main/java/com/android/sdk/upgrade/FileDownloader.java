/*
 * Downloads a file over HTTP with the interactor's OkHttpClient, streams it into a "temp_" sibling
 * of the target, and then renames it into place. download() runs on the calling thread and ends
 * with a call to onError or onSuccess, with throttled onProgress calls before that. A target that
 * already exists with the same length as the response and passes checkFile is reused without being
 * written again. After the rename, the file is checked against the expected md5 before success is
 * reported.
 */
package com.android.sdk.upgrade;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载处理器
 */
final class FileDownloader {
    interface DownloadCallback {
        void onProgress(long total, long current);

        void onError(UpgradeException e);

        void onSuccess(File file);
    }

    private UpgradeInteractor clientProvider;
    private DownloadCallback callback;

    private File targetFile;
    private File tempFile;
    private String url;
    private String md5;
    /**
     * Starts at 0, so the first chunk read always triggers a progress report.
     */
    private long lastProgressTime = 0;

    FileDownloader(String url, String targetFile, String targetMd5, DownloadCallback callback) {
        this.url = url;
        this.md5 = targetMd5;
        this.callback = callback;

        this.clientProvider = AppUpgradeChecker.INSTANCE.getInteractor();
        this.targetFile = new File(targetFile);
        String fileName = this.targetFile.getName();
        // For example, target /x/app.apk gives /x/temp_app.apk, which sits in the target's
        // directory so renameTo can move it into place.
        this.tempFile = new File(this.targetFile.getParent(), String.format("temp_%s", fileName));
    }

    void download() {
        OkHttpClient client = clientProvider.getOkHttpClient();

        Request request = new Request.Builder()
                .url(url)
                .build();

        ResponseBody body;
        try {
            // execute() blocks the calling thread until the response headers arrive.
            Response response = client.newCall(request).execute();
            if (!response.isSuccessful()) {
                response.close();
                // Non-2xx responses are closed and reported with code 1.
                callback.onError(new UpgradeException(1));
                return;
            }

            body = response.body();
            if (body == null) {
                callback.onError(new UpgradeException(1));
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
            callback.onError(new UpgradeException(1));
            return;
        }

        // 检查本地是否已存在相同版本
        if (targetFile.exists() &&
                targetFile.length() == body.contentLength() &&
                clientProvider.checkFile(targetFile, md5)) {
            // No bytes are read on this path, so the body is closed here to release the response.
            body.close();
            callback.onSuccess(targetFile);
            return;
        }

        // 创建父目录
        InternalUtils.makeParentPath(targetFile);
        InternalUtils.makeParentPath(tempFile);

        boolean success = false;
        FileOutputStream outputStream = null;
        InputStream inputStream = null;
        try {
            byte[] buffer = new byte[2048];
            int readLength;
            long downloadedSize = 0;
            // OkHttp returns -1 when the length is unknown, so the reuse check above then fails
            // and progress reports a total of -1.
            long totalSize = body.contentLength();
            inputStream = body.byteStream();
            outputStream = new FileOutputStream(tempFile);
            while ((readLength = inputStream.read(buffer)) != -1) {
                downloadedSize += readLength;
                outputStream.write(buffer, 0, readLength);
                // Throttles reports to one per 300 ms; reads at 0, 100 and 350 ms report only at 0
                // and 350.
                if ((System.currentTimeMillis() - lastProgressTime) >= 300L) {
                    lastProgressTime = System.currentTimeMillis();
                    callback.onProgress(totalSize, downloadedSize);
                }
            }
            // Forces a final full-progress report that the throttle might otherwise have skipped.
            callback.onProgress(totalSize, totalSize);
            outputStream.flush();
            success = true;
        } catch (IOException e) {
            e.printStackTrace();
            callback.onError(new UpgradeException(1));
        } finally {
            // Both streams are closed on every path; after an IOException success stays false, so
            // neither branch below sends a second callback.
            InternalUtils.closeIOQuietly(inputStream, outputStream);
        }

        // 重命名，进行文件校验
        if (success && tempFile.renameTo(targetFile)) {
            // The checksum runs on the renamed file, and a mismatch is reported with code 2.
            if (clientProvider.checkFile(targetFile, md5)) {
                callback.onSuccess(targetFile);
            } else {
                callback.onError(new UpgradeException(2));
            }
        } else if (success) {
            // A failed rename after a complete download is reported with code 1.
            callback.onError(new UpgradeException(1));
        }
    }
}
