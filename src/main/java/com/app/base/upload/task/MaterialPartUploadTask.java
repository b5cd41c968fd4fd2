/*
 * Upload request to a caller-supplied URL; the reply is parsed into one chunk's PartBean.
 */
package com.app.base.upload.task;

import cn.garbevel.library.net.type.MaterialUploadHttpTask;

import com.app.base.upload.video.bean.ChunkInfoBean;

public class MaterialPartUploadTask extends MaterialUploadHttpTask<ChunkInfoBean.DataBean.PartBean> {

    public MaterialPartUploadTask(String url) {
        super(url, null);
    }
}
