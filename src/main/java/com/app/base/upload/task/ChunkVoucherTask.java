/*
 * JSON request for an upload voucher for one chunk. It sends the key, upload id, chunk number, the
 * chunk's MD5 and its byte size, and parses the reply into a ChunkVoucherBean.
 */
package com.app.base.upload.task;

import cn.garbevel.library.net.type.JSONHttpTask;

import com.garbevel.lib.common.bean.ChunkVoucherBean;
import com.app.base.upload.video.impl.UploadApiUrls;

public class ChunkVoucherTask extends JSONHttpTask<ChunkVoucherBean> {

    public ChunkVoucherTask(String key, String uploadId, String chunkMd5, int chunkNum, long chunkSize) {
        super(UploadApiUrls.getUrls().chunkVoucher, null);
        addParams("upload_id", uploadId);
        addParams("chunk_md5", chunkMd5);
        addParams("chunk_num", chunkNum);
        addParams("chunk_size", chunkSize);
        addParams("key", key);
    }
}
