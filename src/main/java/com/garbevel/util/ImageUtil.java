package com.garbevel.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具：取文件后缀，压缩保存图片。
 */
public class ImageUtil {

    /** Longest side of a saved image; larger images are sampled down by powers of two. */
    private static final int MAX_SIDE = 1920;
    private static final int QUALITY = 80;

    /**
     * The file's extension with its dot (".jpg"), or "" when the name has none.
     */
    public static String getFilePrefix(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        int dot = path.lastIndexOf('.');
        int slash = path.lastIndexOf('/');
        return dot > slash ? path.substring(dot) : "";
    }

    /**
     * Decodes the image at srcPath, sampled so that its longest side is at most MAX_SIDE, and
     * writes it to outPath (PNG for ".png" and WEBP for ".webp" outputs, otherwise JPEG).
     *
     * @return false when the source can't be decoded or the output can't be written
     */
    public static boolean saveImage(String srcPath, String outPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return false;
        }
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return false;
        }
        String suffix = getFilePrefix(outPath).toLowerCase();
        Bitmap.CompressFormat format = ".png".equals(suffix) ? Bitmap.CompressFormat.PNG
                : ".webp".equals(suffix) ? Bitmap.CompressFormat.WEBP : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(outPath)) {
            return bitmap.compress(format, QUALITY, out);
        } catch (IOException e) {
            return false;
        } finally {
            bitmap.recycle();
        }
    }
}
