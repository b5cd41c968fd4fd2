/*
 * JSON request to the callback URL held in the chunk-info data. It sends the etag and file type,
 * echoes back the chunk-info key, upload id and parts, and adds a Content-Type derived from the
 * file. It also sends the album-save flag and the media info when that is non-empty.
 */
package com.app.base.upload.task;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import cn.garbevel.library.net.type.JSONHttpTask;

import com.app.base.upload.video.bean.ChunkInfoBean;
import com.app.base.upload.video.bean.MultiCallbackBean;

import java.io.File;

public class MultiCallbackTask extends JSONHttpTask<MultiCallbackBean> {

    public MultiCallbackTask(ChunkInfoBean.DataBean dataBean, String etag, int type, File file, boolean save, String mediaInfo) {
        super(dataBean.getCallback_url(), null);
        addParams("qetag", etag);
        // f_type 6 is added first, and the branches below add f_type again for type 0 (as 1), type
        // 6 and type 5.
        addParams("f_type", 6);
        if (type == 0) {
            addParams("f_type", 1);
        } else if (type == 6) {
            addParams("f_type", 6);
        } else if (type == 5){
            addParams("f_type", 5);
        }
        addParams("key", dataBean.getKey());
        addParams("upload_id", dataBean.getUpload_id());
        addParams("parts", dataBean.getParts());

        // 获取ContentType
        String contentType = "";
        // With a null file, contentType stays empty, so no Content-Type is sent.
        if (file != null) {
            String path = file.getAbsolutePath();
            if (type == 0) {
                try {
                    String extension = MimeTypeMap.getFileExtensionFromUrl(path);
                    // The extension is lowercased so that "PNG" is looked up the same way as
                    // "png".
                    contentType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
                    if (TextUtils.isEmpty(contentType)) {
                        // An image with an unknown extension falls back to image/jpeg. An
                        // exception keeps whatever value was set before it.
                        contentType = "image/jpeg";
                    }
                } catch (Exception e) {
                    // ignore.
                }
            } else if (type == 6) {
                try {
                    String extension = MimeTypeMap.getFileExtensionFromUrl(path);
                    contentType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
                    if (TextUtils.isEmpty(contentType)) {
                        // When the extension gives no video type, the type is read from the file's
                        // own metadata. The finally block releases the retriever even if
                        // setDataSource throws. A null result is treated as empty by the check
                        // below.
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        try {
                            retriever.setDataSource(path);
                            contentType = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
                        } finally {
                            retriever.release();
                        }
                    }
                } catch (Exception e) {
                    // ignore.
                }
            } else if (type == 5) {
                // Audio is always sent as audio/mpeg, without inspecting the file.
                contentType = "audio/mpeg";
            }
        }
        if (!TextUtils.isEmpty(contentType)) {
            addParams("Content-Type", contentType);
        }

        addParams("save_to_user_album", save);

        if (!TextUtils.isEmpty(mediaInfo)) {
            addParams("media_info", mediaInfo);
        }
    }
}
