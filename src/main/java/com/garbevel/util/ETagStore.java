/*
 * Holds one process-wide cache from file to ETag string, reached through getInstance. Both put and
 * get turn the given path into a lookup key by calling FileEtag.computeFileEtag on that file, so
 * the key is that computed value rather than the path text. Two paths that yield the same computed
 * value share one entry.
 */
package com.garbevel.util;

import android.text.TextUtils;

import com.app.base.upload.img.impl.FileEtag;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 描述：
 * 以文件经 FileEtag 计算出的值为键，缓存对应的ETag
 */
public class ETagStore {
    /**
     * Keys are FileEtag results, not paths, so the file must still be readable when get is called
     * or the lookup cannot be made.
     */
    Map<String, String> etags = new HashMap<>();

    ETagStore() {
    }

    /**
     * The holder class is initialized on the first getInstance call, and the JVM runs that
     * initialization once, so every caller gets the same store.
     */
    private static class InstanceHolder {
        static ETagStore INSTANCE = new ETagStore();
    }

    public static ETagStore getInstance() {
        return InstanceHolder.INSTANCE;
    }


    /**
     * Does nothing when either argument is empty; if computing the key throws IOException the
     * trace is printed and nothing is stored.
     */
    public void put(String relativeFilePath, String eTag) {
        if (!TextUtils.isEmpty(eTag) && !TextUtils.isEmpty(relativeFilePath)) {
            try {
                String key = FileEtag.computeFileEtag(new File(relativeFilePath));
                etags.put(key, eTag);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public String get(String relativeFilePath) {
        String etag = "";
        // An empty map skips the file read entirely, which avoids computing a key when nothing
        // could match.
        if (!TextUtils.isEmpty(relativeFilePath) && !etags.isEmpty()) {
            try {
                String key = FileEtag.computeFileEtag(new File(relativeFilePath));
                // A missing key gives null here, which TextUtils.isEmpty treats as empty, so the
                // method falls through and returns "" instead of null.
                etag = etags.get(key);
                if (!TextUtils.isEmpty(etag)) {
                    return etag;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "";
    }
}
