/*
 * JSON request to the chunk-info endpoint that sends the file's etag, total size and chunk size in
 * megabytes, and parses the reply into a ChunkInfoBean.
 */
package com.app.base.upload.task;

import cn.garbevel.library.net.type.JSONHttpTask;

import com.app.base.upload.video.bean.ChunkInfoBean;
import com.app.base.upload.video.impl.UploadApiUrls;

public class ChunkInfoTask extends JSONHttpTask<ChunkInfoBean> {
    
    public ChunkInfoTask(String etag, int f_type, long size, int chunkSizeMb) {
        super(UploadApiUrls.getUrls().chunkInfo, null);
        addParams("qetag", etag);
        addParams("size", size);
        
        addParams("chunk_size_mb", chunkSizeMb);
        // Type 0 is sent as f_type 1, and types 6 and 5 are sent unchanged. Any other value sends
        // no f_type at all.
        if (f_type == 0) {
            addParams("f_type", 1);
        } else if (f_type == 6) {
            addParams("f_type", 6);
        } else if (f_type == 5){
            addParams("f_type", 5);
        }
    }
}
